package com.braredor.common.bean;

/**
 * An asynchronous image job (ID photo or shadow removal): its id.
 */
public class ShadowBean {
    /**
     * Filled by deserialisation; later calls use it to fetch the job's result.
     */
    private String id;

    public String getId() {
        return id;
    }
}
