package com.valrevan.ebao.jiamusi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valrevan.ebao.jiamusi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 120;
  public static final String VERSION_NAME = "1.2.0";
}
