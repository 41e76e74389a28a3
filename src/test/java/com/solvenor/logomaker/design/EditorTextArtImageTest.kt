package com.solvenor.logomaker.design

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.solvenor.logomaker.widget.DesignToolView
import com.solvenor.three.logomaker.R
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.g_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The editor as the main menu's Create logo opens it: a new logo, text, art and image stickers. */
@RunWith(RobolectricTestRunner::class)
class EditorTextArtImageTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** MainMenuActivity's Create logo: Intent(context, LogoDesignActivity::class.java). */
    private fun editor(): LogoDesignActivity {
        val activity = Robolectric.buildActivity(LogoDesignActivity::class.java,
            Intent(context, LogoDesignActivity::class.java)).setup().visible().get()
        idle(500)
        return activity
    }

    private fun LogoDesignActivity.canvas() = findViewById<StickerView>(R.id.stickerView)

    private fun LogoDesignActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle(500)
    }

    private fun LogoDesignActivity.tint(id: Int) = findViewById<ImageView>(id).imageTintList!!.defaultColor

    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle(500)
    }

    /** The Text tool, then TextInputActivity's answer under the editor's REQUEST_TEXT_INPUT. */
    private fun addText(activity: LogoDesignActivity, text: String): g_2 {
        activity.click(R.id.itemText)
        val input = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TextInputActivity::class.java.name, input.intent.component!!.className)
        assertEquals(LogoDesignActivity.REQUEST_TEXT_INPUT, input.requestCode)
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, Intent().putExtra("key_text", text))
        idle(500)
        return activity.canvas().currentSticker as g_2
    }

    @Test
    fun newLogoShowsCanvasAndToolsDeselectsTogglesGridAndUndoesAndRedoes() {
        val activity = editor()
        val canvas = activity.canvas()
        assertTrue(canvas.isShown)
        assertTrue(activity.findViewById<DesignToolView>(R.id.designToolView).isShown)
        val grey = ContextCompat.getColor(context, R.color.grey_2)
        assertEquals(grey, activity.tint(R.id.ivUndo))
        assertEquals(grey, activity.tint(R.id.ivRedo))

        val text = addText(activity, "Acme")
        assertEquals(listOf(text), canvas.stickers)
        assertEquals(android.graphics.Color.BLACK, activity.tint(R.id.ivUndo))
        assertEquals(grey, activity.tint(R.id.ivRedo))

        // A tap on empty canvas (a corner, away from the centred text) deselects and closes the panel.
        tap(canvas, 2f, canvas.height - 2f)
        assertNull(canvas.currentSticker)
        assertEquals(DesignTools.Tool.NONE, activity.findViewById<DesignToolView>(R.id.designToolView).currentTool)

        assertFalse(canvas.U())
        activity.click(R.id.imageShowGrid)
        assertTrue(canvas.U())
        activity.click(R.id.imageShowGrid)
        assertFalse(canvas.U())

        activity.click(R.id.btnUndo)
        assertTrue(canvas.stickers.isEmpty())
        assertEquals(grey, activity.tint(R.id.ivUndo))
        assertEquals(android.graphics.Color.BLACK, activity.tint(R.id.ivRedo))
        activity.click(R.id.btnUndo) // nothing left to undo
        assertTrue(canvas.stickers.isEmpty())

        activity.click(R.id.btnRedo)
        assertEquals(1, canvas.stickers.size)
        assertSame(text, canvas.stickers[0])
        assertEquals("Acme", (canvas.stickers[0] as g_2).U1())
        assertEquals(android.graphics.Color.BLACK, activity.tint(R.id.ivUndo))
        assertEquals(grey, activity.tint(R.id.ivRedo))
    }
}
