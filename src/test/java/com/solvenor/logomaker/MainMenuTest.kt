/*
 * Drives the launch flow and the main menu under Robolectric. It covers the splash chain of
 * first-run screens, each menu card and drawer item, the paywall's discount gate, and back
 * handling, including after recreation. Started activities are not launched. The tests pop them
 * off the shadow queue and feed results back with receiveResult. Helpers build a fresh menu,
 * advance the looper by whole seconds, read the class of the next started activity and fire drawer
 * items by id. The static state the tests change is reset after each one.
 */
package com.solvenor.logomaker

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.common2.RemoteConfigUtil
import com.android.billingclient.api.ProductDetails
import com.google.android.material.navigation.NavigationView
import com.lanbenix.adsmodule.ExitDialog
import com.lanbenix.billing.ProductDetailsHolder
import com.lanbenix.languagepicker.activity.LanguageActivity
import com.lanbenix.languagepicker.dialog.LanguagePickerDialog
import com.solvenor.logomaker.design.LogoDesignActivity
import com.solvenor.logomaker.widget.DesignToolView
import com.xiaopo.flying.sticker.StickerView
import com.solvenor.logomaker.mydesign.MyDesignActivity
import com.solvenor.logomaker.mydesign.MyDesignImageActivity
import com.solvenor.logomaker.template.LogoWizardActivity
import com.solvenor.logomaker.template.TemplateActivity
import com.solvenor.logomaker.ui.onboarding.OnboardingActivity
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity
import com.solvenor.three.logomaker.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The start as a new user meets it: splash, first-run screens, the main menu, its drawer and back. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {

    /**
     * A zero count still runs everything due now; a positive count also runs timed work falling
     * due within those seconds.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun menu(): MainMenuActivity = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()

    /**
     * nextStartedActivity removes the oldest started intent, so each call consumes one; it gives
     * null when none is queued.
     */
    private fun opened(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    private fun drawerItem(activity: MainMenuActivity, id: Int) {
        // performIdentifierAction runs the item as if it were tapped, reaching the
        // NavigationView's item listener without opening the drawer.
        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(id, 0)
        idle()
    }

    @After
    fun reset() {
        // These values are process-wide statics and would otherwise carry into the next test.
        RemoteConfigUtil.isShowDiscount = false
        ProductDetailsHolder.productDetailsMap = emptyMap()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun firstRunGoesThroughLanguageOnboardingAndPaywallThenALaterRunStraightToTheMenu() {
        val app = RuntimeEnvironment.getApplication()
        // Starts from the manifest's launcher intent, as the system would.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The splash gets 16 seconds of looper time before its first started screen is read.
        idle(16)
        // Each first-run screen is started for a result. Answering RESULT_OK moves the splash on
        // to the next screen, in exactly this order.
        for (screen in listOf(LanguageActivity::class.java, OnboardingActivity::class.java, ProPurchaseActivity::class.java)) {
            val started = shadowOf(splash).nextStartedActivityForResult
            assertEquals(screen.name, started.intent.component!!.className)
            // receiveResult delivers onActivityResult to the splash as if the screen had returned.
            shadowOf(splash).receiveResult(started.intent, Activity.RESULT_OK, null)
            idle()
        }
        // After the paywall returns OK, the splash starts the menu with a plain start and finishes
        // itself.
        assertEquals(MainMenuActivity::class.java.name, opened(splash))
        assertTrue(splash.isFinishing)

        // A second splash in the same test sees what the first run saved and goes straight to the
        // menu, with no first-run screen started.
        val later = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        idle(16)
        assertEquals(MainMenuActivity::class.java.name, opened(later))
    }

    @Test
    fun eachMenuEntryOpensItsScreen() {
        val activity = menu()
        val entries = mapOf(
            R.id.cardCreate to LogoDesignActivity::class.java,
            R.id.cardTemplate to TemplateActivity::class.java,
            R.id.cardAutoDesign to LogoWizardActivity::class.java,
            R.id.cardMyDesign to MyDesignActivity::class.java,
            R.id.cardMyLogo to MyDesignImageActivity::class.java,
            R.id.flGetPro to ProPurchaseActivity::class.java,
            R.id.btnResetPurchase to TestBillingActivity::class.java,
        )
        // mapOf keeps insertion order, so each click's intent is popped and checked right after
        // that click.
        for ((id, screen) in entries) {
            activity.findViewById<android.view.View>(id).performClick()
            idle()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // Only the editor is actually built, to check that its sticker canvas and tool bar are
            // on screen after one second.
            if (screen == LogoDesignActivity::class.java) {
                val editor = Robolectric.buildActivity(LogoDesignActivity::class.java, intent).setup().get()
                idle(1)
                assertTrue(editor.findViewById<StickerView>(R.id.stickerView).isShown)
                assertTrue(editor.findViewById<DesignToolView>(R.id.designToolView).isShown)
            }
        }
        // clickMenuItem goes through the options menu, so the toolbar store action is covered
        // separately from the drawer's Get Pro item.
        shadowOf(activity).clickMenuItem(R.id.itemStore)
        assertEquals(ProPurchaseActivity::class.java.name, opened(activity))
        drawerItem(activity, R.id.itemGetPro)
        assertEquals(ProPurchaseActivity::class.java.name, opened(activity))
    }

    @Test
    fun drawerChangesLanguageSharesRatesAndOpensPolicyAndMoreApps() {
        val activity = menu()
        drawerItem(activity, R.id.itemChangeLanguage)
        // The picker is looked up by the tag language_picker, so the dialog must be shown under
        // that tag.
        val picker = activity.supportFragmentManager.findFragmentByTag("language_picker") as LanguagePickerDialog
        val list = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // This box is taller than in the first-run picker so that every row gets a holder during
        // the scan for French.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        val french = (0 until list.adapter!!.itemCount).first { position ->
            list.findViewHolderForAdapterPosition(position)!!.itemView
                .findViewById<TextView>(R.id.txtName).text.startsWith("Fran")
        }
        list.findViewHolderForAdapterPosition(french)!!.itemView.performClick()
        idle(1) // the picker's buttons ignore a tap within 500 ms of the clock's start
        picker.requireView().findViewById<TextView>(R.id.txtConfirm).performClick()
        idle()
        // Confirming sets the app locale list, and its first entry is French.
        assertEquals("fr", AppCompatDelegate.getApplicationLocales()[0]!!.language)

        drawerItem(activity, R.id.itemShare)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT, and the shared text must contain the
        // app's package id.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=com.solvenor.three.logomaker"))

        // Confirming the rate dialog hides the Rate item here and in a menu built afterwards, so
        // the choice outlives the activity.
        drawerItem(activity, R.id.itemRate)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val nav = activity.findViewById<NavigationView>(R.id.navView)
        assertFalse(nav.menu.findItem(R.id.itemRate).isVisible)
        assertFalse(menu().findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.itemRate).isVisible)

        drawerItem(activity, R.id.itemPolicy)
        assertEquals(PrivacyActivity::class.java.name, opened(activity))

        drawerItem(activity, R.id.itemMoreApp)
        // More apps first asks for INTERNET. Robolectric records the request and queues the
        // permission-request intent, which is popped here so that the store intent comes next.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.INTERNET, asked.requestedPermissions[0])
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        // No permission UI answers, so the result handler is called by hand with the recorded
        // request code.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val store = shadowOf(activity).nextStartedActivity
        // The store URI searches by the developer name taken from resources.
        assertEquals("market://search?q=pub:" + activity.getString(R.string.developer), store.dataString)
    }

    @Test
    fun closingThePaywallOffersTheDiscountOnlyWhereTheGateAllowsIt() {
        val activity = menu()
        // With the discount flag off, a cancelled paywall must leave no dialog at all.
        activity.findViewById<android.view.View>(R.id.flGetPro).performClick()
        val paywall = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(paywall.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertNull(ShadowDialog.getLatestDialog())

        RemoteConfigUtil.isShowDiscount = true
        // The private JSON constructor of ProductDetails builds an entry, so the holder has
        // details under the discount product id.
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        // With the flag on and details present for pro_yearly_discount_2, a cancelled paywall
        // shows the offer dialog.
        ProductDetailsHolder.productDetailsMap = mapOf("pro_yearly_discount_2" to constructor.newInstance(
            """{"productId":"pro_yearly_discount_2","type":"subs","title":"Pro","name":"Pro","description":"","subscriptionOfferDetails":[]}"""))
        activity.findViewById<android.view.View>(R.id.flGetPro).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(offer.isShowing)
        assertEquals(activity.getString(R.string.discount_offer_title), offer.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun backClosesTheDrawerFirstThenExitsOnlyWhenConfirmed() {
        val activity = menu()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        drawer.openDrawer(Gravity.START, false)
        // With the drawer open, back closes the drawer instead of asking to exit.
        activity.onBackPressedDispatcher.onBackPressed()
        // The drawer slides shut as frames are drawn.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); drawer.computeScroll() }
        // Sixty 16 ms frames give the slide 960 ms to finish before the drawer state is read.
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // single() fails if the exit dialog is missing or shown more than once.
        val exit = activity.supportFragmentManager.fragments.filterIsInstance<ExitDialog>().single()
        (exit.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button only dismisses the dialog, and the menu stays open.
        idle()
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val again = activity.supportFragmentManager.fragments.filterIsInstance<ExitDialog>().single()
        (again.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The second back press makes a new dialog, and its positive button finishes the menu.
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitStillClosesTheMenuAfterTheScreenIsRotatedWithTheExitDialogUp() {
        // After a rotation with the exit dialog up, tapping Exit did nothing and the app stayed open.
        val controller = Robolectric.buildActivity(MainMenuActivity::class.java).setup()
        // The exit dialog is up before recreate, so the rebuilt activity gets the fragment
        // manager's restored dialog instead of a new one.
        controller.get().onBackPressedDispatcher.onBackPressed()
        idle()
        // recreate destroys and rebuilds the activity as a rotation would.
        controller.recreate()
        idle()
        val activity = controller.get()
        // The dialog is fetched from the new activity's fragment manager, and Exit must finish
        // that recreated menu.
        val exit = activity.supportFragmentManager.fragments.filterIsInstance<ExitDialog>().single()
        (exit.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }
}
