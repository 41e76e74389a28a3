/*
 * Exercises four editor pickers under Robolectric. Each is started with extras carrying the
 * current value and judged by the result code and result-intent extras it finishes with. start()
 * gives the bare intent an explicit component in the app's package before building the activity to
 * resumed. click() idles the main looper after each click so the next click is not dropped. The
 * image colour picker reads its bitmap from BitmapCache under a fixed key, so that entry is filled
 * before its activity starts.
 */
package com.solvenor.logomaker.design

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.BitmapCache
import com.solvenor.three.logomaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The editor's pickers: text input, solid colour, colour from an image, gradient. */
@RunWith(RobolectricTestRunner::class)
class PickerScreensTest {

    /** Butter Knife drops a click until the main looper runs the previous one's re-enable. */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent.setClassName("com.solvenor.three.logomaker", type.name)).setup().get()

    @Test
    fun textInputReturnsTheEditedTextAndRefusesEmptyText() {
        val activity = start(TextInputActivity::class.java, Intent().putExtra("key_text", "Old"))
        val field = activity.findViewById<EditText>(R.id.editText)
        assertEquals("Old", field.text.toString())

        field.setText("")
        // The apply item is passed straight to onOptionsItemSelected, which skips inflating the
        // menu.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.item_apply))
        // Empty text is refused, so the screen must still be open.
        assertFalse(activity.isFinishing)

        field.setText("Solvenor")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.item_apply))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Solvenor", shadowOf(activity).resultIntent.getStringExtra("key_text"))
    }

    @Test
    fun colorPickerShowsTheCurrentColourAndReturnsTheTappedSwatch() {
        val activity = start(ColorPickerActivity::class.java, Intent().putExtra("KEY_COLOR", "#ffff0000"))
        // The colour arrives as lower-case hex and is shown upper case.
        assertEquals("#FFFF0000", activity.findViewById<TextView>(R.id.tvCurrentColor).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.recycleView)
        // An explicit measure and layout make the list bind its rows, so the holder at position 1
        // exists.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.img).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The swatch at position 1 is expected to be white, and it is returned as upper-case ARGB
        // hex.
        assertEquals("#FFFFFFFF", shadowOf(activity).resultIntent.getStringExtra("KEY_COLOR"))
    }

    @Test
    fun imageColorPickerReturnsThePixelUnderTheLiftedFinger() {
        val image = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888)
        // Red on the left and blue on the right, so each half of the view maps to one pixel.
        image.setPixel(0, 0, Color.RED); image.setPixel(1, 0, Color.BLUE)
        BitmapCache.getInstance().cache["key_color_picker_image"] = image
        val activity = start(ImageColorPickerActivity::class.java, Intent())
        val view = activity.findViewById<ImageView>(R.id.imageView)
        val time = SystemClock.uptimeMillis()
        val middle = view.height / 2f

        // A move alone must not pick a colour or finish the screen.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, view.width * 0.25f, middle, 0))
        assertFalse(activity.isFinishing)
        // Lifting at 0.75 of the width lands on the right half, so the expected result is the blue
        // pixel.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, view.width * 0.75f, middle, 0))

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(Color.BLUE, shadowOf(activity).resultIntent.getIntExtra("key_color_from_image", 0))
    }

    @Test
    fun gradientPickerReturnsSwappedColoursWithTheChosenStyle() {
        // Style 0 is the linear style, and the direction goes in by name.
        val extras = Intent().putExtra("key_start_color", Color.RED).putExtra("key_end_color", Color.BLUE)
            .putExtra("key_gradient_style", 0).putExtra("key_gradient_direction", "RIGHT")
        val linear = start(GradientPickerActivity::class.java, extras)
        // Swapping exchanges the colours, so red/blue comes back as blue/red, and the down arrow
        // turns RIGHT into DOWN.
        click(linear, R.id.imgSwap)
        click(linear, R.id.imgDirDown)
        click(linear, R.id.btnApply)
        val result = shadowOf(linear).resultIntent
        assertEquals(Color.BLUE, result.getIntExtra("key_start_color", 0))
        assertEquals(Color.RED, result.getIntExtra("key_end_color", 0))
        assertEquals("DOWN", result.getStringExtra("key_gradient_direction"))

        // A fresh activity from the same extras, so the radial case starts from linear red/blue
        // again.
        val radial = start(GradientPickerActivity::class.java, extras)
        click(radial, R.id.rbRadial)
        // Progress 0 comes back as a radius of 0.01, so the lowest setting gives 1 percent rather
        // than zero.
        radial.findViewById<SeekBar>(R.id.seekBarRadial).progress = 0
        click(radial, R.id.btnApply)
        val radialResult = shadowOf(radial).resultIntent
        assertEquals(1, radialResult.getIntExtra("key_gradient_style", 0))
        assertEquals(0.01f, radialResult.getFloatExtra("key_gradient_radius_percent", 0f), 1e-6f)
        // A radial result carries no direction extra.
        assertNull(radialResult.getStringExtra("key_gradient_direction"))
        assertTrue(radial.isFinishing)
    }
}
