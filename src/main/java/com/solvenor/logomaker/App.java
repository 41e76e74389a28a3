/*
 * Sets up app-wide startup state (multidex, a forced light theme, an RxJava error handler,
 * Firebase App Check and the AI engine) and decides whether the inherited app open ad logic runs
 * when the app comes back to the foreground. Activity lifecycle callbacks maintain two static
 * flags. onStart checks those flags, the premium state and the current activity type, in that
 * order. The first check that applies sets suppressAppOpenAd and returns before super.onStart.
 * onStop sets the skip flag when another package's activity sits on top of this app's task, so
 * returning from that app shows no ad.
 */
package com.solvenor.logomaker;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleOwner;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.sdk.AppLovinWebViewActivity;
import com.lanbenix.adsmodule.AdConfig;
import com.lanbenix.adsmodule.AdsApplication;
import com.lanbenix.languagepicker.activity.LanguageActivity;
import com.facebook.ads.AudienceNetworkActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.solvenor.logomaker.design.ArtImagePickerActivity;
import com.solvenor.logomaker.ui.background_crop.BackgroundCropActivity;
import com.solvenor.logomaker.ui.onboarding.OnboardingActivity;

import androidx.multidex.MultiDex;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class App extends AdsApplication {
    /**
     * Logs a Firebase Analytics event under the given name, with a fixed App_ID plus the screen
     * and message as string parameters.
     */
    public static void logAnalyticsEvent(Context context, String screen, String eventName, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("App_ID", "com.solvenor.three.logomaker");
        bundle.putString("Screen", screen);
        bundle.putString("Message", message);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed after super.attachBaseContext because it needs the attached base
        // context.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Forces the light theme whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO
        );

        // Global error handler that only reads the error message
        RxJavaPlugins.setErrorHandler(throwable -> throwable.getMessage());
        // Firebase is initialised here rather than elsewhere in onCreate; any failure is logged
        // inside installAppCheck, so the AI engine init below still runs.
        installAppCheck();
        // The AI engine library's start-up step: AiEngine.getOrCreate() needs its context.
        ai.engine.AiEngine.INSTANCE.init(this);
    }

    public final void installAppCheck() {
        try {
            FirebaseApp app = FirebaseApp.initializeApp(this);
            // initializeApp yields null when no Firebase options can be loaded, in which case App
            // Check is left uninstalled.
            if (app == null) return;

            FirebaseAppCheck appCheck = FirebaseAppCheck.getInstance(app);
            appCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());
        } catch (Exception e) {
            android.util.Log.e("App", "installFirebaseAppCheck failed", e);
        }
    }

    /**
     * Set while an activity is stopped for a configuration change.
     */
    public static volatile boolean configurationChanging;

    /**
     * Set when the next app open ad should not be shown.
     */
    public static volatile boolean skipAppOpenAd;

    public static void skipNextAppOpenAd() {
        skipAppOpenAd = true;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);

        // Resuming any activity clears both flags, so a skip request or configuration-change
        // marker only lasts until the next activity resumes.
        configurationChanging = false;
        skipAppOpenAd = false;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        super.onActivityStopped(activity);

        // activity was stopped (or destroyed) due to configuration change
        if (activity.isChangingConfigurations()) {
            configurationChanging = true;
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Each flag is consumed here, so it suppresses at most one start.
        if (configurationChanging) {
            configurationChanging = false;
            suppressAppOpenAd = true;
            return;
        }

        if (skipAppOpenAd) {
            skipAppOpenAd = false;
            suppressAppOpenAd = true;
            return;
        }

        // Premium users never reach the base start handling.
        if (AdConfig.isPremium) {
            suppressAppOpenAd = true;
            return;
        }

        // Splash, onboarding, picker, crop, language and ad SDK screens suppress the app open ad,
        // so it never stacks on top of them.
        if (currentActivity instanceof SplashActivity
                || currentActivity instanceof PrivacyActivity
                || currentActivity instanceof OnboardingActivity
                || currentActivity instanceof ArtImagePickerActivity
                || currentActivity instanceof BackgroundCropActivity
                || currentActivity instanceof LanguageActivity
                || currentActivity instanceof AppLovinFullscreenActivity
                || currentActivity instanceof AppLovinWebViewActivity
                || currentActivity instanceof AudienceNetworkActivity
        ) {
            suppressAppOpenAd = true;
            return;
        }
        // Reached only when no check above applied.
        super.onStart(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        super.onStop(owner);

        // check whether the active activity is a different app activity
        if (isOtherAppOnTop()) {
            // Marks the coming return as caused by the other app, so onStart suppresses the ad
            // once.
            App.skipNextAppOpenAd();
        }
    }

    /**
     * Finds the app task whose id matches the current activity's task, using taskId on Android Q
     * and later and persistentId before that. Returns true only when that task's top activity
     * belongs to another package. A null activity, no match, or any exception gives false.
     */
    public final boolean isOtherAppOnTop() {
        Activity activity = this.currentActivity;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activity != null && am != null) {
            try {
                int activityTaskId = activity.getTaskId();
                for (ActivityManager.AppTask task : am.getAppTasks()) {
                    ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                    int taskInfoId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? taskInfo.taskId : taskInfo.persistentId;
                    if (taskInfoId == activityTaskId) {
                        if (taskInfo.topActivity != null &&
                                !getPackageName().equals(taskInfo.topActivity.getPackageName())) {
                            return true;
                        }
                        // Only the first matching task is checked.
                        break;
                    }
                }
            } catch (Exception ignore) {
            }
        }
        return false;
    }
}
