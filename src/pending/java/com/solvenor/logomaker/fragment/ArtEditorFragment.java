/*
 * Drives the editing panel for a selected art sticker, with three tabs (controls, color and
 * opacity, 3D rotation) of which only one panel layout is visible at a time. Arrow buttons, seek
 * bars, the color strip and a separate image color-picker screen are turned into calls on three
 * listener interfaces that the host supplies through the setters. The fragment keeps little state
 * of its own: the three rotation angles, the active tab and panel, the last hold-repeat time and
 * the sticker captured for the picker. Starting values come from the argument Bundle under the
 * public ARG_ keys, and refresh() reads them again. onViewCreated binds the views before any tab,
 * listener or restore step touches them.
 */
package com.solvenor.logomaker.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.solvenor.logomaker.base.BaseFragment;
import com.solvenor.logomaker.design.ImageColorPickerActivity;
import com.solvenor.logomaker.utils.AppCache;
import com.solvenor.three.logomaker.R;

import java.util.Locale;

import uz.shift.colorpicker.LineColorPicker;

public class ArtEditorFragment extends BaseFragment {
    private static final String FRAGMENT_TAG = "com.solvenor.logomaker.fragment.ArtEditorFragment";
    private static final long TOUCH_HOLD_DELAY_MS = 500L;  // Delay before continuous move starts (ms)
    private static final long TOUCH_REPEAT_INTERVAL_MS = 50L; // Interval between move updates during hold (ms)
    /**
     * Key under which the source bitmap is put into AppCache just before ImageColorPickerActivity
     * is started.
     */
    public static final String KEY_COLOR_PICKER_IMAGE = "key_color_picker_image";
    /**
     * Argument keys read by restoreColorArgs; ARG_ALPHA holds a 0–255 value that is shown on the
     * transparency bar as a percent.
     */
    public static final String ARG_ALPHA = "key_alpha";
    public static final String ARG_COLOR_LEVEL = "key_color_level";
    public static final String ARG_COLOR = "key_color";
    /**
     * Request code that onActivityResult matches to recognise the result of the image color
     * picker.
     */
    private static final int REQUEST_COLOR_PICKER = 0;

    private static final int XY_ROTATION_RANGE = 60;  // degrees, from -XY_ROTATION_RANGE/2 to +XY_ROTATION_RANGE/2
    private static final int Z_ROTATION_RANGE  = 360; // degrees, from -180 to +180

    /**
     * Argument keys read by restoreRotationArgs; each holds a float angle in degrees.
     */
    public static final String ARG_X = "key_x";
    public static final String ARG_Y = "key_y";
    public static final String ARG_Z = "key_z";

    /**
     * Current angles in degrees, written by the rotation seek bars or by restoreRotationArgs and
     * read by updateRotationLabels.
     */
    private float xRotation = 0;
    private float yRotation = 0;
    private float zRotation = 0;

    // Layout Id
    private int currentLayoutId;
    // Thời điểm lần di chuyển cuối cùng khi giữ nút
    private long lastTouchTime;
    // Interface của movement listener
    private ArtMoveListener moveListener;
    // Interface của art listener
    private ArtEditListener editListener;
    // Interface của rotation listener
    private RotationListener rotationListener;
    // Root view
    View rootView;
    @BindView(R.id.imgMoveUp)
    ImageView mBtnMoveUp;
    @BindView(R.id.imgMoveDown)
    ImageView mBtnMoveDown;
    @BindView(R.id.imgMoveLeft)
    ImageView mBtnMoveLeft;
    @BindView(R.id.imgMoveRight)
    ImageView mBtnMoveRight;
    @BindView(R.id.seekbarTransparent)
    SeekBar sbTransparent;
    @BindView(R.id.seekbarColor)
    SeekBar sbColor;
    @BindView(R.id.lineColorPicker)
    LineColorPicker lineColorPicker;
    @BindView(R.id.seekbarXRotation)
    SeekBar seekBarXRotation;
    @BindView(R.id.seekbarYRotation)
    SeekBar seekBarYRotation;
    @BindView(R.id.seekbarZRotation)
    SeekBar seekBarZRotation;
    @BindView(R.id.tvControls)
    TextView tvControls;
    @BindView(R.id.tvColorOpacity)
    TextView tvColorOpacity;
    @BindView(R.id.tv3DEffect)
    TextView tv3DEffect;
    @BindView(R.id.tvXRotation)
    TextView tvXRotation;
    @BindView(R.id.tvYRotation)
    TextView tvYRotation;
    @BindView(R.id.tvZRotation)
    TextView tvZRotation;

    /**
     * Each tab maps to one panel layout and one highlighted header in updateTabs.
     */
    enum EditorTab{
        CONTROLS,
        COLOR,
        D3D
    }
    EditorTab currentTab;

