package com.braredor.common.bean;

/**
 * Reply of the price query endpoint (read by no screen).
 */
public class CheckPriceBean {
}
