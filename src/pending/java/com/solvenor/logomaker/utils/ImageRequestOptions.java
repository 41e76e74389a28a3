/*
 * Subclasses the Glide request options type (com.bumptech.glide.request.i_2) so that static
 * factories and chained calls both return ImageRequestOptions. The class is final, so its
 * overrides cannot be replaced by a subclass. Each with... factory starts from a new instance made
 * by the implicit public constructor and applies one overridden method. The six no-argument
 * factories apply one call followed by g(), store the result in a static field on first use, and
 * return that same stored object on every later call. The instance overrides only forward to the
 * superclass and cast the result back.
 */
package com.solvenor.logomaker.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.j_2;
import androidx.annotation.o0_2;
import androidx.annotation.q0_2;
import androidx.annotation.v_2;

import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.f_2;
import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.m_2;
import com.bumptech.glide.load.resource.bitmap.p_2;
import com.bumptech.glide.request.a_2;

/**
 * Request options whose chained calls keep this type; the no-argument factories cache one locked instance each.
 */
public final class ImageRequestOptions extends com.bumptech.glide.request.i_2 implements Cloneable {

    /**
     * Lazily filled caches, one per no-argument factory. Each stays null until its factory first
     * runs and then holds that instance for as long as the class stays loaded.
     */
    private static ImageRequestOptions noTransformOptions;
    private static ImageRequestOptions dontTransformOptions;
    private static ImageRequestOptions centerCropOptions;
    private static ImageRequestOptions centerInsideOptions;
    private static ImageRequestOptions noAnimationOptions;
    private static ImageRequestOptions transitionOptions;

    /**
     * The with... factories start from a new instance on every call instead of reading a cache.
     */
    @j_2
    @o0_2
    public static ImageRequestOptions withBitmapTransform(@o0_2 m_2<Bitmap> transformation) {
        // O0 is overridden below to return ImageRequestOptions, so the factory needs no cast.
        return (new ImageRequestOptions()).O0(transformation);
    }

    @j_2
    @o0_2
    public static ImageRequestOptions withPlaceholderResource(@v_2 int resourceId) {
        return (new ImageRequestOptions()).y0(resourceId);
    }

    @j_2
    @o0_2
    public static ImageRequestOptions withPlaceholderDrawable(@q0_2 Drawable drawable) {
        return (new ImageRequestOptions()).z0(drawable);
    }

    /**
     * The first call builds the object and stores it. Every later call skips the block and returns
     * the stored object, so all callers share one instance.
     */
    @j_2
    @o0_2
    public static ImageRequestOptions dontTransformOptions() {
        if (dontTransformOptions == null) {
            // The build applies h() and then g(). All six cached factories follow this shape: one
            // setting call, then g, with the result assigned to the field.
            dontTransformOptions = (new ImageRequestOptions())
                    .h()
                    .g();
        }
        return dontTransformOptions;
    }

    @j_2
    @o0_2
    public static ImageRequestOptions withPriority(@o0_2 com.bumptech.glide.j_2 priority) {
        return (new ImageRequestOptions()).A0(priority);
    }

    /**
     * Same caching pattern as dontTransformOptions, but built with i().
     */
    @j_2
    @o0_2
    public static ImageRequestOptions centerInsideOptions() {
        if (centerInsideOptions == null) {
            centerInsideOptions = (new ImageRequestOptions())
                    .i()
                    .g();
        }
        return centerInsideOptions;
    }

    /**
     * Same caching pattern, built with j(). Its result is kept in centerCropOptions.
     */
    @j_2
    @o0_2
    public static ImageRequestOptions centerCropOptions() {
        if (centerCropOptions == null) {
            centerCropOptions = (new ImageRequestOptions())
                    .j()
                    .g();
        }
        return centerCropOptions;
    }

    @j_2
    @o0_2
    public static ImageRequestOptions withDownsampleStrategy(@o0_2 f_2 strategy) {
        return (new ImageRequestOptions()).H0(strategy);
    }

    /**
     * The 0.0 to 1.0 range is a lint annotation. The value reaches I0 without any check in this
     * factory.
     */
    @j_2
    @o0_2
    public static ImageRequestOptions withSizeMultiplier(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float sizeMultiplier) {
        return (new ImageRequestOptions()).I0(sizeMultiplier);
    }

    @j_2
    @o0_2
    public static ImageRequestOptions withResourceClass(@o0_2 Class<?> resourceClass) {
        return (new ImageRequestOptions()).m(resourceClass);
    }

    @j_2
    @o0_2
    public static ImageRequestOptions withSkipMemoryCache(boolean skipMemoryCache) {
        return (new ImageRequestOptions()).L0(skipMemoryCache);
    }

    @j_2
    @o0_2
    public static ImageRequestOptions withDiskCacheStrategy(@o0_2 com.bumptech.glide.load.engine.j_2 diskCacheStrategy) {
        return (new ImageRequestOptions()).r(diskCacheStrategy);
    }

