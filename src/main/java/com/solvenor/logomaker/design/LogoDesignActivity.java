/*
 * Runs the logo editor screen: a StickerView canvas, a layer list, tool fragments for art, text,
 * background, effect and palette, and an undo history. Undoable edits go through historyManager,
 * an EditorController, with a small target object that reads the old value and writes the new one.
 * Slider callbacks write values straight to the canvas and record one history entry on release,
 * using a baseline stored when the drag started. onCreate builds the history before the fragments
 * and listeners, then loads a draft, a template or a template path from the Intent, or restores
 * from DesignViewModel after a configuration change. Saving offers a size, checks storage
 * permission unless AppUtils.isAndroidQOrLater() is true, and runs SaveImageTask. Premium status
 * decides the visible save menu item, the large size option, the secure window flag and the ad
 * bar.
 */
package com.solvenor.logomaker.design;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Layout;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;

import billing.BillingActivityLifecycle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.lanbenix.adsmodule.AdConfig;
import com.lanbenix.adsmodule.InterstitialAdManager;
import com.lanbenix.billing.BillingCache;
import com.solvenor.logomaker.App;
import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.logomaker.design.undoredo.BgEffect;
import com.solvenor.logomaker.design.undoredo.Background2;
import com.solvenor.logomaker.design.undoredo.EditorController;
import com.solvenor.logomaker.design.undoredo.FillValue;
import com.solvenor.logomaker.design.undoredo.SetAlignmentCommand;
import com.solvenor.logomaker.design.undoredo.SetBgEffectCommand;
import com.solvenor.logomaker.design.undoredo.SetBgImageCommand;
import com.solvenor.logomaker.design.undoredo.SetBgShapeCommand;
import com.solvenor.logomaker.design.undoredo.SetBooleanCommand;
import com.solvenor.logomaker.design.undoredo.SetDoubleCommand;
import com.solvenor.logomaker.design.undoredo.SetFloatCommand;
import com.solvenor.logomaker.design.undoredo.SetFontCommand;
import com.solvenor.logomaker.design.undoredo.SetIntCommand;
import com.solvenor.logomaker.design.undoredo.SetRotationCommand;
import com.solvenor.logomaker.design.undoredo.SetTextColorCommand;
import com.solvenor.logomaker.design.undoredo.SetTextContentCommand;
import com.solvenor.logomaker.fragment.ArtEditorFragment;
import com.solvenor.logomaker.fragment.PaletteFragment;
import com.solvenor.logomaker.helper.FirebaseAnalysisHelper;
import com.solvenor.logomaker.model.BGShape;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.model.BillingSetupSuccessEvent;
import com.solvenor.logomaker.model.DesignColorState;
import com.solvenor.logomaker.model.PurchaseInfo;
import com.solvenor.logomaker.model.SimpleLogoTemplate;
import com.solvenor.logomaker.ui.background_crop.BackgroundCropActivity;
import com.solvenor.logomaker.viewmodel.DesignCanvas;
import com.solvenor.logomaker.viewmodel.DesignViewModel;
import com.solvenor.logomaker.widget.DesignToolView;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.logomaker.widget.PaletteShowView;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.FlipAction;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.g_2;

import app.base.BaseEffectFragment;
import app.common.BillingKt;
import app.common.BillingPeriodKt;
import app.common2.AppPrefs;
import app.common2.AppUtils;
import app.common2.AssetLoader;
import app.common2.BitmapCache;
import app.common2.ImageUtils;
import app.common2.PermissionUtils;
import app.common2.RxBus;
import app.common2.TimestampFormatter;
import app.databinding.ActivityLogoDesignBinding;
import app.dialog.CheckboxDialog;
import app.dialog.ConfirmDialog;
import app.dialog.PurchaseBottomSheetDialog;
import app.dialog.SizeInputDialog;
import app.editor.ui.BackgroundFragment;
import app.editor.ui.EffectEditorFragment;
import app.editor.ui.TextEditorFragment;
import app.sticker.BitmapSticker;
import app.sticker.DeleteIconListener;
import app.sticker.EffectDrawableSticker;
import app.sticker.StickerIcon;
import app.sticker.StickerRotation;
import app.tasks.LoadDesignTask;
import app.tasks.SaveDesignTask;
import app.tasks.SaveImageTask;
import app.tasks.TemplateLoadTask;

import asset.firebase.AssetTextureUtil;

import kotlin.Triple;
import kotlin.Unit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the tool strip, background, color picker dialog, effect editor and palette callbacks,
 * so those components call back into this activity instead of holding their own references to the
 * canvas.
 */
