package com.dradatro.tagou;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dradatro.tagou";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1051240;
  public static final String VERSION_NAME = "1.0.8";
  public static final String API_ROOT = "http://api.example";
  public static final String API_ROOT_LOGIN = "http://api.example";
  public static final String GIT_VERSION = "";
}
