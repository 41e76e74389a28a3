/*
 * Static front for Glide that forwards each call to a Glide static method: getting the Glide
 * singleton, locating its photo cache directories, setting it up or tearing it down in tests, and
 * getting request managers for an activity, fragment, view or context. Each request-manager method
 * casts the result of Glide.with to GlideRequests, so these calls rely on Glide.with returning
 * that type.
 */
package com.solvenor.logomaker.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideUtils {

    private GlideUtils() {
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        Glide.d();
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * Returns Glide's photo cache directory for the context, or null when Glide cannot provide
     * one.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getNamedPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Passes the builder to Glide.init, which sets up the Glide singleton from it with custom
     * options.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void getRetriever(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void getRetriever(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearMemory() {
        Glide.u();
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void trimMemory() {
        Glide.z();
    }

    @Deprecated
    @NonNull
    public static GlideRequests getRetriever(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Takes the platform android.app.Fragment; the AndroidX fragment goes through getRetriever2
     * instead.
     */
    @Deprecated
    @NonNull
    public static GlideRequests getRetriever(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Request lifetime follows the given context as Glide.with resolves it, so an activity context
     * ties requests to that activity.
     */
    @NonNull
    public static GlideRequests getRetriever(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Glide.with(View) looks up the fragment or activity that hosts the view and scopes requests
     * to it.
     */
    @NonNull
    public static GlideRequests getRetriever(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests getRetriever2(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests getRetriever(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
