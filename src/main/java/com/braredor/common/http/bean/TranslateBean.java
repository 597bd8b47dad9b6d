package com.braredor.common.http.bean;

/**
 * Reply of the text translation endpoint (read by no screen).
 */
public class TranslateBean {
}
