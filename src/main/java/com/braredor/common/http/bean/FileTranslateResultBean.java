package com.braredor.common.http.bean;

/**
 * Reply of the document translation progress endpoint (read by no screen).
 */
public class FileTranslateResultBean {
}
