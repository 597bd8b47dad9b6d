package com.braredor.common.http;

/**
 * Server settings. The base URLs are settings (system properties) that default to this machine.
 */
public class OkHttpConfig {
    /**
     * The default ends in a slash, as relative endpoint paths expect.
     */
    public static final String HTTP_RESEASE_HOSTURL = System.getProperty("qnscan.api.url", "http://localhost:8790/");
    /**
     * Reads the same property as the API host, so both always hold the same URL.
     */
    public static final String HTTP_IMAGE_SHADOW_HOSTURL = System.getProperty("qnscan.api.url", "http://localhost:8790/");
    /** The code of a successful reply; any other code goes to NetWorkListener.onFail. */
    public static final int CODE_SUCC = 200;
}
