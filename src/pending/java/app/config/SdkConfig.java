/*
 * Static store for an application context, a cache directory path, an HTTP config object, a level
 * and a flag. init sets the context and the path. getCacheDir and getHttpConfig build defaults
 * lazily when nothing was supplied.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.fs.zmn.rc_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class SdkConfig {
    public static Context appContext;
    public static String cacheDirPath;
    public static rc_2 httpConfig;
    public static int level = 1;
    public static boolean enabled = false;

    public static int getLevel() {
        return level;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getCacheDir() {
        // An empty path passed to init also triggers the default. If appContext is null, the
        // resulting exception is swallowed and the method returns the unset path.
        if (TextUtils.isEmpty(cacheDirPath)) {
            try {
                File cacheDir = new File(getAppContext().getFilesDir(), "ttad_dir");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                cacheDirPath = cacheDir.getAbsolutePath();
            } catch (Throwable e) {
            }
        }
        return cacheDirPath;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setLevel(int level) {
        SdkConfig.level = level;
    }

    public static void init(Context context, String cacheDir) {
        appContext = context;
        cacheDirPath = cacheDir;
    }

    public static void setHttpConfig(rc_2 httpConfig) {
        SdkConfig.httpConfig = httpConfig;
    }

    public static rc_2 getHttpConfig() {
        if (httpConfig == null) {
            // The default is built once on first use with three 10000 ms settings and then cached.
            // Calling setHttpConfig before first use replaces it.
            httpConfig = new rc_2.zmn("v_config")
                    .zmn(10000L, TimeUnit.MILLISECONDS)
                    .fs(10000L, TimeUnit.MILLISECONDS)
                    .zn(10000L, TimeUnit.MILLISECONDS)
                    .zmn();
        }
        return httpConfig;
    }
}
