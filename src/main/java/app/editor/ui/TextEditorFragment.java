/*
 * Hosts the tabbed editing panel for one text sticker: each Tab maps to a layout that showPanel
 * swaps in, and the controls in those layouts report changes to listener objects the host sets
 * through chained setters. onCreate fixes the starting tab and starts font loading, and
 * onViewCreated builds adapters and seek bars and then restores their state from the fragment
 * arguments. Textures arrive asynchronously, so both texture adapters are built later and restore
 * their own selection. Results from the image colour picker, the gradient screen and the purchase
 * screen come back through onActivityResult, and locked textures are applied either after a
 * purchase or through the two reward callbacks.
 */
package app.editor.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvenor.logomaker.adapter.BackgroundAdapter2;
import app.adapters.Brush;
import app.adapters.FontAdapter;
import app.adapters.GradientColorAdapter;
import app.adapters.SolidColorAdapter;
import app.base.BaseEffectFragment;
import app.billing.PurchaseSkus;
import app.common2.AssetLoader;
import app.common2.BitmapCache;
import app.common2.LocaleHelper;
import app.common2.PathHelper;
import asset.firebase.AssetTextureUtil;
import app.databinding.FragmentTextEditorBinding;
import com.solvenor.logomaker.helper.NumberHelper;

import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.logomaker.design.GradientPickerActivity;
import com.solvenor.logomaker.design.ImageColorPickerActivity;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.model.FontCatalog;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.e_2;
import com.xiaopo.flying.sticker.g_2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Editor panel for a text sticker, with one sub-panel per Tab. Settings go out through the
 * listener setters and are restored from the fragment arguments in updateFromArguments. Seek bar
 * labels show raw progress, while listeners get converted values. Calls to setProgress from code
 * are not fromUser, so they notify nothing; the outline width bar is the one exception.
 */
public class TextEditorFragment extends BaseEffectFragment {

    /**
     * Request codes for startActivityForResult; they differ from RC_BILLING so onActivityResult
     * can route each result. The text, shadow, background and outline colour codes come from the
     * image colour picker.
     */
    public static final int REQUEST_TEXT_COLOR = 0;
    public static final int REQUEST_SHADOW_COLOR = 1;
    public static final int REQUEST_BG_COLOR = 2;
    public static final int REQUEST_GRADIENT = 3;
    public static final int REQUEST_TEXTURE = 4;
    public static final int REQUEST_OUTLINE_COLOR = 5;
    public static final int DEFAULT_ROTATION_STEP = 10;
    /**
     * The rotation sliders use these: X and Y span ANGLE_HALF_RIGHT degrees centred on zero, and Z
     * spans ANGLE_FULL_HALF degrees centred on zero.
     */
    public static final int ANGLE_HALF_RIGHT = 90;
    public static final int ANGLE_FULL_HALF = 180;
    public static final long LONG_PRESS_DELAY = 50;
    /**
     * Milliseconds from an arrow press to its first repeated move.
     */
    public static final long REPEAT_DELAY = 500;
    /**
     * A percent, not a byte. It is static and mutable, so a change affects every instance;
     * resetTextAlpha and resetBgAlpha move their sliders to it and send percentToByte of it.
     */
    public static int defaultBgAlpha = 100;

    /**
     * Argument keys read by the restore methods. The text texture path, the texture scale and the
     * gradient settings are read under literal keys in restoreTextArgs and restoreTextureArgs
     * instead.
     */
    public static final String KEY_FONT_NAME = "key_font_name";
    public static final String KEY_TEXT_ALPHA = "key_text_alpha";
    public static final String KEY_TEXT_COLOR = "key_text_color";
    public static final String KEY_SHADOW_RADIUS = "key_shadow_radius";
    public static final String KEY_SHADOW_COLOR = "key_shadow_color";
    public static final String KEY_BACKGROUND_ALPHA = "key_background_alpha";
    public static final String KEY_BACKGROUND_COLOR = "key_background_color";
    public static final String KEY_BACKGROUND_TEXTURE_PATH = "key_background_texture_path";
    public static final String KEY_USING_MASK_PAINT = "key_using_mask_paint";
    public static final String KEY_BG_TEXTURE_SCALE = "key_bg_texture_scale";
    /**
     * Rotation angles in degrees for the 3D tab, read into rotationX, rotationY and rotationZ by
     * readPositionArguments.
     */
    public static final String KEY_X = "key_x";
    public static final String KEY_Y = "key_y";
    public static final String KEY_Z = "key_z";

    public static final String KEY_TEXT_ALIGNMENT = "key_text_alignment";
    public static final String KEY_TEXT_CURVATURE = "key_text_curvature";
    public static final String KEY_TEXT_LETTER_SPACING = "key_text_letter_spacing";
    public static final String KEY_TEXT_LINE_SPACING = "key_text_line_spacing";

    public static final String KEY_TEXT_OUTLINE_WIDTH = "key_text_outline_width";
    public static final String KEY_TEXT_OUTLINE_COLOR = "key_text_outline_color";
    public static final String KEY_COLOR_PICKER_OUTLINE = "key_color_picker_outline";
    /**
     * Milliseconds between repeated moves while an arrow is held.
     */
    public static final int REPEAT_INTERVAL = 25;
    /**
     * Assigned in onCreateView; the setup and restore methods all reach their views through it, so
     * they can only run once the view exists.
     */
    public FragmentTextEditorBinding binding;

    /**
     * Created with the fragment rather than with the view, so onCreate can register onFontPicked
     * on it and the font task can fill it before the view is built.
     */
    public FontAdapter fontPicker = new FontAdapter();
    /**
     * colorAdapter, gradientAdapter and textureAdapter together show the text fill; a pick in one
     * of them clears the selection in the other two.
     */
    public SolidColorAdapter colorAdapter;
    public SolidColorAdapter outlineAdapter;
    public SolidColorAdapter backgroundAdapter;
    public SolidColorAdapter shadowAdapter;
    public GradientColorAdapter gradientAdapter;
    /**
     * Both are built only when textures arrive, so they can still be null after the view is set
     * up.
     */
    public BackgroundAdapter2 textureAdapter;
    public BackgroundAdapter2 bgTextureAdapter;

    public FontListener fontListener;
    public ColorListener colorListener;
    public BackgroundListener backgroundListener;
    public ShadowListener shadowListener;
    public ArrowListener arrowListener;
    /**
     * Holds the texture subscription from loadTextures until onDestroy disposes it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public LogoDesignActivity.OnToolCloseListener onDoneListener;
    public GradientListener gradientListener;
    /**
     * Supplies the current sticker and its bitmap to the pickers; setupTextureAdapter builds
     * nothing while it is null.
     */
    public StickerHost stickerHost;
    public TextSpacingListener textSpacingListener;
    /**
     * The sticker that was current when an image colour picker was launched; onActivityResult
     * makes it current again and then clears it.
     */
    public com.xiaopo.flying.sticker.c_2 pendingSticker;
    public RotationListener rotationListener;
    /**
     * Degrees. Values set from the sliders stay within -45 to 45 for X and Y and -90 to 90 for Z;
     * values from the arguments are taken as they are.
     */
    public float rotationX = 0;
    public float rotationY = 0;
    public float rotationZ = 0;
    /**
     * Id of the panel layout now visible; showPanel hides this view before showing the next, so it
     * has to name a view in the layout.
     */
    public int selectedLayoutId;
    /**
     * Its ordinal is used as the tab position, which holds because setupTabs adds tabs in Tab
     * order.
     */
    public Tab selectedTab;

    /**
     * Hides the current panel, shows the requested one and records it; passing the id already
     * shown leaves that panel visible.
     */
    private void showPanel(int tabId) {
        binding.getRoot().findViewById(selectedLayoutId).setVisibility(View.GONE);
        binding.getRoot().findViewById(tabId).setVisibility(View.VISIBLE);
        selectedLayoutId = tabId;
    }

    public void updatePanelTab() {
        showPanel(selectedTab.getLayoutId());
    }

    /**
     * Each setter stores its listener and returns this for chaining after newInstance. Listeners
     * are read when an event happens, so one set later still receives the events that follow.
     */
    public TextEditorFragment setStickerListener(StickerHost stickerHost) {
        this.stickerHost = stickerHost;
        return this;
    }

    public TextEditorFragment setBackgroundListener(BackgroundListener backgroundListener) {
        this.backgroundListener = backgroundListener;
        return this;
    }

    public TextEditorFragment setTextSpacingListener(TextSpacingListener textSpacingListener) {
        this.textSpacingListener = textSpacingListener;
        return this;
    }

    public TextEditorFragment setGradientListener(GradientListener gradientListener) {
        this.gradientListener = gradientListener;
        return this;
    }

    public TextEditorFragment setRotationListener(RotationListener listener) {
        this.rotationListener = listener;
        return this;
    }

    public TextEditorFragment setArrowListener(ArrowListener arrowListener) {
        this.arrowListener = arrowListener;
        return this;
    }

    public TextEditorFragment setFontListener(FontListener fontListener) {
        this.fontListener = fontListener;
        return this;
    }

