/*
 * Tests the editor's three asset pickers end to end. Each picker fetches its list on a background
 * thread, downloads the chosen file under firebase_asset in app files, and returns the file's path
 * in a result extra. waitFor alternates idling the main looper with short sleeps so background
 * work can post back. Locked rows start the paywall for a result. Cancelling it offers a rewarded
 * ad, and the item is returned only after the ad reports its reward. The loader singleton is
 * cleared before each test so that it is rebuilt with that test's Application.
 */
package com.solvenor.logomaker.design

import android.app.Activity
import app.common2.AssetLoader
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.FirebaseApp
import com.lanbenix.adsmodule.RewardedAdManager
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity
import com.solvenor.three.logomaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The editor's pickers over the sample bucket: backgrounds and textures (5 each, the last one locked)
 * and art (categories Basic_Shapes with 5 arts, Badges, Tags). Nobody is premium; rewarded ads don't fill.
 */
@RunWith(RobolectricTestRunner::class)
class AssetPickerScreensTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(context)
        AssetLoader.instance = null // each test has its own app; the loader keeps the one it was made with
    }

    /** Runs the main looper until [done], giving the io thread time to fetch and download. */
    private fun waitFor(done: () -> Boolean) {
        // 500 rounds of at least 20 ms each give background work about ten seconds before the
        // timeout.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // done is checked after each idle, so results posted to the main thread count on the
            // same round.
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun RecyclerView.clickItem(position: Int) {
        // Lays out the list in a 1080 by 2000 box on every call so that the holder for the
        // position exists. A row outside that box would have no holder, and the !! would throw.
        measure(0, 0); layout(0, 0, 1080, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Works only for AlertDialogs built with a message, since the !! throws when
     * android.R.id.message is absent.
     */
    private fun latestDialogMessage() =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** BackgroundFragment's tab 2: startActivityForResult(new Intent(ctx, BackgroundPickerActivity.class), REQUEST_BACKGROUND). */
    private fun openBackgroundPicker(): BackgroundPickerActivity {
        val activity = Robolectric.buildActivity(BackgroundPickerActivity::class.java,
            Intent(context, BackgroundPickerActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycleView)
        // Waits for five rows; with any other count the wait times out.
        waitFor { list.adapter!!.itemCount == 5 }
        return activity
    }

    @Test
    fun backgroundPickerDownloadsTheFreeBackgroundAndReturnsItsPath() {
        val activity = openBackgroundPicker()
        activity.findViewById<RecyclerView>(R.id.recycleView).clickItem(0)
        // The tap starts a download, so the finish is awaited instead of checked at once.
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val path = shadowOf(activity).resultIntent.getStringExtra("BACKGROUND_PATH")!!
        // The path is the background's file under firebase_asset/background in filesDir, and a
        // non-empty file shows the download wrote it.
        assertEquals(File(context.filesDir, "firebase_asset/background/sky_blue.png").path, path)
        assertTrue(File(path).length() > 0)
    }

    @Test
    fun lockedBackgroundOpensThePaywallThenTheRewardedAdFindsNoFill() {
        val activity = openBackgroundPicker()
        // Position 4, the last row, is the locked one.
        activity.findViewById<RecyclerView>(R.id.recycleView).clickItem(4)

        val paywall = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ProPurchaseActivity::class.java.name, paywall.intent.component!!.className)
        // receiveResult below matches by this same intent, so the 1001 asserted here is the
        // request code the picker's result handling gets back.
        assertEquals(1001, paywall.requestCode)

        shadowOf(activity).receiveResult(paywall.intent, Activity.RESULT_CANCELED, null)
        // A cancelled paywall leads to an offer to watch an ad instead of dropping the pick.
        assertEquals(activity.getString(R.string.use_prenium_art_by_watch_ads), latestDialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Rewarded ads get no fill here, so accepting shows the ad error dialog and the picker
        // stays open.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.error_ads_message), latestDialogMessage())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun lockedBackgroundIsPickedOnlyWhenTheRewardedAdIsWatchedToItsReward() {
        val activity = openBackgroundPicker()
        activity.findViewById<RecyclerView>(R.id.recycleView).clickItem(4)
        val paywall = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(paywall.intent, Activity.RESULT_CANCELED, null)
        // A loaded ad, which the no-fill stand-in never gives.
        val manager = RewardedAdManager.getInstance()
        fun field(name: String) = RewardedAdManager::class.java.getDeclaredField(name).apply { isAccessible = true }
        // Reflection puts a RewardedAd into the manager's private field so that showing goes
        // ahead. The finally block clears it because the manager is a singleton that later tests
        // share.
        field("rewardedAd").set(manager, RewardedAd::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance())
        try {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The callback field holds what the picker passed when showing the ad, and the test
            // calls it as the ad would.
            val shown = field("callback").get(manager) as RewardedAdManager.RewardedCallback

            shown.onAdClosed() // closed before the reward
            // Fifty rounds, about one second, give any result time to arrive; with no reward
            // reported, the picker must still be open.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertFalse(activity.isFinishing)

            // With the reward reported before close, the pick goes on and the picker returns a PNG
            // path.
            shown.onRewardedVideoCompleted()
            shown.onAdClosed()
            waitFor { activity.isFinishing }
            assertTrue(shadowOf(activity).resultIntent.getStringExtra("BACKGROUND_PATH")!!.endsWith(".png"))
        } finally {
            field("rewardedAd").set(manager, null)
        }
    }

    @Test
    fun backgroundPickerOfflineWithoutThePackClosesAfterTheNotice() {
        // Clearing the active network makes the picker see no connection, and with no pack on disk
        // it shows the notice.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(BackgroundPickerActivity::class.java).setup().get()

        assertEquals(activity.getString(R.string.no_internet_access), latestDialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissing the notice finishes the picker with RESULT_CANCELED, so the caller gets no
        // path.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    /** BackgroundFragment's tab 3: startActivityForResult(new Intent(ctx, TexturePickerActivity.class), REQUEST_TEXTURE). */
    @Test
    fun texturePickerLocksPremiumTexturesAndReturnsAFreeOne() {
        val activity = Robolectric.buildActivity(TexturePickerActivity::class.java,
            Intent(context, TexturePickerActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The texture list has the id recyclerView, while the background list uses recycleView.
        waitFor { list.adapter!!.itemCount == 5 }

        // The locked texture only starts the paywall. The test leaves that result unanswered and
        // taps a free row.
        list.clickItem(4)
        assertEquals(ProPurchaseActivity::class.java.name,
            shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        list.clickItem(1)
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val path = shadowOf(activity).resultIntent.getStringExtra("TEXTURE_PATH")!!
        // Position 1 is brown_diamonds, saved under firebase_asset/texture.
        assertEquals(File(context.filesDir, "firebase_asset/texture/brown_diamonds.png").path, path)
        assertTrue(File(path).length() > 0)
    }

    /** LogoDesignActivity.onArtToolSelected: startActivityForResult(new Intent(this, ArtGalleryActivity.class), REQUEST_ART). */
    @Test
    fun artGalleryShowsTheCategoriesLocksPremiumArtAndReturnsAFreeArt() {
        val activity = Robolectric.buildActivity(ArtGalleryActivity::class.java,
            Intent(context, ArtGalleryActivity::class.java)).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Tabs come from the categories fetched in the background, so the count is awaited.
        waitFor { tabs.tabCount == 3 }
        // Tab titles show category names with spaces where the folders use underscores, as
        // Basic_Shapes becomes Basic Shapes.
        assertEquals(listOf("Basic Shapes", "Badges", "Tags"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })

        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // The pager has to be laid out before it creates the first page and that page's art list.
        pager.measure(0, 0); pager.layout(0, 0, 1080, 2000)
        lateinit var arts: RecyclerView
        waitFor {
            // The art list exists only once the first page is created, so a null lookup is retried
            // until the list holds five arts.
            activity.findViewById<RecyclerView>(R.id.recyclerArts)?.also { arts = it }?.adapter?.itemCount == 5
        }
        arts.clickItem(4)
        assertEquals(ProPurchaseActivity::class.java.name,
            shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)

        arts.clickItem(0)
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result key comes from ArtGalleryActivity.artPathKey, while the background and
        // texture tests use literal keys.
        val path = shadowOf(activity).resultIntent.getStringExtra(ArtGalleryActivity.artPathKey)!!
        // The first free art of the first category is saved under firebase_asset/art/Basic_Shapes.
        assertEquals(File(context.filesDir, "firebase_asset/art/Basic_Shapes/red_circle.png").path, path)
        assertTrue(File(path).length() > 0)
    }
}