    /**
     * The lower bound of 0 is only annotated. A negative timeout is passed to N0 as it is.
     */
    @j_2
    @o0_2
    public static ImageRequestOptions withTimeout(@IntRange(
            from = 0L
    ) int timeout) {
        return (new ImageRequestOptions()).N0(timeout);
    }

    @j_2
    @o0_2
    public static ImageRequestOptions withDownsample(@o0_2 p_2 downsample) {
        return (new ImageRequestOptions()).u(downsample);
    }

    @j_2
    @o0_2
    public static ImageRequestOptions withCompressFormat(@o0_2 Bitmap.CompressFormat format) {
        return (new ImageRequestOptions()).v(format);
    }

    /**
     * Quality is annotated 0 to 100 but is not clamped here. For example, 150 would reach w
     * unchanged.
     */
    @j_2
    @o0_2
    public static ImageRequestOptions withCompressQuality(@IntRange(
            from = 0L,
            to = 100L
    ) int quality) {
        return (new ImageRequestOptions()).w(quality);
    }

    @j_2
    @o0_2
    public static ImageRequestOptions withErrorResource(@v_2 int resourceId) {
        return (new ImageRequestOptions()).x(resourceId);
    }

    @j_2
    @o0_2
    public static ImageRequestOptions withErrorDrawable(@q0_2 Drawable drawable) {
        return (new ImageRequestOptions()).y(drawable);
    }

    /**
     * Same caching pattern, built with B(). Its result is kept in transitionOptions.
     */
    @j_2
    @o0_2
    public static ImageRequestOptions transitionOptions() {
        if (transitionOptions == null) {
            transitionOptions = (new ImageRequestOptions())
                    .B()
                    .g();
        }
        return transitionOptions;
    }

    @j_2
    @o0_2
    public static ImageRequestOptions withSignature(@o0_2 b_2 signature) {
        return (new ImageRequestOptions()).C(signature);
    }

    /**
     * Takes a long annotated as non-negative and passes it straight to D.
     */
    @j_2
    @o0_2
    public static ImageRequestOptions withFrameTimeMicros(@IntRange(
            from = 0L
    ) long frameTimeMicros) {
        return (new ImageRequestOptions()).D(frameTimeMicros);
    }

    /**
     * Same caching pattern, built with s(). Its result is kept in noAnimationOptions.
     */
    @j_2
    @o0_2
    public static ImageRequestOptions noAnimationOptions() {
        if (noAnimationOptions == null) {
            noAnimationOptions = (new ImageRequestOptions())
                    .s()
                    .g();
        }
        return noAnimationOptions;
    }

    /**
     * Same caching pattern, built with t(). Its result is kept in noTransformOptions.
     */
    @j_2
    @o0_2
    public static ImageRequestOptions noTransformOptions() {
        if (noTransformOptions == null) {
            noTransformOptions = (new ImageRequestOptions())
                    .t()
                    .g();
        }
        return noTransformOptions;
    }

    /**
     * T binds the option to its value at compile time. For example, an h_2<Boolean> requires a
     * Boolean.
     */
    @j_2
    @o0_2
    public static <T> ImageRequestOptions withOption(@o0_2 h_2<T> option, @o0_2 T value) {
        return (new ImageRequestOptions()).G0(option, value);
    }

    /**
     * Passes one int to v0, while withOverrideSize below passes a width and a height to w0.
     */
    @j_2
    @o0_2
    public static ImageRequestOptions withOverrideSide(int size) {
        return (new ImageRequestOptions()).v0(size);
    }

    @j_2
    @o0_2
    public static ImageRequestOptions withOverrideSize(int width, int height) {
        return (new ImageRequestOptions()).w0(width, height);
    }

