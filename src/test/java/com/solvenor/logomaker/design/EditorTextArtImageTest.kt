/*
 * Opens LogoDesignActivity under Robolectric as a new logo and adds stickers through the editor's
 * own tools. Text is answered as if from TextInputActivity, art comes through a real
 * ArtGalleryActivity, and an image comes through ArtImagePickerActivity and its cropper. After
 * each step the tests run the main looper for a set time and check the canvas, the open panel and
 * the dialogs. The text test records a snapshot of the sticker's properties after every panel
 * change, then expects each Undo to restore the snapshots in reverse order. Purchase screens are
 * answered with RESULT_CANCELED, so the user stays unpaid throughout.
 */
package com.solvenor.logomaker.design

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapters.SolidColorAdapter
import app.common2.BitmapCache
import app.sticker.BitmapSticker
import app.sticker.EffectDrawableSticker
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.canhub.cropper.CropImageView
import org.robolectric.annotation.GraphicsMode
import app.common2.AssetLoader
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity
import androidx.core.content.ContextCompat
import com.solvenor.logomaker.widget.DesignToolView
import com.solvenor.three.logomaker.R
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.d_2
import com.xiaopo.flying.sticker.g_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The editor as the main menu's Create logo opens it: a new logo, text, art and image stickers. */
@RunWith(RobolectricTestRunner::class)
class EditorTextArtImageTest {
    /**
     * Fetched when the test instance is built, and JUnit builds a new instance for each test.
     */
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // FirebaseApp is set up on this test's application before any activity starts.
        FirebaseApp.initializeApp(context)
        AssetLoader.instance = null // each test has its own app; the loader keeps the one it was made with
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs every task due by then; 0
     * runs only what is due now.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** MainMenuActivity's Create logo: Intent(context, LogoDesignActivity::class.java). */
    private fun editor(): LogoDesignActivity {
        // visible() attaches the window, so views are measured and laid out, which the touch and
        // seek-bar helpers need.
        val activity = Robolectric.buildActivity(LogoDesignActivity::class.java,
            Intent(context, LogoDesignActivity::class.java)).setup().visible().get()
        // Half a second of looper time lets the editor's posted start-up work finish.
        idle(500)
        return activity
    }

    private fun LogoDesignActivity.canvas() = findViewById<StickerView>(R.id.stickerView)

