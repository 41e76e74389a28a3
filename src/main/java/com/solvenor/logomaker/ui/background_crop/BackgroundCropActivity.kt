/*
 * Extends the cropper library's crop screen to pad its layout around the system bars and to hand
 * the cropped image back through a shared bitmap cache instead of the result intent. When a crop
 * finishes, the output URI is decoded to a Bitmap off the main thread and stored under
 * KEY_CROPPED_BACKGROUND_BITMAP before finishing with RESULT_OK, so the result itself carries no
 * image data.
 */
package com.solvenor.logomaker.ui.background_crop

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.common2.BitmapCache
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackgroundCropActivity : CropImageActivity() {

    companion object {
        const val KEY_CROPPED_BACKGROUND_BITMAP = "key_cropped_background_bitmap"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // The listener goes on the decor view, while the view passed in gets the top padding, so
        // the two insets land on different views.
        val rootView = window.decorView
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            applyWindowInsets(view, v, insets)
        }
    }

    private fun applyWindowInsets(contentView: View?, v: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Including the display cutout keeps content below a notch; the insets are returned
        // unconsumed.
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        contentView?.setPadding(0, systemBars.top, 0, 0)
        v?.setPadding(0, 0, 0, systemBars.bottom)
        return insets
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        lifecycleScope.launch {
            try {
                val bitmap = if (result.isSuccessful) {
                    withContext(Dispatchers.IO) {
                        // A null URI, stream or decoded bitmap all yield null, which ends in
                        // RESULT_CANCELED.
                        result.uriContent?.let { uri ->
                            contentResolver.openInputStream(uri)?.use { inputStream ->
                                BitmapFactory.decodeStream(inputStream)
                            }
                        }
                    }
                } else null

                if (bitmap != null) {
                    BitmapCache.getInstance().cache.put(KEY_CROPPED_BACKGROUND_BITMAP, bitmap)
                    setResult(RESULT_OK)
                } else {
                    setResult(RESULT_CANCELED)
                }
            } catch (e: Exception) {
                Log.e("BackgroundCropActivity", "Error processing cropped image", e)
                setResult(RESULT_CANCELED)
            }
            // Runs on every path, after the result has been set.
            finish()
        }
    }
}
