package com.braredor.common.http.bean;

/**
 * Reply of the upload endpoints (read by no screen).
 */
public class UpLoadFileBean {
}