    public TextEditorFragment setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
        return this;
    }

    public TextEditorFragment setShadowListener(ShadowListener shadowListener) {
        this.shadowListener = shadowListener;
        return this;
    }

    /**
     * The four move arrows get a touch listener and a click listener each; the alignment, layer
     * order, edit and duplicate buttons get clicks only.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchArrows() {
        setupArrowTouchListeners();
        setupArrowClicks();
    }

    /**
     * Actions follow the view, not its id name: btnRotateLeft brings the sticker forward,
     * btnAlignStart sends it backward, btnNudgeUp opens text editing and btnMoveDone duplicates.
     */
    private void setupArrowClicks() {
        binding.textControl.btnMoveLeft.setOnClickListener(v -> moveLeft());
        binding.textControl.btnMoveRight.setOnClickListener(v -> moveRight());
        binding.textControl.btnMoveUp.setOnClickListener(v -> moveUp());
        binding.textControl.btnMoveDown.setOnClickListener(v -> moveDown());

        binding.textControl.btnAlignLeft.setOnClickListener(v -> alignLeft());
        binding.textControl.btnAlignRight.setOnClickListener(v -> alignRight());
        binding.textControl.btnAlignCenter.setOnClickListener(v -> alignCenter());

        binding.textControl.btnRotateLeft.setOnClickListener(v -> bringForward());
        binding.textControl.btnAlignStart.setOnClickListener(v -> sendBackward());
        binding.textControl.btnNudgeUp.setOnClickListener(v -> editText());
        binding.textControl.btnMoveDone.setOnClickListener(v -> duplicate());
    }

    /**
     * Each move helper sends a single step and does nothing without an ArrowListener; held presses
     * go through ArrowTouchListener.
     */
    private void moveUp() {
        if (arrowListener != null) {
            arrowListener.onMove(MoveDirection.MOV_UP);
        }
    }

    private void moveDown() {
        if (arrowListener != null) {
            arrowListener.onMove(MoveDirection.MOV_DOWN);
        }
    }

    private void moveLeft() {
        if (arrowListener != null) {
            arrowListener.onMove(MoveDirection.MOV_LEFT);
        }
    }

    private void moveRight() {
        if (arrowListener != null) {
            arrowListener.onMove(MoveDirection.MOV_RIGHT);
        }
    }

    /**
     * Layer order, text editing and duplication are left entirely to the ArrowListener; without
     * one these taps do nothing.
     */
    private void bringForward() {
        if (arrowListener != null) {
            arrowListener.onBringForward();
        }
    }

    public final void sendBackward() {
        if (arrowListener != null) {
            arrowListener.onSendBackward();
        }
    }

    public final void editText() {
        if (arrowListener != null) {
            arrowListener.onEditText();
        }
    }

    public final void duplicate() {
        if (arrowListener != null) {
            arrowListener.onDuplicate();
        }
    }


    /**
     * Solid colours for the sticker background. A pick goes to onBgItemSelected, which also
     * deselects any background texture. This runs from setupBackgroundControls, so
     * backgroundAdapter exists before restoreBackgroundArgs selects in it.
     */
    public final void setupBgRecycler() {
        backgroundAdapter = new SolidColorAdapter(Brush.SolidColor.Companion.getDefaultColors(),
                this::onBgItemSelected);
        backgroundAdapter.setShowNoSelection(false);
        binding.textBackground.rvSolidColorPicker.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                        false));
        binding.textBackground.rvSolidColorPicker.setAdapter(backgroundAdapter);
    }

    /**
     * Clearing all three tints first lets tintAlignment mark exactly one alignment button.
     */
    public final void clearTintIcons() {
        binding.textControl.btnAlignLeft.setImageTintList(null);
        binding.textControl.btnAlignRight.setImageTintList(null);
        binding.textControl.btnAlignCenter.setImageTintList(null);
    }

    /**
     * Attached last in onViewCreated, so tab selections made during setup and restore do not reach
     * this listener.
     */
    private void setupTabListener() {
        binding.textEditorMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes Tab.values(), which lines up only because setupTabs
                // adds one tab per constant in declaration order.
                selectedTab = Tab.values()[tab.getPosition()];
                updatePanelTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setOnClickListener replaces any click listener setupCloseButton set on the same button,
        // so a tap ends in onDoneClicked.
        setupCloseButton(binding.btnClosePanel);
        binding.btnClosePanel.setOnClickListener(this::onDoneClicked);

    }

    /**
     * onDoneListener is set only by newInstance.
     */
    public final void onDoneClicked(View view) {
        onDoneListener.onClose();
    }

    /**
     * Each arrow gets its own ArrowTouchListener, and with it its own pressed flag and repeat
     * chain, so two arrows held together repeat separately.
     */
    public final void setupArrowTouchListeners() {
        attachArrowTouch(binding.textControl.btnMoveUp, MoveDirection.MOV_UP);
        attachArrowTouch(binding.textControl.btnMoveLeft, MoveDirection.MOV_LEFT);
        attachArrowTouch(binding.textControl.btnMoveRight, MoveDirection.MOV_RIGHT);
        attachArrowTouch(binding.textControl.btnMoveDown, MoveDirection.MOV_DOWN);
    }

    /**
     * Text colour tab: pick a colour from the sticker image, open the colour dialog, or open the
     * gradient screen.
     */
    private void setupArrowButtons() {
        binding.textColor.btnPickImage.setOnClickListener(v -> launchStickerColorPicker());
        binding.textColor.btnColorPicker.setOnClickListener(v -> openTextColorPicker());
        binding.textColor.btnGradient.setOnClickListener(v -> openGradientPicker());
    }

    /**
     * Creates colorAdapter and gradientAdapter. This must run before updateFromArguments, which
     * selects items in them.
     */
    public final void setupAll() {
        setupColorRecycler();
        setupTextSeekBars();
        setupArrowButtons();

    }

    /**
     * Text alpha and text texture scale bars; their labels follow every progress change, whether
     * it comes from a drag or from a restore.
     */
    public final void setupTextSeekBars() {
        binding.textColor.seekBarTextAlpha.setOnSeekBarChangeListener(createTextAlphaListener());
        binding.textColor.seekBarTextureScale.setOnSeekBarChangeListener(createTextureScaleListener());

    }

    /**
     * Text alpha goes to GradientListener's text alpha callbacks as percentToByte(progress).
     */
    private SeekBar.OnSeekBarChangeListener createTextAlphaListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label is set before the fromUser check, so restoreTextArgs moving this bar
                // also updates the number shown.
                binding.textColor.tvTextAlpha.setText(String.valueOf(progress));
                if (fromUser) {
                    // Progress is read as a percent, and percentToByte turns it into the alpha the
                    // listener expects.
                    int alpha = NumberHelper.INSTANCE.percentToByte(progress);
                    if (gradientListener != null) {
                        gradientListener.onTextAlphaChanged(alpha);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (gradientListener != null) {
                    // Start and stop both read the bar's progress at that moment, so the listener
                    // gets the value before a drag and the value after it as a pair.
                    gradientListener.onStartTextAlpha(NumberHelper.INSTANCE.percentToByte(seekBar.getProgress()));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (gradientListener != null) {
                    gradientListener.onStopTextAlpha(NumberHelper.INSTANCE.percentToByte(seekBar.getProgress()));
                }
            }
        };
    }

    /**
     * Text texture scale goes to GradientListener's texture scale callbacks as
     * percentToFloat(progress).
     */
    private SeekBar.OnSeekBarChangeListener createTextureScaleListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // As with alpha, the label follows restores too; restoreTextureArgs sets this bar
                // from the stored scale.
                binding.textColor.tvTextureScale.setText(String.valueOf(progress));
                if (fromUser) {
                    if (gradientListener != null) {
                        gradientListener.onTextureScaleChanged(NumberHelper.INSTANCE.percentToFloat(progress));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (gradientListener != null) {
                    gradientListener.onStartTextureScale(NumberHelper.INSTANCE.percentToFloat(seekBar.getProgress()));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (gradientListener != null) {
                    gradientListener.onStopTextureScale(NumberHelper.INSTANCE.percentToFloat(seekBar.getProgress()));
                }
            }
        };
    }


    /**
     * Curvature, line spacing and letter spacing, each converted with its own NumberHelper
     * function; restoreCurveArgs uses the matching reverse conversions.
     */
    public final void setupCurveSeekBars() {
        binding.textCurve.seekBarCurvature.setOnSeekBarChangeListener(createCurvatureListener());
        binding.textCurve.seekBarLineSpacing.setOnSeekBarChangeListener(createLineSpacingListener());
        binding.textCurve.seekBarLetterSpacing.setOnSeekBarChangeListener(createSpacingListener());
    }

    /**
     * Curvature values come from centeredPercentToFloat. Drag updates go to onCurvatureChanged,
     * touch start to onStartCurvature, and release to onStopCurvature.
     */
    public final SeekBar.OnSeekBarChangeListener createCurvatureListener() {
        return new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows raw progress, not the converted curvature the listener gets.
                binding.textCurve.tvCurvature.setText(String.valueOf(progress));
                if (fromUser) {
                    if (textSpacingListener != null) {
                        textSpacingListener.onCurvatureChanged(NumberHelper.INSTANCE.centeredPercentToFloat(progress));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (textSpacingListener != null) {
                    textSpacingListener.onStartCurvature(NumberHelper.INSTANCE.centeredPercentToFloat(seekBar.getProgress()));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (textSpacingListener != null) {
                    textSpacingListener.onStopCurvature(NumberHelper.INSTANCE.centeredPercentToFloat(seekBar.getProgress()));
                }
            }
        };
    }

    /**
     * Line spacing values come from halfPercentToFloat, for drag, start and stop alike.
     */
    public final SeekBar.OnSeekBarChangeListener createLineSpacingListener() {
        return new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.textCurve.tvLineSpacing.setText(String.valueOf(progress));
                if (fromUser) {
                    if (textSpacingListener != null) {
                        textSpacingListener.onLineSpacingChanged(NumberHelper.INSTANCE.halfPercentToFloat(progress));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (textSpacingListener != null) {
                    textSpacingListener.onStartLineSpacing(NumberHelper.INSTANCE.halfPercentToFloat(seekBar.getProgress()));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (textSpacingListener != null) {
                    textSpacingListener.onStopLineSpacing(NumberHelper.INSTANCE.halfPercentToFloat(seekBar.getProgress()));
                }
            }
        };
    }

    /**
     * Letter spacing is converted with percentMinus25ToFloat and reported through
     * onLetterSpacingChanged, onStartLetterSpacing and onStopLetterSpacing.
     */
    public final SeekBar.OnSeekBarChangeListener createSpacingListener() {
        return new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.textCurve.tvLetterSpacing.setText(String.valueOf(progress));
                if (fromUser) {
                    if (textSpacingListener != null) {
                        textSpacingListener.onLetterSpacingChanged(NumberHelper.INSTANCE.percentMinus25ToFloat(progress));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (textSpacingListener != null) {
                    textSpacingListener.onStartLetterSpacing(NumberHelper.INSTANCE.percentMinus25ToFloat(seekBar.getProgress()));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (textSpacingListener != null) {
                    textSpacingListener.onStopLetterSpacing(NumberHelper.INSTANCE.percentMinus25ToFloat(seekBar.getProgress()));
                }
            }
        };

    }

    /**
     * Sends zero curvature itself and moves the bar to 50. Both steps happen only when a
     * TextSpacingListener is set, so without one the bar stays where it is.
     */
    public final void resetCurvature() {
        if (textSpacingListener != null) {
            textSpacingListener.onCurvatureChanged(0.0F);
            binding.textCurve.seekBarCurvature.setProgress(50);
        }
    }


    /**
     * The close listener goes into a field, while all sticker settings are expected in the
     * arguments that updateFromArguments reads.
     */
    public static TextEditorFragment newInstance(LogoDesignActivity.OnToolCloseListener onDoneListener) {
        TextEditorFragment fragment = new TextEditorFragment();
        fragment.onDoneListener = onDoneListener;
        return fragment;
    }

    /**
     * Only marks the colour in the outline list and calls no listener; before the view exists the
     * call is dropped.
     */
    public void setOutlineColorFromOutside(int color) {
        if (isViewCreated() && binding.stickerOutline != null) {
            outlineAdapter.selectColor(color);
        }

    }

    /**
     * Restores the whole panel from the arguments. A missing key leaves a bar where it is, but
     * some selection lists are cleared when their key is absent. Text texture state may not be
     * restored yet at this point, because the texture adapters are built only after textures load.
     */
    @Override
    public void updateFromArguments() {
        restoreTextArgs();
        restoreFontArgs();
        restoreBackgroundArgs();
        restoreShadowArgs();
        readPositionArguments();
        restoreAlignmentArgs();
        selectCurrentTab();
        restoreOutlineArgs();
        restoreCurveArgs();
    }

    private void selectCurrentTab() {
        // Selects by ordinal; the tab listener is not attached yet when onViewCreated gets here,
        // so the panel shown is not switched by this call.
        binding.textEditorMenu.selectTab(binding.textEditorMenu.getTabAt(selectedTab.ordinal()));
    }

    /**
     * The width is stored as raw progress. The outline width bar reacts to this setProgress as
     * well, so restoring it also sends the width to ColorListener.
     */
    private void restoreOutlineArgs() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(KEY_TEXT_OUTLINE_WIDTH)) {
                int progress = args.getInt(KEY_TEXT_OUTLINE_WIDTH);
                binding.stickerOutline.seekBarOutlineWidth.setProgress(progress);
            }
            if (args.containsKey(KEY_TEXT_OUTLINE_COLOR)) {
                int color = args.getInt(KEY_TEXT_OUTLINE_COLOR);
                outlineAdapter.selectColor(color);
            }
        }
    }

    /**
     * The stored string must be a Layout.Alignment constant name, as the enum's toString gives;
     * any other value leaves the icons as they were.
     */
    public final void restoreAlignmentArgs() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(KEY_TEXT_ALIGNMENT)) {
                String alignText = args.getString(KEY_TEXT_ALIGNMENT);
                if (Layout.Alignment.ALIGN_NORMAL.toString().equals(alignText)) {
                    tintAlignment(binding.textControl.btnAlignLeft);
                } else if (Layout.Alignment.ALIGN_OPPOSITE.toString().equals(alignText)) {
                    tintAlignment(binding.textControl.btnAlignRight);
                } else if (Layout.Alignment.ALIGN_CENTER.toString().equals(alignText)) {
                    tintAlignment(binding.textControl.btnAlignCenter);
                }
            }
        }
    }

    /**
     * ALIGN_NORMAL is shown on the left button and ALIGN_OPPOSITE on the right. The icon is tinted
     * only when the change was actually sent.
     */
    public final void alignLeft() {
        if (arrowListener != null) {
            arrowListener.onAlignChanged(Layout.Alignment.ALIGN_NORMAL);
            tintAlignment(binding.textControl.btnAlignLeft);
        }
    }

    public final void alignCenter() {
        if (arrowListener != null) {
            arrowListener.onAlignChanged(Layout.Alignment.ALIGN_CENTER);
            tintAlignment(binding.textControl.btnAlignCenter);
        }
    }

    public final void alignRight() {
        if (arrowListener != null) {
            arrowListener.onAlignChanged(Layout.Alignment.ALIGN_OPPOSITE);
            tintAlignment(binding.textControl.btnAlignRight);
        }
    }

    /**
     * Clears all three tints and then tints the given button with colorAccent, so at most one
     * alignment shows as active.
     */
    public final void tintAlignment(ImageView start) {
        clearTintIcons();
        start.setImageTintList(
                ContextCompat.getColorStateList(getContext(), R.color.colorAccent));
    }

    /**
     * Missing keys keep the current field values. The bars are then set from the fields, not the
     * fields from the bars, so a restored angle stays exact instead of being rounded to a bar
     * step.
     */
    private void readPositionArguments() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(KEY_X)) {
                rotationX = args.getFloat(KEY_X);
            }
            if (args.containsKey(KEY_Y)) {
                rotationY = args.getFloat(KEY_Y);
            }
            if (args.containsKey(KEY_Z)) {
                rotationZ = args.getFloat(KEY_Z);
            }
        }
        // The labels are set here because the rotation bar listeners only refresh them on user
        // drags.
        updateRotationLabels();
        updateRotationSliders();
    }

    /**
     * Each stored float is turned back into bar progress; the labels follow through the bar
     * listeners while the spacing callbacks stay silent.
     */
    public final void restoreCurveArgs() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(KEY_TEXT_CURVATURE)) {
                // Curvature is converted with floatToPercentCentered, the reverse side of
                // centeredPercentToFloat in createCurvatureListener.
                float value = args.getFloat(KEY_TEXT_CURVATURE);
                int progress = NumberHelper.INSTANCE.floatToPercentCentered(value);
                binding.textCurve.seekBarCurvature.setProgress(progress);
            }
            if (args.containsKey(KEY_TEXT_LETTER_SPACING)) {
                float value = args.getFloat(KEY_TEXT_LETTER_SPACING);
                int progress = NumberHelper.INSTANCE.floatToPercentOffset(value);
                binding.textCurve.seekBarLetterSpacing.setProgress(progress);
            }
            if (args.containsKey(KEY_TEXT_LINE_SPACING)) {
                float value = args.getFloat(KEY_TEXT_LINE_SPACING);
                int progress = NumberHelper.INSTANCE.floatToHalfPercent(value);
                binding.textCurve.seekBarLineSpacing.setProgress(progress);
            }
        }
    }


    /**
     * Replaces any touch listener on the view; one new ArrowTouchListener per call.
     */
    public final void attachArrowTouch(View arrow, MoveDirection direction) {
        arrow.setOnTouchListener(new ArrowTouchListener(this, direction));
    }

    public enum MoveDirection {
        MOV_UP, MOV_LEFT, MOV_DOWN, MOV_RIGHT
    }

    /**
     * Declaration order is the tab order: setupTabs adds tabs in this order, and onTabSelected and
     * selectCurrentTab map positions and ordinals through it. A new constant needs a case in both
     * switches below and in the layout switch of setupTabs.
     */
    public enum Tab {
        CONTROLS, FONTS, COLOR, SHADOW, BG, OUTLINE, CURVE, D3D;

        public int getLayoutId() {
            switch (this) {
                case CONTROLS:
                    return R.id.layoutTextControl;
                case FONTS:
                    return R.id.layoutTextFonts;
                case COLOR:
                    return R.id.layoutTextColor;
                case SHADOW:
                    return R.id.layoutTextShadow;
                case BG:
                    return R.id.layoutTextBackground;
                case OUTLINE:
                    return R.id.layout_sticker_outline;
                case CURVE:
                    return R.id.layout_text_curve;
                case D3D:
                    return R.id.layoutText3d;
            }
            // The fallback 0 is reached only by a constant without a case above.
            return 0;
        }

        public int getLabelRes() {
            switch (this) {
                case CONTROLS:
                    return R.string.controls;
                case FONTS:
                    return R.string.fonts;
                case COLOR:
                    return R.string.color;
                case SHADOW:
                    return R.string.shadow;
                case BG:
                    return R.string.background;
                case OUTLINE:
                    return R.string.outline;
                case CURVE:
                    return R.string.curve;
                case D3D:
                    return R.string.str_3d;
            }
            return 0;
        }
    }


    /**
     * A solid text colour replaces any gradient or texture fill, so their selections are cleared
     * after the colour is marked; no listener is called.
     */
    public void setTextColorFromOutside(int color) {
        if (isViewCreated() && binding.textColor != null) {
            colorAdapter.selectColor(color);
            clearSelections();
        }
    }

    /**
     * Marks the background colour and drops any background texture selection without calling a
     * listener.
     */
    public void setBgColorFromOutside(int color) {
        if (isViewCreated() && binding.textBackground != null) {
            backgroundAdapter.selectColor(color);
            clearBgTexture();
        }
    }

    /**
     * Only the shadow list selection changes; no listener is called.
     */
    public void setShadowColorFromOutside(int color) {
        if (isViewCreated() && binding.textShadow != null) {
            shadowAdapter.selectColor(color);
        }
    }

    /**
     * Used when a solid text colour is chosen: clears the gradient selection and, once textures
     * have loaded, the texture selection.
     */
    private void clearSelections() {
        gradientAdapter.clearSelection();
        if (textureAdapter != null) {
            textureAdapter.selectBackground(null);
        }
    }

    public final void clearTextureSelection() {
        if (textureAdapter != null) {
            textureAdapter.selectBackground(null);
        }
    }

    public void setFontFromOutside(Typeface typeface) {
        if (fontPicker == null) {
            return;
        }
        fontPicker.selectTypeface(typeface);
    }

    /**
     * Turns the lock off on whichever texture adapters already exist; adapters built later by a
     * new texture delivery are not affected.
     */
    public void resetAdapters() {
        if (textureAdapter != null) textureAdapter.setLockEnabled(false);
        if (bgTextureAdapter != null) bgTextureAdapter.setLockEnabled(false);
    }

    /**
     * Dialog ids here are 1 for text, 2 for shadow, 3 for background and 4 for outline; these
     * picks come back through the colour dialog's listener, not through onActivityResult. The
     * dialog opens at the sticker's R1() value when the current sticker is a g_2.
     */
    public final void openShadowColorPicker() {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder()
                .setAllowPresets(false)
                .setAllowCustom(true)
                .setDialogId(2);
        if (stickerHost != null) {
            com.xiaopo.flying.sticker.c_2 sticker = stickerHost.getCurrentSticker();
            if (sticker instanceof g_2) {
                builder.setColor(((g_2) sticker).R1());
            }
        }
        builder.show(getActivity());
    }

    public final void openBgColorPicker() {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder()
                .setAllowPresets(false)
                .setAllowCustom(true)
                .setDialogId(3);
        if (stickerHost != null) {
            com.xiaopo.flying.sticker.c_2 sticker = stickerHost.getCurrentSticker();
            if (sticker instanceof g_2) {
                int currentColor = ((g_2) sticker).E1();
                // A current value of 0 opens the dialog at white instead.
                builder.setColor(currentColor == 0 ? Color.WHITE : currentColor);
            }
        }
        builder.show(getActivity());
    }

    /**
     * Opens at the sticker's e0() value when the current sticker is a g_2, otherwise at the
     * dialog's default.
     */
    public final void openTextColorPicker() {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder()
                .setAllowPresets(false)
                .setAllowCustom(true)
                .setDialogId(1);
        if (stickerHost != null) {
            com.xiaopo.flying.sticker.c_2 sticker = stickerHost.getCurrentSticker();
            if (sticker instanceof g_2) {
                builder.setColor(((g_2) sticker).e0());
            }
        }
        builder.show(getActivity());

    }

    /**
     * Starts the gradient screen only when the current sticker is a g_2; otherwise the tap does
     * nothing. The extras use the keys that onGradientResult reads back, so the screen starts from
     * the sticker's current gradient.
     */
    private void openGradientPicker() {
        Intent intent = new Intent(getContext(), GradientPickerActivity.class);
        if (stickerHost != null && stickerHost.getCurrentSticker() instanceof g_2) {
            com.xiaopo.flying.sticker.c_2 sticker = stickerHost.getCurrentSticker();

            int startColor = ((g_2) sticker).f0();
            int endColor = ((g_2) sticker).D();
            e_2.b_2 direction = ((g_2) sticker).F();
            int style = ((g_2) sticker).H();
            float radiusPercent = ((g_2) sticker).G();
            intent.putExtra("key_start_color", startColor);
            intent.putExtra("key_end_color", endColor);
            intent.putExtra("key_gradient_style", style);
            // The direction travels as the string from e(), and onGradientResult turns it back
            // with valueOf.
            intent.putExtra("key_gradient_direction", direction.e());
            intent.putExtra("key_gradient_radius_percent", radiusPercent);
            startActivityForResult(intent, REQUEST_GRADIENT);
        }

    }

    /**
     * Runs before the view exists: fixes the starting tab and panel, starts loading fonts in the
     * background and registers the font pick callback on the field-initialised fontPicker.
     */
    @Override
    public void onCreate(Bundle savedInstanceStateBundle) {
        super.onCreate(savedInstanceStateBundle);
        selectedTab = Tab.CONTROLS;
        selectedLayoutId = R.id.layoutTextControl;
        // The task holds the activity, not this view, and writes into fontPicker, which already
        // exists even when the view does not.
        new FontLoadTask(getActivity()).execute();
        fontPicker.setListener(this::onFontPicked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTextEditorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Order matters. updatePanelTab needs selectedLayoutId from onCreate. Adapter setup and seek
     * bar listeners must come before updateFromArguments, which selects in those adapters and
     * relies on the listeners to refresh labels. setupTabListener comes last.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updatePanelTab();
        // Tabs are added before any tab listener is attached, so selecting the starting tab here
        // does not switch panels a second time.
        setupTabs();
        setupTouchArrows();
        setupStickerGrid();
        setupAll();
        setupShadowAdapter();
        // Subscribes for textures and also builds the background controls at once; the texture
        // adapters themselves are built later on the main thread, when textures arrive.
        loadTextures();
        setupOutlineSeekBar();
        setupCurveSeekBars();
        setupRotationSliders();
        // Runs after every adapter and bar listener above exists, except the texture adapters,
        // which may still be missing.
        updateFromArguments();
        setupTabListener();
    }

    /**
     * Adds one tab per Tab constant, so the position equals the ordinal, then selects the tab
     * whose layout matches selectedLayoutId; with no match no tab is selected here.
     */
    private void setupTabs() {
        binding.textEditorMenu.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (Tab tab : Tab.values()) {
            TabLayout.Tab newTab = binding.textEditorMenu.newTab();
            newTab.setText(tab.getLabelRes());
            binding.textEditorMenu.addTab(newTab);
        }
        switch (selectedLayoutId) {
            case R.id.layoutTextControl:
                binding.textEditorMenu.getTabAt(0).select();
                break;
            case R.id.layoutTextFonts:
                binding.textEditorMenu.getTabAt(1).select();
                break;
            case R.id.layoutTextColor:
                binding.textEditorMenu.getTabAt(2).select();
                break;
            case R.id.layoutTextShadow:
                binding.textEditorMenu.getTabAt(3).select();
                break;
            case R.id.layoutTextBackground:
                binding.textEditorMenu.getTabAt(4).select();
                break;
            case R.id.layout_sticker_outline:
                binding.textEditorMenu.getTabAt(5).select();
                break;
            case R.id.layout_text_curve:
                binding.textEditorMenu.getTabAt(6).select();
                break;
            case R.id.layoutText3d:
                binding.textEditorMenu.getTabAt(7).select();
                break;
        }

    }

    /**
     * Builds the text texture list once textures arrive. The list is set before restoreTextureArgs
     * so selectByPath can find the stored path, and the adapter goes on the recycler after that.
     * Without a StickerHost nothing is built and textureAdapter stays null.
     */
    public final void setupTextureAdapter(List<Background> backgroundList) {
        if (stickerHost != null) {
            textureAdapter = new BackgroundAdapter2(false, !stickerHost.isLocked());
            textureAdapter.setListener(new BackgroundAdapter2.OnBackgroundClickListener() {
                @Override
                public void onBackgroundSelected(Background background) {
                    // A texture replaces a solid colour or gradient fill, so both other lists are
                    // cleared; with no GradientListener the pick is not applied and nothing is
                    // cleared.
                    if (gradientListener != null) {
                        colorAdapter.clearSelection();
                        gradientAdapter.clearSelection();
                        gradientListener.onBackgroundPicked(background);
                    }
                }

                @Override
                public void onLockedBackgroundClick(Background background) {
                    // Kept until the purchase screen returns with RC_BILLING, where
                    // applyPendingPurchase applies it or offers a rewarded ad.
                    selectedTexture = background;
                    Intent intent = new Intent(requireContext(), ProPurchaseActivity.class);
                    startActivityForResult(intent, RC_BILLING);

                }

                @Override
                public void onSelectionChanged(@Nullable Background background) {
                    // The texture scale label, bar and value show only while a texture is
                    // selected.
                    int visibility = background == null ? View.GONE : View.VISIBLE;
                    binding.textColor.seekBarTextureScale.setVisibility(visibility);
                    binding.textColor.tvTextureScale.setVisibility(visibility);
                    binding.textColor.labelTextureScale.setVisibility(visibility);
                }
            });
            textureAdapter.setBackgrounds(backgroundList);
            restoreTextureArgs();

            binding.textColor.rvTextures.setAdapter(textureAdapter);


        }
    }

    /**
     * Shadow colours go straight to ShadowListener.onColorPicked; the radius bar and the two
     * picker buttons are wired here too.
     */
    public final void setupShadowAdapter() {
        shadowAdapter = new SolidColorAdapter(
                Brush.SolidColor.Companion.getDefaultColors(),
                this::onShadowColorSelected
        );
        shadowAdapter.setShowNoSelection(false);
        binding.textShadow.rvSolidColorPicker.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                        false));
        binding.textShadow.rvSolidColorPicker.setAdapter(shadowAdapter);
        binding.textShadow.sbShadowLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.textShadow.tvShadowLevel.setText(String.valueOf(progress));

                if (fromUser) {
                    // progress * 10 is an int product divided as a float: progress 50 gives 500 /
                    // 100 = 5.0, so the radius is a tenth of progress; restoreShadowArgs reverses
                    // this.
                    float newRadius = progress * 10 / 100.0F;

                    if (shadowListener != null) {
                        shadowListener.onRadiusChanged(newRadius);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (shadowListener != null) {
                    float currentRadius = seekBar.getProgress() * 10 / 100.0F;
                    shadowListener.onStartRadius(currentRadius);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (shadowListener != null) {
                    float endRadius = seekBar.getProgress() * 10 / 100.0F;
                    shadowListener.onStopRadius(endRadius);
                }
            }
        });

        setupShadowClicks();
    }

    public final void setupShadowClicks() {
        binding.textShadow.imgPalette.setOnClickListener(v -> launchShadowColorPicker());
        binding.textShadow.imgColorPicker.setOnClickListener(v -> openShadowColorPicker());
    }

    /**
     * The outline width goes out as raw progress, with no fromUser check in onProgressChanged, so
     * drags and restores both reach onOutlineWidth; start and stop also send raw progress.
     */
    public final void setupOutlineSeekBar() {
        binding.stickerOutline.seekBarOutlineWidth.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        binding.stickerOutline.tvOutlineWidth.setText(String.valueOf(progress));
                        if (colorListener != null) {
                            colorListener.onOutlineWidth(seekBar.getProgress());
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        if (colorListener != null) {
                            colorListener.onOutlineStart(seekBar.getProgress());
                        }
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (colorListener != null) {
                            colorListener.onOutlineStop(seekBar.getProgress());
                        }
                    }
                });

        // Two ways to pick an outline colour: from the sticker image, which returns as
        // REQUEST_OUTLINE_COLOR, or from the colour dialog.
        binding.stickerOutline.btnOutlinePickImage.setOnClickListener(this::onStickerColorClicked);
        binding.stickerOutline.btnOutlineColorPicker.setOnClickListener(this::onOutlineClicked);
        setupOutlineRecycler();
    }

    /**
     * When a StickerHost is set, the dialog opens at the value from the current sticker's X().
     */
    public final void onOutlineClicked(View view) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder()
                .setAllowPresets(false)
                .setAllowCustom(true)
                .setDialogId(4);
        if (stickerHost != null) {
            builder.setColor(stickerHost.getCurrentSticker().X());
        }
        builder.show(getActivity());
    }

    /**
     * The image picker reads the sticker bitmap from BitmapCache under key_color_picker_image, so
     * it is stored before the activity starts. Every image picker launcher uses this same key,
     * each overwriting the bitmap the previous one stored.
     */
    public final void onStickerColorClicked(View view) {
        if (stickerHost == null) return;
        com.xiaopo.flying.sticker.c_2 sticker = stickerHost.getCurrentSticker();
        this.pendingSticker = sticker;
        Bitmap imageBitmap = stickerHost.getStickerBitmap();

        BitmapCache.getInstance().getCache().put("key_color_picker_image", imageBitmap);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        startActivityForResult(intent, REQUEST_OUTLINE_COLOR);

    }

    public final void setupOutlineRecycler() {
        outlineAdapter = new SolidColorAdapter(
                Brush.SolidColor.Companion.getDefaultColors(),
                this::onOutlineItemSelected
        );
        outlineAdapter.setShowNoSelection(false);
        binding.stickerOutline.rvOutlineColors.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                        false));
        binding.stickerOutline.rvOutlineColors.setAdapter(outlineAdapter);
    }

    /**
     * Font grid with three columns, backed by fontPicker, which the font task may already have
     * filled.
     */
    public final void setupStickerGrid() {
        binding.textFonts.rvFonts.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.textFonts.rvFonts.setAdapter(fontPicker);
    }

    /**
     * Moves the alpha bar to defaultBgAlpha and sends percentToByte of it here, since moving the
     * bar from code does not reach the listener. applyTextureResult calls this after every texture
     * result.
     */
    public final void resetTextAlpha() {
        final int currentValue = defaultBgAlpha;
        binding.textColor.seekBarTextAlpha.setProgress(currentValue);
        gradientListener.onTextAlphaChanged(NumberHelper.INSTANCE.percentToByte(currentValue));
    }

    @Override
    public void onDestroy() {
        // Ends the texture subscription started in loadTextures.
        super.onDestroy();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Declared to throw Throwable so it fits RxJava's Consumer for subscribe. It runs on the main
     * thread and builds both texture adapters anew on each delivery.
     */
    public final void onTexturesLoaded(List<Background> backgroundList) throws Throwable {
        populateBackgrounds(backgroundList);
    }

    /**
     * position indexes the names list that FontLoadTask filled in step with the typefaces.
     */
    public final void onFontPicked(Typeface typeface, int position) {
        if (fontListener != null) {
            fontListener.onFontSelected(typeface, position, (String) fontPicker.getFontNames().get(position));
        }
    }


    /**
     * Loads every font asset off the main thread, in the order FontCatalog gives for the app
     * language tag, then hands names and typefaces to fontPicker on the main thread. It holds the
     * activity weakly and gives up when the activity is gone or finishing.
     */
    public class FontLoadTask extends AsyncTask<String, Integer, String> {

        public WeakReference<Activity> activityRef;
        public ArrayList<Typeface> fonts = new ArrayList<>();
        public ArrayList<String> fontNames = new ArrayList<>();
        /**
         * Set when loading a typeface runs out of memory; onPostExecute then shows a toast and
         * gives the picker nothing.
         */
        public boolean outOfMemory = false;

        public FontLoadTask(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public String doInBackground(String... strings) {
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            String appLang = LocaleHelper.INSTANCE.getAppLanguageTag(activity);
            String[] fontsList = AssetLoader.getInstance(activity).listFonts();

            if (fontsList == null) {
                return null;
            }
            fontsList = FontCatalog.Companion.sortedFontsSupportToTop(appLang, fontsList);
            try {
                for (String font : fontsList) {
                    // The name is added before its typeface, so the two lists match in length only
                    // if the loop finishes; after an out-of-memory error they are never handed
                    // over.
                    fontNames.add(font);
                    // Checked per font so a finishing activity cuts the load short; onPostExecute
                    // then sees the finishing activity and drops the partial lists.
                    if (activity.isFinishing()) {
                        return null;
                    }
                    Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + font);
                    fonts.add(typeface);

                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                outOfMemory = true;
            }

            // The result is unused; the loaded data travels through the task's fields.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (outOfMemory) {
                Toast.makeText(activity, R.string.out_of_memory_load_font, Toast.LENGTH_LONG).show();
                return;
            }
            // Names and typefaces share the same order, which onFontPicked relies on when it looks
            // a name up by position.
            fontPicker.setFontNames(fontNames);
            fontPicker.setTypefaces(fonts);
        }

    }

    /**
     * Set through setStickerListener. The pickers read the current sticker and its bitmap, and
     * onActivityResult sets the remembered sticker as current again.
     */
    public interface StickerHost {
        boolean isLocked();

        void applyBackground(Background background);

        void setCurrentSticker(com.xiaopo.flying.sticker.c_2 sticker);

        com.xiaopo.flying.sticker.c_2 getCurrentSticker();

        Bitmap getStickerBitmap();
    }

    /**
     * Receives the typeface, its position in the list and the matching name from fontPicker's
     * names list.
     */
    public interface FontListener {

        void onFontSelected(Typeface font, int position, String fontName);
    }

    /**
     * Carries the outline settings: onColorChanged receives outline colours from the outline list
     * and the image picker, and the width callbacks get raw bar progress.
     */
    public interface ColorListener {

        void onColorChanged(int color);

        void onOutlineStart(int outlineWidth);
        void onOutlineWidth(int outlineWidth);
        void onOutlineStop(int outlineWidth);
    }

    /**
     * Sticker background. Alpha values come from percentToByte and scale values from
     * percentToFloat.
     */
    public interface BackgroundListener {
        void onColorChosen(int color);

        void onBackgroundPicked(Background background);

        void onReset();

        void onStartAlpha(int progress);

        void onAlphaChanged(int progress);

        void onStartScale(float value);

        void onScaleChanged(float value);

        void onStopScale(float value);

        void onStopAlpha(int progress);
    }

    /**
     * Radius values are a tenth of the shadow bar's progress; colours come from the shadow list
     * and the image picker.
     */
    public interface ShadowListener {
        void onColorPicked(int color);

        void onStartRadius(float radius);

        void onRadiusChanged(float radius);

        void onStopRadius(float radius);
    }

    /**
     * onMove fires on taps and repeatedly while an arrow is held. onMoveStart fires on every
     * press down, and onMoveStop fires on release or cancel.
     */
    public interface ArrowListener {
        void onAlignChanged(Layout.Alignment alignment);

        void onMove(MoveDirection direction);
        void onMoveStop();

        void onBringForward();
        void onMoveStart();
        void onDuplicate();

        void onEditText();

        void onSendBackward();
    }

    /**
     * Text fill: a solid colour through onColorPicked, a gradient, or a texture through
     * onBackgroundPicked, plus the text alpha and texture scale sliders.
     */
    public interface GradientListener {
        void onColorPicked(int color);

        void onStartTextureScale(float scale);

        void onStopTextAlpha(int alpha);

        void onTextAlphaChanged(int alpha);

        void onTextureScaleChanged(float scale);

        void onStopTextureScale(float scale);

        void onGradientChanged(
                int startColor,
                int endColor,
                e_2.b_2 direction,
                int gradientStyle,
                float radiusPercent
        );

        void onBackgroundPicked(Background background);

        void onStartTextAlpha(int alpha);
    }

    /**
     * Angles in degrees as computed by the rotation bars. The release of the Z bar is reported
     * through onRotationStop.
     */
    public interface RotationListener {
        float getRotationX();

        void onRotationX(float rotation);

        void onStartX(float rotation);
        void onStopX(float rotation);

        float getRotationY();

        void onRotationY(float rotation);

        void onStartY(float rotation);
        void onStopY(float rotation);

        float getRotationZ();

        void onRotationZ(float rotation);

        void onStartZ(float rotation);
        void onRotationStop(float rotation);
    }

    /**
     * The curvature, line spacing and letter spacing sliders: each reports touch start, drag and
     * release.
     */
    public interface TextSpacingListener {
        void onLetterSpacingChanged(float spacing);

        void onStartCurvature(float curvature);

        void onLineSpacingChanged(float spacing);

        void onStartLineSpacing(float spacing);

        void onStopLineSpacing(float spacing);

        void onCurvatureChanged(float curvature);

        void onStartLetterSpacing(float spacing);

        void onStopLetterSpacing(float spacing);

        void onStopCurvature(float curvature);
    }

    /**
     * Lets applyColorTo take any listener's colour method as a method reference.
     */
    @FunctionalInterface
    public interface ColorConsumer {
        void accept(int color);
    }


    /**
     * The bars write rotationX, rotationY and rotationZ on user drags; start and stop report the
     * field, which holds the last value set by a drag or by the arguments.
     */
    public final void setupRotationSliders() {

        binding.text3d.seekBarRotateX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // progress 0 gives -45, 50 gives 0 and 100 gives 45: a 90 degree range centred
                    // on zero.
                    rotationX = progress / 100.0F * ANGLE_HALF_RIGHT + -ANGLE_HALF_RIGHT / 2f;
                    if (rotationListener != null) {
                        rotationListener.onRotationX(rotationX);
                    }
                    updateRotationLabels();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (rotationListener != null) {
                    rotationListener.onStartX(rotationX);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (rotationListener != null) {
                    rotationListener.onStopX(rotationX);
                }
            }
        });

        binding.text3d.seekBarRotateY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Same mapping as X: progress 25 gives 25 / 100 * 90 - 45 = -22.5 degrees.
                    rotationY = progress / 100.0F * ANGLE_HALF_RIGHT + -ANGLE_HALF_RIGHT / 2f;

                    if (rotationListener != null) {
                        rotationListener.onRotationY(rotationY);
                    }
                    updateRotationLabels();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (rotationListener != null) {
                    rotationListener.onStartY(rotationY);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (rotationListener != null) {
                    rotationListener.onStopY(rotationY);
                }

            }
        });

        binding.text3d.seekBarRotateZ.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // progress 0 gives -90, 50 gives 0 and 100 gives 90: a 180 degree range
                    // centred on zero.
                    rotationZ = progress / 100.0F * ANGLE_FULL_HALF + -ANGLE_HALF_RIGHT;
                    if (rotationListener != null) {
                        rotationListener.onRotationZ(rotationZ);
                    }

                    updateRotationLabels();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (rotationListener != null) {
                    rotationListener.onStartZ(rotationZ);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (rotationListener != null) {
                    // The release of the Z bar goes to onRotationStop.
                    rotationListener.onRotationStop(rotationZ);
                }
            }
        });

    }

    /**
     * The int cast truncates toward zero, so -9.9 shows as -9°; Locale.US keeps the digits in
     * Western form whatever the device locale.
     */
    public final void updateRotationLabels() {
        binding.text3d.tvRotateX.setText(
                String.format(Locale.US, "%d°", (int) rotationX));
        binding.text3d.tvRotateY.setText(
                String.format(Locale.US, "%d°", (int) rotationY));
        binding.text3d.tvRotateZ.setText(
                String.format(Locale.US, "%d°", (int) rotationZ));
    }

    public final void updateRotationSliders() {

        // Reverse of the bar mapping, truncated: rotationX 10 gives 55 * 100 / 90 = 61.1, so
        // progress 61. The fields keep 10 rather than the 9.9 that progress 61 would give, since
        // the bar listener does not recompute them here.
        binding.text3d.seekBarRotateX.setProgress((int) ((rotationX + 45.0F) * 100.0F / 90.0F));
        binding.text3d.seekBarRotateY.setProgress((int) ((rotationY + 45.0F) * 100.0F / 90.0F));
        binding.text3d.seekBarRotateZ.setProgress((int) ((rotationZ + 90.0F) * 100.0F / 180.0F));

    }


    /**
     * pendingSticker is restored first for every result, so a picker result lands on the sticker
     * that was current at launch. Billing results are handled whatever the result code; other
     * results that are not OK go to handleCancelledResult, and an OK result without data is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (stickerHost != null && pendingSticker != null) {
            stickerHost.setCurrentSticker(pendingSticker);
        }
        pendingSticker = null;

        if (requestCode == RC_BILLING) {
            applyPendingPurchase();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            handleCancelledResult(requestCode, data);
            return;
        }
        if (data == null) return;

        // Only the image picker results use this colour; a missing extra gives black.
        int color = data.getIntExtra("key_color_from_image", Color.BLACK);

        switch (requestCode) {
            case REQUEST_TEXT_COLOR:
                if (gradientListener != null) {
                    // Text colour: the listener applies it first, then the list marks it and drops
                    // any gradient and texture selection.
                    applyColorTo(color, gradientListener::onColorPicked);
                }
                colorAdapter.selectColor(color);
                clearSelections();
                break;
            case REQUEST_SHADOW_COLOR:
                shadowAdapter.selectColor(color);
                if (shadowListener != null) {
                    applyColorTo(color, shadowListener::onColorPicked);
                }
                break;
            case REQUEST_BG_COLOR:
                backgroundAdapter.selectColor(color);
                // A solid background colour replaces any background texture selection.
                clearBgTexture();
                if (backgroundListener != null) {
                    applyColorTo(color, backgroundListener::onColorChosen);
                }
                break;
            case REQUEST_GRADIENT:
                onGradientResult(data);
                break;
            case REQUEST_TEXTURE:
                applyTextureResult(data);
                break;
            case REQUEST_OUTLINE_COLOR:
                outlineAdapter.selectColor(color);
                if (colorListener != null) {
                    applyColorTo(color, colorListener::onColorChanged);
                }
                break;
        }
    }

    public final void clearBgTexture() {
        if (bgTextureAdapter != null) {
            bgTextureAdapter.selectBackground(null);
        }
    }

    public final void restoreTextArgs() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(KEY_TEXT_ALPHA)) {
                int alpha = args.getInt(KEY_TEXT_ALPHA);
                // The stored alpha is a byte, and byteToPercent turns it into bar progress.
                int progress = NumberHelper.INSTANCE.byteToPercent(alpha);
                binding.textColor.seekBarTextAlpha.setProgress(progress);
            }

            if (args.containsKey(KEY_TEXT_COLOR)) {
                int color = args.getInt(KEY_TEXT_COLOR);

                if (stickerHost != null) {
                    com.xiaopo.flying.sticker.c_2 sticker = stickerHost.getCurrentSticker();
                    // The colour is marked only for a g_2 sticker where o0() and n0() are both
                    // false; otherwise the colour list keeps its state.
                    if (sticker instanceof g_2 && !sticker.o0() && !sticker.n0()) {
                        colorAdapter.selectColor(color);
                    }
                }
            }
            // Without an is_gradient key only the gradient list is cleared. With the key, true
            // rebuilds the gradient from its stored parts, with defaults of white, black, RIGHT,
            // style 0 and radius 0.8, false clears it, and in both cases the solid colour list is
            // cleared.
            if (!args.containsKey("is_gradient")) {
                gradientAdapter.clearSelection();
            } else {
                if (args.getBoolean("is_gradient", false)) {
                    int startColor = args.getInt("gradient_start_color", Color.WHITE);
                    int endColor = args.getInt("gradient_end_color", Color.BLACK);
                    // valueOf throws for a string that is not a constant name, so the stored
                    // direction has to be one.
                    e_2.b_2 direction = e_2.b_2.valueOf(
                            args.getString("gradient_direction", e_2.b_2.RIGHT.e())
                    );
                    int style = args.getInt("gradient_style", 0);
                    float radiusPercent = args.getFloat("gradient_radius_percent", 0.80f);

                    gradientAdapter.selectGradient(
                            startColor,
                            endColor,
                            direction,
                            style,
                            radiusPercent
                    );
                } else {
                    gradientAdapter.clearSelection();
                }
                colorAdapter.clearSelection();
            }


            // Restoring the texture also needs textureAdapter; before textures load this is
            // skipped, and setupTextureAdapter runs restoreTextureArgs itself once they arrive.
            if (bgTextureAdapter != null) {
                restoreTextureArgs();
            }

        }
    }

    /**
     * A texture_path key, even an empty one, wins over colour and gradient: both lists are
     * cleared. A non-empty path selects by path, while an empty or null one leaves no texture
     * selected. Without the key, no texture is selected.
     */
    private void restoreTextureArgs() {
        if (getArguments() != null && textureAdapter != null) {
            Bundle args = getArguments();
            if (args.containsKey("texture_path")) {
                String key = args.getString("texture_path");
                if (key != null && !key.isEmpty()) {
                    textureAdapter.selectByPath(key);
                } else {
                    textureAdapter.selectBackground(null);
                }
                colorAdapter.clearSelection();
                gradientAdapter.clearSelection();

            } else {
                textureAdapter.selectBackground(null);
            }
            if (args.containsKey("key_color_texture_scale")) {
                float scale = args.getFloat("key_color_texture_scale");
                // The stored scale is a float, and floatToPercent gives bar progress, whose label
                // follows through the bar listener.
                int progress = NumberHelper.INSTANCE.floatToPercent(scale);
                binding.textColor.seekBarTextureScale.setProgress(progress);
            }
        }
    }

    /**
     * A stored background texture path clears the solid colour selection, so when
     * restoreBackgroundArgs has just selected a colour too, the texture is what stays selected.
     */
    public final void restoreBgTexture() {
        if (getArguments() != null || bgTextureAdapter != null) {
            Bundle args = getArguments();
            if (args.containsKey(KEY_BACKGROUND_TEXTURE_PATH)) {
                String key = args.getString(KEY_BACKGROUND_TEXTURE_PATH);
                if (bgTextureAdapter != null) {
                    bgTextureAdapter.selectByPath(key);
                }
                backgroundAdapter.clearSelection();
            } else {
                if (bgTextureAdapter != null) {
                    bgTextureAdapter.selectBackground(null);
                }
            }
            if (args.containsKey(KEY_BG_TEXTURE_SCALE)) {
                float scale = args.getFloat(KEY_BG_TEXTURE_SCALE);
                int progress = NumberHelper.INSTANCE.floatToPercent(scale);
                binding.textBackground.seekbarTextureScale.setProgress(progress);
            }
        }
    }


    public final void restoreFontArgs() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(KEY_FONT_NAME)) {
                String fontName = args.getString(KEY_FONT_NAME);
                fontPicker.selectFont(fontName);
            }
        }
    }

    /**
     * The colour is handled first and the texture second, so with both keys present the colour is
     * selected and then cleared by the texture path. Without a colour key the colour list is
     * cleared.
     */
    public final void restoreBackgroundArgs() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(KEY_BACKGROUND_ALPHA)) {
                int alpha = args.getInt(KEY_BACKGROUND_ALPHA);

                // The stored alpha is a byte; byteToPercent gives bar progress for
                // sbBGTransparent.
                int progress = NumberHelper.INSTANCE.byteToPercent(alpha);
                binding.textBackground.sbBGTransparent.setProgress(progress);
            }

            if (args.containsKey(KEY_BACKGROUND_COLOR)) {
                int color = args.getInt(KEY_BACKGROUND_COLOR);
                clearBgTexture();
                backgroundAdapter.selectColor(color);
            } else {
                backgroundAdapter.clearSelection();
            }
            restoreBgTexture();

        }
    }


    public final void restoreShadowArgs() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(KEY_SHADOW_RADIUS)) {
                float radius = args.getFloat(KEY_SHADOW_RADIUS);
                // Reverse of the bar's tenth: a radius of 2.5 gives round(2.5 / 10 * 100) = 25.
                int progress = Math.round(radius / 10.0F * 100.0F);
                binding.textShadow.sbShadowLevel.setProgress(progress);
            }
            if (args.containsKey(KEY_SHADOW_COLOR)) {
                int color = args.getInt(KEY_SHADOW_COLOR);
                shadowAdapter.selectColor(color);
            }
        }
    }

    /**
     * Runs for every billing return. A pending background is handled before a pending texture and
     * ends the call, so a texture pick waits while a background is pending. With premium the pick
     * is unlocked and applied at once; otherwise a dialog offers a rewarded ad, and declining
     * leaves the pick pending.
     */
    public final void applyPendingPurchase() {
        if ((selectedBackground != null) || selectedTexture != null) {
            if (selectedBackground != null && bgTextureAdapter != null) {
                if (isPremium_()) {
                    bgTextureAdapter.setLockEnabled(false);
                    bgTextureAdapter.selectBackground(selectedBackground);
                    // Applies the background, then clears the solid colour list because the
                    // texture now fills the background.
                    backgroundListener.onBackgroundPicked(selectedBackground);
                    backgroundAdapter.clearSelection();
                    selectedBackground = null;
                } else {
                    new AlertDialog.Builder(requireContext())
                            .setTitle(R.string.one_time_use)
                            .setMessage(R.string.use_prenium_art_by_watch_ads)
                            .setCancelable(false)
                            .setPositiveButton(R.string.watch_now,
                                    (dialog, which) -> onWatchAdForBg(dialog, which))
                            .setNegativeButton(R.string.no_thanks, (dialog, which) -> {
                            })
                            .create()
                            .show();
                }
                return;
            }
            if (selectedTexture != null && textureAdapter != null) {

                if (isPremium_()) {
                    // The texture replaces any solid colour or gradient fill, so both of those
                    // lists are cleared.
                    gradientListener.onBackgroundPicked(selectedTexture);
                    textureAdapter.setLockEnabled(false);
                    textureAdapter.selectBackground(selectedTexture);
                    colorAdapter.clearSelection();
                    gradientAdapter.clearSelection();
                    selectedTexture = null;

                } else {
                    new AlertDialog.Builder(requireContext())
                            .setTitle(R.string.one_time_use)
                            .setMessage(R.string.use_prenium_art_by_watch_ads)
                            .setCancelable(false)
                            .setPositiveButton(R.string.watch_now, (dialog, which) -> {
                                onWatchAdForTexture(dialog, which);
                            })
                            .setNegativeButton(R.string.no_thanks, (dialog, which) -> {
                            })
                            .create()
                            .show();
                }
            }
        }
    }

    /**
     * The host activity has to be a BaseRewardedActivity for the cast. TextureRewardCallback
     * applies the pending texture when the ad completes.
     */
    public final void onWatchAdForTexture(DialogInterface dialog, int which) {
        ((BaseRewardedActivity) requireActivity())
                .showRewardedAdWithDialog(new TextureRewardCallback(this));
    }

    /**
     * Clears the background: onReset, then full alpha from defaultBgAlpha sent here because the
     * bar move that follows does not reach the listener, and then both the colour and texture
     * selections are cleared. Nothing happens without a BackgroundListener.
     */
    public final void resetBgAlpha() {
        if (backgroundListener != null) {
            backgroundListener.onReset();

            backgroundListener.onAlphaChanged(NumberHelper.INSTANCE.percentToByte(defaultBgAlpha));

            binding.textBackground.sbBGTransparent.setProgress(defaultBgAlpha);
            backgroundAdapter.clearSelection();
            clearBgTexture();
        }
    }

    /**
     * The background scale goes out as percentToFloat of progress and the alpha as percentToByte,
     * each with start, drag and stop callbacks; the colour list and the picker buttons are wired
     * here too.
     */
    public final void setupBackgroundControls() {
        binding.textBackground.seekbarTextureScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.textBackground.tvTextureScale.setText(String.valueOf(progress));
                if (fromUser) {
                    float scaleFactor = NumberHelper.INSTANCE.percentToFloat(progress);
                    if (backgroundListener != null) {
                        backgroundListener.onScaleChanged(scaleFactor);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (backgroundListener != null) {
                    backgroundListener.onStartScale(NumberHelper.INSTANCE.percentToFloat(seekBar.getProgress()));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (backgroundListener != null) {
                    backgroundListener.onStopScale(NumberHelper.INSTANCE.percentToFloat(seekBar.getProgress()));
                }
            }
        });

        binding.textBackground.sbBGTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.textBackground.tvTransparent.setText(String.valueOf(progress));
                if (fromUser) {
                    // Progress 100 goes out as percentToByte(100), the same value resetBgAlpha
                    // sends.
                    int alpha = NumberHelper.INSTANCE.percentToByte(progress);
                    if (backgroundListener != null) {
                        backgroundListener.onAlphaChanged(alpha);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (backgroundListener != null) {
                    backgroundListener.onStartAlpha(NumberHelper.INSTANCE.percentToByte(seekBar.getProgress()));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (backgroundListener != null) {
                    backgroundListener.onStopAlpha(NumberHelper.INSTANCE.percentToByte(seekBar.getProgress()));
                }
            }
        });
        setupBgRecycler();
        binding.textBackground.imgColorPicker.setOnClickListener(v -> openBgColorPicker());
        binding.textBackground.imgPalette.setOnClickListener(v -> launchBgColorPicker());
        // imgRemoveTexture resets the whole background, colour and texture alike.
        binding.textBackground.imgRemoveTexture.setOnClickListener(v -> resetBgAlpha());
    }

    /**
     * Same cast requirement as for textures; BackgroundRewardCallback applies selectedBackground
     * when the ad completes.
     */
    public final void onWatchAdForBg(DialogInterface dialog, int which) {
        ((BaseRewardedActivity) requireActivity())
                .showRewardedAdWithDialog(new BackgroundRewardCallback(this));


    }

    private boolean isPremium_() {
        return PurchaseSkus.isPremiumUnlocked(getContext());
    }

    /**
     * Locked background and texture picks waiting for the billing result or a rewarded ad; each is
     * cleared once applied.
     */
    public Background selectedBackground;
    public Background selectedTexture;
    /**
     * Set apart from the request codes 0 to 5 so billing results can be routed before the result
     * code check.
     */
    private static final int RC_BILLING = 1001;

    /**
     * Builds colorAdapter and gradientAdapter; setupAll runs this before updateFromArguments
     * selects in them.
     */
    public final void setupColorRecycler() {
        colorAdapter = new SolidColorAdapter(
                Brush.SolidColor.Companion.getDefaultColors(),
                this::onSolidColorSelected
        );
        colorAdapter.setShowNoSelection(false);
        binding.textColor.rvColors.setAdapter(colorAdapter);

        gradientAdapter = new GradientColorAdapter(
                Brush.GradientColor.GradientColorPresets.getDefaultGradients(),
                this::onGradientSelected
        );
        binding.textColor.rvGradients.setAdapter(gradientAdapter);
    }

    /**
     * Runs the blocking asset listing on the io scheduler and delivers the list on the main
     * thread.
     */
    public final Single<List<Background>> loadBackgrounds() {
        return Single.fromCallable(this::loadTexturesBlocking)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads assets and blocks, so it has to run off the main thread, which loadBackgrounds
     * arranges.
     */
    public final List<Background> loadTexturesBlocking() throws Exception {
        return AssetLoader.getInstance(requireActivity()).listTextures();
    }

    /**
     * setupBackgroundControls runs at once, while the texture adapters are built when the texture
     * stream delivers on the main thread. Errors are only printed, and both texture adapters then
     * stay null.
     */
    public final void loadTextures() {
        disposables.add(AssetTextureUtil.Companion.create(requireContext()).observeTextures()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTexturesLoaded, error -> error.printStackTrace()));
        setupBackgroundControls();
    }

    /**
     * Each delivery replaces both texture adapters with new ones holding the given list.
     */
    private void populateBackgrounds(List<Background> backgrounds) {
        setupBgTextureAdapter(backgrounds);
        setupTextureAdapter(backgrounds);
    }

    /**
     * The listener is attached after the list and the recycler are set. Picking a texture clears
     * the solid colour list, and a locked pick is stored in selectedBackground before the purchase
     * screen opens.
     */
    public final void setupBgTextureAdapter(List<Background> backgrounds) {
        bgTextureAdapter = new BackgroundAdapter2(false, !isPremium_());

        bgTextureAdapter.setBackgrounds(backgrounds);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(),
                LinearLayoutManager.HORIZONTAL,
                false
        );
        binding.textBackground.recyclerTexture.setLayoutManager(layoutManager);
        binding.textBackground.recyclerTexture.setAdapter(bgTextureAdapter);

        bgTextureAdapter.setListener(new BackgroundAdapter2.OnBackgroundClickListener() {
            @Override
            public void onBackgroundSelected(Background background) {
                if (backgroundListener != null) {
                    // The colour list is cleared only when a BackgroundListener is there to apply
                    // the texture.
                    backgroundAdapter.clearSelection();
                    backgroundListener.onBackgroundPicked(background);
                }
            }

            @Override
            public void onLockedBackgroundClick(Background background) {
                selectedBackground = background;
                Intent intent = new Intent(getActivity(), ProPurchaseActivity.class);
                startActivityForResult(intent, RC_BILLING);
            }

            @Override
            public void onSelectionChanged(@Nullable Background background) {
                // The background scale row shows only while a texture is selected.
                binding.textBackground.layoutTextureScale.setVisibility(
                        background == null ? View.GONE : View.VISIBLE
                );
            }
        });
    }

    /**
     * Returns Unit so it fits the Kotlin function type SolidColorAdapter takes. The gradient and
     * texture selections are cleared only when a listener is there to apply the colour.
     */
    public final Unit onSolidColorSelected(Brush.SolidColor solidColor) {
        if (gradientListener != null) {
            clearSelections();
            gradientListener.onColorPicked(solidColor.getColor());
        }
        return Unit.INSTANCE;
    }

    /**
     * A gradient replaces the solid colour and texture fill, so both of those selections are
     * cleared before the listener gets the preset's parts.
     */
    public final Unit onGradientSelected(Brush.GradientColor gradientColor) {
        if (gradientListener != null) {
            colorAdapter.clearSelection();
            clearTextureSelection();
            gradientListener.onGradientChanged(
                    gradientColor.getStartColor(),
                    gradientColor.getEndColor(),
                    gradientColor.getGradientDirection(),
                    gradientColor.getGradientStyle(),
                    gradientColor.getRadiusPercent()
            );
        }
        return Unit.INSTANCE;
    }

    /**
     * A solid background colour drops the background texture selection, but only when a listener
     * applied it.
     */
    public final Unit onBgItemSelected(Brush.SolidColor solidColor) {
        if (backgroundListener != null) {
            backgroundListener.onColorChosen(solidColor.getColor());
            if (bgTextureAdapter != null) {
                bgTextureAdapter.selectBackground(null);
            }
        }
        return Unit.INSTANCE;
    }

    public final Unit onShadowColorSelected(Brush.SolidColor solidColor) {
        if (shadowListener != null) {
            shadowListener.onColorPicked(solidColor.getColor());
        }
        return Unit.INSTANCE;
    }


    /**
     * Outline colours go to ColorListener.onColorChanged.
     */
    public final Unit onOutlineItemSelected(Brush.SolidColor solidColor) {

        if (colorListener != null) {
            colorListener.onColorChanged(solidColor.getColor());
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as onStickerColorClicked, so it needs stickerHost to be set; the result returns
     * as REQUEST_BG_COLOR.
     */
    public final void launchBgColorPicker() {
        com.xiaopo.flying.sticker.c_2 sticker = stickerHost.getCurrentSticker();
        this.pendingSticker = sticker;
        Bitmap imageBitmap = stickerHost.getStickerBitmap();
        BitmapCache.getInstance().getCache().put("key_color_picker_image", imageBitmap);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        startActivityForResult(intent, REQUEST_BG_COLOR);
    }

    /**
     * Same steps for the shadow colour; the result returns as REQUEST_SHADOW_COLOR.
     */
    public final void launchShadowColorPicker() {
        com.xiaopo.flying.sticker.c_2 sticker = stickerHost.getCurrentSticker();
        this.pendingSticker = sticker;
        Bitmap imageBitmap = stickerHost.getStickerBitmap();
        BitmapCache.getInstance().getCache().put("key_color_picker_image", imageBitmap);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        startActivityForResult(intent, REQUEST_SHADOW_COLOR);
    }

    /**
     * Same steps for the text colour; the result returns as REQUEST_TEXT_COLOR.
     */
    public final void launchStickerColorPicker() {
        com.xiaopo.flying.sticker.c_2 sticker = stickerHost.getCurrentSticker();
        this.pendingSticker = sticker;
        Bitmap imageBitmap = stickerHost.getStickerBitmap();
        BitmapCache.getInstance().getCache().put("key_color_picker_image", imageBitmap);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        startActivityForResult(intent, REQUEST_TEXT_COLOR);
    }

    /**
     * Hands the colour to the consumer, which lets onActivityResult pass each listener's colour
     * method the same way.
     */
    public final void applyColorTo(@NonNull int color, @NonNull ColorConsumer consumer) {
        consumer.accept(color);
    }

    /**
     * Only gradient and texture results act here: the text colour list is marked again with the
     * sticker's e0() value when the sticker is a g_2 and o0() is false. data is not read.
     */
    public final void handleCancelledResult(int requestCode, @NonNull Intent data) {
        if (stickerHost == null) return;
        if (requestCode == REQUEST_GRADIENT ||
                requestCode == REQUEST_TEXTURE
        ) {
            com.xiaopo.flying.sticker.c_2 sticker = stickerHost.getCurrentSticker();
            if (sticker instanceof g_2 && !sticker.o0()) {
                int color = ((g_2) sticker).e0();
                colorAdapter.selectColor(color);
            }
        }

    }

    /**
     * Loads the bitmap for the returned TEXTURE_PATH and passes it with the path's last segment to
     * the sticker's C0. An IOException only shows a toast, and resetTextAlpha runs in both cases.
     */
    public final void applyTextureResult(@NonNull Intent data) {
        if (stickerHost == null) return;
        com.xiaopo.flying.sticker.c_2 sticker = stickerHost.getCurrentSticker();
        if (sticker == null) return;
        String assetPath = data.getStringExtra("TEXTURE_PATH");
        try {
            String id = PathHelper.Companion.getLastPathSegment(assetPath);
            Bitmap bitmap = AssetLoader.getInstance(getContext()).loadTextureBitmap(assetPath);
            sticker.C0(id, bitmap);
        } catch (IOException e) {
            Toast.makeText(getContext(), getString(R.string.load_image_failed), Toast.LENGTH_SHORT).show();

        }
        resetTextAlpha();
    }


    /**
     * Missing colours fall back to the sticker's f0() and D() values. Style 0 takes its direction
     * from the result and a fixed radius of 0.8; any other style takes the radius from the result,
     * 0.8 by default, and fixes the direction to RIGHT.
     */
    public final void onGradientResult(@NonNull Intent data) {
        if (stickerHost == null) return;
        com.xiaopo.flying.sticker.c_2 sticker = stickerHost.getCurrentSticker();
        if (sticker == null) return;
        int style = data.getIntExtra("key_gradient_style", 0);
        int startColor = data.getIntExtra(
                "key_start_color",
                sticker.f0()
        );
        int endColor = data.getIntExtra(
                "key_end_color",
                sticker.D()
        );

        if (style == 0) {
            String directionString = data.getStringExtra("key_gradient_direction");
            float radiusPercent = 0.8f;
            // The direction extra has to name a constant; valueOf throws for anything else, null
            // included.
            e_2.b_2 direction = e_2.b_2.valueOf(directionString);
            gradientAdapter.selectGradient(startColor, endColor, direction, style, radiusPercent);
            if (gradientListener != null) {
                gradientListener.onGradientChanged(startColor, endColor, direction, style, radiusPercent);
            }
        } else {
            float radiusPercent = data.getFloatExtra("key_gradient_radius_percent", 0.8f);
            e_2.b_2 direction = e_2.b_2.RIGHT;
            gradientAdapter.selectGradient(startColor, endColor, direction, style, radiusPercent);
            if (gradientListener != null) {
                gradientListener.onGradientChanged(startColor, endColor, direction, style, radiusPercent);

            }
        }

        // The gradient now fills the text, so the solid colour and texture selections are dropped.
        colorAdapter.clearSelection();
        if (textureAdapter != null) {
            textureAdapter.selectBackground(null);
        }

    }

}
