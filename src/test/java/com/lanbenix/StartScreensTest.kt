/*
 * Runs first-run and ad-module screens under Robolectric, driving views directly and advancing the
 * main looper by hand so posted and timed work runs. The language test picks a row by its text and
 * taps OK. It then checks the app locale and the activity result, and builds the main menu under a
 * Spanish qualifier to read its titles. The other tests tap through onboarding and confirm the
 * exit dialog through its listener. The last one shows an interstitial after a preload with no
 * fill and checks that the continuation runs anyway.
 */
package com.lanbenix

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.LocaleListCompat
import com.solvenor.logomaker.MainMenuActivity
import org.robolectric.RuntimeEnvironment
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanbenix.adsmodule.ExitDialog
import com.lanbenix.adsmodule.ExitDialogListener
import com.lanbenix.adsmodule.InterstitialAdManager
import com.lanbenix.languagepicker.activity.LanguageActivity
import com.solvenor.logomaker.ui.onboarding.OnboardingActivity
import com.solvenor.three.logomaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The first-run screens: language picker and onboarding; the exit dialog; an ad flow with no fill. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {

    @Test
    fun languagePickerSetsTheChosenLanguageAndTheMenuShowsInIt() {
        val controller = Robolectric.buildActivity(LanguageActivity::class.java).setup()
        val activity = controller.get()
        // Runs four seconds of queued and delayed main-looper work before any view is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val list = activity.findViewById<RecyclerView>(R.id.rvLanguage)
        // RecyclerView creates view holders only after measure and layout. The 1000 by 2000 box
        // has to hold every row the scan below visits, since a row without a holder makes the !!
        // throw.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val ok = activity.findViewById<Button>(R.id.btnOK)
        // OK starts disabled and is expected to turn on only after a row is selected.
        assertFalse(ok.isEnabled)

        // Scans adapter positions in order and picks the first row whose name starts with Espa;
        // first throws if no row matches.
        val spanish = (0 until list.adapter!!.itemCount).first { position ->
            list.findViewHolderForAdapterPosition(position)!!.itemView
                .findViewById<TextView>(R.id.txtName).text.startsWith("Espa")
        }
        list.findViewHolderForAdapterPosition(spanish)!!.itemView.performClick()
        assertTrue(ok.isEnabled)
        ok.performClick()

        // Checks both effects of OK: the app locale list now starts with Spanish, and the screen
        // finished with RESULT_OK.
        assertEquals("es", AppCompatDelegate.getApplicationLocales()[0]!!.language)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)

        // A device applies the app locale to the screens built after it; here the qualifier stands in for that.
        RuntimeEnvironment.setQualifiers("es")
        // The menu is built after the qualifier change, so its strings resolve from the Spanish
        // resources.
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
        val texts = texts(menu.window.decorView)
        // Each title has to equal a whole TextView text in the flattened list; a substring is not
        // enough.
        for (title in listOf("Crear logo", "Plantillas", "Asistente de logos", "Mis diseños", "Mis logos")) {
            assertTrue("$title in $texts", title in texts)
        }
        // Empties the app locale list that OK set, so no app locale is left behind for what runs
        // next.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /**
     * Collects texts depth-first, including hidden views; Button extends TextView, so button
     * labels are collected too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun onboardingPagesThroughToGetStarted() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val next = activity.findViewById<Button>(R.id.btnNext)
        // With three pages, two Next taps reach the last page, index 2. There the button reads
        // get_started, and a third tap finishes the activity.
        assertEquals(3, pager.adapter!!.itemCount)
        next.performClick()
        next.performClick()
        assertEquals(2, pager.currentItem)
        assertEquals(activity.getString(R.string.get_started), next.text.toString())
        next.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitDialogExitsOnlyWhenConfirmed() {
        // A bare FragmentActivity hosts the dialog, so only ExitDialog and its listener are
        // exercised.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var exited = false
        val dialog = ExitDialog()
        dialog.setOnExitListener(object : ExitDialogListener {
            override fun onExit() {
                exited = true
            }
        })
        dialog.show(activity.supportFragmentManager, "exit")
        // DialogFragment.show commits its transaction asynchronously, and idling the looper runs
        // it so the dialog exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast requires ExitDialog to build an AppCompat AlertDialog; with any other dialog
        // class it throws.
        val alert = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs anything the click posted before exited is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(exited)
    }

    @Test
    fun interstitialWithNoFillLetsTheFlowGoOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Idling after the preload lets any posted load outcome arrive before showInterstitial is
        // called.
        InterstitialAdManager.getInstance().preloadFullAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        var continued = false
        InterstitialAdManager.getInstance().showInterstitial(activity) { continued = true }
        // continued is read straight after the call with no idle, so the callback has to run
        // synchronously when no ad is ready.
        assertTrue(continued)
    }
}
