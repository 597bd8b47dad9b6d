package com.braredor.common.http.bean;

/**
 * Reply of the file OCR endpoint (read by no screen).
 */
public class ReadAnalyzeBean {
}
