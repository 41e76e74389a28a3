package ai.report

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.storage.StorageReference
import java.io.InputStream
import java.util.concurrent.ExecutionException
import model.PreviewState

/**
 * Loads and displays [StorageReference] images with Glide.
 *
 * The Firebase `StorageReference` model loader is registered on first use.
 */
internal object StorageImageLoader {

    /**
     * Volatile so the unsynchronized first check sees the flag written by another thread.
     */
    @Volatile
    private var glideInitialized = false

    /**
     * Downloads [ref] synchronously (call off the main thread) and returns the
     * [Bitmap] at its native size.
     *
     * @param context any Context (an application Context is used internally).
     * @param ref the Firebase Storage object reference.
     */
    fun loadBitmap(
        context: Context,
        ref: StorageReference,
    ): Bitmap {
        val appContext = context.applicationContext
        // Registration must come before the request is built, or Glide has no loader for a
        // StorageReference model.
        initGlide(appContext)
        // Request a Bitmap rather than a Drawable.
        val future = Glide.with(appContext)
            .asBitmap()
            .load(ref)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .submit()
        return try {
            // Blocks the calling thread until the load finishes or fails.
            future.get()
        } catch (e: ExecutionException) {
            // Surface the underlying cause instead of the wrapper.
            throw e.cause ?: e
        }
    }

    /**
     * Loads [ref] into [view] with Glide.
     *
     * @param view target [ImageView].
     * @param ref the Firebase Storage object reference.
     * @param placeholder placeholder drawable resource id (`0` to skip).
     * @param error error drawable resource id (`0` to skip).
     * @param listener optional callback notified with the failure when the load fails.
     */
    fun showImage(
        view: ImageView,
        ref: StorageReference,
        placeholder: Int,
        error: Int,
        listener: ((PreviewState) -> Unit)? = null,
    ) {
        // The application context is used only for registration; Glide.with(view) still ties the
        // request to the view.
        val appContext = view.context.applicationContext
        initGlide(appContext)
        val base: RequestBuilder<Drawable> = Glide.with(view)
            .load(ref)
            .diskCacheStrategy(DiskCacheStrategy.DATA)

        val configured = when {
            placeholder != 0 && error != 0 -> base.placeholder(placeholder).error(error)
            placeholder != 0 -> base.placeholder(placeholder)
            error != 0 -> base.error(error)
            else -> base
        }

        val request = if (listener != null) {
            configured.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    val cause = e?.rootCauses?.firstOrNull()
                    // The listener always receives a throwable: the first entry from e when there
                    // is one, else e itself, else a generic IllegalStateException.
                    listener(
                        PreviewState.create(
                            when {
                                cause != null -> cause
                                e != null -> e
                                else -> IllegalStateException("Preview request failed")
                            }
                        )
                    )
                    // Returning false lets Glide go on to show the error drawable, if one was set.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean = false
            })
        } else {
            configured
        }

        request.into(view)
    }

    /**
     * Registers the Firebase `StorageReference` model loader on the default
     * [Glide] instance. Safe to call repeatedly; runs the registration once.
     */
    private fun initGlide(context: Context) {
        if (glideInitialized) {
            return
        }
        // The second check under the lock stops two threads that both passed the first check from
        // registering twice.
        synchronized(this) {
            if (glideInitialized) {
                return
            }
            Glide.get(context)
                .registry
                .append(
                    StorageReference::class.java,
                    InputStream::class.java,
                    FirebaseImageLoader.Factory(),
                )
            // Set only after registration succeeds, so a call that throws leaves the next call
            // free to retry.
            glideInitialized = true
        }
    }
}