public class LogoDesignActivity extends BaseRewardedActivity implements
        DesignToolView.DesignToolListener,
        BackgroundFragment.BackgroundListener,
        ColorPickerDialogListener,
        EffectEditorFragment.EffectEditorListener,
        PaletteFragment.PaletteFragmentListener {

    public static final String logTag = LogoDesignActivity.class.getName();
    /**
     * Request codes for startActivityForResult and the permission request. onActivityResult
     * handles REQUEST_ART, REQUEST_TEXT_INPUT, REQUEST_TEXT_EDIT and REQUEST_IMAGE_PICKER and has
     * no case for REQUEST_CROP; bitmaps stored under the cropped keys in BitmapCache are picked up
     * by loadCroppedResults instead.
     */
    public static final int REQUEST_ART = 1;
    public static final int REQUEST_TEXT_INPUT = 2;
    public static final int REQUEST_TEXT_EDIT = 3;
    public static final int REQUEST_IMAGE_PICKER = 4;
    public static final int REQUEST_PERMISSION = 5;
    /**
     * REQUEST_CROP is the request code pickBackgroundImage passes when it starts
     * BackgroundCropActivity.
     */
    public static final int REQUEST_CROP = 6;
    public static final float DEFAULT_SCALE = 1.0F;
    /**
     * Static and shared by every instance. createIntent overwrites it, so the most recent
     * createIntent call wins. trackTemplateSave logs nothing while it is empty.
     */
    public static String folderName = "";
    /**
     * Pick method codes sent under PICK_METHOD_KEY. Within this class only PICK_METHOD_GALLERY is
     * sent, by onImageToolSelected.
     */
    public static final int PICK_METHOD_GALLERY = 0;
    public static final int PICK_METHOD_CAMERA = 1;
    public static final int PICK_METHOD_FOLDER = 2;
    public static final int PICK_METHOD_BACKGROUND = 3;
    public static final int PICK_METHOD_TEXTURE = 4;
    public static final int PICK_METHOD_ALL = 5;
    public static final String PICK_METHOD_KEY = "pick_method";
    /**
     * When true, the next background change first forces the background alpha back to 255 and then
     * clears the flag, so the reset happens once. onCreate sets it to true, and the draft and
     * template path branches set it back to false.
     */
    public boolean bgNeedsReset;
    public PurchaseBottomSheetDialog premiumDialog;
    /**
     * Holds the latest clone made by rememberStickerCopy. Each call replaces it, and a failed
     * clone leaves the previous one in place.
     */
    public g_2 copiedSticker;
    public ActivityLogoDesignBinding binding;
    /**
     * When non-null, records a background color and per-sticker colors keyed by
     * System.identityHashCode. onColorCleared restores the canvas from it and then sets it to
     * null. onPaletteToolSelected passes it to PaletteFragment as arguments.
     */
    @Nullable
    public DesignColorState colorState;
    /**
     * The DesignViewModel for this activity. It survives configuration changes and carries the
     * history, the canvas, the sticker snapshot, the editor flags and the saved RecyclerView
     * states from one instance to the next.
     */
    public DesignViewModel savedState;
    public SizeInputDialog saveOptionsDialog;
    /**
     * Path and pixel size of the export waiting to run. saveLogoAtSize stores them so that a save
     * can resume after a permission grant, either in onRequestPermissionsResult or on return from
     * the settings screen.
     */
    public String pendingPath;
    public int pendingSize;
    public BackgroundFragment backgroundFragment;
    public ArtEditorFragment artFragment;
    public TextEditorFragment textFragment;
    public EffectEditorFragment effectFragment;
    public PaletteFragment paletteFragment;
    /**
     * Reused by setToolPanelVisible on the single-pane layout. It is cloned from layoutBottom on
     * every call, so it never carries constraints over from an earlier call.
     */
    public ConstraintSet constraintSet;
    /**
     * The sticker sent to TextInputActivity by onEditText. The REQUEST_TEXT_EDIT result is applied
     * to this sticker, not to whatever is selected when the result arrives.
     */
    public com.xiaopo.flying.sticker.c_2 pendingSticker;
    public SimpleLogoTemplate template;
    /**
     * Guards setupPremiumGuide so its unlock steps run at most once per activity instance, even
     * though it is called on every resume.
     */
    public boolean premiumApplied = false;
    /**
     * Canvas size refreshed by captureCanvasSize on every global layout pass. The value is 0 until
     * the first pass.
     */
    public int canvasWidth = 0;
    public int canvasHeight = 0;
    /**
     * Together with isPremiumUnlocked() this decides isSaveBlocked: saving is blocked only when
     * the design is not free and the user is not premium.
     */
    public boolean templateFree = true;
    /**
     * Set by onSavedFile. The back-press dialog uses it to decide whether to offer saving a draft
     * before exit.
     */
    public boolean saved = false;
    /**
     * An export size waiting for a premium unlock, or -1 for none. savePendingIndex passes it to
     * saveLogoAtSize as the pixel size and then resets it to -1.
     */
    public int pendingIndex = -1;
    /**
     * Assigned in setupListeners, either from the ViewModel or newly created. onCreate calls
     * setupListeners before any code that records history.
     */
    public EditorController historyManager = null;
    /**
     * Slider baselines captured by startAlphaTracking, startTextureScaleTracking and
     * onAlphaTrackingStart. The matching stop callbacks record a history entry only when the final
     * value differs from the baseline.
     */
    public int backgroundAlpha = 255;
    public double textureScale = 1.0;
    public int effectAlpha = 255;
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. When the app settings screen returns,
     * requestStoragePermission checks the permission again.
     */
    public ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> requestStoragePermission(result));
    /**
     * Makes sure applyInsets starts the onboarding guide only once, although insets can be
     * dispatched many times.
     */
    public boolean guideShown = false;

    /**
     * getValue returns the alpha passed in, not the sticker's live value, so the caller decides
     * the undo baseline. For example, a drag from 200 to 120 commits
     * changeCount(stickerAlphaSetting(s, 200), 120), and undoing writes 200 back through x0.
     */
    public static SetIntCommand.IntTarget stickerAlphaSetting(@NonNull final com.xiaopo.flying.sticker.c_2 sticker,
                                                       int alpha) {
        return new SetIntCommand.IntTarget() {
            @Override
            public int getValue() {
                return alpha;
            }

            @Override
            public void setValue(int value) {
                // g_2 stickers also get d2() after the write; the other sticker types only get x0.
                sticker.x0(value);
                if (sticker instanceof g_2) {
                    ((g_2) sticker).d2();
                }
            }
        };
    }

    /**
     * Texture scale counterpart of stickerAlphaSetting: the baseline is the texture scale passed
     * in, not the sticker's live value.
     */
    public static SetFloatCommand.FloatTarget stickerTextureScaleSetting(final com.xiaopo.flying.sticker.c_2 sticker, float stickerTextureScale) {
        return new SetFloatCommand.FloatTarget() {
            @Override
            public float getValue() {
                return stickerTextureScale;
            }

            @Override
            public void setValue(float value) {
                sticker.D0(value);
                if (sticker instanceof g_2) {
                    ((g_2) sticker).d2();
                }
            }
        };
    }

    /**
     * Unlike the alpha target, getTextColor reads Z0() live each time it is called. The target
     * must therefore reach the history before the fill is changed any other way, or the old value
     * it reports is already the new one.
     */
    public static SetTextColorCommand.TextColorTarget stickerFillSetting(@NonNull final com.xiaopo.flying.sticker.c_2 sticker) {
        return new SetTextColorCommand.TextColorTarget() {
            @Override
            public com.xiaopo.flying.sticker.d_2 getTextColor() {
                return sticker.Z0();
            }

            @Override
            public void setTextColor(com.xiaopo.flying.sticker.d_2 value) {
                sticker.d(value);
                if (sticker instanceof g_2) {
                    ((g_2) sticker).d2();
                }
            }
        };
    }

    /**
     * getRotation returns the rotation captured before the drag, and setRotation ignores null. A
     * null baseline can therefore never be written back to the sticker.
     */
    public static SetRotationCommand.RotationTarget stickerRotationSetting(final com.xiaopo.flying.sticker.c_2 sticker,
                                                           final StickerRotation oldRotation) {
        return new SetRotationCommand.RotationTarget() {
            @Override
            public void setRotation(StickerRotation rotation) {
                if (rotation != null) {
                    sticker.S0(rotation);
                }
            }

            @Override
            public StickerRotation getRotation() {
                return oldRotation;
            }
        };
    }

    /**
     * Reads X() wrapped as a solid d_2.b_2 value. The setter accepts only d_2.b_2 values and
     * passes their a() to O0 and then d2(); any other d_2 value, and null, leave the sticker
     * unchanged.
     */
    public static SetTextColorCommand.TextColorTarget textOutlineColorSetting(final g_2 text) {
        return new SetTextColorCommand.TextColorTarget() {
            @Override
            @Nullable
            public com.xiaopo.flying.sticker.d_2 getTextColor() {
                return new com.xiaopo.flying.sticker.d_2.b_2(text.X());
            }

            @Override
            public void setTextColor(@Nullable com.xiaopo.flying.sticker.d_2 outlineFill) {
                if (outlineFill != null && outlineFill instanceof com.xiaopo.flying.sticker.d_2.b_2) {
                    com.xiaopo.flying.sticker.d_2.b_2 solidOutline = (com.xiaopo.flying.sticker.d_2.b_2) outlineFill;
                    text.O0(solidOutline.a());
                    text.d2();
                }
            }
        };
    }

    /**
     * Same rule as textOutlineColorSetting, but built on R1() and t2().
     */
    public static SetTextColorCommand.TextColorTarget textShadowSetting(final g_2 text) {
        return new SetTextColorCommand.TextColorTarget() {
            @Override
            @Nullable
            public com.xiaopo.flying.sticker.d_2 getTextColor() {
                return new com.xiaopo.flying.sticker.d_2.b_2(text.R1());
            }

            @Override
            public void setTextColor(@Nullable com.xiaopo.flying.sticker.d_2 background) {
                if (background != null && background instanceof com.xiaopo.flying.sticker.d_2.b_2) {
                    com.xiaopo.flying.sticker.d_2.b_2 colorBackground = (com.xiaopo.flying.sticker.d_2.b_2) background;
                    text.t2(colorBackground.a());
                    text.d2();
                }
            }
        };
    }

    /**
     * Builds the export file name from TimestampFormatter output with a .png suffix. Names differ
     * only as far as the formatted timestamps differ.
     */
    @NonNull
    public static String newPngFileName() {
        return TimestampFormatter.getInstance().formatTimestamp() + ".png";
    }

    /**
     * Returns a new 200 ms AutoTransition with ease-in-out timing on each call, used to animate
     * constraint changes of the bottom tool panel.
     */
    public static Transition createFadeTransition() {
        Transition transition = new androidx.transition.AutoTransition();
        transition.setDuration(200L);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        return transition;
    }

    /**
     * Besides building the Intent, this logs the category through FirebaseAnalysisHelper and
     * stores folderLogo in the static folderName. onCreate reads the two extras in its
     * KEY_TEMPLATE_PATH branch; a missing KEY_TEMPLATE_FREE extra counts as not free there.
     */
    public static Intent createIntent(Context packageContext, String folderLogo, String assetPath, boolean isFreeTemplate) {
        FirebaseAnalysisHelper.INSTANCE.logCategorySelected(packageContext, folderLogo);
        folderName = folderLogo;
        Intent intent = new Intent(packageContext, LogoDesignActivity.class);
        intent.putExtra("KEY_TEMPLATE_PATH", assetPath);
        intent.putExtra("KEY_TEMPLATE_FREE", isFreeTemplate);
        return intent;
    }

    @Override
    public void onBillingReady() {

    }

    /**
     * The navigation button goes through the back dispatcher, so it gets the same
     * close-tool-or-confirm-exit handling as the system back button.
     */
    public final void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.app_name);
        }
    }

    /**
     * After C0() the layer list is synced to whatever getCurrentSticker() then returns.
     * clearToolSelection differs: it always clears the layer highlight to null.
     */
    public final void deselectAll(View view) {
        binding.stickerView.C0();
        setToolPanelVisible(false);
        binding.designToolView.clearTool();
        binding.layerListView.selectSticker(binding.stickerView.getCurrentSticker());
    }

    /**
     * Tool selection is cleared first, so no editor panel stays open over values the undo is about
     * to change. The canvas is then redrawn and the layer list rebuilt, because history entries
     * include adding, removing and reordering stickers.
     */
    public final void undoEdit(View view) {
        if (historyManager.getHistory().canUndo()) {
            clearToolSelection();
            historyManager.getHistory().undo();
            binding.stickerView.invalidate();
            refreshLayers();
        }
    }

    public final void redoEdit(View view) {
        if (historyManager.getHistory().canRedo()) {
            clearToolSelection();
            historyManager.getHistory().redo();
            binding.stickerView.invalidate();
            refreshLayers();
            setToolPanelVisible(false);
        }
    }

    /**
     * Builds the five tool fragments and wires the art and text fragments' callbacks to the canvas
     * and history. The callbacks only read historyManager when they fire, but onCreate still runs
     * setupListeners first so it is set by then.
     */
    public final void initControllers() {
        constraintSet = new ConstraintSet();
        // One close listener is shared by all five fragments; closing any of them clears the
        // selection, the tool highlight and the panel.
        OnToolCloseListener closeListener = () -> clearToolSelectionAction();
        backgroundFragment = BackgroundFragment.newInstance(closeListener);
        artFragment = ArtEditorFragment.Companion.newInstance(closeListener);
        textFragment = TextEditorFragment.newInstance(closeListener);
        effectFragment = EffectEditorFragment.newInstance(closeListener);
        paletteFragment = PaletteFragment.Companion.newInstance(closeListener);

        // Gives the art fragment the current selection and the premium state on demand, so it
        // never holds a stale sticker reference.
        artFragment.setStickerProvider(new ArtEditorFragment.StickerProvider() {
            @Override
            public com.xiaopo.flying.sticker.c_2 getSelectedSticker() {
                return binding.stickerView.getCurrentSticker();
            }

            @Override
            public boolean isPremiumUser() {
                return isPremiumUnlocked();
            }
        }).setControlsListener(new ArtEditorFragment.ControlsListener() {
            @Override
            public void bringForward() {
                moveStickerFront();
            }

            @Override
            public void sendBackward() {
                moveStickerBack();
            }

            // Each arrow step moves the sticker by one pixel. Moving a copy through recordGesture makes
            // every nudge undoable.
            @Override
            public void moveDown() {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                // The translation is applied to a copy, so S() is unchanged when recordGesture
                // receives both the old and the new matrix. For example, a translation of (100,
                // 50) becomes (100, 51).
                Matrix matrix = new Matrix(sticker.S());
                matrix.postTranslate(0f, 1f);
                historyManager.recordGesture(sticker::S, sticker.S(), matrix);
                binding.stickerView.invalidate();
            }

            @Override
            public void duplicate() {
                // Only EffectDrawableSticker and BitmapSticker selections are copied here; text has its own
                // duplicate in the text listener. A failed clone is logged and nothing is added.
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker instanceof EffectDrawableSticker) {
                    EffectDrawableSticker artSticker = (EffectDrawableSticker) sticker;
                    try {
                        final EffectDrawableSticker copy = artSticker.clone();
                        addStickerToDesign(copy);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                } else if (sticker instanceof BitmapSticker) {
                    BitmapSticker bitmapSticker = (BitmapSticker) sticker;
                    try {
                        final BitmapSticker copy = bitmapSticker.clone();
                        addStickerToDesign(copy);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Opens a transform with the current matrix when a held arrow starts repeating.
            // onRepeatStop closes it with endTransform on the same sticker, so the repeated moves
            // are bracketed by one begin/end pair.
            @Override
            public void onRepeatStart() {
                com.xiaopo.flying.sticker.c_2 s = binding.stickerView.getCurrentSticker();
                if (s == null) return;
                historyManager.beginTransform(s, s.S());
            }

            @Override
            public void moveLeft() {
                // Same as moveDown with an offset of (-1, 0); moveRight and moveUp below use (1,
                // 0) and (0, -1).
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                Matrix matrix = new Matrix(sticker.S());
                matrix.postTranslate(-1f, 0f);
                historyManager.recordGesture(sticker::S, sticker.S(), matrix);
                binding.stickerView.invalidate();
            }

            @Override
            public void moveRight() {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                Matrix matrix = new Matrix(sticker.S());
                matrix.postTranslate(1f, 0f);
                historyManager.recordGesture(sticker::S, sticker.S(), matrix);
                binding.stickerView.invalidate();
            }

            @Override
            public void moveUp() {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                Matrix matrix = new Matrix(sticker.S());
                matrix.postTranslate(0f, -1f);
                historyManager.recordGesture(sticker::S, sticker.S(), matrix);
                binding.stickerView.invalidate();
            }

            @Override
            public void onRepeatStop() {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                historyManager.endTransform(sticker, sticker.S(), sticker::S);
            }
        }).setEditListener(new ArtEditorFragment.StickerEditListener() {

            // Slider pattern used by these listeners: on*Start stores the value at drag start, and
            // on*Changed writes straight to the sticker with no history entry. on*Stop records one
            // history entry whose baseline is the stored start value and whose new value is the
            // argument.
            int fontAlpha;
            // Like fontAlpha, this stays at its default 0 if the stop callback fires without its
            // start callback.
            float startTextureScale;

            @Override
            public com.xiaopo.flying.sticker.c_2 getCurrentSticker() {
                return binding.stickerView.getCurrentSticker();
            }

            @Override
            public void onTextureSelected(Background background) {
                // Delegates to applyBackgroundToCurrent, which may load from a local file, from a
                // cached download, or start a network download behind a blocking dialog.
                applyBackgroundToCurrent(background);
            }

            @Override
            public void setSticker(com.xiaopo.flying.sticker.c_2 sticker) {
                binding.stickerView.setSelectSticker(sticker);
                binding.stickerView.invalidate();
            }

            @Override
            public Bitmap getColorPickerBitmap() {
                return binding.stickerView.A();
            }

            @Override
            public void onTextureScaleStop(float newTextureScale) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                // startTextureScale, set by onTextureScaleStart, is the undo baseline.
                historyManager.changeSpacing(stickerTextureScaleSetting(sticker, startTextureScale), newTextureScale);
                binding.stickerView.invalidate();
            }

            // Live preview only: the sticker changes and the canvas redraws, but nothing is
            // recorded until onAlphaStop.
            @Override
            public void onAlphaChanged(int alpha) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                sticker.x0(alpha);
                binding.stickerView.invalidate();
            }

            // Each call records its own history entry, so every gradient the fragment applies is
            // one undo step.
            @Override
            public void onGradientApplied(com.xiaopo.flying.sticker.d_2.a_2 gradient) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                historyManager.changeColor(stickerFillSetting(sticker), gradient);
                binding.stickerView.invalidate();
            }

            @Override
            public void onTextureScaleStart(float textureScaleAtStart) {
                startTextureScale = textureScaleAtStart;
            }

            @Override
            public void onTextureScaleChanged(float previewTextureScale) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                sticker.D0(previewTextureScale);
                binding.stickerView.invalidate();
            }

            @Override
            public void onColorCleared() {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                // The batch groups the fill and the alpha change so one undo reverts both. The
                // alpha baseline is j() read now; after this the fill is transparent and the value
                // set through x0 is 255 (0xFF).
                historyManager.beginBatch();
                historyManager.changeColor(stickerFillSetting(sticker), new com.xiaopo.flying.sticker.d_2.b_2(Color.TRANSPARENT));
                historyManager.changeCount(stickerAlphaSetting(sticker, sticker.j()), 0xFF);
                historyManager.endBatch();
                refreshLayers();
                binding.stickerView.invalidate();
            }

            @Override
            public void onSolidColorChanged(int color) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                historyManager.changeColor(stickerFillSetting(sticker), new com.xiaopo.flying.sticker.d_2.b_2(color));
                binding.stickerView.invalidate();
            }

            @Override
            public void onAlphaStart(int alpha) {
                // Baseline for onAlphaStop. It stays at the int default 0 if onAlphaStart never
                // ran.
                fontAlpha = alpha;
            }

            @Override
            public void onColorLevelChanged(int color) {

            }

            // The argument is the committed value, despite its name; fontAlpha from onAlphaStart
            // is the baseline. For example, a start at 255 and a stop at 90 records 255 → 90.
            @Override
            public void onAlphaStop(int oldAlpha) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                historyManager.changeCount(stickerAlphaSetting(sticker, fontAlpha), oldAlpha);
                binding.stickerView.invalidate();
            }

        }).setEffectListener(new ArtEditorFragment.SliderListener() {
            // Holds the rotation captured by the start callbacks as the undo baseline. It stays
            // null if no start callback ran, and the setter from stickerRotationSetting ignores
            // null.
            StickerRotation oldRotation;

            // The new rotation is b0() with its X component replaced by value. The live
            // onRotationXChanged calls have already moved the sticker, so only the baseline in
            // oldRotation differs from the current state.
            @Override
            public void onRotationXStop(float value) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                historyManager.changeRotation(stickerRotationSetting(sticker, oldRotation), sticker.b0().withXRotation(value));
                binding.stickerView.invalidate();
            }

            // Live preview without history; onRotationZStop records the result against the
            // baseline from onRotationZStart.
            @Override
            public void onRotationZChanged(float value) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                sticker.Y0(value);
                binding.stickerView.invalidate();
            }

            @Override
            public void onRotationXChanged(float value) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                sticker.W0(value);
                binding.stickerView.invalidate();
            }

            // Each axis start captures the full StickerRotation, so the later stop can restore all
            // three components at once.
            @Override
            public void onRotationXStart(float value) {
                captureRotation();
            }

            @Override
            public void onRotationYStart(float value) {
                captureRotation();
            }

            @Override
            public void onRotationYStop(float value) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                historyManager.changeRotation(stickerRotationSetting(sticker, oldRotation), sticker.b0().withYRotation(value));
                binding.stickerView.invalidate();
            }

            @Override
            public void onRotationZStart(float value) {
                captureRotation();
            }

            @Override
            public void onRotationZStop(float value) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                historyManager.changeRotation(stickerRotationSetting(sticker, oldRotation), sticker.b0().withZRotation(value));
                binding.stickerView.invalidate();
            }

            @Override
            public void onRotationYChanged(float value) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                sticker.X0(value);
                binding.stickerView.invalidate();
            }

            // With no selection it returns early and keeps the earlier value of oldRotation.
            public final void captureRotation() {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                oldRotation = sticker.b0();
            }
        }).setOutlineListener(new ArtEditorFragment.OutlineListener() {

            // Holds the value passed to onOutlineWidthStart. onOutlineWidthStop uses it as the undo
            // baseline.
            int outlineWidthAtStart;

            // Goes through createOutlineColorSetting, which reads X() live and passes the new
            // value straight to P0 without filtering by type.
            @Override
            public void setOutlineColor(int color) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                historyManager.changeColor(createOutlineColorSetting(sticker), new com.xiaopo.flying.sticker.d_2.b_2(color));
                binding.stickerView.invalidate();
            }

            @Override
            public void onOutlineWidthStart(int value) {
                outlineWidthAtStart = value;
            }

            // Records from the width stored by onOutlineWidthStart to the width given here;
            // outlineWidthAtStart is 0 if no start callback ran.
            @Override
            public void onOutlineWidthStop(int width) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                historyManager.changeCount(createOutlineWidthSetting(sticker, outlineWidthAtStart), width);
                binding.stickerView.invalidate();
            }
        });

        // The text fragment's host mirrors the art provider; isLocked answers with
        // isPremiumUnlocked().
        textFragment.setStickerListener(new TextEditorFragment.StickerHost() {
            @Override
            public com.xiaopo.flying.sticker.c_2 getCurrentSticker() {
                return binding.stickerView.getCurrentSticker();
            }

            @Override
            public boolean isLocked() {
                return isPremiumUnlocked();
            }

            @Override
            public void setCurrentSticker(com.xiaopo.flying.sticker.c_2 sticker) {
                binding.stickerView.setSelectSticker(sticker);
                binding.stickerView.invalidate();
            }

            @Override
            public Bitmap getStickerBitmap() {
                return binding.stickerView.A();
            }

            @Override
            public void applyBackground(Background background) {

            }

        }).setArrowListener(new TextEditorFragment.ArrowListener() {
            @Override
            public void onBringForward() {
                moveStickerFront();
            }

            @Override
            public void onSendBackward() {
                moveStickerBack();
            }

            // Only g_2 selections respond. The baseline is V1() read before the change, held as a
            // fixed value by createAlignmentSetting.
            @Override
            public void onAlignChanged(Layout.Alignment alignment) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null || !(sticker instanceof g_2)) {
                    return;
                }
                g_2 text = (g_2) sticker;
                historyManager.changeAlignment(createAlignmentSetting(text, text.V1()), alignment);
                binding.stickerView.invalidate();
            }

            // Closes the transform opened by onMoveStart for the same selected sticker.
            @Override
            public void onMoveStop() {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                historyManager.endTransform(sticker, sticker.S(), sticker::S);
            }

            @Override
            public void onMove(TextEditorFragment.MoveDirection direction) {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                Matrix matrix = new Matrix(sticker.S());
                switch (direction) {
                    case MOV_LEFT:
                        matrix.postTranslate(-1f, 0f);
                        break;
                    case MOV_UP:
                        matrix.postTranslate(0f, -1f);
                        break;
                    case MOV_RIGHT:
                        matrix.postTranslate(1f, 0f);
                        break;
                    case MOV_DOWN:
                        matrix.postTranslate(0f, 1f);
                        break;
                    default:
                        break;
                }
                historyManager.recordGesture(sticker::S, sticker.S(), matrix);
                binding.stickerView.invalidate();
            }

            // Stores the sticker in pendingSticker and passes its current content from U1() as
            // key_text, so TextInputActivity starts with that content and the result comes back as
            // REQUEST_TEXT_EDIT.
            @Override
            public void onEditText() {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null || !(sticker instanceof g_2)) {
                    return;
                }
                final g_2 text = (g_2) sticker;
                pendingSticker = sticker;
                rememberStickerCopy(text);
                Intent intent = new Intent(LogoDesignActivity.this, TextInputActivity.class);
                intent.putExtra("key_text", text.U1());
                startActivityForResult(intent, REQUEST_TEXT_EDIT);

            }

            // Clones a g_2 selection. If Z1() is non-empty, a typeface is loaded for that name
            // through AssetLoader and set on the copy with A2 before d2() and addStickerToDesign.
            // A failed clone is printed and nothing is added.
            @Override
            public void onDuplicate() {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null || !(sticker instanceof g_2)) {
                    return;
                }
                final g_2 text = (g_2) sticker;
                try {
                    final g_2 copy = text.clone();
                    if (!copy.Z1().isEmpty()) {
                        copy.A2(AssetLoader.getInstance(LogoDesignActivity.this).loadTypeface(copy.Z1()));
                    }
                    copy.d2();

                    addStickerToDesign(copy);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

            }

            // Opens a transform with the current matrix; onMoveStop closes it with endTransform.
            @Override
            public void onMoveStart() {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) return;
                historyManager.beginTransform(sticker, sticker.S());
            }


        }).setFontListener((typeface, typefaceType, fontName) -> applyFontToSticker(typeface, typefaceType, fontName))
                .setGradientListener(new TextEditorFragment.GradientListener() {

                    // Baselines for the text alpha and texture scale sliders, set by the matching
                    // start callbacks and at their 0 defaults until then.
                    int textAlpha;
                    float stickerTextureScaleAtStart;

                    @Override
                    public void onStopTextureScale(float stickerTextureScale) {
                        com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                        if (sticker == null) return;
                        historyManager.changeSpacing(stickerTextureScaleSetting(sticker, stickerTextureScaleAtStart), stickerTextureScale);
                        binding.stickerView.invalidate();
                    }

                    @Override
                    public void onStartTextureScale(float stickerTextureScale) {
                        stickerTextureScaleAtStart = stickerTextureScale;
                    }

                    @Override
                    public void onStartTextAlpha(int textAlpha) {
                        this.textAlpha = textAlpha;
                    }

                    @Override
                    public void onStopTextAlpha(int textAlpha) {
                        com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                        if (sticker == null) return;
                        historyManager.changeCount(stickerAlphaSetting(sticker, this.textAlpha), textAlpha);
                        binding.stickerView.invalidate();
                    }

                    // The style int is mapped through a_3.d and packed into a d_2.a_2 value with
                    // the colors, direction and radius. The sticker's entry is removed from
                    // colorState, so a later onColorCleared does not paint a solid color over this
                    // gradient.
                    @Override
                    public void onGradientChanged(int startColor, int endColor, com.xiaopo.flying.sticker.e_2.b_2 direction, int gradientStyle, float gradientRadiusPercent) {
                        com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                        if (sticker == null) return;
                        historyManager.changeColor(stickerFillSetting(sticker), new com.xiaopo.flying.sticker.d_2.a_2(startColor, endColor, direction, com.xiaopo.flying.sticker.d_2.a_2.a_3.d(gradientStyle), gradientRadiusPercent));
                        binding.stickerView.invalidate();

                        // Save to color state
                        if (colorState != null) {
                            colorState.removeStickerColor(System.identityHashCode(sticker));
                        }
                        if (sticker instanceof g_2) {
                            rememberStickerCopy((g_2) sticker);
                        }

                    }

                    // The fill and the history entry change only for g_2 selections, but
                    // colorState is updated for any selected sticker.
                    @Override
                    public void onColorPicked(int color) {
                        com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                        if (sticker == null) return;
                        if (sticker instanceof g_2) {
                            g_2 text = (g_2) sticker;
                            historyManager.changeColor(stickerFillSetting(text), new com.xiaopo.flying.sticker.d_2.b_2(color));
                            binding.stickerView.invalidate();
                            rememberStickerCopy(text);
                        }

                        // Save to color state
                        if (colorState != null) {
                            colorState.addOrUpdateStickerColor(System.identityHashCode(sticker), color);
                        }

                    }

                    // Live preview without a history entry; onStopTextAlpha commits against the
                    // alpha stored by onStartTextAlpha.
                    @Override
                    public void onTextAlphaChanged(int alpha) {
                        com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                        if (sticker == null || !(sticker instanceof g_2)) {
                            return;
                        }
                        g_2 text = (g_2) sticker;
                        text.x0(alpha);
                        text.d2();
                        binding.stickerView.invalidate();
                        rememberStickerCopy(text);
                    }

                    // Live preview without history; g_2 selections also get d2() and a fresh
                    // rememberStickerCopy.
                    @Override
                    public void onTextureScaleChanged(float stickerTextureScale) {
                        com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();

                        if (sticker == null) return;
                        sticker.D0(stickerTextureScale);
                        boolean isText = sticker instanceof g_2;
                        if (isText) {
                            ((g_2) sticker).d2();
                        }
                        binding.stickerView.invalidate();
                        if (isText) {
                            rememberStickerCopy((g_2) sticker);
                        }

                    }

                    @Override
                    public void onBackgroundPicked(Background background) {
                        applyBackgroundToCurrent(background);
                    }
                })
                .setShadowListener(new OpacityCallback(this))
                .setBackgroundListener(new ShadowCallback(this))
                .setColorListener(new ColorCallback(this))
                .setTextSpacingListener(new StickerEffectCallback(this))
                .setRotationListener(new TextEditorFragment.RotationListener() {
                    // Baseline for the text rotation sliders, captured by onStartX, onStartY and
                    // onStartZ through captureRotation.
                    StickerRotation oldRotation;

                    // Only g_2 selections respond here, while onRotationY and onRotationZ also
                    // move other sticker types.
                    @Override
                    public void onRotationX(float value) {
                        com.xiaopo.flying.sticker.c_2 s = binding.stickerView.getCurrentSticker();
                        if (s == null || !(s instanceof g_2)) {
                            return;
                        }
                        s.W0(value);
                        g_2 text = (g_2) s;
                        text.d2();
                        binding.stickerView.invalidate();
                        rememberStickerCopy(text);
                    }

                    @Override
                    public void onRotationZ(float value) {
                        com.xiaopo.flying.sticker.c_2 s = binding.stickerView.getCurrentSticker();
                        if (s == null) return;
                        s.Y0(value);
                        boolean isText = s instanceof g_2;
                        if (isText) {
                            ((g_2) s).d2();
                        }
                        binding.stickerView.invalidate();
                        if (isText) {
                            rememberStickerCopy((g_2) s);
                        }
                    }

                    // Besides reading the angle, this refreshes copiedSticker from the selection.
                    @Override
                    public float getRotationY() {
                        com.xiaopo.flying.sticker.c_2 s = binding.stickerView.getCurrentSticker();
                        if (s == null) return 0f;
                        rememberStickerCopy((g_2) s);
                        return binding.stickerView.getCurrentSticker().l0();
                    }

                    // Records the sticker's current b0() as the new value. Live callbacks have
                    // already applied the angles, so the entry runs from the captured oldRotation
                    // to the current state.
                    @Override
                    public void onStopX(float value) {
                        com.xiaopo.flying.sticker.c_2 s = binding.stickerView.getCurrentSticker();
                        if (s == null) return;
                        historyManager.changeRotation(stickerRotationSetting(s, oldRotation), s.b0());
                        binding.stickerView.invalidate();
                        if (s instanceof g_2) {
                            rememberStickerCopy((g_2) s);
                        }
                    }

                    @Override
                    public float getRotationX() {
                        com.xiaopo.flying.sticker.c_2 s = binding.stickerView.getCurrentSticker();
                        if (s == null) return 0f;
                        rememberStickerCopy((g_2) s);
                        return binding.stickerView.getCurrentSticker().k0();
                    }

                    @Override
                    public void onStartX(float value) {
                        captureRotation();
                    }

                    @Override
                    public void onRotationY(float value) {
                        com.xiaopo.flying.sticker.c_2 s = binding.stickerView.getCurrentSticker();
                        if (s == null) return;
                        s.X0(value);
                        boolean isText = s instanceof g_2;
                        if (isText) {
                            ((g_2) s).d2();
                        }
                        binding.stickerView.invalidate();
                        if (isText) {
                            rememberStickerCopy((g_2) s);
                        }
                    }

                    @Override
                    public float getRotationZ() {
                        com.xiaopo.flying.sticker.c_2 s = binding.stickerView.getCurrentSticker();
                        if (s == null) return 0f;
                        rememberStickerCopy((g_2) s);
                        return binding.stickerView.getCurrentSticker().m0();
                    }

                    @Override
                    public void onStartY(float value) {
                        captureRotation();
                    }

                    @Override
                    public void onStopY(float value) {
                        com.xiaopo.flying.sticker.c_2 s = binding.stickerView.getCurrentSticker();
                        if (s == null) return;
                        historyManager.changeRotation(stickerRotationSetting(s, oldRotation), s.b0());
                        binding.stickerView.invalidate();
                        if (s instanceof g_2) {
                            rememberStickerCopy((g_2) s);
                        }
                    }

                    @Override
                    public void onStartZ(float value) {
                        captureRotation();
                    }

                    // The same commit as onStopX and onStopY, for the Z axis.
                    @Override
                    public void onRotationStop(float value) {
                        com.xiaopo.flying.sticker.c_2 s = binding.stickerView.getCurrentSticker();
                        if (s == null) return;
                        historyManager.changeRotation(stickerRotationSetting(s, oldRotation), s.b0());
                        binding.stickerView.invalidate();
                        if (s instanceof g_2) {
                            rememberStickerCopy((g_2) s);
                        }
                    }

                    public final void captureRotation() {
                        com.xiaopo.flying.sticker.c_2 s = binding.stickerView.getCurrentSticker();
                        if (s == null) return;
                        oldRotation = s.b0();
                    }
                });


    }

    /**
     * The typeface, typeface type and font name travel together as one Triple, so a single undo
     * restores all three through FontStateCallback.
     */
    public final void applyFontToSticker(Typeface typeface, int typefaceType, String fontName) {
        com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof g_2)) {
            return;
        }
        final g_2 text = (g_2) sticker;
        historyManager.changeFont(new FontStateCallback(this, text), new Triple<>(typeface, typefaceType, fontName));
        binding.stickerView.invalidate();
        rememberStickerCopy(text);
    }

    /**
     * Runs its body once, the first time it sees premium unlocked. It sets AdConfig.isPremium and
     * the stored preference, rebuilds the menu so onPrepareOptionsMenu swaps the save items, hides
     * the ad bar, allows the large size in an open size dialog, and refreshes the text and art
     * fragments. It is called on every resume, after a purchase, and on the 1001 art result.
     */
    public final void setupPremiumGuide() {
        if (!premiumApplied && isPremiumUnlocked()) {
            premiumApplied = true;
            AdConfig.isPremium = true;
            AppPrefs.setAdsInitAssetsPremiumVersion(this, true);
            invalidateOptionsMenu();
            updateEmptyView();
            if (saveOptionsDialog != null && saveOptionsDialog.isShowing()) {
                saveOptionsDialog.setAllowLarge(true);
            }
            if (textFragment != null) {
                textFragment.resetAdapters();
            }
            if (artFragment != null) {
                artFragment.onPremiumUnlocked();
            }
        }
    }

    /**
     * The flags go back into the fields first, so the menu and isSaveBlocked reflect them. Without
     * a configuration change, or without a snapshot, only the tool is reopened and cropped results
     * are loaded. With a snapshot, restoring waits for a layout pass, because the snapshot is
     * applied to a canvas that needs its new width.
     */
    public final void restoreSavedState() {
        templateFree = savedState.templateFree;
        bgNeedsReset = savedState.bgNeedsReset;
        saved = savedState.saved;
        invalidateOptionsMenu();

        final DesignTools.Tool savedTool = savedState.currentTool;
        if (!savedState.configChanged) {
            handleToolSelected(savedTool);
            loadCroppedResults();
            return;
        }

        final StickerView.h_2 snapshot = savedState.stickerSnapshot;
        if (snapshot == null) {
            handleToolSelected(savedTool);
            loadCroppedResults();
            return;
        }

        binding.stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout can run before the canvas has a width. Returning early keeps the listener
                // registered until a pass with a real width, and removing it right after makes the
                // restore run once.
                if (binding.stickerView.getWidth() <= 0) {
                    return;
                }
                binding.stickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float oldRatio = binding.stickerView.k0(snapshot);
                // When the ratio returned by k0 is not 1, the stored history is rescaled by it,
                // the same way onCanvasResized rescales for a size change.
                if (oldRatio != 1.0f) {
                    historyManager.getHistory().rescale(oldRatio);
                }
                refreshLayers();
                updateGridIcon();
                handleToolSelected(savedTool);
                savedState.onRestored();
                loadCroppedResults();
            }

        });
    }

    public final void setupListeners() {
        DesignViewModel state = savedState;
        // An EditorController kept in the ViewModel lets undo and redo survive a configuration
        // change. Its canvas is reattached to the newly inflated views instead of being rebuilt.
        EditorController restoredHistory = state.historyManager;
        if (restoredHistory != null) {
            historyManager = restoredHistory;
            state.canvas.attach(binding.stickerView, binding.layerListView);
        } else {
            // On first creation one DesignCanvas serves as both arguments of EditorController. It
            // is stored in the ViewModel and initialized is set, so the next onCreate takes the
            // restore path.
            final DesignCanvas canvas = new DesignCanvas();
            canvas.attach(binding.stickerView, binding.layerListView);
            historyManager = new EditorController(canvas, canvas);
            savedState.canvas = canvas;
            savedState.historyManager = historyManager;
            savedState.initialized = true;
        }

        // Needs historyManager to be set, because it installs the undo/redo listener on its
        // history.
        setupSizeListeners();
    }

    public final void clearToolSelectionAction() {
        clearToolSelection();
    }

    /**
     * Unlike deselectAll, the layer list highlight is always cleared to null here.
     */
    public void clearToolSelection() {
        binding.stickerView.C0();
        binding.designToolView.clearTool();
        binding.layerListView.selectSticker(null);
        setToolPanelVisible(false);

    }

    /**
     * Pops the whole back stack and removes every fragment still attached, such as those the
     * FragmentManager recreated after a configuration change. initControllers makes new fragment
     * instances, so this keeps old instances from staying attached beside them. It commits
     * immediately, allowing state loss, because it runs inside onCreate.
     */
    public final void clearFragmentStack() {
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        List<Fragment> fragments = fm.getFragments();
        if (!fragments.isEmpty()) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : fragments) {
                ft.remove(f);
            }
            ft.commitNowAllowingStateLoss();
        }
    }

    /**
     * The bitmap is reduced by BitmapSticker.scaleDownBitmap before the sticker wraps it.
     */
    public final BitmapSticker createBitmapSticker(Bitmap bitmap) {
        return new BitmapSticker(BitmapSticker.scaleDownBitmap(bitmap));
    }

    /**
     * The getter reads the canvas's live effect bitmap and path when the history asks. The setter
     * passes both back through r0 and redraws.
     */
    public final SetBgEffectCommand.BgEffectTarget createBackgroundEffectSetting() {
        return new SetBgEffectCommand.BgEffectTarget() {
            @Override
            public void setBgEffect(@Nullable BgEffect effect) {
                getStickerView().r0(effect.getBitmapValue(), effect.getPathValue());
                getStickerView().invalidate();
            }

            @Override
            @Nullable
            public BgEffect getBgEffect() {
                return new BgEffect(getStickerView().getBackgroundEffect(), getStickerView().getBackgroundEffectPath());
            }
        };
    }

    /**
     * The getter maps the canvas's current background style to the matching Background2 case; any
     * other style gives null. Both sides use getStickerView(), so a target kept in the history
     * reaches whichever canvas is attached at undo time.
     */
    public SetBgImageCommand.BgImageTarget newBackgroundStateSetting() {
        return new SetBgImageCommand.BgImageTarget() {
            @Override
            @Nullable
            public Background2 getBgImage() {
                switch (getStickerView().getBgStyle()) {
                    case IMAGE:
                        return new Background2.BgImage(getStickerView().getBgMaterial());
                    case BACKGROUND:
                        return new Background2.BgBackground(getStickerView().getBgMaterial());
                    case TEXTURE:
                        return new Background2.BgTexture(getStickerView().getBgMaterial());
                    case COLOR:
                        return new Background2.BgColor(getStickerView().getBgColor());
                    case GRADIENT:
                        return new Background2.BgGradient(new com.xiaopo.flying.sticker.d_2.a_2(getStickerView().getBgStartColor(),
                                getStickerView().getBgEndColor(), getStickerView().getBgGradientDirection(),
                                com.xiaopo.flying.sticker.d_2.a_2.a_3.d(getStickerView().getBgGradientStyle()), getStickerView().getGradientRadiusPercent()));
                    default:
                        return null;
                }
            }

            @Override
            public void setBgImage(@Nullable Background2 state) {
                if (state == null) {
                    // A null state falls back to a white COLOR background, the same default
                    // initStickerController sets.
                    getStickerView().setBgStyle(com.xiaopo.flying.sticker.e_2.a_2.COLOR);
                    getStickerView().setBgColor(Color.WHITE);
                    return;
                }

                if (state instanceof Background2.BgImage) {
                    Background2.BgImage imageBackgroundState = (Background2.BgImage) state;
                    getStickerView().setBgStyle(com.xiaopo.flying.sticker.e_2.a_2.IMAGE);
                    getStickerView().setBgMaterial(imageBackgroundState.getBitmapValue());
                }

                if (state instanceof Background2.BgTexture) {
                    Background2.BgTexture textureBackgroundState = (Background2.BgTexture) state;
                    getStickerView().setBgStyle(com.xiaopo.flying.sticker.e_2.a_2.TEXTURE);
                    getStickerView().setBgMaterial(textureBackgroundState.getBitmapValue());
                }


                if (state instanceof Background2.BgBackground) {
                    Background2.BgBackground background = (Background2.BgBackground) state;
                    getStickerView().setBgStyle(com.xiaopo.flying.sticker.e_2.a_2.BACKGROUND);
                    getStickerView().setBgMaterial(background.getBitmapValue());
                }

                if (state instanceof Background2.BgColor) {
                    Background2.BgColor background = (Background2.BgColor) state;
                    getStickerView().setBgStyle(com.xiaopo.flying.sticker.e_2.a_2.COLOR);
                    getStickerView().setBgColor(background.getColorValue());
                }

                if (state instanceof Background2.BgGradient) {
                    // LINEAR writes the direction and leaves the radius percent untouched; RADIAL
                    // writes the radius and leaves the direction untouched. Any other value of c()
                    // changes nothing.
                    com.xiaopo.flying.sticker.d_2.a_2 background = ((Background2.BgGradient) state).getGradientValue();
                    switch (background.c()) {
                        case LINEAR:
                            getStickerView().setBgStyle(com.xiaopo.flying.sticker.e_2.a_2.GRADIENT);
                            getStickerView().setGradientStyle(background.c().e());
                            getStickerView().setBgStartColor(background.e());
                            getStickerView().setBgEndColor(background.b());
                            getStickerView().setDirection(background.a());
                            break;
                        case RADIAL:
                            getStickerView().setBgStyle(com.xiaopo.flying.sticker.e_2.a_2.GRADIENT);
                            getStickerView().setGradientStyle(background.c().e());
                            getStickerView().setBgStartColor(background.e());
                            getStickerView().setBgEndColor(background.b());
                            getStickerView().setGradientRadiusPercent(background.d());
                            return;
                        default:
                            break;
                    }

                }
            }
        };
    }

    /**
     * Drawable.createFromPath returns null for a missing or undecodable file, and mutate() then
     * throws a NullPointerException; REQUEST_ART catches it as a RuntimeException. mutate() keeps
     * later color changes from reaching other drawables that share the same constant state.
     */
    public final EffectDrawableSticker createStickerFromPath(String stickerPath) throws RuntimeException {
        Drawable drawable = Drawable.createFromPath(stickerPath);
        return new EffectDrawableSticker(drawable.mutate());
    }

    /**
     * Reads X() live, wrapped as a solid value. Unlike textOutlineColorSetting, the setter passes
     * any d_2 value, including null, straight to P0 and does not call d2().
     */
    public final SetTextColorCommand.TextColorTarget createOutlineColorSetting(final com.xiaopo.flying.sticker.c_2 sticker) {

        return new SetTextColorCommand.TextColorTarget() {

            @Override
            public com.xiaopo.flying.sticker.d_2 getTextColor() {
                return new com.xiaopo.flying.sticker.d_2.b_2(sticker.X());
            }

            @Override
            public void setTextColor(com.xiaopo.flying.sticker.d_2 background) {
                sticker.P0(background);
            }
        };
    }

    /**
     * getValue reads p0() live, so the target has to exist before the mask flag changes.
     */
    public final SetBooleanCommand.BooleanTarget createMaskSetting(@NonNull final com.xiaopo.flying.sticker.c_2 sticker) {
        return new SetBooleanCommand.BooleanTarget() {
            @Override
            public void setValue(boolean applyMask) {
                sticker.A0(applyMask);
            }

            @Override
            public boolean getValue() {
                return sticker.p0();
            }
        };
    }

    /**
     * Like stickerAlphaSetting, getValue returns the width passed in, so that fixed value is the
     * undo baseline.
     */
    public final SetIntCommand.IntTarget createOutlineWidthSetting(final com.xiaopo.flying.sticker.c_2 sticker,
                                                        final int value) {
        return new SetIntCommand.IntTarget() {
            @Override
            public void setValue(int width) {
                sticker.Q0(width);
            }

            @Override
            public int getValue() {
                return value;
            }
        };
    }

    /**
     * A FontTarget used for the g_2 background fill through changeStyle. Color writes h2, sets
     * c_2.COLOR and calls d2(); Texture goes through updateTextBackgroundTexture, which may
     * download; NoneValue sets c_2.NONE. A null value is ignored.
     */
    public final SetFontCommand.FontTarget createBackgroundSetting(final g_2 text) {
        return new SetFontCommand.FontTarget() {
            @Override
            public void setFont(@Nullable FillValue background) {
                if (background != null) {
                    if (background instanceof FillValue.Color) {
                        FillValue.Color colorBackground = (FillValue.Color) background;
                        text.h2(colorBackground.getColor());
                        text.i2(g_2.c_2.COLOR);
                        text.d2();
                    } else if (background instanceof FillValue.Texture) {
                        FillValue.Texture textureBackground = (FillValue.Texture) background;
                        updateTextBackgroundTexture(text, textureBackground.getTexture());
                    } else if (background instanceof FillValue.NoneValue) {
                        text.i2(g_2.c_2.NONE);
                        text.d2();
                    }
                }
            }

            @Override
            @Nullable
            public FillValue getFont() {
                // Any F1() other than COLOR or TEXTURE is reported as NoneValue, so undoing to
                // such a state sets c_2.NONE.
                switch (text.F1()) {
                    case COLOR:
                        return new FillValue.Color(text.E1());
                    case TEXTURE:
                        return new FillValue.Texture(new Background(text.G1(), text.H1()));
                    default:
                        return FillValue.NoneValue.INSTANCE;
                }
            }
        };
    }

    /**
     * getAlignment returns the alignment passed in as the baseline. A null new alignment is
     * ignored by setAlignment.
     */
    public final SetAlignmentCommand.AlignmentTarget createAlignmentSetting(final g_2 text, Layout.Alignment alignment) {
        return new SetAlignmentCommand.AlignmentTarget() {
            @Override
            public void setAlignment(Layout.Alignment newAlignment) {
                if (newAlignment != null) {
                    text.w2(newAlignment);
                    text.d2();
                }
            }

            @Override
            public Layout.Alignment getAlignment() {
                return alignment;
            }


        };
    }

    /**
     * Integer.toHexString gives eight digits with alpha first when alpha is 0x10 or more, e.g.
     * white 0xFFFFFFFF becomes "#ffffffff". Smaller alpha values lose their leading zeros.
     */
    @Override
    public String getColorHex() {
        return "#" + Integer.toHexString(binding.stickerView.getBgColor());
    }

    @NonNull
    @Override
    public List<Integer> getPaletteColors() {
        return binding.stickerView.getCurrentLogoColors();
    }

    /**
     * binding is assigned here, so every method that touches binding depends on this having run
     * before it.
     */
    @Override
    @NonNull
    public View getLayoutView() {
        binding = ActivityLogoDesignBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Pads the root by the system bars and display cutout. On the first inset pass it also starts
     * the onboarding guide, which needs the tool views in the hierarchy.
     */
    @Override
    public void applyInsets(View view, @NonNull WindowInsetsCompat windowInsets) {
        Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        binding.getRoot().setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        if (!guideShown) {
            guideShown = true;
            showGuide();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialized is read before setupListeners runs, because setupListeners sets it to true
        // on a fresh start; read afterwards, a new editor would take the restore path.
        savedState = new ViewModelProvider(this).get(DesignViewModel.class);
        boolean restoreState = savedState.initialized;

        setupToolbar();
        setSecureFlag();
        setupListeners();
        initControllers();
        clearFragmentStack();
        initStickerController();
        // Default for a fresh start. The draft and template path branches set it to false and the
        // key_template branch sets it to true again.
        bgNeedsReset = true;

        if (restoreState) {
            restoreSavedState();
        } else if (this.getIntent().hasExtra("key_folder_path")) {
            File folder = new File(this.getIntent().getStringExtra("key_folder_path"));
            new LoadDesignTask(LogoDesignActivity.this)
                    .execute(folder);
            bgNeedsReset = false;
            templateFree = !AppPrefs.getInstance(this).hasPremiumDraft(folder.getName());

            invalidateOptionsMenu();
        } else if (this.getIntent().hasExtra("key_template")) {
            template = (SimpleLogoTemplate) this.getIntent().getSerializableExtra("key_template");
            new TemplateLoadTask(LogoDesignActivity.this)
                    .execute(template);
            bgNeedsReset = true;
            templateFree = true;

            invalidateOptionsMenu();
        } else if (this.getIntent().hasExtra("KEY_TEMPLATE_PATH")) {
            templateFree = this.getIntent().getBooleanExtra("KEY_TEMPLATE_FREE", false);
            File folder = new File(this.getIntent().getStringExtra("KEY_TEMPLATE_PATH"));
            try {
                LoadDesignTask task = new LoadDesignTask(LogoDesignActivity.this);
                task.isTemplate = true;
                task.execute(folder);
                bgNeedsReset = false;

                invalidateOptionsMenu();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Can't open file", Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        }


        binding.imageShowGrid.setOnClickListener(this::toggleGrid);


        // The first back press while a tool is open only closes that tool. Otherwise an exit
        // dialog opens, with its checkbox pre-checked when there are stickers and nothing has been
        // saved yet.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (binding.designToolView.getCurrentTool() != DesignTools.Tool.NONE) {
                    clearToolSelection();
                    return;
                }
                AtomicBoolean dontAsk = new AtomicBoolean(true);
                CheckboxDialog.show(LogoDesignActivity.this)
                        .setChecked(!binding.stickerView.getStickers().isEmpty() && !saved)
                        .setMessage(R.string.exit_designer_alert)
                        .setCheckListener((buttonView, isChecked) -> dontAsk.set(isChecked))
                        .setNegativeListener(v -> onExitConfirmed(dontAsk, v))
                        .showDialog();

            }

            // Saves a draft before leaving only if nothing was saved, the box is still checked and
            // the canvas has stickers. For example, an unchecked box exits straight away through
            // the interstitial.
            public final void onExitConfirmed(AtomicBoolean dontAsk, View view) {
                if (!saved && dontAsk.get() && !binding.stickerView.getStickers().isEmpty()) {
                    runPickFileAndLoad(file -> onDesignSaved(file));
                    return;
                }
                exitWithAd();
            }

            // While saving is blocked, the saved draft is listed as premium, so reopening it
            // through key_folder_path sets templateFree to false.
            public final void onDesignSaved(File file) {

                if (isSaveBlocked()) {
                    AppPrefs.getInstance(LogoDesignActivity.this).addPremiumDraft(file.getName());
                }
                exitWithAd();
            }
        });
    }

    public final void finishOnDismiss(DialogInterface dialog, int position) {
        dialog.dismiss();
    }

    /**
     * Both no-internet dialogs only close themselves: the editor and its unsaved design stay.
     */
    public final void finishAfterNoInternet(DialogInterface dialog, int position) {
        dialog.dismiss();
    }

    /**
     * Marks the design as saved for the exit dialog and, while saving is blocked, lists the draft
     * as premium, as the exit flow does.
     */
    public final void onSavedFile(File file) {
        saved = true;
        if (isSaveBlocked()) {
            AppPrefs.getInstance(this).addPremiumDraft(file.getName());
        }

    }

    public final void toggleGrid(View view) {
        toggleGridVisibility();
    }

    /**
     * Writes the negation of U() back through l() and then updates the grid button icon to match.
     */
    public final void toggleGridVisibility() {
        StickerView stickerView = binding.stickerView;
        stickerView.l(!stickerView.U());
        updateGridIcon();
        binding.stickerView.invalidate();
    }

    public final void updateGridIcon() {
        binding.imageShowGrid.setImageResource(binding.stickerView.U()
                ? R.drawable.ic_grid_off_white_24dp
                : R.drawable.ic_grid_on_white_24dp);
    }

    /**
     * Enabled buttons are tinted black and disabled ones use grey_2; the history listener calls
     * this with its current undo and redo states.
     */
    public final void updateIconTints(boolean canUndo, boolean canRedo) {
        int undoTint = canUndo ? Color.BLACK : getColor(R.color.grey_2);
        int redoTint = canRedo ? Color.BLACK : getColor(R.color.grey_2);
        binding.ivUndo.setImageTintList(ColorStateList.valueOf(undoTint));
        binding.ivRedo.setImageTintList(ColorStateList.valueOf(redoTint));
    }

    public final void setupSizeListeners() {
        historyManager.getHistory().setListener((canUndo, canRedo) -> updateIconTints(canUndo, canRedo));
        // Canvas size changes go to onCanvasResized, so stored history matrices follow the new
        // width.
        binding.stickerView.setOnSizeChangedListener((w, h, oldw, oldh) -> onCanvasResized(w, h, oldw, oldh));
    }

    /**
     * Only a real width change with both widths positive rescales the history, by w / oldw. For
     * example, a width change from 1080 to 720 rescales by about 0.667. The first layout (oldw 0)
     * and height-only changes are skipped.
     */
    public final void onCanvasResized(int w, int h, int oldw, int oldh) {
        if (oldw > 0 && w > 0 && oldw != w) {
            EditorController history = historyManager;
            if (history != null) {
                history.getHistory().rescale(w * 1.0F / oldw);
            }
        }
    }

    public final void initStickerController() {
        binding.btnDeselect.setOnClickListener(this::deselectAll);
        binding.btnUndo.setOnClickListener(this::undoEdit);
        binding.btnRedo.setOnClickListener(this::redoEdit);

        binding.designToolView.setDesignToolViewListener(this);

        // Posted so the checkerboard is built after layout, when layoutTransparent has its real
        // size.
        binding.layoutTransparent.post(this::drawBackgroundPattern);

        // Every new canvas starts as a white COLOR background; the setBgImage fallback for null
        // uses the same default.
        binding.stickerView.setBgStyle(com.xiaopo.flying.sticker.e_2.a_2.COLOR);
        binding.stickerView.setBgColor(Color.WHITE);
        binding.stickerView.t0(false);
        binding.stickerView.s0(true);
        binding.stickerView.setDispatchToChild(false);

        // Setup sticker icons
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_round_close), 0);
        deleteIcon.setIconEvent(new DeleteIconListener());
        StickerIcon zoomIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_round_scale), 3);
        zoomIcon.setIconEvent(new com.xiaopo.flying.sticker.h_2());
        StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_round_flip), 1);
        flipIcon.setIconEvent(new FlipAction());
        StickerIcon rotateIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_round_rotate_left), 2);
        rotateIcon.setIconEvent(new com.xiaopo.flying.sticker.b_2());
        // The list order here is the order in which the icons are handed to the canvas.
        binding.stickerView.setIcons(Arrays.asList(zoomIcon, rotateIcon, flipIcon, deleteIcon));

        // In this listener c() opens a transform with the current matrix, and a(), d(), f() and
        // i() each close one with endTransform. j() reopens the editor and calls clearGestures,
        // and g() records a removal with the sticker's S().
        binding.stickerView.v0(new StickerView.g_2() {
            @Override
            public void a(@NonNull com.xiaopo.flying.sticker.c_2 sticker) {
                historyManager.endTransform(sticker, sticker.S(), sticker::S);
                openStickerEditor(sticker);
                binding.layerListView.selectSticker(sticker);
            }

            @Override
            public void b(@NonNull com.xiaopo.flying.sticker.c_2 sticker) {
                refreshLayers();
            }

            @Override
            public void c(@NonNull com.xiaopo.flying.sticker.c_2 sticker) {
                historyManager.beginTransform(sticker, sticker.S());
            }

            @Override
            public void d(@NonNull com.xiaopo.flying.sticker.c_2 sticker) {
                historyManager.endTransform(sticker, sticker.S(), sticker::S);
            }

            @Override
            public void e(@NonNull com.xiaopo.flying.sticker.c_2 sticker) {
            }

            @Override
            public void f(@NonNull com.xiaopo.flying.sticker.c_2 sticker) {
                historyManager.endTransform(sticker, sticker.S(), sticker::S);
            }

            @Override
            public void g(@NonNull com.xiaopo.flying.sticker.c_2 sticker) {
                historyManager.removeSticker(sticker, sticker.S());
            }

            @Override
            public void h() {
                setToolPanelVisible(false);
                binding.designToolView.clearTool();
                binding.layerListView.selectSticker(binding.stickerView.getCurrentSticker());
            }

            @Override
            public void i(@NonNull com.xiaopo.flying.sticker.c_2 sticker) {
                historyManager.endTransform(sticker, sticker.S(), sticker::S);
                if (sticker instanceof g_2) {
                    rememberStickerCopy((g_2) sticker);
                }
            }

            @Override
            public void j(@NonNull com.xiaopo.flying.sticker.c_2 sticker) {
                openStickerEditor(sticker);
                binding.layerListView.selectSticker(sticker);
                historyManager.clearGestures();
            }

            // Rebuilds the layer list from the canvas and clears the whole tool selection.
            @Override
            public void k(com.xiaopo.flying.sticker.c_2 sticker) {
                binding.layerListView.selectSticker(null);
                binding.layerListView.setLayers(binding.stickerView.getStickers());
                clearToolSelection();
            }

        });

        binding.layerListView.setListener(new LayerListView.LayerListener() {
            @Override
            public void onStickerChanged(com.xiaopo.flying.sticker.c_2 sticker) {
                // Flips the flag read by s0() through M0. If the changed sticker is the current
                // one, a true s0() afterwards closes the editor and a false one reopens it.
                sticker.M0(!sticker.s0());
                binding.layerListView.syncCheckedState();
                binding.stickerView.invalidate();

                if (binding.stickerView.getCurrentSticker() == sticker) {
                    if (sticker.s0()) {
                        binding.layerListView.selectSticker(null);
                        clearToolSelection();
                    } else {
                        openStickerEditor(sticker);
                    }
                }
            }

            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                // P(fromPosition) picks the sticker at the old index; changeLayer records the move
                // to toPosition, so reordering in the list can be undone.
                historyManager.changeLayer(binding.stickerView.P(fromPosition), toPosition);
            }

            @Override
            public void onStickerSelected(com.xiaopo.flying.sticker.c_2 sticker) {
                binding.stickerView.setSelectSticker(sticker);
                binding.stickerView.invalidate();

                // A sticker whose s0() is true is selected on the canvas but gets no editor panel.
                if (!sticker.s0()) {
                    openStickerEditor(sticker);
                    binding.layerListView.selectSticker(sticker);
                } else {
                    clearToolSelection();
                }
            }

            @Override
            public void onLockAllChanged(boolean lockAll) {
                binding.stickerView.setAllLock(lockAll);
                binding.layerListView.syncCheckedState();
                binding.stickerView.invalidate();
                binding.layerListView.selectSticker(null);
                clearToolSelection();
            }
        });

        // This listener stays registered, so canvasWidth and canvasHeight follow every layout
        // pass.
        binding.stickerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> captureCanvasSize());
    }

    /**
     * Selects the sticker and fills a Bundle with its current values under the keys the fragment
     * reads, then shows the art or text editor and marks the tool. Sticker types outside these
     * three branches are only selected. The arguments are set before showToolFragment.
     */
    public final void openStickerEditor(com.xiaopo.flying.sticker.c_2 sticker) {
        binding.stickerView.setSelectSticker(sticker);
        if (sticker instanceof EffectDrawableSticker) {
            EffectDrawableSticker artSticker = (EffectDrawableSticker) sticker;
            Bundle bundle = new Bundle();
            bundle.putInt("key_alpha", artSticker.C().getAlpha());
            // At most one color key is written: key_color_level when the filter is on, otherwise
            // key_color when e0() is not transparent. A sticker with neither gets no color key.
            if (artSticker.isFilterEnabled()) {
                bundle.putInt("key_color_level", artSticker.getFilterColor());
            } else if (artSticker.e0() != Color.TRANSPARENT) {
                bundle.putInt("key_color", artSticker.e0());
            }
            bundle.putFloat("key_x", artSticker.k0());
            bundle.putFloat("key_y", artSticker.l0());
            bundle.putFloat("key_z", artSticker.m0());
            bundle.putInt("key_outline_width", artSticker.a0());
            bundle.putInt("key_outline_color", artSticker.X());
            putStickerState(bundle, artSticker);
            artFragment.setArguments(bundle);
            showToolFragment(artFragment);
            setToolPanelVisible(true);
            binding.designToolView.setCurrentTool(DesignTools.Tool.ART);
        } else if (sticker instanceof g_2) {
            g_2 text = (g_2) sticker;
            Bundle bundle = new Bundle();
            bundle.putInt("key_text_alpha", text.j());
            bundle.putInt("key_text_color", text.e0());

            bundle.putInt("key_background_alpha", text.C1());
            if (text.F1() == g_2.c_2.COLOR) {
                bundle.putInt("key_background_color", text.E1());
            } else if (text.F1() == g_2.c_2.TEXTURE) {
                bundle.putString("key_background_texture_path", text.G1());
                bundle.putFloat("key_bg_texture_scale", text.I1());
            }

            bundle.putFloat("key_shadow_radius", text.S1());
            bundle.putInt("key_shadow_color", text.R1());

            bundle.putFloat("key_x", text.k0());
            bundle.putFloat("key_y", text.l0());
            bundle.putFloat("key_z", text.m0());

            bundle.putString("key_font_name", text.Z1());
            bundle.putString("key_text_alignment", text.V1().toString());

            bundle.putFloat("key_text_letter_spacing", text.N1());
            bundle.putFloat("key_text_line_spacing", text.O1());

            bundle.putFloat("key_text_curvature", text.K1());
            bundle.putInt("key_text_outline_width", text.a0());
            bundle.putInt("key_text_outline_color", text.X());
            putStickerState(bundle, text);
            textFragment.setArguments(bundle);
            showToolFragment(textFragment);
            setToolPanelVisible(true);
            binding.designToolView.setCurrentTool(DesignTools.Tool.TEXT);
        } else if (sticker instanceof BitmapSticker) {
            BitmapSticker bitmapSticker = (BitmapSticker) sticker;
            Bundle bundle = new Bundle();
            bundle.putInt("key_alpha", bitmapSticker.j());
            // Color keys are written only when p0() is false; with p0() true, putStickerState
            // supplies the gradient or texture keys instead.
            if (!bitmapSticker.p0()) {
                if (bitmapSticker.isTinted()) {
                    bundle.putInt("key_color_level", bitmapSticker.getTintColor());
                } else if (bitmapSticker.isColorize()) {
                    bundle.putInt("key_color", bitmapSticker.e0());
                }
            }
            bundle.putFloat("key_x", bitmapSticker.k0());
            bundle.putFloat("key_y", bitmapSticker.l0());
            bundle.putFloat("key_z", bitmapSticker.m0());
            bundle.putInt("key_outline_width", bitmapSticker.a0());
            bundle.putInt("key_outline_color", bitmapSticker.X());
            putStickerState(bundle, bitmapSticker);
            artFragment.setArguments(bundle);
            showToolFragment(artFragment);
            setToolPanelVisible(true);
            binding.designToolView.setCurrentTool(DesignTools.Tool.ART);

        }
    }

    /**
     * Writes nothing when p0() is false. Otherwise o0() chooses between the gradient keys and the
     * texture keys. For gradients H() == 0 adds the direction name, and any other style adds the
     * radius percent instead; for example, H() == 1 stores gradient_radius_percent and no
     * gradient_direction.
     */
    public final void putStickerState(Bundle bundle, com.xiaopo.flying.sticker.c_2 sticker) {
        if (sticker.p0()) {
            if (sticker.o0()) {
                bundle.putBoolean("is_gradient", true);
                bundle.putInt("gradient_start_color", sticker.f0());
                bundle.putInt("gradient_end_color", sticker.D());
                bundle.putInt("gradient_style", sticker.H());
                if (sticker.H() == 0) {
                    bundle.putString("gradient_direction", sticker.F().name());
                } else {
                    bundle.putFloat("gradient_radius_percent", sticker.G());
                }
            } else {
                bundle.putBoolean("is_texture", true);
                bundle.putString("texture_path", sticker.t());
                bundle.putFloat("key_color_texture_scale", sticker.u());
            }
        }
    }

    /**
     * A fragment already showing gets refresh() first, and the replace still runs. Each call adds
     * a back stack entry, and clearFragmentStack pops them all.
     */
    public final void showToolFragment(BaseEffectFragment effectFragment) {
        if (effectFragment.isShowing()) {
            effectFragment.refresh();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_tools_expand, effectFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public final void setToolPanelVisible(boolean visible) {
        // The two-pane layout slides the panel in from the end and toggles its visibility. The
        // single-pane layout moves the panel's constraints instead, so the panel animates between
        // its two anchored positions.
        boolean largeLayout = getResources().getBoolean(R.bool.is_design_two_pane);
        if (largeLayout) {
            Transition transition = new Slide(Gravity.END);
            transition.setDuration(200L);
            transition.setInterpolator(new AccelerateDecelerateInterpolator());
            transition.addTarget(binding.frameToolsExpand);
            TransitionManager.beginDelayedTransition(binding.getRoot(), transition);
            binding.frameToolsExpand.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            constraintSet.clone(binding.layoutBottom);
            if (visible) {
                // Visible: the panel's bottom is anchored to the top of the tool strip. Hidden:
                // its top is anchored to the parent's bottom (0 is ConstraintSet.PARENT_ID), which
                // places it below the visible area.
                constraintSet.clear(binding.frameToolsExpand.getId(), ConstraintSet.TOP);
                constraintSet.connect(binding.frameToolsExpand.getId(), ConstraintSet.BOTTOM, binding.designToolView.getId(), ConstraintSet.TOP);
            } else {
                constraintSet.clear(binding.frameToolsExpand.getId(), ConstraintSet.BOTTOM);
                constraintSet.connect(binding.frameToolsExpand.getId(), ConstraintSet.TOP, 0, ConstraintSet.BOTTOM);
            }
            TransitionManager.beginDelayedTransition(binding.layoutBottom, createFadeTransition());
            constraintSet.applyTo(binding.layoutBottom);
        }
    }

    public final void refreshLayers() {
        binding.layerListView.setLayers(binding.stickerView.getStickers());
        binding.layerListView.selectSticker(binding.stickerView.getCurrentSticker());
    }

    /**
     * An open tool is closed first. The chosen art path comes back in onActivityResult under
     * REQUEST_ART.
     */
    @Override
    public void onArtToolSelected() {
        if (binding.designToolView.getCurrentTool() != DesignTools.Tool.NONE)
            clearToolSelection();
        Intent art = new Intent(this, ArtGalleryActivity.class);
        startActivityForResult(art, REQUEST_ART);
    }

    @Override
    public void onTextToolSelected() {
        if (binding.designToolView.getCurrentTool() != DesignTools.Tool.NONE)
            clearToolSelection();
        startActivityForResult(new Intent(LogoDesignActivity.this, TextInputActivity.class), REQUEST_TEXT_INPUT);
    }

    @Override
    public void onPaletteToolSelected() {
        if (binding.designToolView.getCurrentTool() != DesignTools.Tool.NONE)
            clearToolSelection();
        // Arguments are set only when colorState exists; otherwise the fragment keeps whatever
        // arguments it had before.
        DesignColorState state = colorState;
        if (state != null) {
            paletteFragment.setArguments(state.toBundle());
        }
        showToolFragment(paletteFragment);
        setToolPanelVisible(true);
    }

    @Override
    public void onBackgroundToolSelected() {
        if (binding.designToolView.getCurrentTool() != DesignTools.Tool.NONE)
            clearToolSelection();
        final Bundle bundle = saveBackgroundState();
        backgroundFragment.setArguments(bundle);

        showToolFragment(backgroundFragment);
        setToolPanelVisible(true);
    }

    /**
     * Packs the background state for BackgroundFragment. The texture scale is added only for the
     * TEXTURE style, and the style and shape travel as the strings from e() and f().
     */
    @NonNull
    public final Bundle saveBackgroundState() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_bg_alpha", binding.stickerView.getBgAlpha());
        bundle.putString("key_bg_style", binding.stickerView.getBgStyle().e());
        if (binding.stickerView.getBgStyle().equals(com.xiaopo.flying.sticker.e_2.a_2.TEXTURE)) {
            bundle.putDouble("key_txt_scale", binding.stickerView.getTextureScale());
        }
        bundle.putString("key_bg_shape", binding.stickerView.getBgShape().f());
        return bundle;
    }

    @Override
    public void onImageToolSelected() {
        if (binding.designToolView.getCurrentTool() != DesignTools.Tool.NONE)
            clearToolSelection();
        Intent intent = new Intent(this, ArtImagePickerActivity.class);
        intent.putExtra(PICK_METHOD_KEY, PICK_METHOD_GALLERY);
        startActivityForResult(intent, REQUEST_IMAGE_PICKER);
    }

    /**
     * Starts BackgroundCropActivity with gallery as the only source and a fixed 1:1 crop. The
     * source and options are passed inside one bundle under the crop library's extra keys.
     */
    @Override
    public void pickBackgroundImage() {
        CropImageOptions options = new CropImageOptions();
        options.imageSourceIncludeGallery = true;
        options.imageSourceIncludeCamera = false;
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.fixAspectRatio = true;
        options.guidelines = CropImageView.Guidelines.ON;
        options.activityTitle = this.getResources().getString(R.string.crop_image);

        Intent intent = new Intent(this, BackgroundCropActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        startActivityForResult(intent, REQUEST_CROP);
    }

    public final void onBackClick(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ART:
                // 1001 is accepted like RESULT_OK but first runs setupPremiumGuide and any pending
                // premium export. The art path then becomes an EffectDrawableSticker added with a
                // null second argument and opened in the editor.
                if (resultCode == RESULT_OK || resultCode == 1001) {
                    if (resultCode == 1001) {
                        setupPremiumGuide();
                        savePendingIndex();
                    }
                    String assetPath = data.getStringExtra("KEY_ART_PATH");
                    try {
                        EffectDrawableSticker sticker = createStickerFromPath(assetPath);
                        historyManager.addSticker(sticker, null);
                        openStickerEditor(sticker);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                } else {
                    clearToolSelection();
                }
                break;
            // Builds a new g_2 from the entered text, centered, with T0 set to black and z2(0),
            // calls d2(), then adds it with M(text) as the second argument, selects it on the
            // canvas and in the layer list, and opens its editor.
            case REQUEST_TEXT_INPUT:
                if (resultCode == RESULT_OK) {
                    String inputText = data.getStringExtra("key_text");
                    final g_2 text = new g_2(this);
                    text.v2(inputText);
                    text.w2(Layout.Alignment.ALIGN_CENTER);
                    text.T0(ContextCompat.getColor(this, R.color.black));
                    text.z2(0);
                    text.d2();

                    historyManager.addSticker(text, binding.stickerView.M(text));
                    try {
                        rememberStickerCopy(text.clone());
                    } catch (CloneNotSupportedException e) {
                        throw new RuntimeException(e);
                    }

                    binding.stickerView.setSelectSticker(text);
                    binding.layerListView.selectSticker(text);
                    rememberStickerCopy(text);
                    openStickerEditor(text);

                } else {
                    if (binding.designToolView.getCurrentTool() != DesignTools.Tool.NONE) {
                        clearToolSelection();
                    }
                }
                break;
            case REQUEST_TEXT_EDIT:
                // Applies the result to pendingSticker. getText reads U1() live, so the baseline
                // is the content the sticker had before this change.
                if (resultCode == RESULT_OK && pendingSticker != null) {
                    String newText = data.getStringExtra("key_text");
                    binding.stickerView.setSelectSticker(pendingSticker);
                    final g_2 editedText = (g_2) pendingSticker;
                    historyManager.changeText(new SetTextContentCommand.TextContentTarget() {
                        @Override
                        public void setText(CharSequence value) {
                            editedText.v2(value.toString());
                            editedText.d2();
                        }

                        @Override
                        public CharSequence getText() {
                            return editedText.U1();
                        }
                    }, newText);
                    binding.stickerView.invalidate();
                    binding.layerListView.selectSticker(pendingSticker);
                    openStickerEditor(editedText);
                }
                break;
            case REQUEST_IMAGE_PICKER:
                // Only a cancel is handled here: the tool highlight is cleared.
                if (resultCode != RESULT_OK) {
                    binding.designToolView.clearTool();
                    return;
                }
                break;
        }
    }

    /**
     * Loads the drawable through AssetLoader instead of a file path; a failed load surfaces as
     * IOException.
     */
    public final EffectDrawableSticker createStickerFromAsset(String assetPath) throws IOException {
        Drawable drawable = AssetLoader.getInstance(this).loadDrawable(assetPath);
        return new EffectDrawableSticker(drawable.mutate());
    }

    /**
     * Each step removes its bitmap from BitmapCache, so a cropped result is applied at most once
     * however often this runs.
     */
    public final void loadCroppedResults() {
        loadCroppedSticker();
        loadCroppedBackground();
    }

    public final void loadCroppedSticker() {
        final Bitmap bitmap = (Bitmap) BitmapCache.getInstance().getCache().remove("key_cropped_bitmap");
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // The cached bitmap goes through Glide with override(1024), and onResourceReady on the
        // main thread turns the result into an undoable BitmapSticker that opens in the editor.
        Glide.with(this)
                .asBitmap()
                .load(bitmap)
                .override(1024)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        final BitmapSticker sticker = createBitmapSticker(resource);
                        historyManager.addSticker(sticker, null);
                        openStickerEditor(sticker);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                });
    }

    public final void loadCroppedBackground() {
        final Bitmap bitmap = (Bitmap) BitmapCache.getInstance().getCache().remove("key_cropped_background_bitmap");
        if (bitmap != null) {
            applyCroppedBackground(bitmap);
        }
    }

    public final void applyCroppedBackground(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // The first background change after a reset forces alpha back to 255; later changes keep
        // the user's alpha.
        if (bgNeedsReset) {
            bgNeedsReset = false;
            binding.stickerView.setBgAlpha(255);
        }

        // Makes a mutable copy in the source's config, then hands the history an immutable
        // ARGB_8888 copy of that. The history entry therefore owns its own bitmap, separate from
        // the cached one.
        final Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        historyManager.changeBgBackground(newBackgroundStateSetting(),
                new Background2.BgImage(copy.copy(Bitmap.Config.ARGB_8888, false)));
        binding.stickerView.invalidate();
        refreshBackgroundState();

        if (backgroundFragment.isShowing()) {
            backgroundFragment.onBackgroundChanged();
        }
    }

    public final void captureCanvasSize() {
        canvasWidth = binding.stickerView.getWidth();
        canvasHeight = binding.stickerView.getHeight();
    }

    /**
     * Tiles are 10dp wide: at a density of 2.75 that gives (int) 27.5 = 27 px. The bitmap is built
     * on a new thread and set as the background on the UI thread.
     */
    public final void drawBackgroundPattern() {
        // Checkerboard tiles are 10dp wide
        int patternTileSize = (int) (this.getResources().getDisplayMetrics().density * 10.0F);
        new Thread(() -> renderBackgroundPattern(patternTileSize)).start();
    }

    public final void renderBackgroundPattern(int tileSize) {
        final Bitmap pattern = ImageUtils.createCheckerboardBitmap(binding.layoutTransparent.getWidth(),
                binding.layoutTransparent.getHeight(),
                tileSize);
        final BitmapDrawable drawable = new BitmapDrawable(getResources(), pattern);
        runOnUiThread(() -> setBackgroundDrawable(drawable));
    }

    public final void setBackgroundDrawable(BitmapDrawable drawable) {
        binding.layoutTransparent.setBackground(drawable);
    }

    @Override
    public void onEffectToolSelected() {
        if (binding.designToolView.getCurrentTool() != DesignTools.Tool.NONE)
            clearToolSelection();
        // The effect fragment gets the current effect alpha and path so its controls start from
        // the canvas state.
        Bundle bundle = new Bundle();
        bundle.putInt("key_alpha", binding.stickerView.getBackgroundEffectAlpha());
        bundle.putString("key_effect", binding.stickerView.getBackgroundEffectPath());
        effectFragment.setArguments(bundle);
        showToolFragment(effectFragment);
        setToolPanelVisible(true);
    }

    /**
     * Both helpers add through the canvas's g() and bypass historyManager, so undo does not cover
     * these stickers.
     */
    public final void addResourceSticker(int resId) {
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        EffectDrawableSticker sticker = new EffectDrawableSticker(drawable.mutate());
        binding.stickerView.g(sticker);

    }

    public final void addBitmapSticker(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        EffectDrawableSticker stickerImage = new EffectDrawableSticker(drawable);
        binding.stickerView.g(stickerImage);

    }

    /**
     * Live preview of the background alpha; stopAlphaTracking records the history entry. The reset
     * flag is cleared without forcing 255, because this call sets the alpha anyway.
     */
    @Override
    public void setBackgroundAlpha(int alpha) {
        if (bgNeedsReset) {
            bgNeedsReset = false;
        }
        binding.stickerView.setBgAlpha(alpha);
        binding.stickerView.invalidate();
    }

    /**
     * Commit for the effect alpha slider. The baseline is effectAlpha from onAlphaTrackingStart,
     * and an unchanged value records nothing.
     */
    @Override
    public void onAlphaChangeEnd(int newAlpha) {
        if (this.effectAlpha != newAlpha) {
            historyManager.changeCount(new SetIntCommand.IntTarget() {
                @Override
                public int getValue() {
                    return effectAlpha;
                }

                @Override
                public void setValue(int alpha) {
                    getStickerView().setBackgroudEffectAlpha(alpha);
                }
            }, newAlpha);
        }
    }

    @Override
    public void setBackgroundShape(BGShape bgShape) {
        if (bgNeedsReset) {
            bgNeedsReset = false;
            binding.stickerView.setBgAlpha(255);
            refreshBackgroundState();
        }
        // getBgShape wraps the canvas's current shape, so the history records the old shape and
        // then the chosen one through setBgShape.
        SetBgShapeCommand.BgShapeTarget shapeSetting = new SetBgShapeCommand.BgShapeTarget() {
            @Override
            @NonNull
            public BGShape getBgShape() {
                return new BGShape("", getStickerView().getBgShape());
            }

            @Override
            public void setBgShape(@NonNull BGShape shape) {
                getStickerView().setBgShape(shape.getShape());
            }
        };
        historyManager.changeShape(shapeSetting, bgShape);
        binding.stickerView.invalidate();
    }

    @Override
    public com.xiaopo.flying.sticker.e_2.a_2 getBackgroundFillStyle() {
        return binding.stickerView.getBgStyle();
    }

    /**
     * Color.parseColor accepts #RRGGBB and #AARRGGBB strings and throws IllegalArgumentException
     * for others. After the history entry the new background color is also written into colorState
     * when that exists.
     */
    @Override
    public void setColor(String color) {
        if (bgNeedsReset) {
            bgNeedsReset = false;
            binding.stickerView.setBgAlpha(255);
        }
        historyManager.changeBgBackground(newBackgroundStateSetting(), new Background2.BgColor(Color.parseColor(color)));
        binding.stickerView.setBgStyle(com.xiaopo.flying.sticker.e_2.a_2.COLOR);

        if (colorState != null) {
            colorState.updateBackgroundColor(binding.stickerView.getBgColor());
        }
        binding.stickerView.invalidate();
        refreshBackgroundState();

    }

    @Override
    public void setTexturePath(String assetPath) {
        if (bgNeedsReset) {
            bgNeedsReset = false;
            binding.stickerView.setBgAlpha(255);
            binding.stickerView.invalidate();
        }

        // A null bitmap records nothing, and a failed load is only printed; in both cases the
        // background fragment is still refreshed.
        try {
            Bitmap bitmap = AssetLoader.getInstance(this).loadTextureBitmap(assetPath);
            if (bitmap != null) {
                historyManager.changeBgBackground(newBackgroundStateSetting(), new Background2.BgTexture(bitmap.copy(Bitmap.Config.ARGB_8888, false)));
            }
            binding.stickerView.invalidate();
        } catch (IOException e) {
            e.printStackTrace();
        }
        refreshBackgroundState();

    }

    /**
     * H(true) runs before the load, so it applies even when loading fails. A loaded bitmap is
     * recorded together with its path, so undo can restore both.
     */
    @Override
    public void onBackgroundPicked(Background background) {
        binding.stickerView.H(true);
        try {
            Bitmap bitmap = AssetLoader.getInstance(this).loadEffectBitmap(background.path);
            if (bitmap != null) {
                historyManager.changeBgEffect(createBackgroundEffectSetting(), new BgEffect(bitmap, background.path));
                binding.stickerView.invalidate();

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Like setTexturePath, but it loads from a file through loadBitmapFromFile and records a
     * BgBackground state.
     */
    @Override
    public void setBackgroundPath(String assetPath) {
        if (bgNeedsReset) {
            bgNeedsReset = false;
            binding.stickerView.setBgAlpha(255);
            binding.stickerView.invalidate();
        }
        try {
            Bitmap bitmap = AssetLoader.getInstance(this).loadBitmapFromFile(assetPath);
            if (bitmap != null) {
                historyManager.changeBgBackground(newBackgroundStateSetting(), new Background2.BgBackground(bitmap.copy(Bitmap.Config.ARGB_8888, false)));
            }
            binding.stickerView.invalidate();
        } catch (IOException e) {
            e.printStackTrace();
        }
        refreshBackgroundState();

    }

    /**
     * Live preview of the texture scale without history; stopTextureScaleTracking commits against
     * the scale from startTextureScaleTracking.
     */
    @Override
    public void setTextureScale(double textureScale) {
        binding.stickerView.setTextureScale(textureScale);
        binding.stickerView.invalidate();
    }

    @Override
    public void setGradient(int style, int startColor, int endColor, com.xiaopo.flying.sticker.e_2.b_2 direction) {
        if (bgNeedsReset) {
            bgNeedsReset = false;
            binding.stickerView.setBgAlpha(255);
        }
        // Linear gradients are stored with a radius percent of 0, since the LINEAR branch of
        // setBgImage never reads it.
        historyManager.changeBgBackground(newBackgroundStateSetting(), new Background2.BgGradient(new com.xiaopo.flying.sticker.d_2.a_2(startColor, endColor, direction, com.xiaopo.flying.sticker.d_2.a_2.a_3.d(style), 0f)));
        binding.stickerView.invalidate();
        refreshBackgroundState();

    }

    @Override
    public void setRadialGradient(int style, int startColor, int endColor, float gradientRadiusPercent) {
        if (bgNeedsReset) {
            bgNeedsReset = false;
            binding.stickerView.setBgAlpha(255);
        }
        // The direction is fixed to RIGHT only to fill the value; the RADIAL branch of setBgImage
        // never writes a direction.
        historyManager.changeBgBackground(newBackgroundStateSetting(), new Background2.BgGradient(new com.xiaopo.flying.sticker.d_2.a_2(startColor, endColor, com.xiaopo.flying.sticker.e_2.b_2.RIGHT, com.xiaopo.flying.sticker.d_2.a_2.a_3.d(style), gradientRadiusPercent)));
        binding.stickerView.invalidate();
        refreshBackgroundState();

    }

    @Override
    public void onColorPicked(@NonNull PaletteShowView.PaletteColors palette) {
        // The batch makes the background and every sticker recolor one undo step. The background
        // changes only when its style is COLOR, and the alpha reset here is not recorded.
        historyManager.beginBatch();

        if (bgNeedsReset) {
            bgNeedsReset = false;
            binding.stickerView.setBgAlpha(255);
        }
        if (binding.stickerView.getBgStyle() == com.xiaopo.flying.sticker.e_2.a_2.COLOR) {
            historyManager.changeBgBackground(newBackgroundStateSetting(), new Background2.BgColor(palette.getBackgroundColor()));
        }

        final int[] colors = {palette.getArtColor(), palette.getTextColor(), palette.getSubTextColor()};

        final List<com.xiaopo.flying.sticker.c_2> stickers = binding.stickerView.getStickers();
        Random random = new Random();
        // Each sticker with p0() false gets one of three colors picked at random per sticker, so
        // the result differs between calls; three stickers may all get the text color. Stickers
        // with p0() true are skipped.
        for (com.xiaopo.flying.sticker.c_2 sticker : stickers) {
            if (sticker.p0()) {
                continue;
            }
            int color = colors[random.nextInt(3)];
            historyManager.changeColor(stickerFillSetting(sticker), new com.xiaopo.flying.sticker.d_2.b_2(color));
        }

        historyManager.endBatch();
        binding.stickerView.invalidate();
        refreshLayers();

    }

    /**
     * Commit for the background alpha slider. The baseline is backgroundAlpha from
     * startAlphaTracking, and an unchanged value records nothing.
     */
    @Override
    public void stopAlphaTracking(int newAlpha) {
        if (this.backgroundAlpha != newAlpha) {
            historyManager.changeCount(new SetIntCommand.IntTarget() {
                @Override
                public int getValue() {
                    return backgroundAlpha;
                }

                @Override
                public void setValue(int alpha) {
                    getStickerView().setBgAlpha(alpha);
                    getStickerView().invalidate();
                }
            }, newAlpha);
        }
    }

    @Override
    public void onAlphaTrackingStart(int effectAlpha) {
        this.effectAlpha = effectAlpha;
    }

    @Override
    public void startAlphaTracking(int alpha) {
        this.backgroundAlpha = alpha;
    }

    /**
     * Live effect alpha preview; onAlphaChangeEnd records it against the value from
     * onAlphaTrackingStart.
     */
    @Override
    public void onAlphaChanged(int alpha) {
        binding.stickerView.setBackgroudEffectAlpha(alpha);
        binding.stickerView.invalidate();
    }

    /**
     * Commit for texture scale. The baseline comes from startTextureScaleTracking, and an equal
     * value records nothing.
     */
    @Override
    public void stopTextureScaleTracking(double newTextureScale) {
        if (this.textureScale != newTextureScale) {
            historyManager.changeRatio(new SetDoubleCommand.DoubleTarget() {
                @Override
                public double getValue() {
                    return textureScale;
                }

                @Override
                public void setValue(double scale) {
                    getStickerView().setTextureScale(scale);
                    getStickerView().invalidate();
                }
            }, newTextureScale);

        }
    }

    @Override
    public com.xiaopo.flying.sticker.e_2.c_2 getBackgroundShape() {
        return binding.stickerView.getBgShape();
    }

    /**
     * Calls H(false) and redraws without a history entry, so undo does not bring the effect back.
     */
    @Override
    public void onEffectReset() {
        binding.stickerView.H(false);
        binding.stickerView.invalidate();

    }

    /**
     * These getters expose the canvas's live gradient values for the background fragment to show.
     */
    @Override
    public int getStartColor() {
        return binding.stickerView.getBgStartColor();
    }

    @Override
    public int getEndColor() {
        return binding.stickerView.getBgEndColor();
    }

    @Override
    public com.xiaopo.flying.sticker.e_2.b_2 getGradientDirection() {
        return binding.stickerView.getBgGradientDirection();
    }

    @Override
    public int getGradientStyle() {
        return binding.stickerView.getBgGradientStyle();
    }

    @Override
    public float getRadiusPercent() {
        return binding.stickerView.getGradientRadiusPercent();
    }

    @Override
    public void startTextureScaleTracking(double textureScale) {
        this.textureScale = textureScale;
    }

    /**
     * target picks what is recolored. 0 is the selected sticker's fill. 1 is a text fill. 2 goes
     * through textShadowSetting. 3 is a text background as TextBackground.Solid. 4 is a text
     * outline color through textOutlineColorSetting. 5 goes through
     * createOutlineColorSetting. Targets 1 to 4 ignore non-text selections, and unknown targets
     * do nothing.
     */
    @Override
    public void onColorSelected(int target, int color) {
        switch (target) {
            case 0: {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker != null) {
                    historyManager.changeColor(stickerFillSetting(sticker), new com.xiaopo.flying.sticker.d_2.b_2(color));
                    binding.stickerView.invalidate();
                    artFragment.setSelectedColor(color);
                }
                break;
            }
            case 1:
                if (binding.stickerView.getCurrentSticker() instanceof g_2) {
                    g_2 text = (g_2) binding.stickerView.getCurrentSticker();
                    historyManager.changeColor(stickerFillSetting(text), new com.xiaopo.flying.sticker.d_2.b_2(color));
                    binding.stickerView.invalidate();
                    // Each case also pushes the color back to the open fragment, so its controls
                    // match a color chosen in the dialog.
                    textFragment.setTextColorFromOutside(color);
                }
                break;
            case 2:
                if (binding.stickerView.getCurrentSticker() instanceof g_2) {
                    g_2 text = (g_2) binding.stickerView.getCurrentSticker();
                    historyManager.changeColor(textShadowSetting(text), new com.xiaopo.flying.sticker.d_2.b_2(color));
                    binding.stickerView.invalidate();
                    textFragment.setShadowColorFromOutside(color);
                }
                break;
            case 3:
                if (binding.stickerView.getCurrentSticker() instanceof g_2) {
                    g_2 text = (g_2) binding.stickerView.getCurrentSticker();
                    historyManager.changeStyle(createBackgroundSetting(text), new FillValue.Color(color));
                    binding.stickerView.invalidate();
                    textFragment.setBgColorFromOutside(color);
                    // Cases 3 and 4 also refresh copiedSticker; cases 1 and 2 do not.
                    rememberStickerCopy(text);
                }
                break;
            case 4:
                if (binding.stickerView.getCurrentSticker() instanceof g_2) {
                    g_2 text = (g_2) binding.stickerView.getCurrentSticker();
                    historyManager.changeColor(textOutlineColorSetting(text), new com.xiaopo.flying.sticker.d_2.b_2(color));
                    binding.stickerView.invalidate();
                    textFragment.setOutlineColorFromOutside(color);
                    rememberStickerCopy(text);
                }
                break;
            case 5: {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker != null) {
                    historyManager.changeColor(createOutlineColorSetting(sticker), new com.xiaopo.flying.sticker.d_2.b_2(color));
                    binding.stickerView.invalidate();
                    artFragment.setOutlineColor(color);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDialogDismissed(int target) {

    }

    /**
     * Premium is checked on every resume, so an unlock made elsewhere takes effect. After a
     * configuration change the cropped results are left for restoreSavedState, which loads them
     * once the canvas has a width.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateEmptyView();
        setupPremiumGuide();

        if (savedState != null && savedState.configChanged) {
            return;
        }

        loadCroppedResults();
    }

    public final void onPermissionDenied() {

    }

    /**
     * Runs when the app settings screen returns. If the permission is now granted, the pending
     * export resumes; otherwise the permission stays marked as permanently denied and a toast
     * explains why.
     */
    public final void requestStoragePermission(ActivityResult result) {
        String permission = PermissionUtils.getStoragePermission();
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            runSaveTask(pendingPath, pendingSize);
        } else {
            AppPrefs.getInstance(this).setPermissionDeniedPermanently(permission, true);
            Toast.makeText(this, R.string.request_permission_explain, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_designer, menu);
        return true;
    }

    /**
     * The normal save item asks through ConfirmDialog: positive opens the export size flow,
     * negative saves the design as a draft. An empty canvas only shows a toast. The premium item
     * opens the purchase sheet instead.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemSave:
                trackTemplateSave();
                if (binding.stickerView.getStickers().size() > 0) {
                    ConfirmDialog.show(this)
                            .setPositiveListener(v -> showSaveOptions(v))
                            .setNegativeListener(v -> loadSavedFile(v))
                            .showDialog();
                    break;
                }
                Toast.makeText(this, getString(R.string.lb_can_not_save_logo), Toast.LENGTH_SHORT).show();
                break;
            case R.id.itemSavePremium:
                trackTemplateSave();
                setPremiumDialogVisible(true);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Logs only for designs opened through KEY_TEMPLATE_PATH while folderName is set. The file
     * name is the text after the last '/', e.g. "templates/sport/logo_3.json" gives "logo_3.json".
     */
    public final void trackTemplateSave() {
        if (getIntent().hasExtra("KEY_TEMPLATE_PATH") && !folderName.isEmpty()) {
            String templatePath = getIntent().getStringExtra("KEY_TEMPLATE_PATH");
            String fileName = templatePath.substring(templatePath.lastIndexOf("/") + 1);
            FirebaseAnalysisHelper.INSTANCE.logTemplateSaved(this, folderName, fileName);
        }
    }

    public final void loadSavedFile(View view) {
        runPickFileAndLoad(file -> onSavedFile(file));
    }

    /**
     * finish() runs from the interstitial callback, so the activity closes only after the ad
     * manager calls back.
     */
    public final void exitWithAd() {
        InterstitialAdManager.getInstance().showInterstitial(this, () -> finishActivity());
    }

    public final void showSaveOptions(View view) {
        final String filePath = newPngFileName();
        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        // Screens at most 512 px wide export at 512 straight away with no dialog. Wider screens
        // get the size dialog, capped at the screen width, with the large size only for premium
        // users; for example, 1080 px caps the dialog at 1080.
        if (screenSize.x <= 512) {
            saveLogoAtSize(filePath, 512);
        } else {
            saveOptionsDialog = SizeInputDialog.show(this)
                    .setAllowLarge(isPremiumUnlocked())
                    .setMaxSize(screenSize.x)
                    .setPositiveListener(v -> saveAsSmall(filePath, v))
                    .setNegativeListener(v -> saveAsMedium(filePath, v))
                    .setNeutralListener(v -> saveAsLarge(filePath, v))
                    .setListener(new DownloadCallback(this, filePath));
            // The dialog is built first but shown only while the activity is not destroyed or
            // finishing; the tool panel is hidden in every case.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            saveOptionsDialog.showDialog();
        }

        setToolPanelVisible(false);
    }

    /**
     * The three dialog buttons map to fixed sizes of 512, 1024 and 2048 px; the view argument is
     * unused.
     */
    public final void saveAsSmall(String filePath, View storageView) {
        saveLogoAtSize(filePath, 512);
    }

    public final void saveAsMedium(String filePath, View storageView) {
        saveLogoAtSize(filePath, 1024);
    }

    public final void saveAsLarge(String filePath, View storageView) {
        saveLogoAtSize(filePath, 2048);
    }

    /**
     * Stores the request first, so any later permission path can resume it. The order is: Q or
     * later saves directly; a granted permission saves; a pending rationale shows an explanation
     * dialog; a permission not marked as permanently denied is requested; otherwise only the app
     * settings screen is offered.
     */
    public final void saveLogoAtSize(String filePath, int size) {
        pendingPath = filePath;
        pendingSize = size;

        if (AppUtils.isAndroidQOrLater()) {
            runSaveTask(filePath, size);
            return;
        }

        String permission = PermissionUtils.getStoragePermission();

        if (PermissionUtils.hasPermission(this, permission)) {
            runSaveTask(filePath, size);
            return;
        }

        boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        boolean isDeniedPermanently = AppPrefs.getInstance(this).isPermissionDeniedPermanently(permission);

        if (shouldShowRationale) {
            PermissionUtils.showPermissionRationaleDialog(
                    this,
                    permission,
                    PermissionUtils.getStoragePermissionRationale(this),
                    () -> requestPermissionFor(permission),
                    this::onPermissionDenied
            );
            return;
        }
        if (!isDeniedPermanently) {
            PermissionUtils.requestPermission(this, permission, REQUEST_PERMISSION);
            return;
        }
        // Permanently denied: only the app settings screen can grant it now
        PermissionUtils.showPermissionSettingsDialog(
                this,
                permission,
                PermissionUtils.getStoragePermissionRationale(this),
                this::openAppSettings,
                this::onPermissionDenied
        );
    }

    public final void requestPermissionFor(String permission) {
        PermissionUtils.requestPermission(this, permission, REQUEST_PERMISSION);
    }

    /**
     * App.skipNextAppOpenAd() runs before the settings screen opens, and settingsLauncher delivers
     * the return to requestStoragePermission.
     */
    public final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        App.skipNextAppOpenAd();
        settingsLauncher.launch(intent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runSaveTask(pendingPath, pendingSize);
                return;
            }
            // A denial for which shouldShowRequestPermissionRationale now returns false is stored
            // as permanent, so the next save goes to the settings dialog instead of requesting
            // again.
            if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                AppPrefs.getInstance(this).setPermissionDeniedPermanently(permissions[0], true);
            }
            onPermissionDenied();
        }
    }

    /**
     * Saves the design through SaveDesignTask, which calls the listener with the saved file; its
     * callers use that to mark drafts and then exit or record the save.
     */
    public final void runPickFileAndLoad(SaveDesignTask.OnSaveListener listener) {
        SaveDesignTask task = new SaveDesignTask(this);
        task.setOnSaveListener(listener);
        task.execute(new String[0]);
    }

    public final void runSaveTask(String filePath, int width) {
        // The tool selection is reset to NONE before SaveImageTask starts the export at the given
        // width.
        binding.designToolView.setCurrentTool(DesignTools.Tool.NONE);
        new SaveImageTask(filePath, width, this).execute(new String[0]);
    }

    /**
     * FLAG_SECURE is added only in onCreate for users without premium, and setupPremiumGuide does
     * not clear it, so an unlock mid-session leaves it set until the activity is recreated.
     */
    public final void setSecureFlag() {
        if (!isPremiumUnlocked()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Blocked only when the design is not free and premium is locked; a free design, or any
     * premium user, can always save.
     */
    public final boolean isSaveBlocked() {
        return !templateFree && !isPremiumUnlocked();
    }

    public final void setPremiumDialogVisible(boolean dismissDialog) {
        premiumDialog = new PurchaseBottomSheetDialog();
        premiumDialog.setDismissible(dismissDialog);
        premiumDialog.setCallback(new PurchaseBottomSheetDialog.PurchaseCallback() {
            @Override
            public void onSubscribeClicked() {
                ProductDetails productDetails = BillingCache.getInstance().getProductDetail("weekly_trial3d_2026");
                handlePurchase(productDetails);
            }

            @Override
            public void onBackClicked() {
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onDismiss() {
            }
        });
        // show() can throw IllegalStateException after the activity state has been saved; it is
        // caught and printed. The price and billing period are then published on RxBus as a
        // BillingSetupSuccessEvent.
        try {
            premiumDialog.show(getSupportFragmentManager(), premiumDialog.getTag());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        PurchaseInfo offerInfo = new PurchaseInfo(BillingKt.getFormattedPrice(BillingCache.getInstance().getProductDetail("weekly_trial3d_2026")),
                BillingKt.getBillingPeriodDays(BillingCache.getInstance().getProductDetail("weekly_trial3d_2026")));
        RxBus.publish(new BillingSetupSuccessEvent(offerInfo));

    }

    public final void handlePurchase(ProductDetails productDetails) {
        // Without cached product details nothing happens. The result callback checks
        // isPremiumUnlocked() rather than the billing response code before dismissing the sheet
        // and running the unlock and pending export.
        if (productDetails != null) {
            launchPurchase(productDetails, new BillingActivityLifecycle.PurchaseListener() {
                @Override
                public void onPurchaseDismissed() {

                }

                @Override
                public void onPurchaseResult(@NonNull BillingResult billingResult, List<? extends Purchase> list) {
                    if (isPremiumUnlocked()) {
                        if (premiumDialog != null && premiumDialog.isVisible()) {
                            premiumDialog.dismiss();
                        }
                        setupPremiumGuide();
                        Toast.makeText(LogoDesignActivity.this, R.string.you_are_premium_now, Toast.LENGTH_SHORT).show();
                        savePendingIndex();
                    }
                }
            });
        }
    }

    /**
     * Saves the layout manager state of each RecyclerView in the open tool fragment, keyed by view
     * id. Views without an id are skipped, and views sharing an id overwrite each other, so the
     * last one found wins.
     */
    public final void saveRecyclerStates() {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.frame_tools_expand);

        if (frag == null || frag.getView() == null) {
            return;
        }

        List<RecyclerView> recyclerViews = new ArrayList<>();
        collectRecyclerViews(frag.getView(), recyclerViews);

        HashMap<Integer, Parcelable> states = new HashMap<>();
        for (RecyclerView rv : recyclerViews) {
            if (rv.getId() != View.NO_ID && rv.getLayoutManager() != null) {
                states.put(rv.getId(), rv.getLayoutManager().onSaveInstanceState());
            }
        }

        savedState.recyclerStates = states;
    }

    /**
     * Depth-first search that stops at a RecyclerView and does not descend into its children, so
     * nested lists inside a list are not collected.
     */
    public final void collectRecyclerViews(View view, List<RecyclerView> result) {
        if (view instanceof RecyclerView) {
            result.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectRecyclerViews(group.getChildAt(i), result);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one save item is visible: the premium one while saving is blocked, the normal
        // one otherwise.
        MenuItem itemSave = menu.findItem(R.id.itemSave);
        MenuItem itemSavePremium = menu.findItem(R.id.itemSavePremium);
        if (isSaveBlocked()) {
            itemSave.setVisible(false);
            itemSavePremium.setVisible(true);
        } else {
            itemSave.setVisible(true);
            itemSavePremium.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // On a configuration change the canvas snapshot from o0(), the flags, the current tool and
        // the list positions go to the ViewModel, and configChanged tells the next instance to
        // restore from them.
        if (isChangingConfigurations() && savedState != null && binding != null) {
            savedState.stickerSnapshot = binding.stickerView.o0();
            savedState.templateFree = templateFree;
            savedState.bgNeedsReset = bgNeedsReset;
            savedState.saved = saved;
            savedState.currentTool = binding.designToolView.getCurrentTool();
            savedState.configChanged = true;
            saveRecyclerStates();
        }

        // The size dialog is dismissed here so its window does not outlive the activity.
        if (saveOptionsDialog != null && saveOptionsDialog.isShowing()) {
            saveOptionsDialog.dismiss();
        }

        super.onDestroy();

        // BitmapCache is cleared only when the activity really finishes, so pending cropped
        // bitmaps survive a rotation; Glide's memory cache is cleared in both cases.
        if (!isChangingConfigurations()) {
            BitmapCache.getInstance().getCache().clear();
        }
        Glide.get(this).clearMemory();
    }

    public final void finishActivity() {
        finish();
    }

    /**
     * Restores the saved background color and each recorded sticker color through T0, matching
     * stickers by identity hash. Stickers without an entry, or of other types, keep their current
     * colors. None of this is recorded in history, and colorState is cleared afterwards, so a
     * second call does nothing.
     */
    @Override
    public void onColorCleared() {
        if (colorState != null) {
            binding.stickerView.setBgColor(colorState.getBackgroundColor());
            for (com.xiaopo.flying.sticker.c_2 sticker : binding.stickerView.getStickers()) {
                int stickerId = System.identityHashCode(sticker);

                if (sticker instanceof EffectDrawableSticker && colorState.getStickerColors().containsKey(stickerId)) {
                    int targetColor = colorState.getStickerColors().get(stickerId);
                    sticker.T0(targetColor);
                } else if (sticker instanceof BitmapSticker && colorState.getStickerColors().containsKey(stickerId)) {
                    BitmapSticker stickerImage = (BitmapSticker) sticker;
                    int targetColor = colorState.getStickerColors().get(stickerId);
                    stickerImage.T0(targetColor);
                } else if (sticker instanceof g_2 && colorState.getStickerColors().containsKey(stickerId)) {
                    final g_2 textSticker = (g_2) sticker;
                    int targetColor = colorState.getStickerColors().get(stickerId);
                    textSticker.T0(targetColor);
                }
            }
            binding.stickerView.invalidate();
            refreshLayers();
        }

        colorState = null;
    }

    /**
     * Restores only states whose id matches a RecyclerView found now, and then clears the stored
     * map in every case, so the states are applied at most once.
     */
    public final void restoreRecyclerStates(HashMap<Integer, Parcelable> states) {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.frame_tools_expand);

        if (frag != null && frag.getView() != null) {
            List<RecyclerView> recyclerViews = new ArrayList<>();
            collectRecyclerViews(frag.getView(), recyclerViews);

            for (RecyclerView rv : recyclerViews) {
                Parcelable state = states.get(rv.getId());
                if (state != null && rv.getLayoutManager() != null) {
                    rv.getLayoutManager().onRestoreInstanceState(state);
                }
            }
        }

        // Clear after restoring
        savedState.recyclerStates = null;
    }

    /**
     * Posted to the panel container so it runs after the fragment transaction queued by the tool
     * selection; an empty or missing map schedules nothing.
     */
    public final void scheduleRecyclerStateRestore() {
        final HashMap<Integer, Parcelable> states = savedState.recyclerStates;
        if (states != null && !states.isEmpty()) {
            binding.frameToolsExpand.post(() -> restoreRecyclerStates(states));
        }
    }

    /**
     * Exports the waiting size once and clears it, so a second premium event does not save the
     * logo again.
     */
    public final void savePendingIndex() {
        if (pendingIndex != -1) {
            saveLogoAtSize(newPngFileName(), pendingIndex);
            pendingIndex = -1;
        }
    }

    /**
     * Background, effect and palette reopen their panel and mark the tool. Art and text reopen the
     * editor only when a sticker is selected. A null tool returns before the list restore is
     * scheduled.
     */
    public final void handleToolSelected(DesignTools.Tool tool) {
        if (tool == null) {
            return;
        }
        switch (tool) {
            case BACKGROUND:
                onBackgroundToolSelected();
                binding.designToolView.setCurrentTool(DesignTools.Tool.BACKGROUND);
                break;
            case EFFECT:
                onEffectToolSelected();
                binding.designToolView.setCurrentTool(DesignTools.Tool.EFFECT);
                break;
            case PALETTE:
                onPaletteToolSelected();
                binding.designToolView.setCurrentTool(DesignTools.Tool.PALETTE);
                break;
            case ART:
            case TEXT: {
                com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
                if (sticker != null) {
                    openStickerEditor(sticker);
                }
                break;
            }
            default:
                break;
        }
        scheduleRecyclerStateRestore();
    }

    public final void updateEmptyView() {
        if (isPremiumUnlocked()) {
            binding.lnAds.setVisibility(View.GONE);
            return;
        }
        binding.lnAds.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the sticker with N(sticker) as the second argument to addSticker, then opens its editor
     * and highlights it in the layer list.
     */
    public final void addStickerToDesign(com.xiaopo.flying.sticker.c_2 sticker) {
        historyManager.addSticker(sticker, binding.stickerView.N(sticker));
        openStickerEditor(sticker);
        binding.layerListView.selectSticker(sticker);
    }

    public final void moveStickerBack() {
        com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
        if (sticker != null) {
            // Q(J()) gives the sticker's current index. For example, index 3 moves to 2, and index
            // 0 stays where it is.
            int index = binding.stickerView.Q(sticker.J());
            if (index > 0) {
                historyManager.changeLayer(sticker, index - 1);
                refreshLayers();
            }
        }
    }

    public final void moveStickerFront() {
        com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
        if (sticker != null) {
            int index = binding.stickerView.Q(sticker.J());
            // The top bound is the list size minus one: with four stickers, index 3 is already on
            // top and nothing is recorded.
            if (index < binding.stickerView.getStickers().size() - 1) {
                historyManager.changeLayer(sticker, index + 1);
                refreshLayers();
            }
        }
    }

    /**
     * Keeps the latest clone in copiedSticker; a failed clone is ignored and the previous copy
     * stays.
     */
    public final void rememberStickerCopy(g_2 text) {
        try {
            copiedSticker = text.clone();
        } catch (CloneNotSupportedException e) {
        }
    }

    /**
     * Goes through the ViewModel's canvas instead of binding, so history targets made before a
     * rotation reach the canvas attached to the current views.
     */
    public final StickerView getStickerView() {
        return savedState.canvas.getStickerView();
    }

    /**
     * Background changes always end with the background fragment showing current values: it is
     * refreshed when already showing and shown otherwise.
     */
    public final void refreshBackgroundState() {
        Bundle bundle = saveBackgroundState();
        backgroundFragment.setArguments(bundle);
        if (backgroundFragment.isShowing()) {
            backgroundFragment.refresh();
            return;
        }
        showToolFragment(backgroundFragment);
    }

    public final void showGuide() {
        if (AppPrefs.getInstance(this).isShowcaseSetup()) {
            return;
        }
        // The radius is the screen width in dp divided by 10, capped at 40. For example, 1080 px
        // at density 2.625 gives 41.1, capped to 40, and 720 px at density 2.0 gives 36.
        TapTarget[] targets = new TapTarget[8];
        int targetRadius = (int) Math.min(getResources().getDisplayMetrics().widthPixels
                / getResources().getDisplayMetrics().density / 10.0F, 40.0F);
        TapTargetSequence sequence = new TapTargetSequence(this);
        targets[0] = TapTarget.forView(findViewById(R.id.itemBackground),
                getString(R.string.background),
                getString(R.string.guide_describe_background_design_tool)).drawShadow(true).transparentTarget(true)
                .targetRadius(targetRadius).outerCircleColor(R.color.colorAccent);
        targets[1] = TapTarget.forView(findViewById(R.id.itemArt),
                getString(R.string.art),
                getString(R.string.guide_describe_art_design_tool)).drawShadow(true).transparentTarget(true).targetRadius(targetRadius)
                .outerCircleColor(R.color.colorAccent);
        targets[2] = TapTarget.forView(findViewById(R.id.itemText),
                getString(R.string.text),
                getString(R.string.guide_describe_text_design_tool)).drawShadow(true).transparentTarget(true).targetRadius(targetRadius)
                .outerCircleColor(R.color.colorAccent);
        targets[3] = TapTarget.forView(findViewById(R.id.itemEffect),
                getString(R.string.effect),
                getString(R.string.guide_describe_effect_design_tool)).drawShadow(true).transparentTarget(true)
                .targetRadius(targetRadius).outerCircleColor(R.color.colorAccent);
        targets[4] = TapTarget.forView(findViewById(R.id.itemPalette),
                getString(R.string.palette),
                getString(R.string.guide_describe_palette_design_tool)).drawShadow(true).transparentTarget(true)
                .targetRadius(targetRadius).outerCircleColor(R.color.colorAccent);
        targets[5] = TapTarget.forView(findViewById(R.id.itemImage),
                getString(R.string.image),
                getString(R.string.guide_describe_image_design_tool)).drawShadow(true).transparentTarget(true)
                .targetRadius(targetRadius).outerCircleColor(R.color.colorAccent);
        // Targets 6 and 7 carry ids 1 and 2, so onSequenceStep can click the grid button or the
        // layer tag when the user taps them.
        targets[6] = TapTarget.forView(binding.imageShowGrid, getString(R.string.show_grid),
                getString(R.string.guide_describe_show_grid_design_tool)).id(1).drawShadow(true)
                .transparentTarget(true).outerCircleColor(R.color.colorAccent);
        targets[7] = TapTarget.forView(binding.layerListView.findViewById(R.id.imageViewLayerTag),
                getString(R.string.layer),
                getString(R.string.guide_describe_show_layer_design_tool)).id(2).drawShadow(true)
                .transparentTarget(true).outerCircleColor(R.color.colorAccent);
        sequence.targets(targets).continueOnCancel(true).listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
            }

            // Only the two targets with ids perform a click; tapping any other target just
            // advances the sequence.
            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                if (targetClicked) {
                    if (lastTarget.id() == 1) {
                        binding.imageShowGrid.performClick();
                        return;
                    }
                    if (lastTarget.id() == 2) {
                        binding.layerListView.findViewById(R.id.imageViewLayerTag).performClick();
                    }
                }
            }

            // The preference is set only when the sequence finishes. onSequenceCanceled does
            // nothing, so a cancel leaves it unset and the guide runs again on a later visit.
            @Override
            public void onSequenceFinish() {
                AppPrefs.getInstance(LogoDesignActivity.this).setShowcaseSetup(true);
            }
        }).start();
    }

    /**
     * Source order: the file at background.path, then a cached download under background.name,
     * then a download if the network is available. Offline, a dialog tells the user so. rememberStickerCopy runs before an asynchronous download completes, and the
     * download callback updates the copy again.
     */
    public final void updateTextBackgroundTexture(@NonNull com.xiaopo.flying.sticker.c_2 sticker, Background background) {
        if (sticker instanceof g_2) {
            g_2 text = (g_2) sticker;
            try {
                if (new File(background.path).exists()) {
                    Bitmap bitmap = AssetLoader.getInstance(this).loadTextureBitmap(background.path);
                    applyTextBackgroundTexture(text, background.path, bitmap);
                } else {
                    AssetTextureUtil downloader = AssetTextureUtil.Companion.create(this);
                    File file = downloader.localFile(background.name);
                    if (file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        applyTextBackgroundTexture(text, background.path, bitmap);
                        return;
                    }
                    if (isNetworkAvailable()) {
                        // A non-cancelable progress dialog blocks the editor until the download
                        // callback or the failure callback dismisses it.
                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setView(R.layout.dialog_download_assets)
                                .setCancelable(false).create();
                        dialog.show();
                        downloader.downloadFile(background.name,
                                downloaded -> onTextTextureDownloaded(dialog, text, background, downloaded), () -> {
                            dialog.dismiss();
                            return Unit.INSTANCE;
                        });
                    } else {
                        new androidx.appcompat.app.AlertDialog.Builder(this).setCancelable(false)
                                .setMessage(R.string.no_internet_access)
                                .setPositiveButton(R.string.ok,
                                        (dialogInterface, which) -> finishAfterNoInternet(dialogInterface, which)).create().show();
                    }
                }
            } catch (RuntimeException e) {
                // Load failures are logged and the sticker keeps its previous background;
                // rememberStickerCopy still runs afterwards.
                Log.e(logTag, "updateTextBackgroundTexture: ", e);
            } catch (IOException e) {
                Log.e(logTag, "updateTextBackgroundTexture: ", e);
            }
            rememberStickerCopy(text);
        }
    }

    public final void applyTextBackgroundTexture(g_2 text, String path, Bitmap bitmap) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
        // j2 receives the file name after the last '/', and k2 the full path. For example,
        // "textures/wood.png" gives "wood.png".
        text.j2(path.substring(path.lastIndexOf('/') + 1));
        text.k2(path);
        text.g2(scaled);
        text.i2(g_2.c_2.TEXTURE);
        binding.stickerView.invalidate();
        rememberStickerCopy(text);
    }

    /**
     * Returns Unit because the Kotlin download callback expects a value.
     */
    public final Unit onTextTextureDownloaded(AlertDialog dialog, g_2 text, Background background, File file) {
        dialog.dismiss();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        applyTextBackgroundTexture(text, background.path, bitmap);
        return Unit.INSTANCE;
    }

    /**
     * Same lookup order as updateTextBackgroundTexture, but for any selected sticker, and the
     * result is applied as an undoable fill through applyStickerTexture. A RuntimeException is
     * swallowed without logging, and the offline dialog only closes itself.
     */
    public final void applyBackgroundToCurrent(Background background) {
        com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
        if (sticker != null) {
            try {
                if (new File(background.path).exists()) {
                    Bitmap bitmap = AssetLoader.getInstance(this).loadTextureBitmap(background.path);
                    applyStickerTexture(sticker, background.path, bitmap);
                    return;
                }
                AssetTextureUtil downloader = AssetTextureUtil.Companion.create(this);
                File file = downloader.localFile(background.name);
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    applyStickerTexture(sticker, background.path, bitmap);
                    return;
                }
                if (isNetworkAvailable()) {
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setView(R.layout.dialog_download_assets).setCancelable(false)
                            .create();
                    dialog.show();
                    downloader
                            .downloadFile(background.name,
                                    downloaded -> onStickerTextureDownloaded(dialog, sticker, background, downloaded),
                                    () -> {
                                        dialog.dismiss();
                                        return Unit.INSTANCE;
                                    });
                    return;
                }
                new androidx.appcompat.app.AlertDialog.Builder(this).setCancelable(false)
                        .setMessage(R.string.no_internet_access)
                        .setPositiveButton(R.string.ok, (dialogInterface, which) -> finishOnDismiss(dialogInterface, which))
                        .create().show();
            } catch (RuntimeException e) {
            } catch (IOException e) {
                Log.e(logTag, "updateStickerColorTexture: ", e);
            }
        }
    }

    /**
     * Dismisses the progress dialog before decoding, so the dialog also closes when decoding
     * fails.
     */
    public final Unit onStickerTextureDownloaded(AlertDialog dialog, com.xiaopo.flying.sticker.c_2 sticker,
                                                 Background background, File file) {
        dialog.dismiss();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        applyStickerTexture(sticker, background.path, bitmap);
        return Unit.INSTANCE;
    }

    /**
     * Drops the sticker's recorded color from colorState first, so a later onColorCleared does not
     * paint over the texture. It loads only through AssetLoader and has no download fallback.
     */
    public final void updateStickerTexture(Background background) {
        com.xiaopo.flying.sticker.c_2 sticker = binding.stickerView.getCurrentSticker();
        if (sticker != null) {
            DesignColorState state = colorState;
            if (state != null) {
                state.removeStickerColor(System.identityHashCode(sticker));
            }
            try {
                Bitmap bitmap = AssetLoader.getInstance(this).loadTextureBitmap(background.path);
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                applyStickerTexture(sticker, background.path, scaled);
            } catch (RuntimeException e) {
            } catch (IOException e) {
                Log.e(logTag, "updateStickerTexture: ", e);
            }
        }
    }

    public final void applyStickerTexture(com.xiaopo.flying.sticker.c_2 sticker, String path, Bitmap bitmap) {
        // The texture goes in as a d_2.c_2 fill through stickerFillSetting, so one undo restores
        // the previous fill.
        historyManager.changeColor(stickerFillSetting(sticker), new com.xiaopo.flying.sticker.d_2.c_2(path, bitmap));
        if (sticker instanceof g_2) {
            rememberStickerCopy((g_2) sticker);
        }
        binding.stickerView.invalidate();
    }

    /**
     * The single callback the tool fragments use to close themselves; initControllers gives one
     * lambda to all five fragments.
     */
    public interface OnToolCloseListener {
        void onClose();
    }
}
