package com.dratevik.app.ylxq;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dratevik.app.ylxq";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1348;
  public static final String VERSION_NAME = "1.3.4";
}
