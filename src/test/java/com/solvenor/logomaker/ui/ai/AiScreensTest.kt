/*
 * Robolectric test that opens two AI screens with the same intents the app builds and checks what
 * each shows. It first starts the guide, checks its step text, and taps its button. It then writes
 * a small PNG to the cache folder and starts the generation screen with that path and a style.
 * Finally it polls the main looper until the error panel appears and checks the panel, the hidden
 * loading panel, the buttons and the toolbar title.
 */
package com.solvenor.logomaker.ui.ai

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.google.android.material.button.MaterialButton
import com.solvenor.logomaker.model.template.AITemplate
import com.solvenor.logomaker.ui.ai.allstyle.GuideActivity
import com.solvenor.logomaker.ui.ai.generateailogo.GenerateAILogoActivity
import com.solvenor.three.logomaker.R
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The AI screens, started with the intents their code builds: the guide, and the generation screen. */
@RunWith(RobolectricTestRunner::class)
class AiScreensTest {
    /**
     * Runs the tasks queued on the main looper, so results that background work posts there reach
     * the views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun guideOpensAndAGenerationEndsInTheErrorTheScreenShows() {
        val app = RuntimeEnvironment.getApplication()

        // The guide (GuideActivity.start): its steps show as styled text, and "Got it" closes it.
        val guide = Robolectric.buildActivity(GuideActivity::class.java, Intent(app, GuideActivity::class.java)).setup().get()
        val steps = guide.findViewById<TextView>(R.id.tvStep).text.toString()
        // Passing the text as the message shows it on failure; no literal "<b>" means the markup
        // was parsed, not printed.
        assertTrue(steps, steps.startsWith("Step 1:") && !steps.contains("<b>"))
        guide.findViewById<View>(R.id.btnGotIt).performClick()
        // The click is handled at once, so the activity is already finishing without idling the
        // looper.
        assertTrue(guide.isFinishing)

        // The generation screen with a picked image and a style (GenerateAILogoActivity.createIntent). The engine's
        // server can't be reached, so the generation ends in the error state: the error panel with "Generate again".
        val image = File(app.cacheDir, "picked_logo.png")
        // A 64×64 bitmap filled blue; PNG ignores the quality argument of 100.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.PNG, 100, image.outputStream())
        val style = AITemplate(title = "Neon", description = "Glowing lines", positivePrompt = "neon logo")
        // setup() runs create, start and resume, which starts the generation before the loop
        // below.
        val screen = Robolectric.buildActivity(GenerateAILogoActivity::class.java,
            GenerateAILogoActivity.createIntent(app, style, image.path)).setup().get()
        val error = screen.findViewById<View>(R.id.containerError)
        // Waits at most 20 s of wall time, so about 1000 rounds of 20 ms sleeps and idles.
        val deadline = System.currentTimeMillis() + 20_000
        while (error.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        // Checked after the loop, so a timeout fails here instead of hanging.
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.containerLoading).visibility)
        assertEquals(app.getString(R.string.an_error_occurred), screen.findViewById<TextView>(R.id.tvErrorDesc).text.toString())
        val retry = screen.findViewById<MaterialButton>(R.id.btnReGenerate)
        assertTrue(retry.isShown)
        assertEquals(app.getString(R.string.re_generate), retry.text.toString())
        // isShown is false if the view or any ancestor is not visible.
        assertFalse(screen.findViewById<View>(R.id.btnReport).isShown)
        assertEquals(app.getString(R.string.explore_ideas), screen.findViewById<Toolbar>(R.id.toolbar).title.toString())
    }
}
