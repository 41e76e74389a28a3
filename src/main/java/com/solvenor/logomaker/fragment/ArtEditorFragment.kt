/*
 * Runs the sticker editing panel of the logo designer. A tab strip switches among control, color,
 * outline and 3D panels, and each widget forwards its changes to listener interfaces that the host
 * attaches through the setters. Saved state comes in through the fragment arguments: the restore
 * methods read those keys into seek bars and adapter selections, and updateFromArguments runs them
 * again. Solid color, gradient and texture exclude one another, so choosing one clears the
 * selection in the other two adapters. Picker screens answer through activity result launchers,
 * and a locked texture goes through a purchase screen and then, for non-premium users, a rewarded
 * ad offer.
 */
package com.solvenor.logomaker.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog

import app.databinding.ArtColorBinding
import app.databinding.FragmentArtEditorBinding

import com.google.android.material.tabs.TabLayout
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.solvenor.logomaker.adapter.BackgroundAdapter2
import app.adapters.Brush
import app.adapters.GradientColorAdapter
import app.adapters.SolidColorAdapter
import app.base.BaseEffectFragment
import app.sticker.BitmapSticker
import app.sticker.EffectDrawableSticker
import asset.firebase.AssetTextureUtil
import com.solvenor.logomaker.base.BaseRewardedActivity
import com.solvenor.logomaker.design.GradientPickerActivity
import com.solvenor.logomaker.design.ImageColorPickerActivity
import com.solvenor.logomaker.design.LogoDesignActivity
import com.solvenor.logomaker.helper.NumberHelper
import com.solvenor.logomaker.model.Background
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity
import app.common2.BitmapCache
import com.solvenor.three.logomaker.R
import com.xiaopo.flying.sticker.c_2
import com.xiaopo.flying.sticker.d_2
import com.xiaopo.flying.sticker.e_2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale

class ArtEditorFragment : BaseEffectFragment() {
    private lateinit var binding: FragmentArtEditorBinding
    /**
     * currentTab says which panel should be shown. currentLayoutId records the panel that is
     * actually visible, which showToolPanel hides before it shows the next one.
     */
    private var currentTab = ArtTab.CONTROLS
    private var currentLayoutId = R.id.fragmentArtControl

    /**
     * Holds the texture list subscription so that onDestroyView can stop it before the binding it
     * writes to goes away.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set only by newInstance; the close button calls it.
     */
    private var closeToolsCallback: LogoDesignActivity.OnToolCloseListener? = null

    /**
     * Every listener is nullable and called with ?., so events that happen before the host
     * attaches a listener are dropped without error.
     */
    private var controlsListener: ControlsListener? = null
    private var editListener: StickerEditListener? = null
    private var effectListener: SliderListener? = null
    private var stickerProvider: StickerProvider? = null
    private var outlineListener: OutlineListener? = null

    private var colorAdapter: SolidColorAdapter? = null
    private var outlineAdapter: SolidColorAdapter? = null
    private var gradientAdapter: GradientColorAdapter? = null
    private var textureAdapter: BackgroundAdapter2? = null

    /**
     * Holds the sticker that was current when an image color picker opened, so handleColorResult
     * can hand it back to the edit listener.
     */
    private var selectedSticker: c_2? = null
    /**
     * Holds a locked texture across the purchase screen and the rewarded ad, and is set back to
     * null once that texture is applied.
     */
    private var selectedTexture: Background? = null

    /**
     * Rotations are in degrees, as the labels show. The seek bars produce X and Y in -30..30 and Z
     * in -180..180.
     */
    private var rotationX = 0f
    private var rotationY = 0f
    private var rotationZ = 0f

    /**
     * Each axis gets start, changed and stop calls. Start and stop carry the value at the begin
     * and end of a drag, and changed fires only for user drags.
     */
    interface SliderListener {
        fun onRotationXStart(value: Float)
        fun onRotationYStart(value: Float)
        fun onRotationZStart(value: Float)
        fun onRotationXChanged(value: Float)
        fun onRotationYChanged(value: Float)
        fun onRotationZChanged(value: Float)
        fun onRotationXStop(value: Float)
        fun onRotationYStop(value: Float)
        fun onRotationZStop(value: Float)
    }

    /**
     * The outline width is reported only when a drag starts and stops, never while it is in
     * progress.
     */
    interface OutlineListener {
        fun setOutlineColor(color: Int)
        fun onOutlineWidthStart(width: Int)
        fun onOutlineWidthStop(width: Int)
    }

    /**
     * onRepeatStart and onRepeatStop bracket each press of a repeating move button.
     */
    interface ControlsListener {
        fun moveUp()
        fun moveDown()
        fun moveLeft()
        fun moveRight()
        fun bringForward()
        fun onRepeatStart()
        fun onRepeatStop()
        fun sendBackward()
        fun duplicate()
    }

