package com.drarevik.yozocloud.network;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.drarevik.yozocloud";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sogo";
  public static final int VERSION_CODE = 81;
  public static final String VERSION_NAME = "3.0.8";
}
