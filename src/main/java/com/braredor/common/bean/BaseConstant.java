package com.braredor.common.bean;

/**
 * Keys shared between screens; each value is only a map key.
 */
public class BaseConstant {
    /** The extra under which every screen receives its Bundle. */
    public static final String BUNDLE = "bundle";
}