    private fun LogoDesignActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle(500)
    }

    /**
     * Undo and redo show whether they can act by their tint. The tests expect grey_2 when there is
     * nothing to do and black otherwise; the !! fails if no tint is set.
     */
    private fun LogoDesignActivity.tint(id: Int) = findViewById<ImageView>(id).imageTintList!!.defaultColor

    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The lift comes 50 ms after the press, at the same point, so the view sees a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle(500)
    }

    /** Runs the main looper until [done], giving background loads time to finish. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 500 rounds of 20 ms looper time plus 20 ms of real sleep, about 10 s of wall time,
        // so posted tasks and background threads both get to finish.
        repeat(500) {
            idle(20)
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** A finger pressing, sliding to [fraction] of the bar and letting go. */
    private fun drag(bar: SeekBar, fraction: Float) {
        // A hidden or unmeasured bar would make x meaningless, so the drag refuses to run on one.
        assertTrue(bar.isShown && bar.width > 0)
        val y = bar.height / 2f
        // Target x across the track. With width 600 and 30 px padding on each side, fraction 0.25
        // gives 30 + 540 × 0.25 = 165, and fraction 0.5 gives 300, the bar's middle, where the
        // press already was.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * fraction
        val time = SystemClock.uptimeMillis()
        // The press starts at the bar's middle rather than at the thumb, then five moves 10 ms
        // apart carry it to x.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, bar.width / 2f, y, 0))
        for (step in 1..5) {
            val at = bar.width / 2f + (x - bar.width / 2f) * step / 5
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, at, y, 0))
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, x, y, 0))
        idle(100)
    }

    /** A tap on a list item: on its swatch where it has one (the colour lists listen there). */
    private fun RecyclerView.clickItem(position: Int) {
        if (findViewHolderForAdapterPosition(position) == null) { // new data not laid out yet
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            layout(left, top, left + 1080, top + 400)
        }
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        (item.findViewById<View>(R.id.color) ?: item).performClick()
        idle(100)
    }

    /**
     * Clicks the tab's view so that TabLayout's own selection listener runs.
     */
    private fun tab(tabs: TabLayout, index: Int) {
        tabs.getTabAt(index)!!.view.performClick()
        idle(200)
    }

    private fun latestDialog(): android.app.Dialog = ShadowDialog.getLatestDialog()

    /**
     * The message sits in android.R.id.message for both dialog kinds; the !! fails if the dialog
     * has none.
     */
    private fun android.app.Dialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * A dialog may be the AndroidX or the framework AlertDialog, so both are handled; any other
     * type throws ClassCastException.
     */
    private fun android.app.Dialog.positive() {
        (if (this is AlertDialog) getButton(AlertDialog.BUTTON_POSITIVE)
        else (this as android.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)).performClick()
        idle()
    }

    /** What the text panel can change on a text sticker (its fill as the canvas draws it; the background colour only while it shows). */
    private fun g_2.state(): List<Any?> = listOf(Z1(), a2(), Z0(), j(), R1(), S1(),
        F1().let { if (it == g_2.c_2.COLOR) E1() else it }, X(), a0(),
        K1(), O1(), N1(), k0(), l0(), m0(), V1(), FloatArray(9).also { S().getValues(it) }.toList())

    /** The Text tool, then TextInputActivity's answer under the editor's REQUEST_TEXT_INPUT. */
    private fun addText(activity: LogoDesignActivity, text: String): g_2 {
        activity.click(R.id.itemText)
        val input = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TextInputActivity::class.java.name, input.intent.component!!.className)
        // receiveResult replays the request code the editor recorded for this intent, so the code
        // is checked to be REQUEST_TEXT_INPUT.
        assertEquals(LogoDesignActivity.REQUEST_TEXT_INPUT, input.requestCode)
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, Intent().putExtra("key_text", text))
        idle(500)
        // The new text is expected to be the selected sticker; the cast fails otherwise.
        return activity.canvas().currentSticker as g_2
    }

    @Test
    fun newLogoShowsCanvasAndToolsDeselectsTogglesGridAndUndoesAndRedoes() {
        val activity = editor()
        val canvas = activity.canvas()
        assertTrue(canvas.isShown)
        assertTrue(activity.findViewById<DesignToolView>(R.id.designToolView).isShown)
        val grey = ContextCompat.getColor(context, R.color.grey_2)
        // With an empty history both undo and redo show grey.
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

        // The test expects U() to flip with each click on imageShowGrid.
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

        // Redo brings back the same sticker object, not a copy.
        activity.click(R.id.btnRedo)
        assertEquals(1, canvas.stickers.size)
        assertSame(text, canvas.stickers[0])
        assertEquals("Acme", (canvas.stickers[0] as g_2).U1())
        assertEquals(android.graphics.Color.BLACK, activity.tint(R.id.ivUndo))
        assertEquals(grey, activity.tint(R.id.ivRedo))
    }

    /** How many rows of the canvas the text's own drawing covers. */
    private fun inkRows(activity: LogoDesignActivity, text: g_2): Int {
        // A transparent bitmap the size of the canvas, which the sticker draws onto through i().
        val bitmap = Bitmap.createBitmap(activity.canvas().width, activity.canvas().height, Bitmap.Config.ARGB_8888)
        text.i(android.graphics.Canvas(bitmap))
        // A row counts if any of its pixels has non-zero alpha, the top byte of the ARGB value. A
        // straight word covering 40 rows must cover more than 60 once curved.
        return (0 until bitmap.height).count { y -> (0 until bitmap.width).any { x -> bitmap.getPixel(x, y) ushr 24 != 0 } }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun textToolAddsATextStickerWhoseLookThePanelChangesAndEachChangeUndoes() {
        val activity = editor()
        val text = addText(activity, "Acme")
        assertEquals("Acme", text.U1())
        val panel = activity.textFragment
        assertTrue(panel.isShowing)
        val views = panel.binding
        val tabs = views.textEditorMenu
        // states starts with the untouched sticker. changed() appends a new snapshot and fails if
        // a step left the state as it was, so every step adds one undo level to check.
        val states = mutableListOf(text.state())
        fun changed() = text.state().also { assertNotEquals(states.last(), it); states.add(it) }

        // Curve, while the text is plain: the strongest bend lays the line along an arc, far taller than straight.
        tab(tabs, 6)
        val straight = inkRows(activity, text)
        drag(views.textCurve.seekBarCurvature, 1f)
        changed()
        assertTrue("${inkRows(activity, text)} rows, straight $straight", inkRows(activity, text) > 1.5 * straight)
        tab(tabs, 0)

        // Controls: alignment, and an arrow held down moves the text again and again.
        views.textControl.btnAlignLeft.performClick()
        idle()
        changed()
        assertEquals(android.text.Layout.Alignment.ALIGN_NORMAL, text.V1())
        // The x translation is read before and after the arrow is held for 600 ms of looper time,
        // which must move the text right by at least 3 px.
        val x = FloatArray(9).also { text.S().getValues(it) }[android.graphics.Matrix.MTRANS_X]
        val arrow = views.textControl.btnMoveRight
        val time = SystemClock.uptimeMillis()
        arrow.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        idle(600)
        arrow.dispatchTouchEvent(MotionEvent.obtain(time, time + 600, MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle()
        val moved = FloatArray(9).also { text.S().getValues(it) }[android.graphics.Matrix.MTRANS_X] - x
        assertTrue("moved $moved", moved >= 3f)
        changed()

        // Fonts from src/main/assets/fonts.
        tab(tabs, 1)
        // Font names load in the background; item 1 is picked and must become the sticker's font
        // name.
        waitFor { panel.fontPicker.itemCount > 1 }
        idle(200)
        views.textFonts.rvFonts.clickItem(1)
        changed()
        assertEquals(panel.fontPicker.fontNames[1], text.Z1())

        // Colour, gradient, alpha.
        tab(tabs, 2)
        // Swatch 2 is expected to be red; gradient 0 then replaces the solid fill.
        views.textColor.rvColors.clickItem(2)
        changed()
        assertEquals(d_2.b_2(android.graphics.Color.RED), text.Z0())
        views.textColor.rvGradients.clickItem(0)
        changed()
        assertTrue(text.Z0() is d_2.a_2)
        drag(views.textColor.seekBarTextAlpha, 0.5f)
        changed()
        // Alpha at half the bar is expected near 127, within 5 to allow for rounding and touch
        // position.
        assertEquals(127.0, text.j().toDouble(), 5.0)

        // Texture fill: the free one is fetched and fills the text; a locked one stays locked.
        val textures = views.textColor.rvTextures
        waitFor { textures.adapter != null && textures.adapter!!.itemCount == 5 }
        idle(200)
        textures.clickItem(0)
        waitFor { text.Z0() is d_2.c_2 }
        changed()
        // Texture 4 is locked. The paywall is cancelled, the offer to watch an ad is accepted, and
        // the ad fails with error_ads_message, so the text must end unchanged; that is why
        // changed() is not called here.
        textures.clickItem(4)
        val paywall = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ProPurchaseActivity::class.java.name, paywall.intent.component!!.className)
        shadowOf(activity).receiveResult(paywall.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(activity.getString(R.string.use_prenium_art_by_watch_ads), latestDialog().message())
        latestDialog().positive()
        assertEquals(activity.getString(R.string.error_ads_message), latestDialog().message())
        latestDialog().dismiss()
        assertEquals(states.last(), text.state())

        // Shadow colour and radius, background colour, outline width.
        tab(tabs, 3)
        // Each of these steps should alter the snapshot: shadow colour, shadow radius, background
        // colour and outline width.
        views.textShadow.rvSolidColorPicker.clickItem(3)
        changed()
        drag(views.textShadow.sbShadowLevel, 0.6f)
        changed()
        assertTrue(text.S1() > 0f)
        tab(tabs, 4)
        views.textBackground.rvSolidColorPicker.clickItem(4)
        changed()
        // Picking a background swatch switches F1() to the COLOR mode, so state() then records
        // E1() in its place.
        assertEquals(g_2.c_2.COLOR, text.F1())
        tab(tabs, 5)
        drag(views.stickerOutline.seekBarOutlineWidth, 0.5f)
        changed()
        assertTrue(text.a0() > 0)

        // Curve, line and letter spacing, 3-D rotation.
        tab(tabs, 6)
        drag(views.textCurve.seekBarCurvature, 0.9f)
        changed()
        drag(views.textCurve.seekBarLineSpacing, 0.9f)
        changed()
        drag(views.textCurve.seekBarLetterSpacing, 0.9f)
        changed()
        tab(tabs, 7)
        drag(views.text3d.seekBarRotateX, 0.9f)
        changed()
        // At 0.9 of the X-rotation bar, the value k0() gives must pass 20.
        assertTrue(text.k0() > 20f)

        // Undo takes each change back in turn.
        for (i in states.size - 2 downTo 0) {
            activity.click(R.id.btnUndo)
            assertEquals("undo to state $i", states[i], text.state())
        }
    }

    /** Where the canvas draws the corner icon at [corner] (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right). */
    private fun cornerOf(sticker: com.xiaopo.flying.sticker.c_2, corner: Int): FloatArray {
        // Maps the corners of k()'s bounds through the matrix S() returns, in the order the doc
        // comment lists.
        val b = sticker.k()
        val points = floatArrayOf(b.left, b.top, b.right, b.top, b.left, b.bottom, b.right, b.bottom)
        sticker.S().mapPoints(points)
        return floatArrayOf(points[2 * corner], points[2 * corner + 1])
    }

    @Test
    fun artToolAddsPickedArtWhichTheArtPanelRecoloursOutlinesTurnsFlipsDuplicatesAndReorders() {
        val activity = editor()
        activity.click(R.id.itemArt)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ArtGalleryActivity::class.java.name, request.intent.component!!.className)
        assertEquals(LogoDesignActivity.REQUEST_ART, request.requestCode)

        // The gallery: premium art sends the unpaid user to the paywall and stays locked; a free art is returned.
        val gallery = Robolectric.buildActivity(ArtGalleryActivity::class.java, request.intent).setup().get()
        waitFor { gallery.findViewById<TabLayout>(R.id.tabLayout).tabCount == 3 }
        val pager = gallery.findViewById<ViewPager2>(R.id.viewPager)
        // The pager and the list are laid out by hand at 1080 × 2000 so that their pages and rows
        // exist.
        pager.measure(0, 0); pager.layout(0, 0, 1080, 2000)
        lateinit var arts: RecyclerView
        // The arts list exists only once the pager builds its first page, so the lookup is retried
        // inside the wait.
        waitFor { gallery.findViewById<RecyclerView>(R.id.recyclerArts)?.also { arts = it }?.adapter?.itemCount == 5 }
        arts.measure(0, 0); arts.layout(0, 0, 1080, 2000)
        // Item 4 is premium; its paywall is cancelled, and the gallery must stay open.
        arts.clickItem(4)
        val paywall = shadowOf(gallery).nextStartedActivityForResult
        assertEquals(ProPurchaseActivity::class.java.name, paywall.intent.component!!.className)
        shadowOf(gallery).receiveResult(paywall.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertFalse(gallery.isFinishing)
        // Item 0 is free, so the gallery sets its result and finishes.
        arts.clickItem(0)
        waitFor { gallery.isFinishing }
        // The gallery's result code and intent are forwarded to the editor under the original
        // request.
        shadowOf(activity).receiveResult(request.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
        idle(500)

        val canvas = activity.canvas()
        val art = canvas.currentSticker as EffectDrawableSticker
        assertEquals(listOf(art), canvas.stickers)
        val panel = activity.artFragment
        assertTrue(panel.isShowing)
        val root = panel.requireView()
        val tabs = root.findViewById<TabLayout>(R.id.layout_art_editor_menu)

        // Colour, gradient, texture and alpha.
        tab(tabs, 1)
        // Here swatch 3 is the red one, a different position from the text panel's list.
        root.findViewById<RecyclerView>(R.id.rvColor).clickItem(3)
        assertEquals(d_2.b_2(android.graphics.Color.RED), art.Z0())
        root.findViewById<RecyclerView>(R.id.rvGradient).clickItem(0)
        assertTrue(art.Z0() is d_2.a_2)
        val textures = root.findViewById<RecyclerView>(R.id.rvTexture)
        waitFor { textures.adapter != null && textures.adapter!!.itemCount == 5 }
        idle(200)
        textures.clickItem(0)
        waitFor { art.Z0() is d_2.c_2 }
        textures.clickItem(4)
        val texturePaywall = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ProPurchaseActivity::class.java.name, texturePaywall.intent.component!!.className)
        shadowOf(activity).receiveResult(texturePaywall.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(activity.getString(R.string.use_prenium_art_by_watch_ads), latestDialog().message())
        latestDialog().positive()
        assertEquals(activity.getString(R.string.error_ads_message), latestDialog().message())
        latestDialog().dismiss()
        assertTrue(art.Z0() is d_2.c_2)
        drag(root.findViewById<SeekBar>(R.id.seekbarAlpha), 0.5f)
        assertEquals(127.0, art.j().toDouble(), 5.0)

        // Outline colour and width, 3-D rotation.
        tab(tabs, 2)
        // A new art has no outline colour, so no swatch is ringed (BLACK was ringed and reported as chosen).
        val outlines = root.findViewById<RecyclerView>(R.id.rvOutlineColors)
        assertNull((outlines.adapter as SolidColorAdapter).getSelectedColor())
        assertEquals(View.GONE, outlines.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.outline).visibility)
        outlines.clickItem(4)
        // Swatch 4 is expected to be blue.
        assertEquals(android.graphics.Color.BLUE, art.X())
        drag(root.findViewById<SeekBar>(R.id.seekBarOutlineWidth), 0.5f)
        assertTrue(art.a0() > 0)
        tab(tabs, 3)
        drag(root.findViewById<SeekBar>(R.id.seekbarYRotation), 0.9f)
        // At 0.9 of the Y-rotation bar, the value l0() gives must pass 20.
        assertTrue(art.l0() > 20f)

        // The canvas's flip icon mirrors it; the panel duplicates it and moves it back and forward.
        val corner = cornerOf(art, 1)
        // Corner 1 is where the flip icon is drawn, and a tap there mirrors the art in place.
        tap(canvas, corner[0], corner[1])
        assertTrue(FloatArray(9).also { art.S().getValues(it) }[android.graphics.Matrix.MSCALE_X] < 0f)
        tab(tabs, 0)
        // imgFlip is expected to add a copy on top, selected, with the same fill.
        root.findViewById<View>(R.id.imgFlip).performClick()
        idle(500)
        assertEquals(2, canvas.stickers.size)
        val copy = canvas.stickers[1] as EffectDrawableSticker
        assertSame(copy, canvas.currentSticker)
        assertEquals(art.Z0(), copy.Z0())
        // imgRotateCw is expected to move the selected copy one layer down, and imgRotateCcw moves
        // it back up.
        root.findViewById<View>(R.id.imgRotateCw).performClick()
        idle()
        assertEquals(listOf(copy, art), canvas.stickers)
        root.findViewById<View>(R.id.imgRotateCcw).performClick()
        idle()
        assertEquals(listOf(art, copy), canvas.stickers)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageToolCropsAPickedPhotoIntoAnImageSticker() {
        // No GPU here: the cropper is given the library's own fallback texture size (2048) up front.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize")
            .apply { isAccessible = true }.setInt(null, 2048)
        val editor = Robolectric.buildActivity(LogoDesignActivity::class.java,
            Intent(context, LogoDesignActivity::class.java)).setup().visible()
        idle(500)
        val activity = editor.get()
        activity.click(R.id.itemImage)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ArtImagePickerActivity::class.java.name, request.intent.component!!.className)
        assertEquals(LogoDesignActivity.REQUEST_IMAGE_PICKER, request.requestCode)
        // The editor is paused and stopped while the picker runs, as when another activity covers
        // it.
        editor.pause().stop()

        // The picker asks the gallery for a photo, the user crops it and applies.
        val picker = Robolectric.buildActivity(ArtImagePickerActivity::class.java, request.intent).setup().get()
        // The picker asks for a photo with ACTION_PICK_IMAGES as soon as it is set up.
        val gallery = shadowOf(picker).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, gallery.intent.action)
        val file = java.io.File(context.cacheDir, "photo.png")
        // A solid 400 × 300 photo, so any pixel inside the crop has this single colour.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.rgb(30, 120, 200)) }
            .let { bitmap -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val cropView = picker.findViewById<CropImageView>(R.id.cropView)
        // Apply is clicked only once the cropper has an image rectangle, that is, once the photo
        // has loaded into it.
        waitFor { cropView.wholeImageRect != null }
        picker.findViewById<View>(R.id.imgApply).performClick()
        waitFor { picker.isFinishing }

        // Back in the editor, the crop becomes an image sticker, selected with the art panel open.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The result reaches the stopped editor first; restart and resume then bring it back to
        // the front, as on a real return.
        editor.restart().resume()
        val canvas = activity.canvas()
        waitFor { canvas.stickers.isNotEmpty() }
        val image = canvas.stickers.single() as BitmapSticker
        assertSame(image, canvas.currentSticker)
        assertTrue(activity.artFragment.isShowing)
        // The crop travels through BitmapCache, and its key is expected to be emptied once the
        // editor has taken it.
        assertNull(BitmapCache.getInstance().cache[ArtImagePickerActivity.KEY_CROPPED_BITMAP])
        val shown = activity.canvas().A()
        val centre = image.N()
        // The pixel of what A() returns, at the sticker's N() point, must be the photo's colour.
        assertEquals(android.graphics.Color.rgb(30, 120, 200), shown.getPixel(centre.x.toInt(), centre.y.toInt()))

        // An outlined image is duplicated, then the original's outline taken off: the copy must still draw
        // (it shared the outline bitmap, so drawing it crashed with "trying to use a recycled bitmap").
        val root = activity.artFragment.requireView()
        val tabs = root.findViewById<TabLayout>(R.id.layout_art_editor_menu)
        tab(tabs, 2)
        drag(root.findViewById(R.id.seekBarOutlineWidth), 0.5f)
        // The outline is built in the background, so the test waits for shadowBitmap before
        // duplicating.
        waitFor { image.shadowBitmap != null }
        tab(tabs, 0)
        root.findViewById<View>(R.id.imgFlip).performClick()
        idle(500)
        val copy = canvas.currentSticker as BitmapSticker
        root.findViewById<View>(R.id.imgRotateCw).performClick() // the copy goes behind, so a tap picks the original
        idle()
        tap(canvas, centre.x, centre.y)
        assertSame(image, canvas.currentSticker)
        tab(tabs, 2)
        // Dragging the width to 0 takes the outline off the original only.
        drag(root.findViewById(R.id.seekBarOutlineWidth), 0f)
        assertEquals(listOf(copy, image), canvas.stickers)
        assertFalse("the copy's outline bitmap was recycled with the original's", copy.shadowBitmap.isRecycled)
        // A() is called once more so that the copy's outline is drawn again; the test fails if
        // that throws.
        canvas.A()
    }

    @Test
    fun aTextureFillPickedOfflineTellsTheUserAndKeepsTheEditorAndTheDesign() {
        val activity = editor()
        val text = addText(activity, "Acme")
        val views = activity.textFragment.binding
        tab(views.textEditorMenu, 2)
        val textures = views.textColor.rvTextures
        waitFor { textures.adapter != null && textures.adapter!!.itemCount == 5 }
        idle(200)
        // The fill before the pick, kept to compare afterwards.
        val fill = text.Z0()
        // setActiveNetworkInfo(null) makes the system report no active network.
        shadowOf(context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager)
            .setActiveNetworkInfo(null)
        textures.clickItem(1)
        // Texture 1 cannot be fetched now. A dialog with no_internet_access appears at once, and
        // confirming it keeps the editor open, with the sticker list and the fill as they were.
        assertEquals(activity.getString(R.string.no_internet_access), latestDialog().message())
        latestDialog().positive()
        assertFalse(activity.isFinishing)
        assertEquals(listOf(text), activity.canvas().stickers)
        assertEquals(fill, text.Z0())
    }
}
