/*
 * Exercises the template browser, category lists, search, gift and pro unlocks, the offline paths
 * and the logo wizard under Robolectric, over the sample data named in the class comment. setUp
 * clears the loader, cache and preference singletons before each test and asks for the asset packs
 * again. Screens are built by hand from the intents the previous screen recorded. waitFor polls
 * the main looper with short sleeps while loading finishes on other threads. openedEditor links
 * each flow to the editor: it takes the next started intent, checks that it targets
 * LogoDesignActivity, builds that editor and waits for its stickers.
 */
package com.solvenor.logomaker.template

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.common2.AppPrefs
import app.common2.AppUtils
import app.common2.AssetFileManager
import app.common2.AssetLoader
import app.common2.AssetPackHelper
import app.common2.AssetTemplateCache
import app.common2.CloudTemplateLoader
import app.common2.PreferenceHelper
import app.common2.UnlockTemplateMode
import app.dialog.InviteFriendDialog
import app.dialog.PurchaseBottomSheetDialog
import app.dialog.WatchAdUnlockDialog
import app.editor.ui.TemplateCategoryFragment
import com.google.firebase.FirebaseApp
import com.solvenor.logomaker.design.LogoDesignActivity
import com.solvenor.logomaker.model.template.TemplateCategory
import com.solvenor.logomaker.template.searchtemplate.SearchTemplateActivity
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity
import com.solvenor.three.logomaker.R
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.g_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.widget.ImageView
import android.graphics.drawable.BitmapDrawable
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Templates and the logo wizard over the sample data: the Storage bucket's tree lists Free (coffee, bloom),
 * Sport (runner free, ball gift, medal pro) and Business (pro); Free/coffee also ships in the asset_template pack.
 * Nobody is premium; rewarded ads find no fill.
 */
