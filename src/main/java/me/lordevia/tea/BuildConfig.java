package me.lordevia.tea;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  /** Whether the build type is debug or not. */
  public static final boolean DEBUG = false;
  /** Application ID. To enable multiple build with different IDs. */
  public static final String APPLICATION_ID = "me.lordevia.tea";
  /** Build type. */
  public static final String BUILD_TYPE = "release";
  /** Flavor. */
  public static final String FLAVOR = "c_yyh";
  /** Version code. */
  public static final int VERSION_CODE = 1;
  /** Version name. */
  public static final String VERSION_NAME = "1.0.0";
}
