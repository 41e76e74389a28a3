package com.lanbenix.adsmodule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * The application base of the ads module: it follows the activity in front, and shows the
 * app-open ad when the app comes back to the foreground, unless a subclass suppressed it.
 */
public abstract class AdsApplication extends Application implements Application.ActivityLifecycleCallbacks,
        DefaultLifecycleObserver {

    /**
     * Set once the ads SDK is initialized; until then no full-screen ad is shown.
     */
    public static boolean adsEnabled;

    /**
     * The started activity in front, or null.
     */
    protected Activity currentActivity;

    /**
     * Set by a subclass's onStart rules; the base then skips the next app-open ad.
     */
    protected boolean suppressAppOpenAd;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (suppressAppOpenAd) {
            suppressAppOpenAd = false;
            return;
        }
        if (currentActivity != null && !AdConfig.isPremium) {
            AppOpenAdManager.getInstance().showAd(currentActivity, null);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
