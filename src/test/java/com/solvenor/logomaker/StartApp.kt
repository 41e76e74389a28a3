package com.solvenor.logomaker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common2.AppPrefs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (not one of the tests): Robolectric plays the device. It runs the
 * manifest's App, starts its launcher activity, lets the main looper run, then starts each
 * activity the app starts in turn; for each screen it prints the activity and its visible texts
 * and saves a PNG under target/start/. It clicks nothing. `-Dstart=later` starts as a later run,
 * with what a finished first run leaves (a language chosen, the splash seen); the default is a
 * first run with no saved data.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (System.getProperty("start") == "later") {
            // Activity.getPreferences names the file after the activity's class.
            AppPrefs.getInstance(app).setSelectedLanguage(true)
            app.getSharedPreferences(intent!!.component!!.className, Context.MODE_PRIVATE).edit()
                .putBoolean("splash_launched", true).apply()
        }
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }
        var screen = 0
        while (intent != null && screen < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen++
            show(activity, File(out, "%02d-%s.png".format(screen, type.simpleName)))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            intent = shadowOf(activity).nextStartedActivity
            while (intent != null && intent.component == null) intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun show(activity: Activity, png: File) {
        val root = activity.window.decorView
        println("== screen: ${activity.javaClass.name}")
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (picture: ${png.path})")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
