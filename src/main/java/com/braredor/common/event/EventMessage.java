package com.braredor.common.event;

/**
 * The message posted on EventBus between screens. The action is kept as the very string passed
 * in, because some subscribers compare it by reference.
 */
public class EventMessage {
    public String action;
    /**
     * Null when the one-argument constructor is used; the receiver casts it to the expected type.
     */
    private Object data;

    public EventMessage(String action) {
        this.action = action;
    }

    public EventMessage(String action, Object data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }
}
