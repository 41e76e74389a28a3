/*
 * Compile-time constants for the application id, build type and debug flag, with debug off.
 */
package app.config2;

public final class AppConfig {
  public static final String APPLICATION_ID = "com.bytedance.pag.shell";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
}