@RunWith(RobolectricTestRunner::class)
class TemplatesWizardTest {
    /**
     * The Robolectric application of the current test; Firebase, the singletons and the
     * connectivity shadow all use it.
     */
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Firebase is set up before the pack request below and before any screen is built.
        FirebaseApp.initializeApp(context)
        // Each test has its own app; these keep the context they were made with.
        AssetLoader.instance = null
        AssetFileManager.instance = null
        AssetPackHelper.instance = null
        AssetTemplateCache.instance2 = null
        CloudTemplateLoader.instance = null
        AppPrefs.instance = null
        PreferenceHelper.instance = null
        // The splash asks for the asset packs on every start.
        AssetPackHelper.getInstance(context).requestPacks(null)
    }

    /**
     * Like the other test's waitFor, but it runs only tasks that are due now; 500 rounds of 20 ms
     * give about ten seconds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Forces a 1080 by 2400 layout so the RecyclerView makes view holders for the visible items.
     */
    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
        return this
    }

    /**
     * Lays the list out first, then returns the item view at that position; fails on the !! if the
     * position is off screen.
     */
    private fun RecyclerView.item(position: Int): View = laidOut().findViewHolderForAdapterPosition(position)!!.itemView

    /** MainMenuActivity: startActivity(new Intent(this, TemplateActivity.class)). */
    private fun openTemplates(): TemplateActivity {
        // The screen counts as ready once the outer list holds all three categories.
        val activity = Robolectric.buildActivity(TemplateActivity::class.java, Intent(context, TemplateActivity::class.java)).setup().get()
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 3 }
        return activity
    }

    /** The row of category [row]: its title view, "see all" and its template list. */
    private fun row(activity: TemplateActivity, row: Int): View = activity.findViewById<RecyclerView>(R.id.recyclerView).item(row)

    /**
     * Clicks item [position] in the template list nested inside category row [row], then runs the
     * main-looper tasks the click posted.
     */
    private fun clickTemplate(activity: TemplateActivity, row: Int, position: Int) {
        row(activity, row).findViewById<RecyclerView>(R.id.recyclerView).item(position).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The editor the screen started, once its design (at least [stickers] stickers) is on the canvas. */
    private fun openedEditor(from: Activity, stickers: Int): Pair<Intent, StickerView> {
        // nextStartedActivity consumes what it returns, so the first non-null intent is kept
        // across polling rounds.
        var intent: Intent? = null
        waitFor { intent = intent ?: shadowOf(from).nextStartedActivity; intent != null }
        assertEquals(LogoDesignActivity::class.java.name, intent!!.component!!.className)
        val editor = Robolectric.buildActivity(LogoDesignActivity::class.java, intent).setup().get()
        val canvas = editor.findViewById<StickerView>(R.id.stickerView)
        // Loading is only treated as done once at least [stickers] stickers are on the canvas,
        // since they arrive after setup.
        waitFor { canvas.stickers.size >= stickers }
        return intent!! to canvas
    }

    /**
     * Collects U1() of every g_2 on the canvas, in canvas order.
     */
    private fun texts(canvas: StickerView) = canvas.stickers.filterIsInstance<g_2>().map { it.U1() }

    /**
     * Reads the message text of the most recent dialog, which must be an AppCompat AlertDialog.
     */
    private fun latestAlertMessage() =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCloudTemplatesPreviewLoadsFromStorage() {
        // Row 1 is Sport and item 0 its free runner template, which exists only in Storage.
        val preview = row(openTemplates(), 1).findViewById<RecyclerView>(R.id.recyclerView).item(0)
            .findViewById<ImageView>(R.id.imageView)
        // The placeholder shows first; the preview replaces it once Storage has answered.
        val centre = { (preview.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } }
        // The centre pixel stays null or the placeholder's until the downloaded preview is drawn;
        // the loop ends when it matches the expected colour.
        waitFor { centre() == 0xFFC8E6C9.toInt() }
    }

    @Test
    fun templatesShowCategoriesAndOpenAFreeAndADownloadedTemplateInTheEditor() {
        val activity = openTemplates()
        // Category rows follow the order of the Storage tree: Free, Sport, Business.
        val titles = (0 until 3).map { row(activity, it).findViewById<TextView>(R.id.tvCategory).text.toString() }
        assertEquals(listOf("Free", "Sport", "Business"), titles)

        // A chip opens its category's full list, locked unless it is Free.
        val chips = activity.findViewById<RecyclerView>(R.id.rvCategoryBadge)
        assertEquals(3, chips.adapter!!.itemCount)
        chips.item(1).findViewById<TextView>(R.id.tvCategory).performClick()
        val sport = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ListCategoryTemplateActivity::class.java.name, sport.intent.component!!.className)
        // The category object travels as a serializable extra, and lock is true because Sport is
        // not Free.
        assertEquals("Sport", (sport.intent.getSerializableExtra("template_category") as TemplateCategory).title)
        assertTrue(sport.intent.getBooleanExtra("lock", false))

        // "See all" of Free lists both its templates.
        row(activity, 0).findViewById<TextView>(R.id.tvSeeAll).performClick()
        val seeAll = shadowOf(activity).nextStartedActivityForResult.intent
        // Free's "see all" passes lock false; the default of true makes a missing extra fail the
        // check.
        assertFalse(seeAll.getBooleanExtra("lock", true))
        val list = Robolectric.buildActivity(ListCategoryTemplateActivity::class.java, seeAll).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Free", list.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals(2, list.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        // Search finds templates by their category's title; a result opens its category.
        activity.findViewById<View>(R.id.btnSearch).performClick()
        val searchIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val search = Robolectric.buildActivity(SearchTemplateActivity::class.java, searchIntent).setup().get()
        // "spo" matches the Sport title, so all three of its templates come back as results.
        search.findViewById<EditText>(R.id.etSearch).setText("spo")
        val results = search.findViewById<RecyclerView>(R.id.rvSearchResult)
        assertEquals(3, results.adapter!!.itemCount)
        results.item(0).performClick()
        val found = shadowOf(search).nextStartedActivity
        assertEquals("Sport", (found.getSerializableExtra("template_category") as TemplateCategory).title)
        // The result opens Sport locked, as the chip did.
        assertTrue(found.getBooleanExtra("lock", false))

        // Free/coffee is in the asset_template pack: it opens from there with its art, text and background.
        clickTemplate(activity, 0, 0)
        // At least two stickers: the coffee art and its text.
        val (coffee, canvas) = openedEditor(activity, 2)
        // The template path comes from the asset pack, so no download is needed.
        assertEquals(AssetTemplateCache.getInstance2(context).getPackPath("asset_template", "Free/coffee"), coffee.getStringExtra("KEY_TEMPLATE_PATH"))
        assertTrue(coffee.getBooleanExtra("KEY_TEMPLATE_FREE", false))
        assertEquals(listOf("Coffee House"), texts(canvas))
        assertEquals(0xFFF3E5AB.toInt(), canvas.bgColor)

        // Free/bloom is only in the cloud: it downloads through Storage, unpacks and opens.
        clickTemplate(activity, 0, 1)
        val (bloom, bloomCanvas) = openedEditor(activity, 2)
        // Bloom unpacks under filesDir/template/Free/bloom, and its zip is gone afterwards.
        assertEquals(File(context.filesDir, "template/Free/bloom").path, bloom.getStringExtra("KEY_TEMPLATE_PATH"))
        assertEquals(listOf("Bloom"), texts(bloomCanvas))
        assertFalse(File(context.filesDir, "template/Free/bloom.zip").exists())
    }

    @Test
    fun giftTemplateOffersARewardedAdThatFindsNoFillOrUnlocksAfterThreeInvites() {
        val controller = Robolectric.buildActivity(TemplateActivity::class.java, Intent(context, TemplateActivity::class.java)).setup()
        val activity = controller.get()
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 3 }
        // Sport lists its free template first, then the gift one.
        clickTemplate(activity, 1, 1)
        val watch = activity.supportFragmentManager.findFragmentByTag(WatchAdUnlockDialog.TAG) as WatchAdUnlockDialog
        watch.requireView().findViewById<View>(R.id.btnWatchAd).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.error_ads_message), latestAlertMessage())
        assertTrue(shadowOf(activity).nextStartedActivity == null)

        // Where remote config picks the invite path, three shares through the share sheet unlock it.
        AppPrefs.getInstance(context).setUnlockTemplateMode(UnlockTemplateMode.INVITE_FRIEND)
        clickTemplate(activity, 1, 1)
        val invite = activity.supportFragmentManager.findFragmentByTag(InviteFriendDialog.TAG) as InviteFriendDialog
        repeat(3) {
            invite.requireView().findViewById<View>(R.id.btnPrimary).performClick()
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // A target picked in the sheet fires the share's callback broadcast.
            val chosen = Intent(context.packageName + ".ACTION_SHARE_CHOSEN." + (AppUtils.nextRequestCode - 1)).setPackage(context.packageName)
            // Hands the broadcast straight to the one receiver whose filter has that action, as
            // the system would after a pick.
            shadowOf(context).registeredReceivers.single { it.intentFilter.hasAction(chosen.action) }.broadcastReceiver.onReceive(context, chosen)
            // The invite count is checked only after the screen has gone through pause and resume.
            controller.pause().resume()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(it + 1, AppPrefs.getInstance(context).inviteShareCount)
        }
        // After the third share the primary button's label turns into the unlock message; clicking
        // it closes the flow.
        assertEquals(activity.getString(R.string.unlock_success), invite.requireView().findViewById<TextView>(R.id.tvPrimary).text.toString())
        invite.requireView().findViewById<View>(R.id.btnPrimary).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        clickTemplate(activity, 1, 1)
        val (ball, canvas) = openedEditor(activity, 2)
        // Once unlocked, the gift template opens as free.
        assertTrue(ball.getBooleanExtra("KEY_TEMPLATE_FREE", false))
        assertEquals(listOf("Ball Club"), texts(canvas))
    }

    @Test
    fun proTemplateKeepsSaveBehindThePaywallAndAProCategoryStaysLocked() {
        val activity = openTemplates()
        // Index 2 of Sport is the pro medal template.
        clickTemplate(activity, 1, 2)
        val (medal, canvas) = openedEditor(activity, 2)
        assertFalse(medal.getBooleanExtra("KEY_TEMPLATE_FREE", true))
        val editor = canvas.context as LogoDesignActivity
        val menu = editor.findViewById<Toolbar>(R.id.toolbar).menu
        assertFalse(menu.findItem(R.id.itemSave).isVisible)
        assertTrue(menu.findItem(R.id.itemSavePremium).isVisible)
        shadowOf(editor).clickMenuItem(R.id.itemSavePremium)
        shadowOf(Looper.getMainLooper()).idle()
        // The premium Save shows PurchaseBottomSheetDialog instead of saving.
        assertTrue(editor.supportFragmentManager.fragments.any { it is PurchaseBottomSheetDialog })

        // Business: "see all" opens it locked; the store is the paywall; coming back unpaid it stays locked.
        row(activity, 2).findViewById<TextView>(R.id.tvSeeAll).performClick()
        val business = shadowOf(activity).nextStartedActivityForResult.intent
        assertTrue(business.getBooleanExtra("lock", false))
        val list = Robolectric.buildActivity(ListCategoryTemplateActivity::class.java, business).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(list).clickMenuItem(R.id.itemStore)
        val paywall = shadowOf(list).nextStartedActivityForResult
        assertEquals(ProPurchaseActivity::class.java.name, paywall.intent.component!!.className)
        // Returns from the paywall without paying; the gallery fragment must still report locked.
        shadowOf(list).receiveResult(paywall.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        val gallery = list.supportFragmentManager.fragments.filterIsInstance<TemplateCategoryFragment>().single()
        assertTrue(gallery.locked)
        // Buy ends in the generic error toast, and the category stays locked.
        list.findViewById<Button>(R.id.btnBuy).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(list.getString(R.string.error), ShadowToast.getTextOfLatestToast())
        assertTrue(gallery.locked)
    }

    @Test
    fun offlineOnlyTemplatesOnTheDeviceOpenAndTheScreensSaySo() {
        val activity = openTemplates()
        // A null active network is how the connectivity shadow reports being offline.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // Bloom is only in the cloud, so it gets the cannot-connect alert; coffee at index 0 opens
        // from the pack.
        clickTemplate(activity, 0, 1)
        assertEquals(activity.getString(R.string.cannot_connect_to_server), latestAlertMessage())
        assertNull(shadowOf(activity).nextStartedActivity)
        clickTemplate(activity, 0, 0)
        assertEquals(LogoDesignActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A fresh screen with no network shows the no-internet alert and leaves the category list
        // empty.
        val again = Robolectric.buildActivity(TemplateActivity::class.java, Intent(context, TemplateActivity::class.java)).setup().get()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && latestAlertMessage() == again.getString(R.string.no_internet_access) }
        assertEquals(0, again.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        // The wizard reports the same thing at start; its positive button finishes the activity.
        val wizard = Robolectric.buildActivity(LogoWizardActivity::class.java, Intent(context, LogoWizardActivity::class.java)).setup().get()
        assertEquals(wizard.getString(R.string.no_internet_access), latestAlertMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(wizard.isFinishing)
    }

    /**
     * Finds the first Button labelled "Next" in depth-first order.
     */
    private fun nextButton(root: View): Button = allViews(root).filterIsInstance<Button>().first { it.text == "Next" }

    /**
     * Lists the view and all of its descendants, each parent before its children.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

    /**
     * Runs on a 2x density screen. Walks the wizard through name, slogan and font, picks the first
     * preview, and checks the title sticker stays within the canvas.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun logoWizardTakesNameSloganIndustryAndFontThenOpensThePickedPreviewInTheEditor() {
        val activity = Robolectric.buildActivity(LogoWizardActivity::class.java, Intent(context, LogoWizardActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<View>(android.R.id.content)
        val next = nextButton(root)
        val name = activity.findViewById<EditText>(R.id.companyNameInput)
        val slogan = activity.findViewById<EditText>(R.id.sloganInput)

        // With both fields empty, Next reports the missing company name first, then the missing
        // slogan.
        next.performClick()
        assertEquals(activity.getString(R.string.lb_company_name_empty), ShadowToast.getTextOfLatestToast())
        name.setText("Blue Harbor")
        next.performClick()
        assertEquals(activity.getString(R.string.lb_slogan_empty), ShadowToast.getTextOfLatestToast())
        slogan.setText("Built to last")
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Both fields filled moves the stepper to step 1.
        assertEquals(1, activity.binding.stepperLayout.currentStepPosition)

        // The first font button stores category index 0 in AppPrefs.
        activity.findViewById<Button>(R.id.font0Button).performClick()
        assertEquals(0, AppPrefs.getInstance(context).userFontCategoryIndex)
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.binding.stepperLayout.currentStepPosition)

        // The preview list is the recyclerView whose adapter is a LogoTemplateAdapter, which tells
        // it apart from other lists with that id.
        val previews = allViews(root).filterIsInstance<RecyclerView>().first { it.id == R.id.recyclerView && it.adapter is com.solvenor.logomaker.adapter.LogoTemplateAdapter }
        waitFor { previews.adapter!!.itemCount == 3 }
        previews.item(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.tvEditAndSave).performClick()
        // The preview's art, title and slogan, and half the time a boundary.
        val (intent, canvas) = openedEditor(activity, 3)
        assertNotNull(intent.getSerializableExtra("key_template"))
        assertEquals(setOf("Blue Harbor", "Built to last"), texts(canvas).toSet())
        // On this 2x screen the title, sized in the preview's pixels, still lies inside the canvas.
        val title = canvas.stickers.filterIsInstance<g_2>().first { it.U1() == "Blue Harbor" }
        // Copies the rectangle from k() and maps it through S(), then requires the result to lie
        // within the canvas's own bounds.
        val box = android.graphics.RectF(title.k()).also { title.S().mapRect(it) }
        assertTrue("$box", android.graphics.RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()).contains(box))
    }
}
