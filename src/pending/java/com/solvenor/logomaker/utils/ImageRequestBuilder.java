/*
 * Subclasses the Glide request builder (com.bumptech.glide.m_2) so that every chained call returns
 * ImageRequestBuilder instead of the base builder type. Each override passes its arguments
 * unchanged to the superclass method of the same name and casts the result back, so the behaviour
 * is whatever the superclass does. The class declares no fields, keeps no state of its own and
 * adds no checks. The only method that builds a new object is o1, which derives a File-typed
 * builder from this one through the second constructor and then applies a() to it.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.j_2;
import androidx.annotation.o0_2;
import androidx.annotation.q0_2;
import androidx.annotation.v_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.n_2;
import com.bumptech.glide.o_2;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.f_2;
import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.m_2;
import com.bumptech.glide.load.resource.bitmap.p_2;
import com.bumptech.glide.request.a_2;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Request builder whose chained calls keep this type.
 */
public class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.m_2<TranscodeType> implements Cloneable {
    /**
     * Package-private, so only code in this package can create a builder directly. All four
     * arguments go straight to the superclass constructor.
     */
    ImageRequestBuilder(@o0_2 c_2 glide, @o0_2 n_2 requestManager,
                        @o0_2 Class<TranscodeType> transcodeClass, @o0_2 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Takes a new transcode class plus an existing builder of any result type and hands both to
     * the superclass. o1 uses it to derive a File builder from this one.
     */
    ImageRequestBuilder(@o0_2 Class<TranscodeType> transcodeClass, @o0_2 com.bumptech.glide.m_2<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @o0_2
    public ImageRequestBuilder<TranscodeType> i1(@androidx.annotation.q0_2 com.bumptech.glide.m_2<TranscodeType> thumbnailRequest) {
        // The cast is raw: it passes only if the superclass returns an instance of this class at
        // runtime, and it throws ClassCastException otherwise. The same rule holds for every cast
        // in the overrides below.
        return (ImageRequestBuilder) super.i1(thumbnailRequest);
    }

    /**
     * Marked deprecated here. Overriding it still lets callers that chain it get this subclass
     * back rather than the base type.
     */
    @Override
    @Deprecated
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> Q1(float sizeMultiplier) {
        return (ImageRequestBuilder) super.Q1(sizeMultiplier);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> R1(@androidx.annotation.q0_2 com.bumptech.glide.m_2<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder) super.R1(thumbnailRequest);
    }

    /**
     * Accepts a List of same-typed builders, while T1 below takes them as varargs. Both only
     * delegate to the superclass.
     */
    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> S1(@androidx.annotation.q0_2 List<com.bumptech.glide.m_2<TranscodeType>> thumbnailRequests) {
        return (ImageRequestBuilder) super.S1(thumbnailRequests);
    }

    @Override
    @SafeVarargs
    @j_2
    @o0_2
    public final ImageRequestBuilder<TranscodeType> T1(@androidx.annotation.q0_2 com.bumptech.glide.m_2<TranscodeType>... thumbnailRequests) {
        return (ImageRequestBuilder) super.T1(thumbnailRequests);
    }

    /**
     * The ? super TranscodeType bound lets options typed for a supertype of the result be passed.
     * For example, options written for Object are accepted by an ImageRequestBuilder<Bitmap>.
     */
    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> U1(@o0_2 o_2<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder) super.U1(transitionOptions);
    }

    /**
     * j1 here and n below both accept any Object. Which of the two a caller uses, and how each
     * handles the value, is decided by the superclass.
     */
    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> j1(Object model) {
        return (ImageRequestBuilder) super.j1(model);
    }

    /**
     * This and the overrides down to d exist one per argument type (Bitmap, Drawable, Uri, File,
     * Integer, Object, String, URL, byte array), so that each call keeps the subclass type.
     */
    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> k(@androidx.annotation.q0_2 Bitmap bitmap) {
        return (ImageRequestBuilder) super.k(bitmap);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> f(@androidx.annotation.q0_2 Drawable drawable) {
        return (ImageRequestBuilder) super.f(drawable);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> c(@androidx.annotation.q0_2 Uri url) {
        return (ImageRequestBuilder) super.c(url);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> e(@androidx.annotation.q0_2 File file) {
        return (ImageRequestBuilder) super.e(file);
    }

    /**
     * The parameter is a boxed Integer, so a plain int argument is auto-boxed before the call.
     */
    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> o(@androidx.annotation.q0_2 @androidx.annotation.v0_2  @v_2 Integer resourceId) {
        return (ImageRequestBuilder) super.o(resourceId);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> n(@androidx.annotation.q0_2 Object model) {
        return (ImageRequestBuilder) super.n(model);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> q(@androidx.annotation.q0_2 String url) {
        return (ImageRequestBuilder) super.q(url);
    }

    @Override
    @Deprecated
    @j_2
    public ImageRequestBuilder<TranscodeType> b(@androidx.annotation.q0_2 URL url) {
        return (ImageRequestBuilder) super.b(url);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> d(@androidx.annotation.q0_2 byte[] model) {
        return (ImageRequestBuilder) super.d(model);
    }

    /**
     * Creates a builder for File results from this one by passing File.class and this to the
     * second constructor, then applies the superclass's static j0 through a(). Because a is
     * overridden here to return ImageRequestBuilder, the chain yields ImageRequestBuilder<File>
     * without a cast. Being protected, it is reachable from this package and from subclasses.
     */
    @Override
    @j_2
    @o0_2
    protected ImageRequestBuilder<File> o1() {
        return (new ImageRequestBuilder<File>(File.class, this)).a(com.bumptech.glide.m_2.j0);
    }

    /**
     * z1 and Y0 below both take an h_2 typed to TranscodeType. How the two calls differ is left to
     * the superclass.
     */
    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> z1(@androidx.annotation.q0_2 com.bumptech.glide.request.h_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder) super.z1(requestListener);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> Y0(@androidx.annotation.q0_2 com.bumptech.glide.request.h_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder) super.Y0(requestListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    @o0_2
    public ImageRequestBuilder<TranscodeType> g() {
        // g casts to the generic ImageRequestBuilder<TranscodeType> through a local variable.
        // @SuppressWarnings silences the unchecked warning that this cast raises.
        ImageRequestBuilder<TranscodeType> clone = (ImageRequestBuilder<TranscodeType>) super.g();
        return clone;
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> h() {
        return (ImageRequestBuilder) super.h();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> i() {
        return (ImageRequestBuilder) super.i();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> j() {
        return (ImageRequestBuilder) super.j();
    }

    @Override
    @j_2
    public ImageRequestBuilder<TranscodeType> clone() {
        // The copy returned by the superclass must be an ImageRequestBuilder for this cast to
        // pass. The class declares Cloneable, which Object.clone requires if the call reaches it.
        ImageRequestBuilder<TranscodeType> clone = (ImageRequestBuilder<TranscodeType>) super.clone();
        return clone;
    }

    /**
     * o1 relies on this override so that its chain stays typed. It takes options of any a_2 type.
     */
    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> a(@o0_2 a_2<?> requestOptions) {
        return (ImageRequestBuilder) super.a(requestOptions);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> A0(@o0_2 com.bumptech.glide.j_2 priority) {
        return (ImageRequestBuilder) super.A0(priority);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> H0(@o0_2 f_2 strategy) {
        return (ImageRequestBuilder) super.H0(strategy);
    }

    /**
     * The type parameter Y ties the option to its value at compile time. For example, an
     * h_2<Integer> only accepts an Integer.
     */
    @Override
    @j_2
    @o0_2
    public <Y> ImageRequestBuilder<TranscodeType> G0(@o0_2 h_2<Y> option, @o0_2 Y value) {
        return (ImageRequestBuilder) super.G0(option, value);
    }

    /**
     * The FloatRange annotation marks 0.0 to 1.0 for lint only. No check runs here, so a value
     * such as 1.5 reaches the superclass unchanged.
     */
    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> I0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestBuilder) super.I0(sizeMultiplier);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> o0() {
        return (ImageRequestBuilder) super.o0();
    }

    @Override
    @o0_2
    public ImageRequestBuilder<TranscodeType> l0() {
        return (ImageRequestBuilder) super.l0();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> m0(boolean useUnlimitedSourceGeneratorsPool) {
        return (ImageRequestBuilder) super.m0(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> n0() {
        return (ImageRequestBuilder) super.n0();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> p0() {
        return (ImageRequestBuilder) super.p0();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> q0() {
        return (ImageRequestBuilder) super.q0();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> s0(@o0_2 m_2<Bitmap> transformation) {
        return (ImageRequestBuilder) super.s0(transformation);
    }

    /**
     * Y binds the resource class to the transformation's type, so an m_2<Bitmap> must come with
     * Bitmap.class. R0 below has the same shape.
     */
    @Override
    @j_2
    @o0_2
    public <Y> ImageRequestBuilder<TranscodeType> u0(@o0_2 Class<Y> resourceClass, @o0_2 m_2<Y> transformation) {
        return (ImageRequestBuilder) super.u0(resourceClass, transformation);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> v0(int size) {
        return (ImageRequestBuilder) super.v0(size);
    }

    /**
     * v0 above takes a single size, while w0 takes a width and a height. Both ints are passed on
     * with no check.
     */
    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> w0(int width, int height) {
        return (ImageRequestBuilder) super.w0(width, height);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> y0(@v_2 int resourceId) {
        return (ImageRequestBuilder) super.y0(resourceId);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> z0(@q0_2 Drawable drawable) {
        return (ImageRequestBuilder) super.z0(drawable);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> m(@o0_2 Class<?> resourceClass) {
        return (ImageRequestBuilder) super.m(resourceClass);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> L0(boolean skipMemoryCache) {
        return (ImageRequestBuilder) super.L0(skipMemoryCache);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> p() {
        return (ImageRequestBuilder) super.p();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> r(@o0_2 com.bumptech.glide.load.engine.j_2 diskCacheStrategy) {
        return (ImageRequestBuilder) super.r(diskCacheStrategy);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> M0(@q0_2 Resources.Theme theme) {
        return (ImageRequestBuilder) super.M0(theme);
    }

    /**
     * The IntRange lower bound of 0 is only an annotation, so this override does not reject a
     * negative timeout.
     */
    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> N0(@IntRange(from = 0L) int timeout) {
        return (ImageRequestBuilder) super.N0(timeout);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> s() {
        return (ImageRequestBuilder) super.s();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> t() {
        return (ImageRequestBuilder) super.t();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> O0(@o0_2 m_2<Bitmap> transformation) {
        return (ImageRequestBuilder) super.O0(transformation);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> u(@o0_2 p_2 downsample) {
        return (ImageRequestBuilder) super.u(downsample);
    }

    @Override
    @j_2
    @o0_2
    public <Y> ImageRequestBuilder<TranscodeType> R0(@o0_2 Class<Y> resourceClass, @o0_2 m_2<Y> transformation) {
        return (ImageRequestBuilder) super.R0(resourceClass, transformation);
    }

    /**
     * T0 and V0 take varargs of m_2<Bitmap>. Unlike T1, they are not final, so a subclass may
     * override them.
     */
    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> T0(@o0_2 m_2<Bitmap>... transformations) {
        return (ImageRequestBuilder) super.T0(transformations);
    }

    @Override
    @Deprecated
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> V0(@o0_2 m_2<Bitmap>... transformations) {
        return (ImageRequestBuilder) super.V0(transformations);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> W0(boolean flag) {
        return (ImageRequestBuilder) super.W0(flag);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> X0(boolean flag) {
        return (ImageRequestBuilder) super.X0(flag);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> v(@o0_2 Bitmap.CompressFormat format) {
        return (ImageRequestBuilder) super.v(format);
    }

    /**
     * The quality value is annotated 0 to 100. It is forwarded without a range check.
     */
    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> w(@IntRange(from = 0L,to = 100L) int quality) {
        return (ImageRequestBuilder) super.w(quality);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> x(@v_2 int resourceId) {
        return (ImageRequestBuilder) super.x(resourceId);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> y(@q0_2 Drawable drawable) {
        return (ImageRequestBuilder) super.y(drawable);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> z(@v_2 int resourceId) {
        return (ImageRequestBuilder) super.z(resourceId);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> A(@q0_2 Drawable drawable) {
        return (ImageRequestBuilder) super.A(drawable);
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> B() {
        return (ImageRequestBuilder) super.B();
    }

    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> C(@o0_2 b_2 signature) {
        return (ImageRequestBuilder) super.C(signature);
    }

    /**
     * frameTimeMicros is a long annotated as non-negative. This override passes it through as it
     * is.
     */
    @Override
    @j_2
    @o0_2
    public ImageRequestBuilder<TranscodeType> D(@IntRange(from = 0L) long frameTimeMicros) {
        return (ImageRequestBuilder) super.D(frameTimeMicros);
    }
}
