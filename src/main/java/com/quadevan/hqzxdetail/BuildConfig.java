package com.quadevan.hqzxdetail;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.daohang.cyys.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jiaohuli2";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "3.1.1";
}
