package com.belmeria.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belmeria.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 47;
  public static final String VERSION_NAME = "1.1.4";
  public static final String HOST = "api.photoapp.example";
  public static final String SCHEME = "https";
}
