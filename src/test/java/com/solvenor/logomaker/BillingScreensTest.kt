/*
 * Opens purchase-related screens under Robolectric and checks what they show, and what they do
 * when the billing client reports the service unavailable. Firebase is initialised before each
 * test. letBillingAnswer advances the main looper by three seconds so the client's delayed reply
 * arrives. Each test calls it after the step that starts billing work and before reading toasts or
 * premium state. Premium must stay locked after the paywall closes and after the test screen's
 * reset.
 */
package com.solvenor.logomaker

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.isPremiumUnlocked
import com.google.firebase.FirebaseApp
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity
import com.solvenor.three.logomaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The paywall, the test-billing screen and the privacy screen, with Play Billing answering unavailable. */
@RunWith(RobolectricTestRunner::class)
class BillingScreensTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Robolectric gives each test a fresh Application, so Firebase is initialised again every
        // time.
        FirebaseApp.initializeApp(context)
    }

    /** Lets the billing client connect: it answers after its first retry delay. */
    private fun letBillingAnswer() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test
    fun paywallShowsBenefitsAndPlansThenClosesWithTheStoreMessageWhenBillingIsUnavailable() {
        val controller = Robolectric.buildActivity(ProPurchaseActivity::class.java).setup()
        val activity = controller.get()
        val benefits = activity.findViewById<RecyclerView>(R.id.rvBenefit)
        // The benefit list is checked by count only: five rows.
        assertEquals(5, benefits.adapter!!.itemCount)
        assertNotNull(activity.findViewById<View>(R.id.clBannerPurchase))
        val continueButton = activity.findViewById<Button>(R.id.btnPurchase)
        assertEquals(activity.getString(R.string.bl_continue), continueButton.text.toString())

        continueButton.performClick()
        letBillingAnswer()

        // The unavailable reply shows this exact toast and closes the paywall, with no product
        // owned and premium still locked.
        assertEquals("Billing service unavailable on device.", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertFalse(activity.isAnyProductOwned())
        assertFalse(context.isPremiumUnlocked())
    }

    @Test
    fun testBillingBuyAnswersUnavailable() {
        val activity = Robolectric.buildActivity(TestBillingActivity::class.java).setup().get()
        letBillingAnswer()
        // The setup failure is reported as soon as the delayed reply arrives, before any button is
        // tapped.
        assertEquals("setup fail", ShadowToast.getTextOfLatestToast())

        activity.findViewById<Button>(R.id.btnPurchasePeriod).performClick()
        // No idle comes before this check, so the purchase button has to post its toast
        // synchronously.
        assertEquals("onPurchaseComplete", ShadowToast.getTextOfLatestToast())
        activity.findViewById<Button>(R.id.btnReset).performClick()
        letBillingAnswer()
        // Reset starts another billing round, so the looper runs again before premium is read.
        assertFalse(activity.isPremiumUnlocked())
    }

    @Test
    fun privacyScreenShowsThePolicy() {
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        // Checks both the URL loaded into the WebView and the bundled asset's own content.
        assertEquals("file:///android_asset/policy.html", shadowOf(webView).lastLoadedUrl)
        val policy = context.assets.open("policy.html").bufferedReader().readText()
        assertTrue(policy.contains("Privacy Policy"))
        assertEquals(activity.getString(R.string.privacy_policy), activity.supportActionBar!!.title)
    }
}
