package com.braredor.common.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts EventMessages on the default EventBus. A plain action string is wrapped in an
 * EventMessage, because every subscriber takes that type.
 */
public class EvenBusUtil {
    /**
     * Holds no state; the single instance only forwards to the default bus.
     */
    private static final EvenBusUtil INSTANCE = new EvenBusUtil();

    private EvenBusUtil() {
    }

    public static EvenBusUtil instance() {
        return INSTANCE;
    }

    public void postEventMesage(EventMessage message) {
        EventBus.getDefault().post(message);
    }

    public void postEventMesage(String action) {
        // The action string is passed on unchanged.
        postEventMesage(new EventMessage(action));
    }
}
