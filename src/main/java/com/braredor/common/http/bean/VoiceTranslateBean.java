package com.braredor.common.http.bean;

/**
 * Reply of the voice translation endpoint (read by no screen).
 */
public class VoiceTranslateBean {
}
