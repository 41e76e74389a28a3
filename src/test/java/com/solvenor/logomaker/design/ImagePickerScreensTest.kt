/*
 * Drives the art image picker and the background crop screen under Robolectric. Each test builds
 * the activity from a launch intent, reads the gallery or camera intent it starts, and hands back
 * a result by hand. A finished crop is read from the shared BitmapCache under the screen's key,
 * while a cancel is checked by its result code and an empty cache slot. Decoding and cropping
 * finish later on the main looper, so waitUntil pumps it until the crop view has the image or the
 * activity is finishing.
 */
package com.solvenor.logomaker.design

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.BitmapCache
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.solvenor.logomaker.ui.background_crop.BackgroundCropActivity
import com.solvenor.three.logomaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The editor's image pickers: the art image picker (ratio, oval) and the 1:1 background crop. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePickerScreensTest {

    /**
     * A getter, so each use fetches the application Robolectric set up for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // BitmapCache is one shared instance, so a bitmap left by an earlier test would break the
        // assertNull checks in the cancel tests.
        BitmapCache.getInstance().cache.clear()
        // No GPU here: the cropper asks EGL once for the largest texture size and keeps the answer, so it is
        // given the library's own fallback (2048) up front.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize")
            .apply { isAccessible = true }.setInt(null, 2048)
    }

    /** A 400x300 opaque photo in the app's cache, as a gallery pick hands it over. */
    private fun photo(): Uri {
        // The screens are given a real PNG file through a file Uri, so they have actual bytes to
        // decode.
        val file = File(context.cacheDir, "photo.png")
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        // One opaque colour throughout, so the oval test can tell a cleared corner (alpha 0) from
        // the kept centre (alpha 255).
        bitmap.eraseColor(Color.rgb(30, 120, 200))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Runs queued main-looper tasks, tests the condition, then sleeps 10 ms, for up to 500 rounds
     * (about 5 s of sleep). This lets background work post its results back, and it throws
     * AssertionError if time runs out.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun artImagePickerCropsPickedPhotoToChosenRatioAsOval() {
        // LogoDesignActivity.onAddArt: pick_method = PICK_METHOD_GALLERY, request REQUEST_IMAGE_PICKER
        val intent = Intent(context, ArtImagePickerActivity::class.java).putExtra("pick_method", 0)
        // setup() takes the activity to resumed, and with pick_method 0 it has already started the
        // image picker by then.
        val activity = Robolectric.buildActivity(ArtImagePickerActivity::class.java, intent).setup().get()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.action)
        val cropView = activity.findViewById<CropImageView>(R.id.cropView)
        // The result is delivered against the picker's own intent, so it arrives under the request
        // code the activity used.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo()))
        // wholeImageRect stays null until the crop view holds the decoded image, and this wait
        // puts the ratio and apply clicks after loading.
        waitUntil { cropView.wholeImageRect != null }

        // findViewHolderForAdapterPosition only finds rows that are laid out, and row 3 is
        // expected to be 16:9, which the next line checks before clicking it.
        val row = activity.findViewById<RecyclerView>(R.id.rvRatio).findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("16:9", row.findViewById<TextView>(R.id.tvRatio).text.toString())
        row.performClick()
        activity.findViewById<android.view.View>(R.id.tvOval).performClick()
        activity.findViewById<android.view.View>(R.id.imgApply).performClick()
        // Apply crops off the main thread, so finishing is awaited instead of checked at once.
        waitUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val crop = BitmapCache.getInstance().cache[ArtImagePickerActivity.KEY_CROPPED_BITMAP]!!
        // 16:9 is about 1.78, and the 0.05 tolerance absorbs whole-pixel rounding of the crop
        // size.
        assertEquals(16f / 9f, crop.width.toFloat() / crop.height, 0.05f)
        // The corner lies outside the oval and must be fully transparent, while the centre keeps
        // the photo's opaque pixel.
        assertEquals(0, Color.alpha(crop.getPixel(0, 0)))
        assertEquals(255, Color.alpha(crop.getPixel(crop.width / 2, crop.height / 2)))
    }

    @Test
    fun artImagePickerCancelButtonReturnsNothing() {
        val intent = Intent(context, ArtImagePickerActivity::class.java).putExtra("pick_method", 0)
        val activity = Robolectric.buildActivity(ArtImagePickerActivity::class.java, intent).setup().get()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo()))
        waitUntil { activity.findViewById<CropImageView>(R.id.cropView).wholeImageRect != null }
        // Cancel is clicked after the image loads, so the cancel path is tested with a crop in
        // place.
        activity.findViewById<android.view.View>(R.id.imgCancel).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertNull(BitmapCache.getInstance().cache[ArtImagePickerActivity.KEY_CROPPED_BITMAP])
    }

    @Test
    fun cameraShotGoesToTheAppFileProviderAndAFailedShotCancels() {
        // pick_method 1 makes the screen start the camera rather than the gallery.
        val intent = Intent(context, ArtImagePickerActivity::class.java).putExtra("pick_method", 1)
        val activity = Robolectric.buildActivity(ArtImagePickerActivity::class.java, intent).setup().get()
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera is told to write into EXTRA_OUTPUT, whose authority must be the app's own
        // provider.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.solvenor.three.logomaker.provider", output.authority)
        // A cancelled capture with no data must end the screen cancelled at once.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    /** The intent LogoDesignActivity.onImagePickerRequested builds: gallery only, fixed 1:1. */
    private fun backgroundCropIntent(): Intent {
        val options = CropImageOptions()
        options.imageSourceIncludeGallery = true
        options.imageSourceIncludeCamera = false
        options.aspectRatioX = 1
        options.aspectRatioY = 1
        // fixAspectRatio keeps the crop window locked to the 1:1 ratio set above.
        options.fixAspectRatio = true
        options.guidelines = CropImageView.Guidelines.ON
        val bundle = Bundle()
        // With no source Uri the screen picks the image itself. With camera excluded that pick is
        // ACTION_GET_CONTENT, as backgroundCropPutsSquareBitmapInCache expects.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        return Intent(context, BackgroundCropActivity::class.java).putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
    }

    @Test
    fun backgroundCropPutsSquareBitmapInCache() {
        val activity = Robolectric.buildActivity(BackgroundCropActivity::class.java, backgroundCropIntent()).setup().get()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(photo()))
        val cropView = activity.findViewById<CropImageView>(com.canhub.cropper.R.id.cropImageView)
        waitUntil { cropView.wholeImageRect != null }

        // The crop is started through the cropper's own menu item, and the assert checks that the
        // click was handled.
        assertTrue(shadowOf(activity).clickMenuItem(com.canhub.cropper.R.id.crop_image_menu_crop))
        waitUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val crop = BitmapCache.getInstance().cache[BackgroundCropActivity.KEY_CROPPED_BACKGROUND_BITMAP]!!
        // The fixed 1:1 ratio must give equal width and height.
        assertEquals(crop.width, crop.height)
    }

    @Test
    fun backgroundCropCancelledPickEndsCancelled() {
        val activity = Robolectric.buildActivity(BackgroundCropActivity::class.java, backgroundCropIntent()).setup().get()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        // Cancelling the gallery pick must finish the screen cancelled and leave nothing under the
        // background key.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertNull(BitmapCache.getInstance().cache[BackgroundCropActivity.KEY_CROPPED_BACKGROUND_BITMAP])
    }
}
