/*
 * Drives LogoDesignActivity under Robolectric with native graphics through real clicks, touches,
 * seek-bar drags and answered activity results, then checks the StickerView and the files the
 * editor writes. Each test opens an editor through open(), which keeps its ActivityController in
 * controller so a test can pause, resume or recreate it. The helpers idle the main looper after
 * every action, so posted work has run before the asserts. Art enters as a PNG written under
 * filesDir and handed back as if ArtGalleryActivity had answered, and pickers are answered through
 * the intent the editor last started for a result. Saved designs land in filesDir/designFile, and
 * exported images go through PicturesProvider, which is registered under MediaStore's authority.
 */
package com.solvenor.logomaker.design

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common2.AppPrefs
import app.common2.AssetLoader
import app.common2.AssetFileManager
import app.common2.BitmapCache
import app.dialog.CheckboxDialog
import app.dialog.PurchaseBottomSheetDialog
import app.dialog.SizeInputDialog
import app.editor.ui.BackgroundFragment
import app.editor.ui.EffectEditorFragment
import app.sticker.EffectDrawableSticker
import com.google.android.material.tabs.TabLayout
import com.solvenor.logomaker.fragment.PaletteFragment
import com.solvenor.logomaker.ui.background_crop.BackgroundCropActivity
import com.solvenor.logomaker.ui.logo_preview.LogoPreviewActivity
import com.solvenor.logomaker.widget.LayerListView
import com.solvenor.logomaker.widget.PaletteShowView
import com.solvenor.three.logomaker.R
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.c_2
import com.xiaopo.flying.sticker.d_2
import com.xiaopo.flying.sticker.e_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import android.graphics.Matrix
import org.junit.Assert.assertNotSame
import com.solvenor.logomaker.fragment.ArtEditorFragment

