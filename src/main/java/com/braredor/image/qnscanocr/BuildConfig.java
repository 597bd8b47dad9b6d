package com.braredor.image.qnscanocr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bxwl.scan.bxscanocr";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bx360";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "5.1.0815";
  public static final boolean LOG_DEBUG = false;
}
