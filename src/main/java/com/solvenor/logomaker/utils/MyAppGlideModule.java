/*
 * Glide application module whose registration step adds a new model type to Glide's loading
 * pipeline.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    // Lets Glide load images from Firebase Storage references.
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append puts this StorageReference-to-InputStream loader after any loaders already
        // registered for that pair, and the factory builds the loader that streams the stored
        // bytes.
        registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
    }
}