    /**
     * Receives fill edits from the color panel: solid color, gradient, texture, texture scale and
     * alpha. It also supplies the sticker and bitmap used by the image color picker.
     */
    interface StickerEditListener {
        fun onTextureSelected(background: Background)
        fun onTextureScaleStart(scale: Float)
        fun onTextureScaleChanged(scale: Float)
        fun onTextureScaleStop(scale: Float)
        fun onAlphaStart(alpha: Int)
        fun onAlphaChanged(alpha: Int)
        fun onAlphaStop(alpha: Int)
        fun setSticker(sticker: c_2?)
        fun onColorCleared()
        fun getCurrentSticker(): c_2
        fun getColorPickerBitmap(): Bitmap
        fun onSolidColorChanged(color: Int)
        fun onGradientApplied(gradient: d_2.a_2)
        fun onColorLevelChanged(level: Int)
    }

    /**
     * Supplies the selected sticker whose values seed the pickers, and the premium flag that
     * decides whether textures are locked.
     */
    interface StickerProvider {
        fun getSelectedSticker(): c_2
        fun isPremiumUser(): Boolean
    }

    /**
     * Declaration order is the tab order. Tab positions are turned into entries through values()
     * and ordinal, while setupToolTabs matches layout ids to fixed indexes, so a reorder must
     * update that mapping too.
     */
    enum class ArtTab(
        val titleRes: Int,
        val layoutId: Int
    ) {
        CONTROLS(R.string.controls, R.id.fragmentArtControl),
        COLOR(R.string.color, R.id.fragmentArtColor),
        OUTLINE(R.string.outline, R.id.layout_sticker_outline),
        D3D(R.string.str_3d, R.id.fragmentArt3dEffect);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each new instance, including one the system recreates, starts on the controls tab.
        currentTab = ArtTab.CONTROLS
        currentLayoutId = R.id.fragmentArtControl
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so any method that touches it before this point throws.
        binding = FragmentArtEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tabs are added before the listener is attached, so the automatic selection of the
        // first tab added does not show a panel. The panel is shown on purpose near the end of
        // this method.
        setupToolTabs()
        setupTabListener()
        setupPanels()
        setupMoveListeners()
        initViews()
        setupTextureButtons()
        setupPositionSeekBars()
        setupOutlineControls()
        // The restores run after the adapters and listeners exist. Setting progress from code
        // reports fromUser as false, so the rotation, scale and alpha bars do not echo the
        // restored values back to the listeners.
        restorePositionFromArgs()
        restoreFillFromArgs()
        updateRotationLabels()
        selectCurrentTab()
        showCurrentToolPanel()
        // updateFromArguments repeats the fill, position and label restores, and also adds the outline
        // restore, which is not done above.
        updateFromArguments()
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so a recreated view can add a new
        // subscription.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Reads the arguments again into every panel. The texture restore runs inside
     * restoreFillFromArgs only once the texture adapter exists.
     */
    override fun updateFromArguments() {
        restoreFillFromArgs()
        restorePositionFromArgs()
        updateRotationLabels()
        restoreOutlineFromArgs()
        selectCurrentTab()
    }


    private fun setupOutlineControls() {
        with(binding.layoutStickerOutline) {
            seekBarOutlineWidth.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // The label follows every change, including the width set by
                    // restoreOutlineFromArgs. The listener gets values only at the start and stop
                    // of a touch.
                    tvOutlineWidth.text = progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    outlineListener?.onOutlineWidthStart(seekBar.progress)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    outlineListener?.onOutlineWidthStop(seekBar.progress)
                }
            })
            btnOutlinePickImage.setOnClickListener { onImageColorPickerClick(it) }
            btnOutlineColorPicker.setOnClickListener { onColorDialogClick(it) }

        }
        setupOutlineAdapter()
    }

    private fun setupOutlineAdapter() {
        // A null entry from the adapter means no color and is applied as Color.TRANSPARENT.
        outlineAdapter = SolidColorAdapter(Brush.SolidColor.defaultColors)
        { color ->

            if (color != null) {
                outlineListener?.setOutlineColor(color.color)
            } else {
                outlineListener?.setOutlineColor(Color.TRANSPARENT)
            }

        }
            .apply {
                setShowNoSelection(false)
            }
        binding.layoutStickerOutline.rvOutlineColors.adapter = outlineAdapter
    }

    private fun setupToolTabs() {
        // Tabs are added in enum order, so each tab's index equals its entry's ordinal.
        ArtTab.values().forEach { tool ->
            binding.layoutArtEditorMenu.addTab(binding.layoutArtEditorMenu.newTab().setText(tool.titleRes))
        }

        // A layout id that matches no branch selects no tab here. selectCurrentTab sets the
        // selection later anyway.
        when (currentLayoutId) {
            R.id.fragmentArtControl -> binding.layoutArtEditorMenu.getTabAt(0)?.select()
            R.id.fragmentArtColor -> binding.layoutArtEditorMenu.getTabAt(1)?.select()
            R.id.layout_sticker_outline -> binding.layoutArtEditorMenu.getTabAt(2)?.select()
            R.id.fragmentArt3dEffect -> binding.layoutArtEditorMenu.getTabAt(3)?.select()
        }
    }

    private fun setupTabListener() {
        binding.layoutArtEditorMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Indexes values() by tab position, which works because setupToolTabs built the
                // tabs from the same array.
                setCurrentTab(ArtTab.values()[tab.position])
                showCurrentToolPanel()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.btnClosePanel.setOnClickListener { onBackClick(it) }
    }

    private fun showCurrentToolPanel() {
        showToolPanel(currentTab.layoutId)
    }

    /**
     * Registered in a property initializer, during construction, because result launchers must be
     * registered before the fragment is started.
     */
    private val colorPickerLauncher =
        registerForActivityResult(StartActivityForResult()) { result -> onColorResultLauncher(result) }

    private fun setCurrentTab(tab: ArtTab) {
        currentTab = tab
    }

    private fun showToolPanel(id: Int) {
        // The old panel is hidden through the stored id before that id is overwritten. Both ids
        // must exist in the layout, or findViewById returns null and this line throws.
        binding.root.findViewById<View>(currentLayoutId).visibility = View.GONE
        binding.root.findViewById<View>(id).visibility = View.VISIBLE
        currentLayoutId = id
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupPanels() {
        // The repeating touch listeners go on the move arrows first, then setupMoveListeners adds
        // click listeners to the same views.
        setupMoveButtons()
        setupMoveListeners()
    }

    private fun initViews() {
        setupAdapters()
        setupTextureSeekBars()
        setupTextureButtons()
    }

    private fun setupAdapters() {
        colorAdapter =
            SolidColorAdapter(Brush.SolidColor.defaultColors) { color -> onColorSelected(color) }
        gradientAdapter = GradientColorAdapter(Brush.GradientColor.defaultGradients)
        { gradient -> onGradientSelected(gradient) }

        binding.fragmentArtColor.rvColor.adapter = colorAdapter
        binding.fragmentArtColor.rvGradient.adapter = gradientAdapter
        // Textures load on the io scheduler and arrive on the main thread. An error is only
        // printed, which leaves the texture list with no adapter.
        disposables.add(AssetTextureUtil.create(requireContext()).observeTextures()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ textures -> setupTextureAdapter(textures) },
                { throwable -> throwable.printStackTrace() }))
    }

    private fun onColorSelected(color: Brush.SolidColor?) {
        // A chosen color is sent before the gradient and texture selections are cleared. A null
        // entry, the no-color item, clears those selections and then asks the listener to clear
        // the fill.
        if (color != null) {
            editListener?.onSolidColorChanged(color.color)
            resetGradientAndTexture()
        } else {
            resetGradientAndTexture()
            editListener?.onColorCleared()
        }

    }


    private fun onGradientSelected(gradient: Brush.GradientColor) {
        // Clears the solid color and texture selections, then builds a d_2.a_2 from the entry's
        // colors, direction, style and radius.
        resetColorAndTexture()
        val options = d_2.a_2(
            gradient.startColor, gradient.endColor, gradient.gradientDirection,
            d_2.a_2.a_3.d(gradient.gradientStyle),
            gradient.radiusPercent
        )
        editListener?.onGradientApplied(options)
    }

    /** Once the user is premium, the texture list shows no locks. */
    fun onPremiumUnlocked() {
        // Only removes the locks; it does not apply any texture.
        textureAdapter?.setLockEnabled(false)
    }

    private fun setupTextureAdapter(background: List<Background>) {
        // With no provider attached yet, no texture adapter is built. Textures are locked when the
        // provider reports a non-premium user.
        val provider = stickerProvider ?: return
        textureAdapter = BackgroundAdapter2(false, !provider.isPremiumUser())
            .apply {
                setListener(object : BackgroundAdapter2.OnBackgroundClickListener {
                    override fun onBackgroundSelected(background: Background?) {
                        // A null click is ignored. A real texture clears the color and gradient
                        // selections before it is applied.
                        val texture = background ?: return
                        colorAdapter?.clearSelection()
                        gradientAdapter?.clearSelection()
                        editListener?.onTextureSelected(texture)
                    }

                    override fun onSelectionChanged(background: Background?) {
                        val hasSelection = background != null
                        with(binding.fragmentArtColor) {
                            // The scale bar, its label and its icon are shown only while a texture
                            // is selected.
                            seekbarTextureScale.visibility = if (hasSelection) View.VISIBLE else View.GONE
                            tvTextureScale.visibility = if (hasSelection) View.VISIBLE else View.GONE
                            iconTextureScale.visibility = if (hasSelection) View.VISIBLE else View.GONE
                        }
                    }

                    override fun onLockedBackgroundClick(background: Background) {
                        // The texture is remembered so it can be applied after the purchase screen
                        // returns with request code 1001.
                        selectedTexture = background
                        Intent(requireContext(), ProPurchaseActivity::class.java).let {
                            startActivityForResult(it, 1001)
                        }
                    }
                })
            }
        textureAdapter?.setBackgrounds(background)
        binding.fragmentArtColor.rvTexture.adapter = textureAdapter
        restoreTextureFromArgs()
    }

    private fun setupTextureSeekBars() {
        with(binding.fragmentArtColor) {
            seekbarTextureScale.setOnSeekBarChangeListener(TextureScaleListener(this))
            seekbarAlpha.setOnSeekBarChangeListener(AlphaListener(this))
        }
    }

    private fun setupPositionSeekBars() {
        binding.fragmentArt3dEffect.seekbarXRotation.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // POSITION_RANGE / 2 is integer division and gives 30. Progress 75 gives 60 *
                    // 0.75 - 30 = 15, progress 0 gives -30 and progress 100 gives 30. Only user
                    // drags update the field.
                    rotationX = POSITION_RANGE * (progress / 100f) - POSITION_RANGE / 2
                    effectListener?.onRotationXChanged(rotationX)
                    updateRotationLabels()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Reports the value held before the drag changes it.
                effectListener?.onRotationXStart(rotationX)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                effectListener?.onRotationXStop(rotationX)
            }
        })


        binding.fragmentArt3dEffect.seekbarYRotation.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    rotationY = POSITION_RANGE * (progress / 100f) - POSITION_RANGE / 2
                    effectListener?.onRotationYChanged(rotationY)
                    updateRotationLabels()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                effectListener?.onRotationYStart(rotationY)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                effectListener?.onRotationYStop(rotationY)
            }
        })


        binding.fragmentArt3dEffect.seekbarZRotation.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Uses the 360 degree range: progress 25 gives 360 * 0.25 - 180 = -90, and
                    // progress 50 gives 0.
                    rotationZ = ROTATION_RANGE * (progress / 100f) - ROTATION_RANGE / 2
                    effectListener?.onRotationZChanged(rotationZ)
                    updateRotationLabels()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                effectListener?.onRotationZStart(rotationZ)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                effectListener?.onRotationZStop(rotationZ)
            }
        })
    }

    private fun setupTextureButtons() = with(binding.fragmentArtColor) {
        btnColorPicker.setOnClickListener { onStickerColorClick(it) }
        btnPickFromImage.setOnClickListener { onImagePickClick(it) }
        btnGradient.setOnClickListener { onGradientClick(it) }
    }

    private fun setupMoveButtons() = with(binding.fragmentArtControl) {
        // Each arrow moves the sticker once on press and then keeps moving it while held.
        setRepeatTouch(imgMoveLeft) { moveLeftRepeat() }
        setRepeatTouch(imgMoveUp) { moveUpRepeat() }
        setRepeatTouch(imgMoveRight) { moveRightRepeat() }
        setRepeatTouch(imgMoveDown) { moveDownRepeat() }
    }

    private fun setupMoveListeners() = with(binding.fragmentArtControl) {
        imgMoveLeft.setOnClickListener { onMoveLeftClick(it) }
        imgMoveRight.setOnClickListener { onMoveRightClick(it) }
        imgMoveUp.setOnClickListener { onMoveUpClick(it) }
        imgMoveDown.setOnClickListener { onMoveDownClick(it) }
        // The flip button asks for a duplicate, the counter-clockwise button brings the sticker
        // forward and the clockwise button sends it backward, through the handlers below.
        imgFlip.setOnClickListener { onFlipClick(it) }
        imgRotateCcw.setOnClickListener { onRotateCcwClick(it) }
        imgRotateCw.setOnClickListener { onRotateCwClick(it) }
    }

    private fun setRepeatTouch(view: View, action: () -> Unit) {
        view.setOnTouchListener(TouchRepeater(action))
    }

    // Runs the action once on press, then repeatedly while the view stays pressed.
    private inner class TouchRepeater(private val action: () -> Unit) : View.OnTouchListener {
        /**
         * Posts to the main looper, so repeated actions run on the UI thread, like the listener
         * calls they make.
         */
        private val handler = Handler(Looper.getMainLooper())
        private var isPressed = false
        private val repeatRunnable = RepeatRunnable()

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // A press runs the action at once and schedules the first repeat after 500 ms.
                    // Each repeat then posts itself again every 25 ms.
                    isPressed = true
                    action.invoke()
                    handler.postDelayed(repeatRunnable, LONG_PRESS_DELAY_MS)
                    controlsListener?.onRepeatStart()
                    return true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isPressed = false
                    // Removing the pending runnable stops any further repeat once the finger lifts
                    // or the gesture is cancelled.
                    handler.removeCallbacks(repeatRunnable)
                    controlsListener?.onRepeatStop()
                    return true
                }
            }
            // Other actions, such as MOVE, are not consumed.
            return false
        }

        private inner class RepeatRunnable : Runnable {
            override fun run() {
                // Repetition also stops if the controls listener is gone.
                if (isPressed && controlsListener != null) {
                    action.invoke()
                    handler.postDelayed(this, REPEAT_INTERVAL_MS.toLong())
                }
            }
        }
    }

    private fun moveLeftRepeat() {
        controlsListener?.moveLeft()
    }

    private fun moveUpRepeat() {
        controlsListener?.moveUp()
    }

    private fun moveRightRepeat() {
        controlsListener?.moveRight()
    }

    private fun moveDownRepeat() {
        controlsListener?.moveDown()
    }

    private fun onBackClick(view: View) {
        // Tells the host to close the tool panel.
        closeToolsCallback?.onClose()
    }

    private fun onGradientClick(view: View) {
        openGradientPicker()
    }

    private fun onImagePickClick(view: View) {
        openImageColorPicker()
    }

    private fun onStickerColorClick(view: View) {
        openStickerColorPicker()
    }

    private fun onMoveLeft() {
        controlsListener?.moveLeft()
    }

    private fun onMoveRight() {
        controlsListener?.moveRight()
    }

    private fun onMoveUp() {
        controlsListener?.moveUp()
    }

    private fun onMoveDown() {
        controlsListener?.moveDown()
    }

    private fun onDuplicate() {
        controlsListener?.duplicate()
    }

    private fun onBringForward() {
        controlsListener?.bringForward()
    }

    private fun onMoveLeftClick(view: View) {
        onMoveLeft()
    }

    private fun onMoveRightClick(view: View) {
        onMoveRight()
    }

    private fun onMoveUpClick(view: View) {
        onMoveUp()
    }

    private fun onMoveDownClick(view: View) {
        onMoveDown()
    }

    private fun onFlipClick(view: View) {
        // Asks the listener to duplicate the sticker.
        onDuplicate()
    }

    private fun onRotateCcwClick(view: View) {
        onBringForward()
    }

    private fun onSendBackward() {
        controlsListener?.sendBackward()
    }

    private fun onRotateCwClick(view: View) {
        onSendBackward()
    }

    private fun openGradientPicker() {
        // With no provider attached, the intent is built but never launched.
        Intent(context, GradientPickerActivity::class.java).also { intent ->
            stickerProvider?.let { provider ->
                val selected = provider.getSelectedSticker()
                intent.apply {
                    // Sends the selected sticker's f0, D, H, F().e() and G values.
                    // handleGradientResult reads the same keys back from the result.
                    putExtra("key_start_color", selected.f0())
                    putExtra("key_end_color", selected.D())
                    putExtra("key_gradient_style", selected.H())
                    putExtra("key_gradient_direction", selected.F().e())
                    putExtra("key_gradient_radius_percent", selected.G())
                }
                gradientLauncher.launch(intent)
            }
        }
    }

    private val gradientLauncher =
        registerForActivityResult(StartActivityForResult()) { result -> onGradientResultLauncher(result) }

    private fun onGradientResultLauncher(result: ActivityResult) {
        handleGradientResult(result)
    }

    private fun handleGradientResult(result: ActivityResult) {
        // On cancel, or when no data comes back, nothing changes and the current selections stay.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return

        // The texture and color selections are cleared before the provider check, so with no
        // provider they end up cleared while no gradient is applied.
        textureAdapter?.selectBackground(null)
        colorAdapter?.clearSelection()

        val selected = stickerProvider?.getSelectedSticker() ?: return

        // Missing extras fall back to the sticker's current colors, to style 0, to radius 0.8 and
        // to the name of RIGHT for the direction.
        val gradientStyle = data.getIntExtra("key_gradient_style", 0)
        val startColor = data.getIntExtra("key_start_color", selected.f0())
        val endColor = data.getIntExtra("key_end_color", selected.D())
        val directionString =
            data.getStringExtra("key_gradient_direction") ?: e_2.b_2.RIGHT.e()
        val direction = e_2.b_2.valueOf(directionString)
        val radiusPercent = data.getFloatExtra("key_gradient_radius_percent", 0.8f)
        val options = d_2.a_2(
            startColor, endColor, direction,
            d_2.a_2.a_3.d(gradientStyle),
            radiusPercent
        )

        editListener?.onGradientApplied(options)
        // Highlights the matching entry in the gradient list, if the adapter finds one.
        gradientAdapter?.selectGradient(
            startColor, endColor, direction,
            gradientStyle, radiusPercent
        )

    }

    private fun openImageColorPicker() {
        // Runs only with an edit listener. It remembers the current sticker and puts its picker
        // bitmap in the shared BitmapCache under COLOR_PICKER_IMAGE_KEY before it launches
        // ImageColorPickerActivity.
        editListener?.let {
            selectedSticker = it.getCurrentSticker()
            BitmapCache.getInstance().cache[COLOR_PICKER_IMAGE_KEY] = it.getColorPickerBitmap()
            val intent = Intent(context, ImageColorPickerActivity::class.java)
            colorPickerLauncher.launch(intent)
        }
    }

    private fun onColorResultLauncher(result: ActivityResult) {
        handleColorResult(result)
    }

    private fun handleColorResult(result: ActivityResult) {
        // The remembered sticker is handed back first, even when the picker was cancelled.
        editListener?.setSticker(selectedSticker)

        if (result.resultCode == Activity.RESULT_OK) {
            // If the result has no color extra, black is used.
            val color = result.data?.getIntExtra("key_color_from_image", Color.BLACK) ?: Color.BLACK
            // The same launcher serves the color and outline panels, so the open tab decides where
            // the color goes. On any other tab the color is dropped.
            when (currentTab) {
                ArtTab.COLOR -> {
                    editListener?.let {
                        it.onSolidColorChanged(color)
                        colorAdapter?.selectColor(color)
                        resetGradientAndTexture()
                    }
                }

                ArtTab.OUTLINE -> {
                    outlineListener?.setOutlineColor(color)
                    outlineAdapter?.selectColor(color)
                }

                else -> {
                }
            }
        }
    }

    private fun openStickerColorPicker() {
        // Dialog id 0 tells this sticker color dialog apart from the outline dialog, which uses id
        // 5.
        val builder =
            ColorPickerDialog.newBuilder().setAllowPresets(false).setAllowCustom(true).setDialogId(0)

        stickerProvider?.getSelectedSticker()?.let { sticker ->
            when (sticker) {
                is BitmapSticker -> {
                    // A transparent color is replaced by white, so the dialog never opens on a
                    // transparent value. Other sticker types keep the dialog's default color.
                    builder.setColor(sticker.e0().takeIf { it != Color.TRANSPARENT }
                        ?: Color.WHITE)
                }

                is EffectDrawableSticker -> {
                    builder.setColor(sticker.e0().takeIf { it != Color.TRANSPARENT }
                        ?: Color.WHITE)
                }

                else -> {}
            }
        }

        builder.show(requireActivity())
    }

    private fun onColorDialogClick(view: View) {
        val builder =
            ColorPickerDialog.newBuilder().setAllowPresets(false).setAllowCustom(true).setDialogId(5)

        // Seeds the outline dialog with the selected sticker's X() value.
        stickerProvider?.let { builder.setColor(it.getSelectedSticker().X()) }

        builder.show(requireActivity())
    }

    /**
     * Used when a solid color wins, so the other two fill kinds are cleared.
     */
    private fun resetGradientAndTexture() {
        gradientAdapter?.clearSelection()
        textureAdapter?.selectBackground(null)
    }

    /**
     * Used when a gradient wins.
     */
    private fun resetColorAndTexture() {
        colorAdapter?.clearSelection()
        textureAdapter?.selectBackground(null)
    }

    private fun resetColor() {
        editListener?.let {
            binding.fragmentArtColor.seekbarAlpha.progress = 100
            it.onColorCleared()
        }
    }

    private fun onImageColorPickerClick(view: View) {
        // Unlike openImageColorPicker, this launches even with no edit listener. In that case the
        // cache and the remembered sticker are left as they were.
        editListener?.let {
            selectedSticker = it.getCurrentSticker()
            BitmapCache.getInstance().cache[COLOR_PICKER_IMAGE_KEY] = it.getColorPickerBitmap()
        }
        val intent = Intent(context, ImageColorPickerActivity::class.java)
        colorPickerLauncher.launch(intent)
    }

    private fun restorePositionFromArgs() {
        // Without arguments nothing changes. A missing key leaves that axis's field and bar as
        // they are.
        val args = arguments ?: return
        val panel = binding.fragmentArt3dEffect

        args.takeIf { it.containsKey(X_KEY) }?.let {
            rotationX = it.getFloat(X_KEY)
            // Reverses the seek bar mapping: 15 gives 100 * 45 / 60 = 75. toInt truncates, so 10
            // gives 66.67 and then progress 66, while rotationX keeps the 10 that was read.
            panel.seekbarXRotation.progress = (100 * (rotationX + 30) / 60f).toInt()
        }
        args.takeIf { it.containsKey(Y_KEY) }?.let {
            rotationY = it.getFloat(Y_KEY)
            panel.seekbarYRotation.progress = (100 * (rotationY + 30) / 60f).toInt()
        }
        args.takeIf { it.containsKey(Z_KEY) }?.let {
            rotationZ = it.getFloat(Z_KEY)
            // Z uses the 360 range: -90 gives 100 * 90 / 360 = 25.
            panel.seekbarZRotation.progress = (100 * (rotationZ + 180) / 360f).toInt()
        }
    }

    private fun restoreFillFromArgs() {
        val args = arguments ?: return
        val panel = binding.fragmentArtColor

        when {
            // The stored alpha is converted with byteToPercent. With no alpha key the bar goes to
            // 0.
            args.containsKey(ALPHA_KEY) ->
                panel.seekbarAlpha.progress = NumberHelper.byteToPercent(args.getInt(ALPHA_KEY))
            else -> panel.seekbarAlpha.progress = 0
        }

        when {
            // With no color key the first entry, position 0, is selected.
            args.containsKey(COLOR_KEY) ->
                colorAdapter?.selectColor(args.getInt(COLOR_KEY))
            else -> colorAdapter?.setSelectedPosition(0)
        }

        when {
            // If the is_gradient key is present, the solid color selection is cleared whatever its
            // value. This runs after the color step, so a gradient overrides the selected color.
            args.containsKey("is_gradient") -> {
                if (args.getBoolean("is_gradient", false)) {
                    val start = args.getInt("gradient_start_color", Color.WHITE)
                    val end = args.getInt("gradient_end_color", Color.BLACK)
                    val direction = args.getString("gradient_direction", e_2.b_2.RIGHT.e()).let { e_2.b_2.valueOf(it) }
                    val style = args.getInt("gradient_style", 0)
                    val radius = args.getFloat("gradient_radius_percent", 0.8f)
                    gradientAdapter?.selectGradient(start, end, direction, style, radius)
                } else {
                    gradientAdapter?.clearSelection()
                }
                colorAdapter?.clearSelection()
            }
            else -> gradientAdapter?.clearSelection()
        }

        // The texture list loads asynchronously. Until it arrives setupTextureAdapter does this
        // restore itself.
        if (textureAdapter != null) restoreTextureFromArgs()
    }

    private fun restoreTextureFromArgs() {
        val args = arguments ?: return

        when {
            args.containsKey("texture_path") -> {
                // A texture_path key holding null ends the method here, which skips the scale
                // restore below. An empty path clears the texture selection, yet still clears
                // color and gradient.
                val path = args.getString("texture_path") ?: return
                when {
                    path.isNotEmpty() -> textureAdapter?.selectByPath(path)
                    else -> textureAdapter?.selectBackground(null)
                }
                colorAdapter?.clearSelection()
                gradientAdapter?.clearSelection()
            }
            else -> textureAdapter?.selectBackground(null)
        }

        when {
            // The scale bar changes only when the key is present.
            args.containsKey("key_color_texture_scale") -> binding.fragmentArtColor.seekbarTextureScale.progress =
                NumberHelper.floatToPercent(args.getFloat("key_color_texture_scale"))
            else -> {
            }
        }

    }

    private fun restoreOutlineFromArgs() {
        val args = arguments ?: return

        when {
            // With no outline color key the outline selection is cleared.
            args.containsKey(OUTLINE_COLOR_KEY) ->
                outlineAdapter?.selectColor(args.getInt(OUTLINE_COLOR_KEY))
            else -> outlineAdapter?.clearSelection()
        }

        when{
            args.containsKey(OUTLINE_WIDTH_KEY) ->{
                // The bar and its label are both set from the stored width. The label is also set
                // directly, not left to the listener.
                binding.layoutStickerOutline.seekBarOutlineWidth.progress = args.getInt(OUTLINE_WIDTH_KEY)
                binding.layoutStickerOutline.tvOutlineWidth.text = String.format(args.getInt(OUTLINE_WIDTH_KEY).toString())
            }
        }
    }

    /**
     * Shows a rewarded ad on the host, which must be a BaseRewardedActivity or the cast throws. On
     * completion the texture saved in selectedTexture is applied and then cleared.
     */
    private fun onWatchAdsClick(di: DialogInterface, i: Int) {
        (requireActivity() as BaseRewardedActivity).showRewardedAdWithDialog(object :
            BaseRewardedActivity.RewardedAdCallback {
            override fun onRewardedVideoCompleted() {
                selectedTexture?.let { editListener?.onTextureSelected(it) }
                textureAdapter?.selectBackground(selectedTexture)
                colorAdapter?.clearSelection()
                gradientAdapter?.clearSelection()
                selectedTexture = null
            }

            override fun onRewardedVideoClosed() {}
            override fun onAdFailed() {
                AlertDialog.Builder(requireContext()).setTitle(R.string.error)
                    .setMessage(R.string.error_ads_message).show()
            }

        })
    }

    private fun onCancelWatchAds(di: DialogInterface, i: Int) {}

    private fun selectCurrentTab() {
        // The tab index comes from the ordinal, so it matches the order of setupToolTabs.
        binding.layoutArtEditorMenu.selectTab(binding.layoutArtEditorMenu.getTabAt(currentTab.ordinal))
    }

    private fun updateRotationLabels() {
        binding.fragmentArt3dEffect.apply {
            // toInt truncates toward zero: 15.7 shows as 15° and -0.9 shows as 0°.
            tvXRotation.text = String.format(Locale.getDefault(), "%d°", rotationX.toInt())
            tvYRotation.text = String.format(Locale.getDefault(), "%d°", rotationY.toInt())
            tvZRotation.text = String.format(Locale.getDefault(), "%d°", rotationZ.toInt())
        }
    }

    /**
     * The setters return the fragment, so they can be chained after newInstance.
     */
    fun setEffectListener(listener: SliderListener?): ArtEditorFragment {
        effectListener = listener
        return this
    }

    fun setEditListener(listener: StickerEditListener): ArtEditorFragment {
        editListener = listener
        return this
    }

    fun setSelectedColor(color: Int) {
        // isViewCreated guards calls made before the view exists. Such calls are dropped, not
        // queued.
        if (isViewCreated) {
            colorAdapter?.selectColor(color)
            resetGradientAndTexture()
        }
    }

    fun setControlsListener(listener: ControlsListener): ArtEditorFragment {
        controlsListener = listener
        return this
    }

    fun setStickerProvider(listener: StickerProvider): ArtEditorFragment {
        stickerProvider = listener
        return this
    }

    fun setOutlineColor(color: Int) {
        if (isViewCreated && binding.layoutStickerOutline != null) {
            outlineAdapter?.selectColor(color)
        }
    }

    /**
     * Unlike the other setters, this one returns nothing and cannot be chained.
     */
    fun setOutlineListener(listener: OutlineListener) {
        outlineListener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1001 comes from onLockedBackgroundClick.
        when (requestCode) {
            1001 -> {
                // The premium flag is checked again after the purchase screen. If it is now true,
                // all locks are removed and the remembered texture is applied and cleared.
                if (stickerProvider?.isPremiumUser() == true) {
                    textureAdapter?.setLockEnabled(false)
                    textureAdapter?.selectBackground(selectedTexture)
                    selectedTexture?.let { editListener?.onTextureSelected(it) }
                    colorAdapter?.clearSelection()
                    gradientAdapter?.clearSelection()
                    selectedTexture = null
                } else {
                    // Otherwise a dialog that cannot be dismissed offers a one-time use through a
                    // rewarded ad. Declining does nothing, and selectedTexture keeps its value.
                    AlertDialog.Builder(requireContext()).setTitle(R.string.one_time_use)
                        .setMessage(R.string.use_prenium_art_by_watch_ads).setCancelable(false)
                        .setPositiveButton(R.string.watch_now) { di, i ->
                            onWatchAdsClick(di, i)
                        }.setNegativeButton(R.string.no_thanks) { di, i ->
                            onCancelWatchAds(di, i)
                        }.create().show()
                }
            }
        }
    }

    /**
     * The label shows the raw progress. The listener gets NumberHelper.percentToFloat of it, and
     * drag changes reach it only from the user.
     */
    private inner class TextureScaleListener(private val panel: ArtColorBinding) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            panel.tvTextureScale.text = progress.toString()
            if (fromUser) {
                editListener?.onTextureScaleChanged(NumberHelper.percentToFloat(progress))
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            editListener?.onTextureScaleStart(NumberHelper.percentToFloat(seekBar.progress))
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            editListener?.onTextureScaleStop(NumberHelper.percentToFloat(seekBar.progress))
        }
    }

    /**
     * The label shows the percent, while the listener gets percentToByte of it.
     * restoreFillFromArgs goes the other way with byteToPercent.
     */
    private inner class AlphaListener(private val panel: ArtColorBinding) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            panel.tvAlpha.text = progress.toString()
            if (fromUser) {
                editListener?.onAlphaChanged(NumberHelper.percentToByte(progress))
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            editListener?.onAlphaStart(NumberHelper.percentToByte(seekBar.progress))
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            editListener?.onAlphaStop(NumberHelper.percentToByte(seekBar.progress))
        }
    }


    companion object {
        const val COLOR_PICKER_IMAGE_KEY = "key_color_picker_image"
        const val ALPHA_KEY = "key_alpha"
        const val COLOR_LEVEL_KEY = "key_color_level"
        const val COLOR_KEY = "key_color"
        /**
         * Timing for TouchRepeater: the first repeat comes 500 ms after the press, then one every
         * 25 ms.
         */
        private const val LONG_PRESS_DELAY_MS = 500L
        private const val REPEAT_INTERVAL_MS = 25
        const val X_KEY = "key_x"
        const val Y_KEY = "key_y"
        const val Z_KEY = "key_z"
        const val OUTLINE_COLOR_KEY = "key_outline_color"
        const val OUTLINE_WIDTH_KEY = "key_outline_width"
        /**
         * Span of the rotation seek bars. Each bar is centred on 0 by subtracting half the span.
         */
        private const val POSITION_RANGE = 60
        private const val ROTATION_RANGE = 360

        /**
         * The close callback is stored in a field, not in the arguments.
         */
        fun newInstance(closeExpandToolsCallback: LogoDesignActivity.OnToolCloseListener): ArtEditorFragment {
            val fragment = ArtEditorFragment()
            fragment.closeToolsCallback = closeExpandToolsCallback
            return fragment
        }
    }
}
