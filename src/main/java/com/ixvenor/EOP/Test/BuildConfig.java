package com.ixvenor.EOP.Test;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ixvenor.shimaoren";
  public static final String BUILD_TYPE = "pro";
  public static final String FLAVOR = "shimao";
  public static final int VERSION_CODE = 215;
  public static final String VERSION_NAME = "2.1.5";
}