    /**
     * Every cached factory ends with g. Because this override returns ImageRequestOptions, its
     * result can be assigned to the typed static fields directly.
     */
    @Override
    @o0_2
    public ImageRequestOptions g() {
        return (ImageRequestOptions) super.g();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions z0(@q0_2 Drawable drawable) {
        // withPlaceholderDrawable returns this result directly, so it depends on this return type.
        return (ImageRequestOptions) super.z0(drawable);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions h() {
        return (ImageRequestOptions) super.h();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions A0(@o0_2 com.bumptech.glide.j_2 priority) {
        // withPriority depends on this override to return ImageRequestOptions.
        return (ImageRequestOptions) super.A0(priority);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions i() {
        return (ImageRequestOptions) super.i();
    }

    @Override
    @j_2
    @o0_2
    public <Y> ImageRequestOptions G0(@o0_2 h_2<Y> option, @o0_2 Y value) {
        // Y ties the option type to the value type. withOption passes its generic pair through
        // here.
        return (ImageRequestOptions) super.G0(option, value);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions j() {
        return (ImageRequestOptions) super.j();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions H0(@o0_2 f_2 strategy) {
        return (ImageRequestOptions) super.H0(strategy);
    }

    @Override
    @j_2
    public ImageRequestOptions clone() {
        // The copy returned by the superclass must be an ImageRequestOptions for this cast to
        // pass. The class declares Cloneable, which Object.clone requires if the call reaches it.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions I0(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float sizeMultiplier) {
        // The range annotation is not enforced by this override. withSizeMultiplier forwards to it
        // unchanged.
        return (ImageRequestOptions) super.I0(sizeMultiplier);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions m(@o0_2 Class<?> resourceClass) {
        return (ImageRequestOptions) super.m(resourceClass);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions L0(boolean skipMemoryCache) {
        // withSkipMemoryCache returns this result as its own.
        return (ImageRequestOptions) super.L0(skipMemoryCache);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions p() {
        return (ImageRequestOptions) super.p();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions r(@o0_2 com.bumptech.glide.load.engine.j_2 diskCacheStrategy) {
        return (ImageRequestOptions) super.r(diskCacheStrategy);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions M0(@q0_2 Resources.Theme theme) {
        return (ImageRequestOptions) super.M0(theme);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions N0(@IntRange(
            from = 0L
    ) int timeout) {
        // The timeout is cast-through only and is not checked against the annotated lower bound.
        return (ImageRequestOptions) super.N0(timeout);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions s() {
        return (ImageRequestOptions) super.s();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions t() {
        return (ImageRequestOptions) super.t();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions O0(@o0_2 m_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.O0(transformation);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions u(@o0_2 p_2 downsample) {
        return (ImageRequestOptions) super.u(downsample);
    }

    @Override
    @j_2
    @o0_2
    public <Y> ImageRequestOptions R0(@o0_2 Class<Y> resourceClass, @o0_2 m_2<Y> transformation) {
        // Y binds the resource class to the transformation type. u0 further down has the same
        // shape.
        return (ImageRequestOptions) super.R0(resourceClass, transformation);
    }

    @Override
    @SafeVarargs
    @j_2
    @o0_2
    public final ImageRequestOptions T0(@o0_2 m_2<Bitmap>... transformations) {
        return (ImageRequestOptions) super.T0(transformations);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions v(@o0_2 Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.v(format);
    }

    /**
     * Deprecated, and for the same varargs reason as T0, also final.
     */
    @Override
    @Deprecated
    @SafeVarargs
    @j_2
    @o0_2
    public final ImageRequestOptions V0(@o0_2 m_2<Bitmap>... transformations) {
        return (ImageRequestOptions) super.V0(transformations);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions W0(boolean flag) {
        return (ImageRequestOptions) super.W0(flag);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions w(@IntRange(
            from = 0L,
            to = 100L
    ) int quality) {
        // The 0 to 100 quality range is annotated but not checked here. withCompressQuality
        // forwards its value to this method.
        return (ImageRequestOptions) super.w(quality);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions X0(boolean flag) {
        return (ImageRequestOptions) super.X0(flag);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions x(@v_2 int resourceId) {
        return (ImageRequestOptions) super.x(resourceId);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions y(@q0_2 Drawable drawable) {
        return (ImageRequestOptions) super.y(drawable);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions z(@v_2 int resourceId) {
        return (ImageRequestOptions) super.z(resourceId);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions A(@q0_2 Drawable drawable) {
        return (ImageRequestOptions) super.A(drawable);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions B() {
        // transitionOptions applies this override before g when it fills its cache.
        return (ImageRequestOptions) super.B();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions C(@o0_2 b_2 signature) {
        return (ImageRequestOptions) super.C(signature);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions D(@IntRange(
            from = 0L
    ) long frameTimeMicros) {
        // The long is forwarded as it is. withFrameTimeMicros depends on this return type.
        return (ImageRequestOptions) super.D(frameTimeMicros);
    }

    @Override
    @o0_2
    public ImageRequestOptions l0() {
        return (ImageRequestOptions) super.l0();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions m0(boolean flag) {
        return (ImageRequestOptions) super.m0(flag);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions n0() {
        return (ImageRequestOptions) super.n0();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions o0() {
        return (ImageRequestOptions) super.o0();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions p0() {
        return (ImageRequestOptions) super.p0();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions q0() {
        return (ImageRequestOptions) super.q0();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions s0(@o0_2 m_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.s0(transformation);
    }

    @Override
    @j_2
    @o0_2
    public <Y> ImageRequestOptions u0(@o0_2 Class<Y> resourceClass, @o0_2 m_2<Y> transformation) {
        return (ImageRequestOptions) super.u0(resourceClass, transformation);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions v0(int size) {
        // withOverrideSide reaches the superclass through this override.
        return (ImageRequestOptions) super.v0(size);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions w0(int width, int height) {
        // withOverrideSize reaches the superclass through this override. Width and height are
        // passed in that order.
        return (ImageRequestOptions) super.w0(width, height);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions a(@o0_2 a_2<?> options) {
        // Accepts options of any a_2 type and returns this subclass.
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestOptions y0(@v_2 int resourceId) {
        // withPlaceholderResource depends on this override to return ImageRequestOptions without a
        // cast.
        return (ImageRequestOptions) super.y0(resourceId);
    }
}