    public static ArtEditorFragment newInstance(){
        return new ArtEditorFragment();
    }

    public void setRotationListener(RotationListener listener) {
        this.rotationListener = listener;
    }

    public ArtEditorFragment setEditListener(ArtEditListener editListener) {
        this.editListener = editListener;
        return this;
    }

    public ArtEditorFragment setMoveListener(ArtMoveListener moveListener){
        this.moveListener = moveListener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept so that showLayout can look up the panel layouts by id.
        View root = inflater.inflate(R.layout.fragment_art_editor_2, container, false);
        rootView = root;
        return root;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting tab and currentLayoutId must name the same panel, because showLayout first
        // hides whatever currentLayoutId points at.
        currentTab = EditorTab.CONTROLS;
        currentLayoutId = R.id.layout_art_control;
    }

    private void initColorSeekBars(){
        sbTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser) {
                    // Percent progress becomes a 0–255 alpha, e.g. 50 gives 255*50/100 = 127.5,
                    // truncated to 127.
                    editListener.setAlpha(
                            (int) (255 * 1.0f * progress / 100)
                    );
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser) {
                    // The raw progress is passed on unscaled.
                    editListener.setColorLevel(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Taps on the color strip go through onColorPicked, which skips the call while no edit
        // listener is set.
        lineColorPicker.setOnColorChangedListener((color) -> onColorPicked(color));
    }

    /**
     * Maps each bar's progress, read as a fraction of 100, linearly onto its angle range. Only
     * user drags are forwarded, so setProgress calls made during restore do not echo back to the
     * listener.
     */
    private void initRotationSeekBars() {
        seekBarXRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // X and Y span 60 degrees: progress 0 gives -30, 50 gives 0 and 100 gives +30.
                    xRotation = -XY_ROTATION_RANGE / 2f + (progress / 100f) * XY_ROTATION_RANGE;
                    rotationListener.onXRotationChanged(xRotation);
                    updateRotationLabels();
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        seekBarYRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    yRotation = -XY_ROTATION_RANGE / 2f + (progress / 100f) * XY_ROTATION_RANGE;
                    rotationListener.onYRotationChanged(yRotation);
                    updateRotationLabels();
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        seekBarZRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Z spans 360 degrees, e.g. progress 25 gives -180 + 0.25*360 = -90.
                    zRotation = -Z_ROTATION_RANGE / 2f + (progress / 100f) * Z_ROTATION_RANGE;
                    rotationListener.onZRotationChanged(zRotation);
                    updateRotationLabels();
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    /**
     * Adds hold-to-repeat movement to the four arrow buttons. The repeat has no timer: it fires
     * only when a new touch event arrives more than 500 ms after the press and more than 50 ms
     * after the previous step. All four buttons share lastTouchTime.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initMoveButtons(){
        mBtnMoveLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getActionMasked() == MotionEvent.ACTION_DOWN){
                    // A new press resets the repeat clock to the press time.
                    lastTouchTime = event.getDownTime();
                }
                // Example: down at 1000, event at 1400 (held 400, too early), event at 1520 (held
                // 520, 520 since last) moves and sets the clock to 1520, event at 1560 (only 40
                // since last) does nothing, and event at 1580 moves again.
                if (event.getEventTime() - lastTouchTime > TOUCH_REPEAT_INTERVAL_MS && event.getEventTime() - event.getDownTime() > TOUCH_HOLD_DELAY_MS) {
                    lastTouchTime = event.getEventTime();
                    if (moveListener != null) {
                        moveListener.moveLeft();
                    }
                }
                // Returning false leaves the event to the view's own handling, so the @OnClick
                // handler still gets the plain tap.
                return false;
            }
        });
        // Same hold-repeat rule as the left button, calling moveUp.
        mBtnMoveUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getActionMasked() == MotionEvent.ACTION_DOWN){
                    lastTouchTime = event.getDownTime();
                }
                if (event.getEventTime() - lastTouchTime > TOUCH_REPEAT_INTERVAL_MS && event.getEventTime() - event.getDownTime() > TOUCH_HOLD_DELAY_MS) {
                    lastTouchTime = event.getEventTime();
                    if (moveListener != null) {
                        moveListener.moveUp();
                    }
                }
                return false;
            }
        });
        // Same hold-repeat rule, calling moveRight.
        mBtnMoveRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getActionMasked() == MotionEvent.ACTION_DOWN){
                    lastTouchTime = event.getDownTime();
                }
                if (event.getEventTime() - lastTouchTime > TOUCH_REPEAT_INTERVAL_MS && event.getEventTime() - event.getDownTime() > TOUCH_HOLD_DELAY_MS) {
                    lastTouchTime = event.getEventTime();
                    if (moveListener != null) {
                        moveListener.moveRight();
                    }
                }
                return false;
            }
        });
        // Same hold-repeat rule, calling moveDown.
        mBtnMoveDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getActionMasked() == MotionEvent.ACTION_DOWN){
                    lastTouchTime = event.getDownTime();
                }
                if (event.getEventTime() - lastTouchTime > TOUCH_REPEAT_INTERVAL_MS && event.getEventTime() - event.getDownTime() > TOUCH_HOLD_DELAY_MS) {
                    lastTouchTime = event.getEventTime();
                    if (moveListener != null) {
                        moveListener.moveDown();
                    }
                }
                return false;
            }
        });
    }

    @OnClick(R.id.imgColorReset)
    void onImgColorResetClick(){
        editListener.resetColor();
    }

    @OnClick(R.id.imgPalette)
    void onImgPaletteClick(){
        ColorPickerDialog.newBuilder()
                .c(false)
                .b(true)
                .d(Color.WHITE)
                .g(0).o(getActivity());
    }
    /**
     * Sticker captured when the image color picker is opened, and handed back when its result
     * arrives.
     */
    private com.xiaopo.flying.sticker.l_2 selectedSticker;
    @OnClick(R.id.imgColorPicker)
    void onImgColorPickerClick(){
        // The sticker and bitmap are taken from the listener before leaving this screen; the
        // bitmap goes through the app cache instead of the Intent.
        selectedSticker = editListener.getSticker();
        Bitmap bitmap = editListener.getSourceBitmap() ;
        AppCache.getInstance().getCache().put(KEY_COLOR_PICKER_IMAGE, bitmap);
        startActivityForResult(new Intent(getContext(), ImageColorPickerActivity.class),
                REQUEST_COLOR_PICKER);
    }

    private void onColorPicked(int color){
        if(editListener != null){
            editListener.setColor(color);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == REQUEST_COLOR_PICKER && resultCode == Activity.RESULT_OK){
            // Falls back to black when the result has no color extra.
            int color = intent.getIntExtra("key_color_from_image", Color.BLACK);
            // The captured sticker is handed back first, then the picked color is sent.
            editListener.setSticker(selectedSticker);
            editListener.setColor(color);
        }
    }

    @OnClick(R.id.tvControls)
    public void onTvControlClick(){
        // Clicking the tab that is already active does nothing, so the panel is not hidden and
        // shown again.
        if(currentTab != EditorTab.CONTROLS){
            currentTab = EditorTab.CONTROLS;
            updateTabs();
        }
    }

    @OnClick(R.id.tvColor)
    public void onTvColorClick(){
        if(currentTab != EditorTab.COLOR){
            currentTab = EditorTab.COLOR;
            updateTabs();
        }
    }

    @OnClick(R.id.tv3DEffect)
    public void onTv3DEffectClick(){
        if(currentTab != EditorTab.D3D){
            currentTab = EditorTab.D3D;
            updateTabs();
        }
    }

    /**
     * A plain tap moves one step; the touch listener set in initMoveButtons adds the repeats while
     * the button is held.
     */
    @OnClick(R.id.imgMoveUp)
    public void onImgMoveUpClick(){
        if(moveListener != null){
            moveListener.moveUp();
        }
    }

    @OnClick(R.id.imgMoveDown)
    public void onImgMoveDownClick(){
        if(moveListener != null){
            moveListener.moveDown();
        }
    }

    @OnClick(R.id.imgMoveLeft)
    public void onImgMoveLeftClick(){
        if(moveListener != null){
            moveListener.moveLeft();
        }
    }

    @OnClick(R.id.imgMoveRight)
    public void onImgMoveRightClick(){
        if(moveListener != null){
            moveListener.moveRight();
        }
    }
    /**
     * Duplication goes through the move listener, not the edit listener.
     */
    @OnClick(R.id.imgDuplicate)
    public void onBtnDuplicateClick(){
        if(moveListener != null){
            moveListener.duplicate();
        }
    }
    /**
     * Hides the panel currentLayoutId points at, then shows the new one and records it. When both
     * ids are the same, as on the first updateTabs call, the panel ends up visible.
     */
    private void showLayout(int layoutId){
        rootView.findViewById(currentLayoutId).setVisibility(View.GONE);
        rootView.findViewById(layoutId).setVisibility(View.VISIBLE);
        currentLayoutId = layoutId;
    }

    /**
     * Shows the panel for currentTab and highlights its header with colorPrimary, while background
     * 0 (fully transparent) clears the other two headers.
     */
    void updateTabs(){
        switch (currentTab){
            case CONTROLS:
                showLayout(R.id.layout_art_control);
                tvColorOpacity.setBackgroundColor(0);
                tv3DEffect.setBackgroundColor(0);
                tvControls.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                break;
            case COLOR:
                showLayout(R.id.layout_art_color);
                tvControls.setBackgroundColor(0);
                tv3DEffect.setBackgroundColor(0);
                tvColorOpacity.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                break;
            case D3D:
                showLayout(R.id.layout_art_3d);
                tvColorOpacity.setBackgroundColor(0);
                tvControls.setBackgroundColor(0);
                tv3DEffect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before anything below touches them.
        ButterKnife.bind(this, view);
        updateTabs();
        initMoveButtons();
        initColorSeekBars();
        // Listeners are attached before the restore steps. Since setProgress reports fromUser
        // false, the restored values are not sent back to the listeners.
        initRotationSeekBars();
        restoreRotationArgs();
        restoreColorArgs();
        // Runs after restoreRotationArgs so the labels show the restored angles.
        updateRotationLabels();
    }

    private void restoreColorArgs(){
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(ARG_ALPHA)) {
                // Converts 0–255 alpha back to percent with truncation, e.g. 127 gives 127/255*100
                // = 49.8, shown as 49.
                sbTransparent.setProgress((int) (args.getInt(ARG_ALPHA) / 255f * 100));
            } else {
                // Without the key the bar goes to 0.
                sbTransparent.setProgress(0);
            }
            if (args.containsKey(ARG_COLOR_LEVEL)) {
                int i = 0;
                while (i < lineColorPicker.getColors().length) {
                    if (args.getInt(ARG_COLOR_LEVEL) != lineColorPicker.getColors()[i]) {
                        i++;
                    } else {
                        break;
                    }
                }
                sbColor.setProgress((int) (1.0f * i / lineColorPicker.getColors().length * 100));
            } else {
                sbColor.setProgress(0);
            }
            if(args.containsKey(ARG_COLOR)){
                // Selects the given color in the strip. Without the key, the strip is marked
                // unselected.
                lineColorPicker.setSelectedColor(args.getInt(ARG_COLOR));
            }else{
                lineColorPicker.setSelected(false);
            }
        }
    }

    /**
     * Inverse of the seek bar mapping: progress = (angle + range/2) * 100 / range. Angles with no
     * key keep their previous value.
     */
    private void restoreRotationArgs() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(ARG_X)) {
                xRotation = args.getFloat(ARG_X);
                // Example: an X angle of 15 gives (15 + 30) * 100 / 60 = 75.
                seekBarXRotation.setProgress((int) ((xRotation + XY_ROTATION_RANGE / 2f) * 100 / XY_ROTATION_RANGE));
            }
            if (args.containsKey(ARG_Y)) {
                yRotation = args.getFloat(ARG_Y);
                seekBarYRotation.setProgress((int) ((yRotation + XY_ROTATION_RANGE / 2f) * 100 / XY_ROTATION_RANGE));
            }
            if (args.containsKey(ARG_Z)) {
                zRotation = args.getFloat(ARG_Z);
                // Example: a Z angle of -90 gives (-90 + 180) * 100 / 360 = 25.
                seekBarZRotation.setProgress((int) ((zRotation + Z_ROTATION_RANGE / 2f) * 100 / Z_ROTATION_RANGE));
            }
        }
    }

    private void updateRotationLabels() {
        // The int cast truncates toward zero, so -12.7 is shown as -12°.
        tvXRotation.setText(String.format(Locale.getDefault(), "%d°", (int) xRotation));
        tvYRotation.setText(String.format(Locale.getDefault(), "%d°", (int) yRotation));
        tvZRotation.setText(String.format(Locale.getDefault(), "%d°", (int) zRotation));
    }

    @Override
    public void refresh() {
        restoreColorArgs();
        restoreRotationArgs();
        updateRotationLabels();
    }

    /**
     * Interface calling back sau mỗi lần view bị update rotation
     */
    public interface RotationListener {
        /**
         * Each method receives the new angle in degrees, inside the range of its seek bar.
         */
        void onZRotationChanged(float z);
        void onXRotationChanged(float x);
        void onYRotationChanged(float y);
    }

    /**
     * Interface calling back sau mỗi lần view bị update màu
     */
    public interface ArtEditListener {
        com.xiaopo.flying.sticker.l_2 getSticker();
        void setSticker(com.xiaopo.flying.sticker.l_2 sticker);
        Bitmap getSourceBitmap();
        /**
         * Receives 0–255 from the transparency bar.
         */
        void setAlpha(int alpha);
        void resetColor();
        void setColor(int color);
        /**
         * Receives the color-level bar's raw progress.
         */
        void setColorLevel(int level);
    }
    /**
     * Interface calling back sau mỗi lần view bị update movement
     */
    public interface ArtMoveListener {
        void moveDown();
        void moveLeft();
        void duplicate();
        void moveRight();
        void moveUp();
    }
}
