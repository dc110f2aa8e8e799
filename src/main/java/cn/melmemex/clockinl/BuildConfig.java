package cn.melmemex.clockinl;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.melmemex.clockinl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tencent";
  public static final int VERSION_CODE = 69;
  public static final String VERSION_NAME = "1.69.06121212";
  public static final String APP_CHANNEL = "tencent";
  public static final String APP_CHANNEL_CODE = "06";
  public static final String OPENSDK_VERSION = "6.8.34";
  public static final String BUILD_VERSION = "b2512121214";
}
