package com.solvenor.logomaker.template

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.AppPrefs
import app.common2.AssetFileManager
import app.common2.AssetLoader
import app.common2.AssetPackHelper
import app.common2.AssetTemplateCache
import app.common2.CloudTemplateLoader
import app.common2.PreferenceHelper
import com.google.firebase.FirebaseApp
import com.solvenor.three.logomaker.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Templates and the logo wizard over the sample data: categories Free, Sport (free, gift, pro templates), Business (pro). */
@RunWith(RobolectricTestRunner::class)
class TemplatesWizardTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(context)
        // Each test has its own app; these keep the context they were made with.
        AssetLoader.instance = null
        AssetFileManager.instance = null
        AssetPackHelper.instance = null
        AssetTemplateCache.instance2 = null
        CloudTemplateLoader.instance = null
        AppPrefs.instance = null
        PreferenceHelper.instance = null
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
        return this
    }

    @Test
    fun templates() {
        val activity = Robolectric.buildActivity(TemplateActivity::class.java, Intent(context, TemplateActivity::class.java)).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows.adapter!!.itemCount == 3 }
        rows.laidOut()
        val titles = (0 until 3).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvCategory).text.toString() }
        assertEquals(listOf("Free", "Sport", "Business"), titles)
    }
}
