/*
 * Drives the My designs, My logos, logo preview and mockup screens end to end under Robolectric.
 * Their data comes from running the real editor, not from files written by hand. Each save goes
 * from a menu card to the editor, which gets one text sticker and then the Save dialog. Designs
 * land in the app's designFile folder. Exported images go through MediaStoreProvider, registered
 * in place of the media store, which keeps rows in memory and writes the files under external
 * storage. Saves finish on real threads, so waitFor alternates main-looper idling with short
 * sleeps until a condition holds.
 */
package com.solvenor.logomaker.mydesign

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.ComponentName
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.common2.AssetFileManager
import app.dialog.CheckboxDialog
import app.dialog.ConfirmDialog
import app.dialog.FileActionDialog
import com.solvenor.logomaker.MainMenuActivity
import com.solvenor.logomaker.design.LogoDesignActivity
import com.solvenor.logomaker.design.TextInputActivity
import com.solvenor.logomaker.utils.AppFileManager
import com.solvenor.logomaker.ui.logo_preview.LogoPreviewActivity
import com.solvenor.logomaker.ui.logo_preview.MockupPreviewActivity
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity
import com.solvenor.three.logomaker.R
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.g_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** My designs, My logos, the logo preview and the mockups, fed by the editor's own save code. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyDesignsPreviewTest {

    /** The device's media store as far as the app uses it: rows in memory, files under external storage. */
    class MediaStoreProvider : ContentProvider() {
        /**
         * One ContentValues per image row, kept in insert order; each row's _ID and DATE_ADDED are
         * both taken from the row count at insert time.
         */
        private val rows = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        /**
         * Matches the number at the end of the uri against stored _ID values; gives null when no
         * row has it, which delete turns into a count of 0.
         */
        private fun row(uri: Uri) = rows.firstOrNull { it.getAsLong(MediaStore.Images.Media._ID) == ContentUris.parseId(uri) }

        /**
         * Works on a copy of the caller's values, so the stored row is not the object the caller
         * passed in.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val row = ContentValues(values)
            // Ids start at 1: on an empty store the first insert gets 1 and the second gets 2.
            val id = rows.size + 1L
            // A caller that gives RELATIVE_PATH and DISPLAY_NAME instead of DATA gets a path built
            // from them; for example "Pictures/X" and "a.png" become <external
            // storage>/Pictures/X/a.png.
            if (!row.containsKey(MediaStore.Images.Media.DATA)) {
                val dir = File(Environment.getExternalStorageDirectory(), row.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
                row.put(MediaStore.Images.Media.DATA, File(dir, row.getAsString(MediaStore.Images.Media.DISPLAY_NAME)).path)
            }
            val file = File(row.getAsString(MediaStore.Images.Media.DATA))
            // The folder must exist before openFile is asked to create the file inside it.
            file.parentFile!!.mkdirs()
            row.put(MediaStore.Images.Media._ID, id)
            // The bucket is the name of the file's parent folder; query filters on this value
            // alone.
            row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.parentFile!!.name)
            // Reusing the id as the date makes sorting by DATE_ADDED the same as sorting by insert
            // order.
            row.put(MediaStore.Images.Media.DATE_ADDED, id)
            rows.add(row)
            // The returned uri ends in the new id, which row() parses back for openFile and
            // delete.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        }

        /**
         * MODE_CREATE is added to whatever mode is asked for, so the first write to a freshly
         * inserted row creates its file; an id with no row stops at the !!.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(row(uri)!!.getAsString(MediaStore.Images.Media.DATA)),
                ParcelFileDescriptor.parseMode(mode) or ParcelFileDescriptor.MODE_CREATE)

        /**
         * Ignores the uri and the selection text. With args, only rows whose bucket equals args[0]
         * are returned, oldest first, and each row's values are placed in projection order. The
         * projection must be non-null whenever any row matches.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            rows.filter { args == null || it.getAsString(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) == args[0] }
                .sortedBy { it.getAsLong(MediaStore.Images.Media.DATE_ADDED) }
                .forEach { row -> cursor.addRow(projection!!.map { row.get(it) }) }
            return cursor
        }

        /**
         * Deletes the file on disk and then drops the row, reporting 1; an unknown id changes
         * nothing and reports 0.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
            val row = row(uri) ?: return 0
            File(row.getAsString(MediaStore.Images.Media.DATA)).delete()
            rows.remove(row)
            return 1
        }

        /**
         * Updates are accepted but change nothing, and always report 0 rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Advances the main looper's clock by the given seconds and runs the tasks that fall due; with
     * the default 0 it runs only what is due now.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Background tasks run on real threads: let them finish. */
    private fun waitFor(done: () -> Boolean) {
        // 500 rounds of a 20 ms sleep allow roughly ten seconds before the AssertionError.
        repeat(500) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Creates, starts and resumes the main menu, so its cards are laid out and clickable.
     */
    private fun menu(): MainMenuActivity = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()

    /**
     * Robolectric records a started activity instead of launching it, so the caller gets the
     * intent back and builds the next screen from it.
     */
    private fun fromMenu(card: Int): Intent {
        val menu = menu()
        menu.findViewById<View>(card).performClick()
        idle()
        return shadowOf(menu).nextStartedActivity
    }

    /**
     * A RecyclerView makes no view holders until it is measured and laid out; forcing a 1000 by
     * 3000 pixel layout binds the visible rows. Call it again after the data changes to bind new
     * rows.
     */
    private fun list(activity: Activity, id: Int = R.id.recyclerView): RecyclerView {
        val list = activity.findViewById<RecyclerView>(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return list
    }

    /**
     * Fails on the !! if the position has not been laid out, so list() must have run after the
     * adapter was filled.
     */
    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** A new design in the editor with one text sticker, as the text tool adds it. */
    private fun editorWithText(text: String): LogoDesignActivity {
        // The editor is built from the intent that the Create card starts.
        val editor = Robolectric.buildActivity(LogoDesignActivity::class.java, fromMenu(R.id.cardCreate)).setup().get()
        // The text tool asks TextInputActivity for a result; the test answers it with key_text
        // holding the wanted text.
        editor.onTextToolSelected()
        val input = shadowOf(editor).nextStartedActivityForResult
        assertEquals(TextInputActivity::class.java.name, input.intent.component!!.className)
        shadowOf(editor).receiveResult(input.intent, Activity.RESULT_OK, Intent().putExtra("key_text", text))
        idle()
        // Drains every recorded start, so later checks on this editor see only activities started
        // after this point.
        while (shadowOf(editor).nextStartedActivity != null) Unit // the picker's start, already answered
        return editor
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Saved designs are read from this folder under the app's private files directory.
     */
    private val designs get() = File(app.filesDir, "designFile")

    /** The editor's Save menu, then "save design" or "save image" in its dialog. */
    private fun save(editor: LogoDesignActivity, image: Boolean) {
        // The Save menu item shows ConfirmDialog, and its static instance is read right after to
        // reach the two choices.
        shadowOf(editor).clickMenuItem(R.id.itemSave)
        (if (image) ConfirmDialog.instance.binding.tvSaveImage else ConfirmDialog.instance.binding.tvSaveDesign).performClick()
    }

    private fun saveDesign(text: String): File {
        // Snapshot of the folder before saving; the set difference afterwards must be exactly one
        // new file, or single() throws.
        val before = designs.listFiles()?.toSet() ?: emptySet()
        val editor = editorWithText(text)
        save(editor, image = false)
        // The test treats a non-null toolbar subtitle as the sign that the background save has
        // finished.
        waitFor { editor.findViewById<Toolbar>(R.id.toolbar).subtitle != null }
        return (designs.listFiles()!!.toSet() - before).single()
    }

    /** Exports a logo as the editor does; returns the intent with which it opens the preview. */
    private fun saveImage(text: String): Intent {
        val editor = editorWithText(text)
        save(editor, image = true)
        // peek leaves the start in the queue, so the nextStartedActivity call below still returns
        // it.
        waitFor { shadowOf(editor).peekNextStartedActivity()?.component?.className == LogoPreviewActivity::class.java.name }
        return shadowOf(editor).nextStartedActivity
    }

    /**
     * Only valid when the view holds a BitmapDrawable; any other drawable fails the cast.
     */
    private fun bitmapOf(view: ImageView): Bitmap = (view.drawable as BitmapDrawable).bitmap

    /** An app that takes shared pictures, so the share sheet has somewhere to go. */
    private fun installShareTarget() {
        val target = ComponentName("org.example.gallery", "org.example.gallery.Receive")
        shadowOf(app.packageManager).addActivityIfNotPresent(target)
        shadowOf(app.packageManager).addIntentFilterForActivity(target, IntentFilter(Intent.ACTION_SEND, "image/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    @Suppress("DEPRECATION")
    private fun shared(chooser: Intent): Intent {
        // The screens wrap the real share intent in a chooser; this checks the wrapper and returns
        // the inner intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Before
    fun reset() {
        // Each test has its own app and files folder; the file managers keep the context they were made with.
        AssetFileManager.instance = null
        // The AppFileManager singleton is cleared through reflection on its static instance field.
        AppFileManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Registering under MediaStore.AUTHORITY sends the app's content resolver calls for media
        // uris to MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    }

    /**
     * Runs from an empty list to two designs in newest-first order, then opens one, and checks
     * that only one of the delete dialog's buttons removes the file.
     */
    @Test
    fun myDesignsListsSavedDesignsNewestFirstOpensOneWithItsStickersAndDeletesOnlyWhenConfirmed() {
        val intent = fromMenu(R.id.cardMyDesign)
        val empty = Robolectric.buildActivity(MyDesignActivity::class.java, intent).setup().get()
        // The test treats the empty view as shown when its top is constrained to the bottom of the
        // toolbar.
        fun emptyStateShown(screen: Activity) =
            (screen.findViewById<View>(R.id.emptyView).layoutParams as ConstraintLayout.LayoutParams).topToBottom == R.id.toolbar
        waitFor { emptyStateShown(empty) }
        assertEquals(0, list(empty).adapter!!.itemCount)

        val older = saveDesign("Older")
        // More than a second between the two saves keeps their times different even at
        // whole-second resolution, so the order is fixed.
        Thread.sleep(1100)
        val newer = saveDesign("Newer")
        // A new screen is needed because the first one loaded its list while the folder was still
        // empty.
        val screen = Robolectric.buildActivity(MyDesignActivity::class.java, intent).setup().get()
        val rows = list(screen)
        waitFor { rows.adapter!!.itemCount == 2 }
        // Lays the list out again so that the rows bound after the data arrived get view holders.
        list(screen)
        assertEquals(newer.name, row(rows, 0).findViewById<TextView>(R.id.textView).text.toString())
        assertEquals(older.name, row(rows, 1).findViewById<TextView>(R.id.textView).text.toString())
        assertFalse(emptyStateShown(screen))
        waitFor { row(rows, 0).findViewById<ImageView>(R.id.imageView).drawable != null }

        // With newest first, row 1 is the older design; tapping it starts the editor that loads
        // it.
        row(rows, 1).performClick()
        idle()
        val open = shadowOf(screen).nextStartedActivity
        val editor = Robolectric.buildActivity(LogoDesignActivity::class.java, open).setup().get()
        waitFor { editor.findViewById<StickerView>(R.id.stickerView).stickers.isNotEmpty() }
        // The loaded design must hold exactly the one text sticker it was saved with.
        assertEquals("Older", (editor.findViewById<StickerView>(R.id.stickerView).stickers.single() as g_2).U1())
        // Long click opens the file dialog; its Open choice passes the design's folder path as
        // key_folder_path.
        row(rows, 0).performLongClick()
        FileActionDialog.instance.view.findViewById<View>(R.id.tvOpen).performClick()
        assertEquals(newer.path, shadowOf(screen).nextStartedActivity.getStringExtra("key_folder_path"))

        // In this dialog the positive button leaves the design on disk; only the negative button
        // deletes it and drops its row.
        row(rows, 0).performLongClick()
        FileActionDialog.instance.view.findViewById<View>(R.id.tvDelete).performClick()
        CheckboxDialog.instance.binding.positiveButton.performClick()
        assertTrue(newer.exists())
        row(rows, 0).performLongClick()
        FileActionDialog.instance.view.findViewById<View>(R.id.tvDelete).performClick()
        CheckboxDialog.instance.binding.negativeButton.performClick()
        assertFalse(newer.exists())
        assertEquals(1, rows.adapter!!.itemCount)
    }

    @Test
    fun myLogosListsExportedPngsNewestFirstOpensThePreviewAndDeletesOnlyWhenConfirmed() {
        // Each export's data uri is the one MediaStoreProvider.insert returned for the new image.
        val older = saveImage("Older").data!!
        Thread.sleep(1100)
        val newer = saveImage("Newer").data!!
        val screen = Robolectric.buildActivity(MyDesignImageActivity::class.java, fromMenu(R.id.cardMyLogo)).setup().get()
        val rows = list(screen)
        waitFor { rows.adapter!!.itemCount == 2 }
        list(screen)
        // Row 1's thumbnail is the last one to wait for, so both rows are bound once it shows.
        waitFor { row(rows, 1).findViewById<ImageView>(R.id.imageView).drawable != null }

        row(rows, 0).performClick()
        idle()
        val open = shadowOf(screen).nextStartedActivity
        // Row 0 is the newer logo, and the preview receives its uri as a string in key_image_path.
        assertEquals(newer.toString(), open.getStringExtra("key_image_path"))
        val preview = Robolectric.buildActivity(LogoPreviewActivity::class.java, open).setup().get()
        // The preview shows the exported bitmap at its saved width of 512 pixels.
        assertEquals(512, bitmapOf(preview.findViewById(R.id.imgLogo)).width)
        row(rows, 1).performLongClick()
        FileActionDialog.instance.view.findViewById<View>(R.id.tvOpen).performClick()
        assertEquals(older.toString(), shadowOf(screen).nextStartedActivity.getStringExtra("key_image_path"))

        // Reads the stored DATA column for the older uri, so the check below can look at the file
        // on disk.
        val olderFile = File(app.contentResolver.query(older, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) })
        row(rows, 1).performLongClick()
        FileActionDialog.instance.view.findViewById<View>(R.id.tvDelete).performClick()
        // As with designs, positive keeps the file; only the negative button deletes it and
        // shrinks the list to one item.
        CheckboxDialog.instance.binding.positiveButton.performClick()
        assertTrue(olderFile.exists())
        row(rows, 1).performLongClick()
        FileActionDialog.instance.view.findViewById<View>(R.id.tvDelete).performClick()
        CheckboxDialog.instance.binding.negativeButton.performClick()
        assertFalse(olderFile.exists())
        assertEquals(1, rows.adapter!!.itemCount)
    }

    @Test
    fun tappingADeletedLogoBeforeTheListRedrawsOpensNothing() {
        // The user deletes a logo and taps its row before the list redraws: the app crashed (IndexOutOfBoundsException).
        saveImage("Older")
        Thread.sleep(1100)
        saveImage("Newer")
        val screen = Robolectric.buildActivity(MyDesignImageActivity::class.java, fromMenu(R.id.cardMyLogo)).setup().get()
        val rows = list(screen)
        waitFor { rows.adapter!!.itemCount == 2 }
        list(screen)
        // Holds on to row 1's view before deleting it; afterwards the adapter has only one item,
        // so that view no longer matches any position.
        val deleted = row(rows, 1)
        deleted.performLongClick()
        FileActionDialog.instance.view.findViewById<View>(R.id.tvDelete).performClick()
        CheckboxDialog.instance.binding.negativeButton.performClick()
        assertEquals(1, rows.adapter!!.itemCount)

        // Tapping the stale view must start nothing at all.
        deleted.performClick()
        idle()
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun logoPreviewShowsTheSavedLogoSharesItAndOpensMockupsAndHome() {
        // The intent the editor used to open the preview carries the saved image's uri as its
        // data.
        val saved = saveImage("Solvenor")
        val preview = Robolectric.buildActivity(LogoPreviewActivity::class.java, saved).setup().get()
        assertEquals(512, bitmapOf(preview.findViewById(R.id.imgLogo)).width)

        installShareTarget()
        preview.findViewById<View>(R.id.btnShare).performClick()
        // The share goes through a chooser, and the inner intent carries the same uri plus a read
        // grant for the receiver.
        val share = shared(shadowOf(preview).nextStartedActivity)
        @Suppress("DEPRECATION")
        assertEquals(saved.data, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        val thumbnails = list(preview, R.id.rvMockups)
        // Thumbnail 2 opens the mockup screen at position 2 with the logo's uri as a string; the
        // Mockup button below opens it at position 0.
        row(thumbnails, 2).performClick()
        val chosen = shadowOf(preview).nextStartedActivity
        assertEquals(MockupPreviewActivity::class.java.name, chosen.component!!.className)
        assertEquals(2, chosen.getIntExtra("key_mockup_position", -1))
        assertEquals(saved.data.toString(), chosen.getStringExtra("key_image_path"))
        preview.findViewById<View>(R.id.btnMockup).performClick()
        assertEquals(0, shadowOf(preview).nextStartedActivity.getIntExtra("key_mockup_position", -1))

        preview.findViewById<View>(R.id.btnHome).performClick()
        val home = shadowOf(preview).nextStartedActivity
        assertEquals(MainMenuActivity::class.java.name, home.component!!.className)
        // Home clears the task before starting the menu, and the preview finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)
        assertTrue(preview.isFinishing)
    }

    @Test
    fun mockupsSaveWithTheBorderForAFreeUserAndShareTheSavedPicture() {
        val preview = Robolectric.buildActivity(LogoPreviewActivity::class.java, saveImage("Solvenor")).setup().get()
        preview.findViewById<View>(R.id.btnMockup).performClick()
        val mockups = Robolectric.buildActivity(MockupPreviewActivity::class.java, shadowOf(preview).nextStartedActivity).setup().get()
        val rows = list(mockups, R.id.rvMockup)
        // The mockup list has five entries.
        assertEquals(5, rows.adapter!!.itemCount)

        // Saving shows SaveMockupDialogFragment; the with-watermark choice saves at once for a
        // user who has not paid.
        row(rows, 1).findViewById<View>(R.id.btnSave).performClick()
        idle()
        val dialog = mockups.supportFragmentManager.findFragmentByTag("SaveMockupDialogFragment") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btn_save_with_watermark).performClick()
        idle()
        list(mockups, R.id.rvMockup)
        // After the save, that row's Share button becomes visible once the list is laid out again.
        assertEquals(View.VISIBLE, row(rows, 1).findViewById<View>(R.id.btnShare).visibility)
        // Queries the LogoMockup bucket and pairs the first row's content uri with its file path.
        val saved = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA), null, arrayOf("LogoMockup"), null)!!
            .use { it.moveToFirst(); ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0)) to it.getString(1) }
        val picture = BitmapFactory.decodeFile(saved.second)
        // Checks that the pixel at (1, 1) of the saved picture has the fixed colour the test
        // expects.
        assertEquals(0xFF3949AB.toInt(), picture.getPixel(1, 1))

        installShareTarget()
        row(rows, 1).findViewById<View>(R.id.btnShare).performClick()
        // The mockup screen starts the chooser for a result, which receiveResult answers below.
        val chooser = shadowOf(mockups).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        assertEquals(saved.first, shared(chooser).getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // A send chooser answers RESULT_CANCELED even after a share; no "cancelled" toast follows.
        val toasts = ShadowToast.shownToastCount()
        // The toast count must be the same before and after the cancelled result.
        shadowOf(mockups).receiveResult(chooser, Activity.RESULT_CANCELED, null)
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun mockupUpgradeNotBoughtSavesNothingAndASavedMockupStaysSavedAcrossRotation() {
        val preview = Robolectric.buildActivity(LogoPreviewActivity::class.java, saveImage("Solvenor")).setup().get()
        preview.findViewById<View>(R.id.btnMockup).performClick()
        val controller = Robolectric.buildActivity(MockupPreviewActivity::class.java, shadowOf(preview).nextStartedActivity).setup()
        val mockups = controller.get()
        val rows = list(mockups, R.id.rvMockup)
        fun savedMockups() = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID), null, arrayOf("LogoMockup"), null)!!.use { it.count }

        row(rows, 0).findViewById<View>(R.id.btnSave).performClick()
        idle()
        val dialog = mockups.supportFragmentManager.findFragmentByTag("SaveMockupDialogFragment") as DialogFragment
        // Remove watermark goes to ProPurchaseActivity for a result; a cancelled result must leave
        // the media store empty.
        dialog.requireView().findViewById<View>(R.id.btn_remove_watermark).performClick()
        val paywall = shadowOf(mockups).nextStartedActivityForResult
        assertEquals(ProPurchaseActivity::class.java.name, paywall.intent.component!!.className)
        shadowOf(mockups).receiveResult(paywall.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(0, savedMockups())
        assertTrue(dialog.isAdded)

        dialog.requireView().findViewById<View>(R.id.btn_save_with_watermark).performClick()
        idle()
        assertEquals(1, savedMockups())
        // recreate rebuilds the activity, so the Share button on row 0 must come from state that
        // outlives the old instance.
        controller.recreate()
        val again = list(controller.get(), R.id.rvMockup)
        assertEquals(View.VISIBLE, row(again, 0).findViewById<View>(R.id.btnShare).visibility)
        assertEquals(View.GONE, row(again, 1).findViewById<View>(R.id.btnShare).visibility)
    }
}
