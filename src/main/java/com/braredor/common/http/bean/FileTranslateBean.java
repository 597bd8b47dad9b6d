package com.braredor.common.http.bean;

/**
 * Reply of the document translation endpoint (read by no screen).
 */
public class FileTranslateBean {
}
