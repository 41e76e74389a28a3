/*
 * Provides static factories that start option chains, plus overrides of superclass methods that
 * return an options object; each override only forwards to super and casts, so a chain started
 * here keeps the static type GlideRequestOptions at every step. Most factories build a new
 * instance per call. Six no-argument factories instead build one instance lazily, call h() on it,
 * store it in a static field and return that same object on every later call. The casts succeed
 * only while the superclass methods return an instance of this class.
 */
package app.common2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import f9.b_2;
import f9.e_2;
import f9.g_2;
import f9.l_2;

import h.q0_2;

import y9.a_2;
import y9.i_2;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class GlideRequestOptions extends i_2 implements Cloneable {
    /**
     * This field and the five below back the cached factories. They are public and non-final, so
     * assigning one changes what its factory returns, and setting one to null makes the next call
     * rebuild it.
     */
    public static GlideRequestOptions fitCenterOptions;
    public static GlideRequestOptions centerCropOptions;

    public static GlideRequestOptions centerInsideOptions;
    public static GlideRequestOptions circleCropOptions;
    public static GlideRequestOptions noTransformOptions;
    public static GlideRequestOptions noAnimationOptions;

    /**
     * Every factory that takes parameters builds a new instance per call, so no two callers
     * receive the same options object.
     */
    @h.j_2
    @h.o0_2
    public static GlideRequestOptions overrideOf(int size) {
        return (GlideRequestOptions) new GlideRequestOptions().E0(size);
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions overrideOf(int width, int height) {
        return (GlideRequestOptions) new GlideRequestOptions().F0(width, height);
    }

    /**
     * No cast is needed here because the G0 override below already declares GlideRequestOptions as
     * its return type.
     */
    @h.j_2
    @h.o0_2
    public static GlideRequestOptions placeholderOf(@h.v_2 int placeHolderId) {
        return new GlideRequestOptions().G0(placeHolderId);
    }

    /**
     * A null argument resolves to this overload, since the resource-id form takes a primitive int.
     */
    @h.j_2
    @h.o0_2
    public static GlideRequestOptions placeholderOf(@q0_2 Drawable placeHolder) {
        return (GlideRequestOptions) new GlideRequestOptions().H0(placeHolder);
    }

    /**
     * Accepts only a Bitmap transformation; the X0 and C0 overrides pair another resource class
     * with its own transformation.
     */
    @h.j_2
    @h.o0_2
    public static GlideRequestOptions transformOf(@h.o0_2 l_2<Bitmap> transformation) {
        return (GlideRequestOptions) new GlideRequestOptions().V0(transformation);
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions priorityOf(@h.o0_2 com.bumptech.glide.j_2 priority) {
        return (GlideRequestOptions) new GlideRequestOptions().I0(priority);
    }


    /**
     * Built on the first call with i() then h() and stored; every later call returns that same
     * object, so all callers of this factory share one instance.
     */
    @h.j_2
    @h.o0_2
    public static GlideRequestOptions centerCropOf() {
        if (centerCropOptions == null) {
            centerCropOptions = (GlideRequestOptions) new GlideRequestOptions().i().h();
        }
        return centerCropOptions;
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions fitCenterOf() {
        // Same build-once pattern as centerCropOf, with j() in place of i().
        if (fitCenterOptions == null) {
            fitCenterOptions = (GlideRequestOptions) new GlideRequestOptions().j().h();
        }
        return fitCenterOptions;
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions diskCacheStrategyOf(@h.o0_2 e_2 strategy) {
        return (GlideRequestOptions) new GlideRequestOptions().P0(strategy);
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions centerInsideOf() {
        // Same build-once pattern, with l() before h().
        if (centerInsideOptions == null) {
            centerInsideOptions = (GlideRequestOptions) new GlideRequestOptions().l().h();
        }
        return centerInsideOptions;
    }

    /**
     * The annotation gives a range of 0.0 to 1.0, but the value is forwarded unchanged, so 1.5
     * reaches Q0 as 1.5.
     */
    @h.j_2
    @h.o0_2
    public static GlideRequestOptions sizeMultiplierOf(
            @h.x_2(from = 0.0, to = 1.0) float value) {
        return (GlideRequestOptions) new GlideRequestOptions().Q0(value);
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions skipMemoryCacheOf(boolean isSkippable) {
        return (GlideRequestOptions) new GlideRequestOptions().R0(isSkippable);
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions decodeTypeOf(@h.o0_2 Class<?> resourceClass) {
        return (GlideRequestOptions) new GlideRequestOptions().p(resourceClass);
    }

    /**
     * The annotation gives a lower bound of 0, but nothing here rejects a negative value.
     */
    @h.j_2
    @h.o0_2
    public static GlideRequestOptions timeoutOf(@h.g0_2(from = 0) int value) {
        return (GlideRequestOptions) new GlideRequestOptions().T0(value);
    }


    @h.j_2
    @h.o0_2
    public static GlideRequestOptions downsampleOf(@h.o0_2 h9.j_2 strategy) {
        return (GlideRequestOptions) new GlideRequestOptions().s(strategy);
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions clipTransformOf(@h.o0_2 p9.p_2 transformation) {
        return (GlideRequestOptions) new GlideRequestOptions().v(transformation);
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions encodeFormatOf(@h.o0_2 Bitmap.CompressFormat format) {
        return (GlideRequestOptions) new GlideRequestOptions().y(format);
    }

    /**
     * The annotation gives a range of 0 to 100, but the value is forwarded without clamping, so
     * 150 reaches A as 150.
     */
    @h.j_2
    @h.o0_2
    public static GlideRequestOptions qualityOf(@h.g0_2(from = 0, to = 100) int value) {
        return (GlideRequestOptions) new GlideRequestOptions().A(value);
    }

    /**
     * Resource-id form; null can only go to the Drawable overload below, since an int cannot be
     * null.
     */
    @h.j_2
    @h.o0_2
    public static GlideRequestOptions errorOf(@h.v_2 int value) {
        return (GlideRequestOptions) new GlideRequestOptions().B(value);
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions errorOf(@q0_2 Drawable value) {
        return (GlideRequestOptions) new GlideRequestOptions().C(value);
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions dontAnimateOf() {
        // Same build-once pattern, with F() before h().
        if (noAnimationOptions == null) {
            noAnimationOptions = (GlideRequestOptions) new GlideRequestOptions().F().h();
        }
        return noAnimationOptions;
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions optionOf(@h.o0_2 b_2 option) {
        return (GlideRequestOptions) new GlideRequestOptions().G(option);
    }

    /**
     * The annotation gives a lower bound of 0 for this long value, but it is not enforced here.
     */
    @h.j_2
    @h.o0_2
    public static GlideRequestOptions frameOf(@h.g0_2(from = 0) long value) {
        return (GlideRequestOptions) new GlideRequestOptions().H(value);
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions dontTransformOf() {
        // Same build-once pattern, with t() before h().
        if (noTransformOptions == null) {
            noTransformOptions = (GlideRequestOptions) new GlideRequestOptions().t().h();
        }
        return noTransformOptions;
    }

    @h.j_2
    @h.o0_2
    public static GlideRequestOptions circleCropOf() {
        // Same build-once pattern, with u() before h().
        if (circleCropOptions == null) {
            circleCropOptions = (GlideRequestOptions) new GlideRequestOptions().u().h();
        }
        return circleCropOptions;
    }

    /**
     * T ties the value to the option's type parameter, so a mismatched pair does not compile.
     */
    @h.j_2
    @h.o0_2
    public static <T> GlideRequestOptions optionValueOf(@h.o0_2 g_2<T> option, @h.o0_2 T value) {
        return (GlideRequestOptions) new GlideRequestOptions().O0(option, value);
    }

    /**
     * From here on, each override only calls the superclass method and casts its result, so a
     * chain begun here keeps GlideRequestOptions as its static type. The cast throws
     * ClassCastException if super returns anything else.
     */
    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions G0(@h.v_2 int resourceId) {
        return (GlideRequestOptions) super.G0(resourceId);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions H0(@q0_2 Drawable drawable) {
        return (GlideRequestOptions) super.H0(drawable);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions d(@h.o0_2 a_2<?> o) {
        return (GlideRequestOptions) super.d(o);
    }

    /**
     * Called last by every cached factory before the instance is stored.
     */
    @Override
    @h.o0_2
    public GlideRequestOptions h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions I0(@h.o0_2 com.bumptech.glide.j_2 priority) {
        return (GlideRequestOptions) super.I0(priority);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions i() {
        return (GlideRequestOptions) super.i();
    }

    @Override
    @h.j_2
    @h.o0_2
    public <Y> GlideRequestOptions O0(@h.o0_2 g_2<Y> option, @h.o0_2 Y value) {
        return (GlideRequestOptions) super.O0(option, value);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions P0(@h.o0_2 e_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.P0(diskCacheStrategy);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions Q0(@h.x_2(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestOptions) super.Q0(sizeMultiplier);
    }

    /**
     * Covariant clone, so a copy can be chained without a cast by the caller; the cast holds only
     * if super.clone returns an object of this runtime class.
     */
    @SuppressWarnings({"MethodDoesntCallSuperMethod", "CheckResult"})
    @Override
    @h.j_2
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions R0(boolean skip) {
        return (GlideRequestOptions) super.R0(skip);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions p(@h.o0_2 Class<?> clazz) {
        return (GlideRequestOptions) super.p(clazz);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions S0(@q0_2 Resources.Theme theme) {
        return (GlideRequestOptions) super.S0(theme);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions T0(@h.g0_2(from = 0) int value) {
        return (GlideRequestOptions) super.T0(value);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions s(@h.o0_2 h9.j_2 strategy) {
        return (GlideRequestOptions) super.s(strategy);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions V0(@h.o0_2 l_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.V0(transformation);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions t() {
        return (GlideRequestOptions) super.t();
    }

    /**
     * Y must match between resourceClass and transformation, so the compiler rejects a
     * transformation written for a different resource type.
     */
    @Override
    @h.j_2
    @h.o0_2
    public <Y> GlideRequestOptions X0(
            @h.o0_2 Class<Y> resourceClass, @h.o0_2 l_2<Y> transformation) {
        return (GlideRequestOptions) super.X0(resourceClass, transformation);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions u() {
        return (GlideRequestOptions) super.u();
    }

    @SafeVarargs
    @Override
    @h.j_2
    @h.o0_2
    public final GlideRequestOptions a1(@h.o0_2 l_2<Bitmap>... transformations) {
        return (GlideRequestOptions) super.a1(transformations);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions v(@h.o0_2 p9.p_2 strategy) {
        return (GlideRequestOptions) super.v(strategy);
    }

    @SuppressWarnings({"unchecked", "CheckReturnValue", "varargs"})
    @SafeVarargs
    @Override
    @Deprecated
    @h.j_2
    @h.o0_2
    public final GlideRequestOptions b1(@h.o0_2 l_2<Bitmap>... transformations) {
        return (GlideRequestOptions) super.b1(transformations);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions c1(boolean flag) {
        return (GlideRequestOptions) super.c1(flag);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions y(@h.o0_2 Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.y(format);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions d1(boolean flag) {
        return (GlideRequestOptions) super.d1(flag);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions A(@h.g0_2(from = 0, to = 100) int value) {
        return (GlideRequestOptions) super.A(value);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions B(@h.v_2 int value) {
        return (GlideRequestOptions) super.B(value);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions C(@q0_2 Drawable value) {
        return (GlideRequestOptions) super.C(value);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions D(@h.v_2 int value) {
        return (GlideRequestOptions) super.D(value);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions E(@q0_2 Drawable value) {
        return (GlideRequestOptions) super.E(value);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions F() {
        return (GlideRequestOptions) super.F();
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions G(@h.o0_2 b_2 option) {
        return (GlideRequestOptions) super.G(option);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions H(@h.g0_2(from = 0) long value) {
        return (GlideRequestOptions) super.H(value);
    }

    @Override
    @h.o0_2
    public GlideRequestOptions u0() {
        return (GlideRequestOptions) super.u0();
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions v0(boolean doNotCompress) {
        return (GlideRequestOptions) super.v0(doNotCompress);
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions w0() {
        return (GlideRequestOptions) super.w0();
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions x0() {
        return (GlideRequestOptions) super.x0();
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions y0() {
        return (GlideRequestOptions) super.y0();
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions z0() {
        return (GlideRequestOptions) super.z0();
    }

    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions B0(@h.o0_2 l_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.B0(transformation);
    }

    /**
     * Same type-pairing rule as X0: Y links the class to its transformation.
     */
    @Override
    @h.j_2
    @h.o0_2
    public <Y> GlideRequestOptions C0(
            @h.o0_2 Class<Y> resourceClass, @h.o0_2 l_2<Y> transformation) {
        return (GlideRequestOptions) super.C0(resourceClass, transformation);
    }

    /**
     * Overridden so that overrideOf(int) gets this type back from a fresh instance.
     */
    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions E0(int size) {
        return (GlideRequestOptions) super.E0(size);
    }

    /**
     * Two-dimension counterpart used by overrideOf(width, height); width comes first.
     */
    @Override
    @h.j_2
    @h.o0_2
    public GlideRequestOptions F0(int width, int height) {
        return (GlideRequestOptions) super.F0(width, height);
    }
}
