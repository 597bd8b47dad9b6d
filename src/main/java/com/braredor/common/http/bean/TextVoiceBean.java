package com.braredor.common.http.bean;

/**
 * Reply of the text-to-speech endpoint (read by no screen).
 */
public class TextVoiceBean {
}
