package com.braredor.common.http.bean;

/**
 * Reply of the photo colouring endpoint (read by no screen).
 */
public class ColourBean {
}