/**
 * The editor as the main menu's Create logo opens it: the canvas background, effect and palette, touches on the
 * canvas and the layer list, saving the design and the image, and leaving. Nobody is premium.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorCanvasSaveTest {
    /**
     * Read on each access, so it gives the application of the test that is running now.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Set by open() to the latest editor's controller, which the tests use to pause, resume and
     * recreate that editor.
     */
    private lateinit var controller: ActivityController<LogoDesignActivity>

    @Before
    fun setUp() {
        AssetLoader.instance = null // these singletons keep the application of the test that made them
        AssetFileManager.instance = null
        // Clears bitmaps an earlier test left under shared keys, such as the cropped-background
        // key that the background test fills.
        BitmapCache.getInstance().cache.clear()
        AppPrefs.getInstance(context).setShowcaseSetup(true) // the first-run guide has been seen
    }

    /**
     * Runs every task already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls done up to 500 times, idling the looper and then sleeping 20 ms before the next check,
     * so background threads get about ten seconds of real time. It returns at the first true and
     * otherwise fails with an AssertionError.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** MainMenuActivity's Create logo: Intent(context, LogoDesignActivity::class.java), or a draft's folder. */
    private fun open(folder: File? = null): LogoDesignActivity {
        val intent = Intent(context, LogoDesignActivity::class.java)
        // Only a draft folder adds key_folder_path; without it the editor starts with an empty
        // canvas.
        if (folder != null) intent.putExtra("key_folder_path", folder.path)
        // setup() takes the activity through create, start, post-create, resume and visible, so it
        // is fully on screen before the first idle.
        controller = Robolectric.buildActivity(LogoDesignActivity::class.java, intent).setup()
        idle()
        return controller.get()
    }

    private val LogoDesignActivity.canvas get() = findViewById<StickerView>(R.id.stickerView)
    private fun LogoDesignActivity.click(id: Int) { findViewById<View>(id).performClick(); idle() }
    private fun LogoDesignActivity.panel(): Fragment? = supportFragmentManager.findFragmentById(R.id.frame_tools_expand)

    /** Answers the picker the editor (or its panel) started last, through the request code it used. */
    private fun LogoDesignActivity.answer(data: Intent?, result: Int = Activity.RESULT_OK): Intent {
        // Takes the newest started-for-result record off the queue, so each call answers a
        // different request. If nothing was started the record is null and the next line throws.
        val request = shadowOf(this).nextStartedActivityForResult
        // The shadow routes the result by this intent to the request code that the editor used
        // when it started it.
        shadowOf(this).receiveResult(request.intent, result, data)
        idle()
        // Returned so that callers can check which picker was opened and what it was sent.
        return request.intent
    }

    private fun png(file: File, width: Int, height: Int, color: Int): File {
        // Creates the asset folders first; the !! assumes the path has a parent, as every path
        // built in this file does.
        file.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        // PNG is lossless and ignores the quality argument, so the file decodes back to exactly
        // this colour.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Art as ArtGalleryActivity returns it: KEY_ART_PATH of a downloaded file. */
    private fun addArt(editor: LogoDesignActivity, name: String, color: Int): c_2 {
        editor.click(R.id.btnDeselect) // closes the panel of the art added before, which holds the Art tool
        editor.click(R.id.itemArt)
        // A 100 × 100 solid square, so its centre and corners are easy to hit with touches.
        val art = png(File(context.filesDir, "firebase_asset/art/Basic_Shapes/$name.png"), 100, 100, color)
        editor.answer(Intent().putExtra("KEY_ART_PATH", art.path))
        // Expects the new sticker to be added last, on top of the canvas list.
        return editor.canvas.stickers.last()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float, down: Long) {
        // Every event of a gesture carries the same down time, which ties the events into one
        // gesture; metaState is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        idle()
    }

    private fun tap(view: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, x, y, down)
        // A down and an up at one point with no move between them, so the canvas sees a tap rather
        // than a drag.
        touch(view, MotionEvent.ACTION_UP, x, y, down)
    }

    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val down = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, x0, y0, down)
        // Four moves at quarter steps. From (100, 100) to (140, 120) the finger passes (110, 105),
        // (120, 110), (130, 115) and (140, 120), then lifts at the end point.
        for (step in 1..4) touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 4, y0 + (y1 - y0) * step / 4, down)
        touch(view, MotionEvent.ACTION_UP, x1, y1, down)
    }

    /** A finger dragging the seek bar's thumb to [progress]. */
    private fun slide(bar: SeekBar, progress: Int) {
        // This is the track width inside the padding. A 500 px bar with 20 px padding on each side
        // gives 460, so progress 25 of max 100 lands at x = 20 + 460 × 25 / 100 = 135.
        val width = bar.width - bar.paddingLeft - bar.paddingRight
        val x = bar.paddingLeft + width * progress / bar.max.toFloat()
        // The finger starts at the left end of the track, where progress 0 sits, and both points
        // lie on the bar's vertical middle.
        drag(bar, bar.paddingLeft.toFloat(), bar.height / 2f, x, bar.height / 2f)
    }

    private fun RecyclerView.row(position: Int): View {
        // Without a measure and layout at a fixed 1080 × 2000 size the list has no view holders
        // here, and the !! below would throw.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Clicks the tab's view inside the TabLayout's first child, the strip that holds the tabs, so
     * the fragment's tab listener fires as it would for a touch.
     */
    private fun BackgroundFragment.tab(position: Int) {
        ((binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(position)).performClick()
        idle()
    }

    /**
     * Maps the four corners of k()'s bounds through the matrix S() returns, in the order top-left,
     * top-right, bottom-left, bottom-right, and returns the one at index. The tests expect the
     * delete icon at 0, the flip icon at 1 and the zoom icon at 3.
     */
    private fun corner(sticker: c_2, index: Int): FloatArray {
        val b = sticker.k()
        val points = floatArrayOf(b.left, b.top, b.right, b.top, b.left, b.bottom, b.right, b.bottom)
        sticker.S().mapPoints(points)
        return floatArrayOf(points[2 * index], points[2 * index + 1])
    }

    private fun centre(sticker: c_2) = sticker.N().let { floatArrayOf(it.x, it.y) }

    @Test
    fun backgroundPanelSetsShapeColourGradientPictureTextureOwnImageAlphaAndTextureScale() {
        val editor = open()
        val canvas = editor.canvas
        editor.click(R.id.itemBackground)
        val panel = editor.panel() as BackgroundFragment

        // Row 4 of the shape list is the one the test expects to be the circle.
        panel.binding.recyclerShapes.row(4).performClick()
        assertEquals(e_2.c_2.CIRCLE, canvas.bgShape)

        panel.tab(0)
        // Tab 0 opened the colour picker, which answers KEY_COLOR as a string. The editor sent the
        // current colour, white, as the picker's starting value.
        val colour = editor.answer(Intent().putExtra("KEY_COLOR", "#FF336699"))
        assertEquals(ColorPickerActivity::class.java.name, colour.component!!.className)
        assertEquals("#ffffffff", colour.getStringExtra("KEY_COLOR"))
        assertEquals(e_2.a_2.COLOR, canvas.bgStyle)
        assertEquals(Color.parseColor("#FF336699"), canvas.bgColor)

        panel.tab(1)
        // The gradient picker answers a start colour, an end colour, a style index and the
        // direction's enum name as a string.
        val gradient = editor.answer(Intent().putExtra("key_start_color", Color.RED).putExtra("key_end_color", Color.BLUE)
            .putExtra("key_gradient_style", 0).putExtra("key_gradient_direction", "DOWN"))
        assertEquals(GradientPickerActivity::class.java.name, gradient.component!!.className)
        assertEquals(e_2.a_2.GRADIENT, canvas.bgStyle)
        assertEquals(listOf(Color.RED, Color.BLUE, 0), listOf(canvas.bgStartColor, canvas.bgEndColor, canvas.bgGradientStyle))
        assertEquals(e_2.b_2.DOWN, canvas.bgGradientDirection)

        panel.tab(2)
        val sky = png(File(context.filesDir, "firebase_asset/background/sky_blue.png"), 60, 40, Color.CYAN)
        // The background picker answers BACKGROUND_PATH, a PNG file that the canvas decodes into
        // bgMaterial.
        assertEquals(BackgroundPickerActivity::class.java.name, editor.answer(Intent().putExtra("BACKGROUND_PATH", sky.path)).component!!.className)
        assertEquals(e_2.a_2.BACKGROUND, canvas.bgStyle)
        assertEquals(Color.CYAN, canvas.bgMaterial.getPixel(0, 0))

        panel.tab(3)
        val dots = png(File(context.filesDir, "firebase_asset/texture/green_dots.png"), 20, 20, Color.GREEN)
        assertEquals(TexturePickerActivity::class.java.name, editor.answer(Intent().putExtra("TEXTURE_PATH", dots.path)).component!!.className)
        assertEquals(e_2.a_2.TEXTURE, canvas.bgStyle)
        assertEquals(Color.GREEN, canvas.bgMaterial.getPixel(0, 0))

        // The texture controls show only once the background is a texture, so the sliders below
        // can be dragged.
        assertEquals(View.VISIBLE, panel.binding.layoutTexture.visibility)
        slide(panel.binding.seekScale, 100)
        // Scale dragged to 100 is expected to give 4.0, and alpha dragged to 50 to give 128, which
        // is 50 × 255 / 100 rounded.
        assertEquals(4.0, canvas.textureScale, 1e-6)
        slide(panel.binding.seekAlpha, 50)
        assertEquals(128, canvas.bgAlpha)

        panel.tab(4)
        // Tab 4 starts the crop screen at once. Its result carries no extras; the cropped bitmap
        // is passed instead through BitmapCache under the crop activity's key.
        val crop = shadowOf(editor).nextStartedActivityForResult
        assertEquals(BackgroundCropActivity::class.java.name, crop.intent.component!!.className)
        val photo = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
        BitmapCache.getInstance().cache[BackgroundCropActivity.KEY_CROPPED_BACKGROUND_BITMAP] = photo
        // The result is delivered between a pause and a resume, so the editor goes through the
        // same order as on a real return from the crop screen.
        controller.pause()
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, null)
        controller.resume()
        idle()
        assertEquals(e_2.a_2.IMAGE, canvas.bgStyle)
        assertEquals(Color.MAGENTA, canvas.bgMaterial.getPixel(0, 0))
    }

    @Test
    fun backgroundAlphaChangedBeforeARotationIsUndoneOnTheShownCanvas() {
        // After turning the phone, Undo of a background alpha change left the shown background faded.
        val editor = open()
        editor.click(R.id.itemBackground)
        // Progress 40 is expected to become alpha 102, which is 40 × 255 / 100.
        slide((editor.panel() as BackgroundFragment).binding.seekAlpha, 40)
        assertEquals(102, editor.canvas.bgAlpha)
        // recreate() destroys the activity and builds a new one, so the canvas has to be read
        // again from controller.get() and not from editor.
        controller.recreate()
        idle()
        val shown = controller.get()
        assertEquals(102, shown.canvas.bgAlpha) // the new canvas shows the faded background
        shown.click(R.id.btnUndo)
        // Undo must bring back 255, the full opacity the canvas had before the slide.
        assertEquals(255, shown.canvas.bgAlpha)
    }

    @Test
    fun artTextureScaleSetOnTheSliderReopensAtTheSameValue() {
        // The art panel reopened with texture scale 24 after the user had set 25.
        val editor = open()
        val art = addArt(editor, "red", Color.RED)
        val root = (editor.panel() as ArtEditorFragment).requireView()
        val tabs = root.findViewById<TabLayout>(R.id.layout_art_editor_menu)
        // Tab 1 of the art panel holds the fill lists, including the textures.
        tabs.getTabAt(1)!!.view.performClick()
        val textures = root.findViewById<RecyclerView>(R.id.rvTexture)
        // Texture thumbnails load in the background; these tests expect five of them.
        waitFor { textures.adapter?.itemCount == 5 }
        textures.row(0).performClick()
        // Item 0 is the free texture. The fill changes only after it has been fetched, so the test
        // waits for Z0() to become a d_2.c_2.
        waitFor { art.Z0() is d_2.c_2 }
        val scale = root.findViewById<SeekBar>(R.id.seekbarTextureScale)
        slide(scale, 25)
        assertEquals(25, scale.progress)
        // Deselecting closes the panel, and tapping the art's centre selects it again, so the
        // reopened slider has to take its value from the art.
        editor.click(R.id.btnDeselect)
        tap(editor.canvas, centre(art)[0], centre(art)[1])
        val reopened = (editor.panel() as ArtEditorFragment).requireView().findViewById<SeekBar>(R.id.seekbarTextureScale)
        assertEquals(25, reopened.progress)
    }

    @Test
    fun effectPanelPicksAnOverlaySetsItsAlphaAndResetsItAndAPaletteRecoloursBackgroundAndStickers() {
        val editor = open()
        val canvas = editor.canvas
        val art = addArt(editor, "red_circle", Color.RED)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the effect tool ignores taps within a second of the last
        editor.click(R.id.itemEffect)
        val effects = editor.panel() as EffectEditorFragment
        // Three overlays are expected once the list has loaded; row 1 is then picked.
        waitFor { effects.backgroundAdapter.itemCount == 3 }
        effects.binding.backgroundList.row(1).performClick()
        idle()
        assertTrue(canvas.b0())
        // The order of the three overlays is not fixed, so any of the three file names passes.
        assertTrue(canvas.backgroundEffectPath in setOf("dark_shade.png", "red_tint.png", "white_glow.png"))
        assertTrue(canvas.backgroundEffect.width > 0)
        slide(effects.binding.alphaSeekBar, 20)
        // Alpha 20 is expected to give 51, which is 20 × 255 / 100. Reset turns the effect off and
        // returns its alpha to 128.
        assertEquals(51, canvas.backgroundEffectAlpha)
        effects.binding.resetButton.performClick()
        assertFalse(canvas.b0())
        assertEquals(128, canvas.backgroundEffectAlpha)

        editor.click(R.id.itemPalette)
        val palettes = (editor.panel() as PaletteFragment).requireView().findViewById<RecyclerView>(R.id.rv_palette)
        // The listener sits on the palette_show_view inside the row, not on the row itself.
        palettes.row(2).findViewById<View>(R.id.palette_show_view).performClick()
        idle()
        val palette = PaletteShowView.PaletteColors.getDefaultPalettes()[2]
        assertEquals(palette.backgroundColor, canvas.bgColor)
        // The art may take any of the palette's three foreground colours, so each of them is
        // accepted.
        assertTrue(art.e0() in listOf(palette.artColor, palette.textColor, palette.subTextColor))
    }

    @Test
    fun canvasTouchesSelectDragZoomFlipAndDeleteAndTheLayerListSelectsReordersAndLocks() {
        val editor = open()
        val canvas = editor.canvas
        val red = addArt(editor, "red", Color.RED)
        val green = addArt(editor, "green", Color.GREEN)
        val blue = addArt(editor, "blue", Color.BLUE)

        // A point 2 px from the top-left corner is expected to hit no sticker.
        tap(canvas, 2f, 2f)
        assertNull(canvas.currentSticker)
        val middle = centre(blue)
        // Blue was added last, so it is on top and takes a tap at the centre it shares with the
        // others.
        tap(canvas, middle[0], middle[1])
        assertSame(blue, canvas.currentSticker)
        assertTrue(editor.panel() is ArtEditorFragment)

        // The drag starts on the selected blue sticker, so blue follows the finger by (40, 20)
        // while green beneath it must not move.
        drag(canvas, middle[0], middle[1], middle[0] + 40f, middle[1] + 20f)
        assertEquals(middle[0] + 40f, centre(blue)[0], 0.5f)
        assertEquals(middle[1] + 20f, centre(blue)[1], 0.5f)
        assertEquals(middle[0], centre(green)[0], 0.5f)

        // mapRadius(1) is the length a unit radius has after the matrix, a measure of its scale
        // that ignores translation.
        val width = blue.S().mapRadius(1f)
        val zoom = corner(blue, 3)
        val moved = centre(blue)
        // Drags the zoom corner away from the centre by half the centre-to-corner vector. With the
        // centre at (500, 500) and the corner at (600, 600) the finger goes to (650, 650), so the
        // distance grows 1.5 times and so should the scale.
        drag(canvas, zoom[0], zoom[1], zoom[0] + (zoom[0] - moved[0]) / 2, zoom[1] + (zoom[1] - moved[1]) / 2)
        assertEquals(1.5f, blue.S().mapRadius(1f) / width, 0.05f)

        val flip = corner(blue, 1)
        tap(canvas, flip[0], flip[1])
        val values = FloatArray(9).also { blue.S().getValues(it) }
        // A horizontal mirror makes the matrix's x scale negative.
        assertTrue(values[Matrix.MSCALE_X] < 0)

        val delete = corner(blue, 0)
        tap(canvas, delete[0], delete[1])
        // The delete icon removes blue, and the list stays in bottom-to-top order.
        assertEquals(listOf(red, green), canvas.stickers)

        val layers = editor.findViewById<LayerListView>(R.id.layerListView)
        val rows = layers.findViewById<RecyclerView>(R.id.recyclerView)
        rows.row(1).performClick() // rows list the top layer first: green, red
        idle()
        assertSame(red, canvas.currentSticker)

        // The row drag starts on the row's handle view, centred on the handle horizontally and on
        // the row vertically.
        val handle = rows.row(0).findViewById<View>(R.id.imageViewHandle)
        val rowHeight = rows.row(0).height.toFloat()
        val x = handle.left + handle.width / 2f
        val y = rows.row(0).top + rowHeight / 2f
        val down = SystemClock.uptimeMillis()
        touch(rows, MotionEvent.ACTION_DOWN, x, y, down)
        // Ten small moves down to 1.2 row heights, with 20 ms of looper time after each, so the
        // list's drag handling can follow the finger past the next row before the lift.
        for (step in 1..10) {
            touch(rows, MotionEvent.ACTION_MOVE, x, y + rowHeight * 1.2f * step / 10, down)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        touch(rows, MotionEvent.ACTION_UP, x, y + rowHeight * 1.2f, down)
        // Moving the top row below the second one swaps the two layers, so red ends up last in the
        // canvas list.
        assertEquals(listOf(green, red), canvas.stickers)

        rows.row(0).findViewById<View>(R.id.imageViewLock).performClick() // red, now on top
        idle()
        // After the lock click the test expects s0() to be true on red, and a tap at the shared
        // centre to pick green underneath instead of red.
        assertTrue(red.s0())
        tap(canvas, middle[0], middle[1])
        assertSame(green, canvas.currentSticker)

        // Lock all is expected to lock every layer, so the same tap then selects nothing.
        layers.findViewById<CheckBox>(R.id.checkboxLockAll).performClick()
        idle()
        assertTrue(red.s0() && green.s0())
        tap(canvas, middle[0], middle[1])
        assertNull(canvas.currentSticker)
    }

    /**
     * Opens the save menu and clicks the given choice in the dialog that appears. If no dialog
     * appeared, getLatestDialog() gives null and the lookup throws.
     */
    private fun LogoDesignActivity.menuSave(choice: Int) {
        shadowOf(this).clickMenuItem(R.id.itemSave)
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(choice).performClick()
        idle()
    }

    /**
     * The nine matrix values are taken as a List because lists compare element by element, while
     * arrays compare by reference.
     */
    private fun values(sticker: c_2) = FloatArray(9).also { sticker.S().getValues(it) }.toList()

    @Test
    fun savedDesignReopensFromItsDraftFolderWithTheSameStickersAndBackground() {
        val editor = open()
        editor.click(R.id.itemBackground)
        val panel = editor.panel() as BackgroundFragment
        panel.binding.recyclerShapes.row(4).performClick()
        panel.tab(1)
        editor.answer(Intent().putExtra("key_start_color", Color.RED).putExtra("key_end_color", Color.BLUE)
            .putExtra("key_gradient_style", 0).putExtra("key_gradient_direction", "DOWN"))
        val art = addArt(editor, "red", Color.RED)
        val middle = centre(art)
        // The art is moved so that its saved matrix differs from where new art is placed.
        drag(editor.canvas, middle[0], middle[1], middle[0] - 30f, middle[1] + 10f)
        editor.click(R.id.btnDeselect)
        editor.click(R.id.itemText)
        editor.answer(Intent().putExtra("key_text", "Solvenor"))
        // Matrices are recorded in layer order before saving, to compare with the reopened design.
        val matrices = editor.canvas.stickers.map { values(it) }

        editor.menuSave(R.id.tvSaveDesign)
        // The save is awaited through its toast, whose text begins with save_file_as.
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith(context.getString(R.string.save_file_as)) == true }
        // single() fails unless exactly one draft folder exists. The design's JSON is named after
        // its folder.
        val folder = File(context.filesDir, "designFile").listFiles()!!.single()
        assertTrue(File(folder, folder.name + ".json").exists())
        // The preview is the canvas alone: the editor's controls sit outside the area it draws.
        val preview = BitmapFactory.decodeFile(File(folder, "preview.png").path)
        assertEquals(listOf(editor.canvas.width, editor.canvas.height), listOf(preview.width, preview.height))
        val drawn = editor.findViewById<View>(R.id.layout_designer)
        // generateSequence walks each control's parents up to the root, and assertNotSame fails if
        // layout_designer is any of them.
        for (id in listOf(R.id.btnUndo, R.id.btnRedo, R.id.btnDeselect, R.id.imageShowGrid, R.id.layerListView)) {
            generateSequence(editor.findViewById<View>(id).parent) { it.parent }.forEach { assertNotSame(drawn, it) }
        }

        val reopened = open(folder)
        val canvas = reopened.canvas
        // The draft loads in the background, so the test waits for both stickers to appear.
        waitFor { canvas.stickers.size == 2 }
        assertEquals(e_2.c_2.CIRCLE, canvas.bgShape)
        assertEquals(e_2.a_2.GRADIENT, canvas.bgStyle)
        assertEquals(listOf(Color.RED, Color.BLUE), listOf(canvas.bgStartColor, canvas.bgEndColor))
        assertEquals(e_2.b_2.DOWN, canvas.bgGradientDirection)
        // The stickers come back in saved order, the art and then the text.
        val (savedArt, savedText) = canvas.stickers
        assertTrue(savedArt is EffectDrawableSticker)
        assertEquals("Solvenor", (savedText as com.xiaopo.flying.sticker.g_2).U1())
        for ((sticker, matrix) in canvas.stickers.zip(matrices)) {
            // Each of the nine values must match within 0.01.
            values(sticker).zip(matrix).forEach { (a, b) -> assertEquals(b, a, 0.01f) }
        }
    }

    /** MediaStore as the shared storage answers it: each inserted row is a file under Pictures/<folder>. */
    class PicturesProvider : ContentProvider() {
        /**
         * Rows this provider inserted, keyed by their content URI.
         */
        private val files = mutableMapOf<Uri, File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The folder follows RELATIVE_PATH under filesDir/storage, so Pictures/LogoMaker lands
            // at filesDir/storage/Pictures/LogoMaker.
            val folder = File(context!!.filesDir, "storage/" + values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            folder.mkdirs()
            // Ids count up from 1 by map size, so the first insert gets …/1 and the second …/2.
            val row = ContentUris.withAppendedId(uri, files.size + 1L)
            files[row] = File(folder, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            return row
        }
        /**
         * Opening a URI that was never inserted throws NoSuchElementException from getValue.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files.getValue(uri), ParcelFileDescriptor.parseMode(mode))
        fun fileOf(uri: Uri) = files.getValue(uri)
        /**
         * Queries answer null, and updates and deletes change nothing.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String = "image/png"
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun saveImageOffersTheSizesRefusesOneOutOfRangeAsksPremiumForHdPlusAndExportsThePngToPictures() {
        // Registers the provider under MediaStore's authority, so the editor's inserts into
        // MediaStore reach it.
        val pictures = Robolectric.setupContentProvider(PicturesProvider::class.java, MediaStore.AUTHORITY)
        val editor = open()
        addArt(editor, "red", Color.RED)
        // The gallery launch stays in the started list even after addArt answered it. Clearing the
        // list makes the next started activity the preview.
        shadowOf(editor).clearNextStartedActivities()

        fun export(): File {
            var preview: Intent? = null
            // Waits until the preview activity starts; its data URI is the row the editor
            // inserted.
            waitFor { preview = shadowOf(editor).nextStartedActivity; preview != null }
            assertEquals(LogoPreviewActivity::class.java.name, preview!!.component!!.className)
            val file = pictures.fileOf(preview!!.data!!)
            assertEquals(File(context.filesDir, "storage/Pictures/LogoMaker"), file.parentFile)
            assertEquals(context.getString(R.string.save_image_at) + " Pictures/LogoMaker/" + file.name, ShadowToast.getTextOfLatestToast())
            return file
        }

        editor.menuSave(R.id.tvSaveImage)
        val sizes = SizeInputDialog.instance
        assertTrue(sizes.isShowing)
        // 3000 is above the 2048 limit, 5 is below 10, and an empty field is not a number. Each
        // shows its own message, and the dialog stays open.
        sizes.binding.customSizeInput.setText("3000")
        sizes.binding.applyCustomButton.performClick()
        assertEquals(context.getString(R.string.size_can_not_greater_than) + " 2048", sizes.binding.invalidSizeText.text.toString())
        assertTrue(sizes.isShowing)
        sizes.binding.customSizeInput.setText("5")
        sizes.binding.applyCustomButton.performClick()
        assertEquals(context.getString(R.string.size_can_not_less_than) + " 10", sizes.binding.invalidSizeText.text.toString())
        sizes.binding.customSizeInput.setText("")
        sizes.binding.applyCustomButton.performClick()
        assertEquals(context.getString(R.string.invalid_number_format), sizes.binding.invalidSizeText.text.toString())

        // HD+ is premium. The purchase sheet opens, the editor keeps 2048 as pendingIndex, and no
        // export starts.
        sizes.binding.hdPlusLayout.performClick()
        idle()
        assertTrue(editor.supportFragmentManager.fragments.single { it is PurchaseBottomSheetDialog }.isAdded)
        assertEquals(2048, editor.pendingIndex)
        assertFalse(editor.isPremiumUnlocked())
        assertNull(shadowOf(editor).nextStartedActivity)

        // The dialog is still open, so a valid 300 exports a 300 × 300 PNG whose corner pixel is
        // white.
        sizes.binding.customSizeInput.setText("300")
        sizes.binding.applyCustomButton.performClick()
        val custom = BitmapFactory.decodeFile(export().path)
        assertEquals(listOf(300, 300), listOf(custom.width, custom.height))
        assertEquals(Color.WHITE, custom.getPixel(1, 1))

        // The HD choice exports 1024 × 1024 without any premium check.
        editor.menuSave(R.id.tvSaveImage)
        SizeInputDialog.instance.binding.hdLayout.performClick()
        val hd = BitmapFactory.decodeFile(export().path)
        assertEquals(listOf(1024, 1024), listOf(hd.width, hd.height))
    }

    @Test
    fun backAsksWhetherToSaveTheDraftAndHonoursTheAnswer() {
        val drafts = File(context.filesDir, "designFile")
        val editor = open()
        addArt(editor, "red", Color.RED)
        editor.onBackPressedDispatcher.onBackPressed() // first closes the art panel
        idle()
        assertFalse(editor.isFinishing)

        editor.onBackPressedDispatcher.onBackPressed()
        idle()
        val stay = CheckboxDialog.instance
        assertEquals(context.getString(R.string.exit_designer_alert), stay.binding.messageText.text.toString())
        // For a design with content, the keep-draft box is shown and comes checked.
        assertTrue(stay.binding.checkBox.isShown && stay.binding.checkBox.isChecked)
        // The positive button keeps the editor open.
        stay.binding.positiveButton.performClick()
        idle()
        assertFalse(editor.isFinishing)

        editor.onBackPressedDispatcher.onBackPressed()
        idle()
        // The negative button leaves and, with the box checked, saves a draft whose JSON names the
        // art file Art_0.png.
        CheckboxDialog.instance.binding.negativeButton.performClick()
        waitFor { editor.isFinishing }
        val draft = drafts.listFiles()!!.single()
        assertTrue(File(draft, draft.name + ".json").readText().contains("Art_0.png"))

        val other = open()
        addArt(other, "blue", Color.BLUE)
        other.click(R.id.btnDeselect)
        other.onBackPressedDispatcher.onBackPressed()
        idle()
        // Unchecking the box first makes leaving save nothing, so the folder still holds only the
        // first draft.
        CheckboxDialog.instance.binding.checkBox.performClick()
        CheckboxDialog.instance.binding.negativeButton.performClick()
        idle()
        assertTrue(other.isFinishing)
        assertEquals(listOf(draft), drafts.listFiles()!!.toList())

        val blank = open() // nothing to keep: no box, and leaving saves nothing
        blank.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(CheckboxDialog.instance.binding.checkBox.isShown)
        CheckboxDialog.instance.binding.negativeButton.performClick()
        idle()
        assertTrue(blank.isFinishing)
        assertEquals(listOf(draft), drafts.listFiles()!!.toList())
    }

    @Test
    fun aDraftFromAPaidTemplateReopensWithSavingLockedAndAFolderWithoutADesignOpensNothing() {
        val editor = open()
        addArt(editor, "red", Color.RED)
        editor.menuSave(R.id.tvSaveDesign)
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith(context.getString(R.string.save_file_as)) == true }
        val folder = File(context.filesDir, "designFile").listFiles()!!.single()
        AppPrefs.getInstance(context).addPremiumDraft(folder.name) // as onSavedFile records a paid template's draft

        val locked = open(folder)
        waitFor { locked.canvas.stickers.size == 1 }
        val menu = locked.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        // A premium draft hides the plain Save item and shows the premium one, which opens the
        // purchase sheet.
        assertFalse(menu.findItem(R.id.itemSave).isVisible)
        assertTrue(menu.findItem(R.id.itemSavePremium).isVisible)
        shadowOf(locked).clickMenuItem(R.id.itemSavePremium)
        idle()
        assertTrue(locked.supportFragmentManager.fragments.any { it is PurchaseBottomSheetDialog })

        // A folder with no design file in it: opening it gives the open_design_failed toast, and
        // the canvas stays empty.
        val empty = File(context.filesDir, "designFile/Empty").apply { mkdirs() }
        val nothing = open(empty)
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.open_design_failed) }
        assertTrue(nothing.canvas.stickers.isEmpty())
    }
}
