/*
 * Exposes Glide's static entry points as one-call static helpers that hold no state. Each with
 * overload fetches Glide's request manager for the given host and casts it to AppRequestManager.
 */
package app.common2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import b.a_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.d_2;

import h.m1_2;
import h.q0_2;

import java.io.File;

/**
 * Static shortcuts to {@link Glide} that hand back the app's own request managers.
 */
public final class GlideHelper
{

    @m1_2
    @a_2("VisibleForTests")
    public static void tearDown() {
        Glide.d();
    }

    @h.o0_2
    public static Glide getGlide(@h.o0_2 Context context) {
        return Glide.e(context);
    }


    @q0_2
    public static File getCacheDir(@h.o0_2 Context context) {
        return Glide.l(context);
    }

    @q0_2
    public static File getNamedCacheDir(@h.o0_2 Context context, @h.o0_2 String cacheName) {
        // Returns the directory named cacheName within Glide's cache area.
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @a_2("VisibleForTests")
    @m1_2
    public static void init(@h.o0_2 Context context, @h.o0_2 d_2 builder) {
        Glide.q(context, builder);
    }

    @a_2("VisibleForTests")
    @m1_2
    @Deprecated
    public static void setGlide(Glide glide) {
        Glide.init(glide);
    }

    @m1_2
    @a_2("VisibleForTests")
    public static void shutdown() {
        Glide.u();
    }

    @m1_2
    @a_2("VisibleForTests")
    public static void clearInstance() {
        Glide.z();
    }

    @h.o0_2
    @Deprecated
    public static AppRequestManager with(@h.o0_2 Activity activity) {
        // The cast throws ClassCastException unless Glide's request manager for this host is an
        // AppRequestManager; the same holds for every overload below.
        return (AppRequestManager) Glide.with(activity);
    }

    @h.o0_2
    @Deprecated
    public static AppRequestManager with(@h.o0_2 Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

    @h.o0_2
    public static AppRequestManager with(@h.o0_2 Context context) {
        return (AppRequestManager) Glide.F(context);
    }

    @h.o0_2
    public static AppRequestManager with(@h.o0_2 View view) {
        return (AppRequestManager) Glide.with(view);
    }

    /**
     * Takes the AndroidX fragment, unlike with(Fragment), which takes the platform
     * android.app.Fragment.
     */
    @h.o0_2
    public static AppRequestManager with2(@h.o0_2 androidx.fragment.app.Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

    @h.o0_2
    public static AppRequestManager with(@h.o0_2 FragmentActivity activity) {
        return (AppRequestManager) Glide.with(activity);
    }
}
