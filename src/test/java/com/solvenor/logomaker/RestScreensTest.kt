/*
 * Opens screens with the intent extras their code reads, and checks that each one stays open and
 * shows its title. open builds an activity, runs the main looper, and fails if the screen is
 * already finishing. The details screen needs an image file, so the test first writes a 64 by 64
 * PNG into app files and passes its path.
 */
package com.solvenor.logomaker

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.solvenor.logomaker.mydesign.LogoDetailsActivity
import com.solvenor.logomaker.mydesign.MyDesignImageActivity
import com.solvenor.three.logomaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The screens of the first commit that nothing in the main version starts, each opened with the intent its code reads. */
@RunWith(RobolectricTestRunner::class)
class RestScreensTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : AppCompatActivity> open(intent: Intent, type: Class<T>): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Idling first lets posted startup work run, so a finish scheduled during startup also
        // fails the check.
        idle()
        assertFalse(activity.isFinishing)
        return activity
    }

    @Test
    fun restScreensOpen() {
        val context = RuntimeEnvironment.getApplication()

        val rate = open(Intent(context, RateUsActivity::class.java), RateUsActivity::class.java)
        assertEquals(rate.getString(R.string.how_you_feel), rate.supportActionBar!!.title)
        // The rate screen's content is a fragment tagged RateFragment, and finding its Rate Now
        // button shows that the fragment view was inflated.
        assertNotNull(rate.supportFragmentManager.findFragmentByTag("RateFragment")!!.requireView().findViewById(R.id.btnRateNow))

        val logo = File(context.filesDir, "logo.png")
        // PNG is lossless and ignores the quality argument; the file only has to decode as an
        // image.
        logo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val details = open(
            Intent(context, LogoDetailsActivity::class.java).putExtra(MyDesignImageActivity.KEY_IMAGE_PATH, logo.path),
            LogoDetailsActivity::class.java
        )
        assertEquals(details.getString(R.string.logo_details), details.supportActionBar!!.title)
    }
}
