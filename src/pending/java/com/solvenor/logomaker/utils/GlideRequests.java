/*
 * A subclass of a Glide request class that narrows return types so chained calls stay typed as
 * GlideRequests or ImageRequestBuilder. Most overrides call the superclass and cast the result.
 * Each cast throws ClassCastException if the superclass returns a different type. t is the
 * exception: it constructs an ImageRequestBuilder itself. Z makes sure options are an
 * ImageRequestOptions before forwarding them.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.o0_2;

import com.bumptech.glide.manager.j_2;
import com.bumptech.glide.request.h_2;

import java.io.File;
import java.net.URL;

public class GlideRequests extends com.bumptech.glide.n_2 {
    public GlideRequests(@o0_2 com.bumptech.glide.c_2 glide, @o0_2 j_2 lifecycle, @o0_2 com.bumptech.glide.manager.p_2 treeNode, @o0_2 Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void Z(@o0_2 com.bumptech.glide.request.i_2 options) {
        // Options of another type are wrapped in ImageRequestOptions before being applied
        if (options instanceof ImageRequestOptions) {
            // Options that are already ImageRequestOptions go through as they are, so they are not
            // wrapped a second time.
            super.Z(options);
        } else {
            super.Z(new ImageRequestOptions().a(options));
        }
    }
    @o0_2
    @Override
    public GlideRequests r(h_2<Object> requestListener) {
        // The cast only narrows the return type; the superclass result is returned as is.
        return (GlideRequests) super.r(requestListener);
    }

    @o0_2
    @Override
    public synchronized GlideRequests s(@o0_2 com.bumptech.glide.request.i_2 requestOptions) {
        // s, A and X are synchronized instance methods, so they share this object's monitor and
        // run one at a time across threads.
        return (GlideRequests) super.s(requestOptions);
    }

    @androidx.annotation.j_2
    @o0_2
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> t(@o0_2 Class<ResourceType> resourceType) {
        // Builds the typed builder directly from this instance's a and b fields and the requested
        // resource class, instead of casting a superclass result.
        return new ImageRequestBuilder<>(this.a, this, resourceType, this.b);
    }

    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<Bitmap> u() {
        // u, v, w and x differ only in the resource type they cast to: Bitmap, Drawable, File and
        // the gif c_2 type.
        return (ImageRequestBuilder<Bitmap>)super.u();
    }

    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<Drawable> v() {
        return (ImageRequestBuilder<Drawable>)super.v();
    }

    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<File> w() {
        return (ImageRequestBuilder<File>)super.w();
    }

    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<com.bumptech.glide.load.resource.gif.c_2> x() {
        return (ImageRequestBuilder<com.bumptech.glide.load.resource.gif.c_2>)super.x();
    }

    @o0_2
    @Override
    public synchronized GlideRequests A() {
        return (GlideRequests) super.A();
    }

    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<File> C(@androidx.annotation.q0_2 Object o) {
        // C and D both yield File-typed builders; C also forwards a model object.
        return (ImageRequestBuilder<File>) super.C(o);
    }
    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<File> D() {
        return (ImageRequestBuilder<File>) super.D();
    }
    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<Drawable> k(@androidx.annotation.q0_2 Bitmap bitmap) {
        // k, f, c, e, o, n, q, b and d each forward one kind of model (bitmap, drawable, URI,
        // file, resource id, object, string, URL, bytes) and all cast to a Drawable-typed builder.
        return (ImageRequestBuilder<Drawable>) super.k(bitmap);
    }

    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<Drawable> f(@androidx.annotation.q0_2 Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.f(drawable);
    }

    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<Drawable> c(@androidx.annotation.q0_2 Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.c(uri);
    }

    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<Drawable> e(@androidx.annotation.q0_2 File file) {
        return (ImageRequestBuilder<Drawable>) super.e(file);
    }

    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<Drawable> o(@androidx.annotation.q0_2 @androidx.annotation.v0_2 @androidx.annotation.v_2 Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.o(resourceId);
    }

    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<Drawable> n(@androidx.annotation.q0_2 Object model) {
        return (ImageRequestBuilder<Drawable>) super.n(model);
    }

    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<Drawable> q(@androidx.annotation.q0_2 String string) {
        return (ImageRequestBuilder<Drawable>) super.q(string);
    }

    @Deprecated
    @androidx.annotation.j_2
    @Override
    public ImageRequestBuilder<Drawable> b(@androidx.annotation.q0_2 URL url) {
        return (ImageRequestBuilder<Drawable>) super.b(url);
    }

    @androidx.annotation.j_2
    @o0_2
    @Override
    public ImageRequestBuilder<Drawable> d(@androidx.annotation.q0_2 byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.d(model);
    }

    @o0_2
    @Override
    public synchronized GlideRequests X(@o0_2 com.bumptech.glide.request.i_2 requestOptions) {
        // Like s, this returns the same type so it can be chained.
        return (GlideRequests) super.X(requestOptions);
    }
}
