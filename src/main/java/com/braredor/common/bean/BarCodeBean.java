package com.braredor.common.bean;

/**
 * Reply of the bar code endpoint (read by no screen).
 */
public class BarCodeBean {
}
