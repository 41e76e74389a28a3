/*
 * Builds a randomised set of logo template previews for one step of a stepper flow, then opens the
 * design screen with the template the user picks. When the step is selected, the saved company
 * name, slogan, industry and font category are read, and template building runs on an IO thread
 * behind a progress dialog. Results are delivered on the main thread into a two-column grid.
 * Picking a template slides a bottom bar into view through a constraint change, and Next shows an
 * interstitial before starting the design activity. Back first hides the bar, and detaching
 * cancels pending work and drops the dialog.
 */
package com.solvenor.logomaker.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.lanbenix.adsmodule.InterstitialAdManager;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;
import com.solvenor.logomaker.adapter.LogoTemplateAdapter;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.model.FontCategory;
import com.solvenor.logomaker.model.FontCategoryBO;
import com.solvenor.logomaker.model.FontInfo;
import com.solvenor.logomaker.model.FontInfoBO;
import com.solvenor.logomaker.model.IndustryBO;
import com.solvenor.logomaker.model.LogoIndustry;
import com.solvenor.logomaker.model.LogoTemplate;
import com.solvenor.logomaker.model.MainLogo;
import com.solvenor.logomaker.model.MainLogoBO;
import com.solvenor.logomaker.utils.AppSettings;
import com.solvenor.logomaker.utils.AssetLoader;
import com.solvenor.logomaker.utils.AssetPackHelper;
import com.solvenor.logomaker.widget.ProgressDialogBuilder;
import com.solvenor.three.logomaker.R;

import databinding.FragmentTemplateBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TemplateStepFragment extends Fragment implements Step {
    // Metadata

    private static final String TAG = "com.solvenor.logomaker.fragment.w0";

    /**
     * Side of the square preview bitmap in pixels; all layout maths in buildTemplates is based on
     * this 256 by 256 canvas.
     */
    public static final int BITMAP_WIDTH = 256;
    public static final int BITMAP_HEIGHT = 256;
    /**
     * Gap in pixels around and between the art, title and description; text layouts get
     * BITMAP_WIDTH minus two gaps, which is 236 px.
     */
    private static final float SPACING = 10f;
    private static final float TITLE_SIZE = 30f;
    private static final float DESCRIPTION_SIZE = 20f;
    /**
     * nextInt(10) % 2 == 0 holds for 0, 2, 4, 6 and 8, so about half of the templates get a
     * boundary.
     */
    private static final int RANDOM_MODULUS = 10;
    /**
     * Intent extra key under which openLogoDesign passes the selected template's simple form.
     */
    public static final String KEY_TEMPLATE = "key_template";
    // View objects
    private LogoTemplateAdapter templateAdapter;
    // Data
    private List<MainLogo> logoStickers;
    /**
     * Both sticker lists are filled by buildTemplates on the IO thread and replaced on every
     * build.
     */
    private List<MainLogo> boundaryStickers;
    /**
     * These defaults hold until loadSettings overwrites them with the saved company name and
     * slogan.
     */
    private String logoTitle = "3D Logo Maker";
    private String logoDescription = "Sample Description for 3D Logo Maker";

    private ConstraintSet constraintSet;
    private LogoTemplate selectedTemplate;
    private AlertDialog loadingDialog;
    private FragmentTemplateBinding binding;
    /**
     * Records whether the bottom bar is shown, so handleBackPressed can hide it and consume the
     * back press.
     */
    private boolean isSelectionVisible = false;

    /**
     * Runs each time the step is selected, so values saved in earlier steps are picked up before
     * the templates are rebuilt.
     */
    private void loadSettings() {
        logoTitle = AppSettings.getInstance(getContext()).getCompanyName();
        logoDescription = AppSettings.getInstance(getContext()).getSlogan();
        loadTemplates(
                AppSettings.getInstance(getContext()).getIndustryIndex(),
                AppSettings.getInstance(getContext()).getFontCategoryIndex()
        );

    }

    /**
     * The dialog is built once and reused; it is shown here and dismissed when loading ends or
     * the fragment detaches.
     */
    private void loadTemplates(int industryIndex, int fontIndex) {
        if (loadingDialog == null) {
            ProgressDialogBuilder builder = new ProgressDialogBuilder(getContext());
            builder.setProgressTextRes(R.string.process);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
        // defer postpones buildTemplates until subscription, so with subscribeOn it runs on an IO
        // thread, while results and errors arrive on the main thread. The disposable is tracked so
        // that onDetach can cancel delivery.
        disposables.add(
                Observable.defer(() -> buildTemplates(industryIndex, fontIndex))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onTemplatesLoaded, throwable -> {
                            // On failure only the dialog is closed; the grid keeps whatever it
                            // showed before.
                            throwable.printStackTrace();
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        })
        );
    }


    /**
     * This is initialised at construction, so it exists before any loadTemplates call even though
     * it is declared below that method.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Animates the bottom bar's constraint change over 200 ms with an accelerate-decelerate curve;
     * each call makes a fresh instance.
     */
    private static Transition createTransition() {
        Transition fade = new androidx.transition.d_2();
        fade.setDuration(200);
        fade.setInterpolator(new AccelerateDecelerateInterpolator());
        return fade;
    }


    /**
     * Must run before setSelectionVisible, which reuses this one set for every toggle.
     */
    private void initConstraintSet() {
        constraintSet = new ConstraintSet();
    }


    private void setupRecyclerView() {
        templateAdapter = new LogoTemplateAdapter();
        // A tap on a grid item stores that template and reveals the bottom bar.
        templateAdapter.setListener(this::onTemplateSelected);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                2, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(templateAdapter);
    }

    /**
     * Runs off the main thread. For every sticker of the chosen industry it makes one template
     * with a random layout type, an optional boundary, and random title and description fonts,
     * then draws a 256 px preview and records the matrices it used.
     */
    private ObservableSource<List<LogoTemplate>> buildTemplates(int industryIndex, int fontIndex) throws Throwable {
        // Both lookups receive the stored index plus one, so a stored index of 0 queries 1.
        LogoIndustry industry = new IndustryBO(getContext()).getIndustry(industryIndex + 1);
        FontCategory category = new FontCategoryBO(getContext()).getCategory(fontIndex + 1);

        MainLogoBO mainLogoBO = new MainLogoBO(getContext());
        logoStickers = mainLogoBO.getListStickerByIndustry(industry);
        boundaryStickers = mainLogoBO.getListBoudarySticker();


        FontInfoBO fontInfoBO = new FontInfoBO(getContext());
        List<FontInfo> fontTitles = fontInfoBO.getTitleFont(category);
        List<FontInfo> fontDescription = fontInfoBO.getSubTitleFont();

        Random random = new Random();

        List<LogoTemplate> templates = new ArrayList<>();
        AssetLoader assetLoader = AssetLoader.getInstance(getContext());
        try {
            for (MainLogo lS : logoStickers) {
                LogoTemplate template = new LogoTemplate();

                // Get item type
                int itemtype = random.nextInt(2);

                // Is sticker with boundary ?
                boolean hasBoundary = (random.nextInt(RANDOM_MODULUS) % 2 == 0);

                // Get boundary sticker if any
                int boundaryIndex = 0;
                if (hasBoundary) {
                    // A chosen boundary needs a non-empty boundary list, because nextInt throws
                    // when given a size of zero.
                    boundaryIndex = random.nextInt(boundaryStickers.size());
                    template.havingBoundary = true;
                } else {
                    template.havingBoundary = false;
                }

                // Bounds are set to the intrinsic size so the drawable draws in its own pixel
                // space, and the matrix later scales it.
                Drawable stickerDrawable = assetLoader.loadDrawableFromPath(AssetPackHelper.getInstance(getContext()).getArtPath(lS.getResID()));
                stickerDrawable.setBounds(0, 0, stickerDrawable.getIntrinsicWidth(), stickerDrawable.getIntrinsicHeight());


                Matrix artMatrix = new Matrix();
                template.mainLogo = lS;
                // Draw texts
                //-------------------------------------------------------------------------------------
                template.titleSize = TITLE_SIZE;
                template.title = logoTitle;

                TextPaint mTextPaint = new TextPaint();
                // The title uses the sticker's primary colour and the description its secondary
                // colour; Color.parseColor throws IllegalArgumentException on a value it cannot
                // parse.
                mTextPaint.setColor(Color.parseColor(lS.getPrimaryColor()));
                mTextPaint.setTextSize(TITLE_SIZE);
                mTextPaint.setAntiAlias(true);
                FontInfo titleFont = fontTitles.get(random.nextInt(fontTitles.size()));
                mTextPaint.setTypeface(assetLoader.loadTypeface(titleFont.getResID()));

                // Wraps the title to 236 px and centres each line; the layout's height feeds the
                // art size below.
                StaticLayout staticLayoutTitle = new StaticLayout(logoTitle, mTextPaint,
                        (int) (BITMAP_WIDTH - 2 * SPACING),
                        Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false);
                template.titleFont = titleFont;
                template.descriptionSize = DESCRIPTION_SIZE;
                template.description = logoDescription;

                TextPaint mTextPaint2 = new TextPaint();
                mTextPaint2.setColor(Color.parseColor(lS.getSecondaryColor()));
                mTextPaint2.setTextSize(DESCRIPTION_SIZE);
                mTextPaint2.setAntiAlias(true);

                FontInfo subTitleFont = fontDescription.get(random.nextInt(fontDescription.size()));
                mTextPaint2.setTypeface(assetLoader.loadTypeface(subTitleFont.getResID()));

                StaticLayout staticLayoutDescription = new StaticLayout(logoDescription, mTextPaint2,
                        (int) (BITMAP_WIDTH - 2 * SPACING),
                        Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false);
                template.descriptionFont = subTitleFont;
                // Size and place the sticker preview according to item type
                float artWidth, artHeight;
                float offsetX;

                // Art height is what is left of 256 after the outer gaps, both text heights and
                // the inner gaps, and the width keeps the sticker's aspect ratio. offsetX holds
                // the art's vertical centre.
                switch (itemtype) {
                    case 0:
                        // Example: a 40 px title and a 27 px description give 256 - 20 - 40 - 27 -
                        // 30 = 139 and a centre of 79.5, so the art spans y 10 to 149.
                        artHeight = BITMAP_WIDTH - 2 * SPACING - staticLayoutTitle.getHeight()
                                - staticLayoutDescription.getHeight() - 3 * SPACING;
                        artWidth = artHeight / stickerDrawable.getIntrinsicHeight() * stickerDrawable.getIntrinsicWidth();
                        offsetX = artHeight / 2 + SPACING;
                        break;

                    case 1:
                    default:
                        // One more gap than type 0 because the title sits above the art. The same
                        // texts give 129 px and a centre of 64.5 + 10 + 40 + 20 = 134.5, so the
                        // art spans y 70 to 199, 10 px below a title drawn from y 20 to 60.
                        artHeight = BITMAP_WIDTH - 2 * SPACING - staticLayoutTitle.getHeight()
                                - staticLayoutDescription.getHeight() - 4 * SPACING;
                        artWidth = artHeight / stickerDrawable.getIntrinsicHeight() * stickerDrawable.getIntrinsicWidth();
                        offsetX = artHeight / 2 + SPACING + staticLayoutTitle.getHeight() + 2 * SPACING;
                        break;
                }

                // Centred horizontally on x 128; BITMAP_WIDTH / 2 is integer division, which is
                // exact for 256.
                RectF previewRect = new RectF(
                        BITMAP_WIDTH / 2 - artWidth / 2,
                        offsetX - artHeight / 2,
                        BITMAP_WIDTH / 2 + artWidth / 2,
                        offsetX + artHeight / 2
                );


                // RGB_565 has no alpha channel, so the canvas is painted white first and
                // transparent parts of the art end up on white.
                Bitmap finalBitmap = Bitmap.createBitmap(BITMAP_WIDTH, BITMAP_HEIGHT, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(finalBitmap);
                Paint bitmapPaint = new Paint();
                bitmapPaint.setStyle(Paint.Style.FILL);
                bitmapPaint.setColor(Color.WHITE);
                canvas.drawPaint(bitmapPaint);


                // Draw sticker boundary
                //-------------------------------------------------------------------------------------
                if (hasBoundary) {


                    // Drawn before the main sticker, so the sticker lands on top of the boundary.
                    Drawable boundaryDrawable = assetLoader.loadDrawableFromPath(AssetPackHelper.getInstance(getContext()).getArtPath(boundaryStickers.get(boundaryIndex).getResID()));
                    boundaryDrawable.setBounds(0, 0, boundaryDrawable.getIntrinsicWidth(), boundaryDrawable.getIntrinsicHeight());

                    RectF fromRect = new RectF(
                            0,
                            0,
                            boundaryDrawable.getIntrinsicWidth(),
                            boundaryDrawable.getIntrinsicHeight()
                    );
                    Matrix boundaryMatrix = new Matrix();
                    // Scales the boundary to fit the whole 256 by 256 bitmap, keeping its aspect
                    // ratio and centring it.
                    boundaryMatrix.setRectToRect(fromRect, new RectF(0, 0, finalBitmap.getWidth(), finalBitmap.getHeight()), Matrix.ScaleToFit.CENTER);

                    // SRC_ATOP keeps the boundary's own alpha shape and replaces its colours with
                    // the sticker's primary colour.
                    boundaryDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(lS.getPrimaryColor()), PorterDuff.Mode.SRC_ATOP));

                    canvas.save();
                    canvas.concat(boundaryMatrix);
                    boundaryDrawable.draw(canvas);
                    canvas.restore();

                    // The chosen boundary and its matrix are stored with the template alongside
                    // the preview.
                    template.stickerBoundary = boundaryStickers.get(boundaryIndex);
                    template.boundaryMatrix = boundaryMatrix;


                }

                // Draw main sticker
                //-------------------------------------------------------------------------------------
                artMatrix.setRectToRect(
                        new RectF(
                                0,
                                0,
                                stickerDrawable.getIntrinsicWidth(),
                                stickerDrawable.getIntrinsicHeight()
                        ), previewRect, Matrix.ScaleToFit.CENTER);

                // previewRect already has the sticker's aspect ratio, so the CENTER fit maps the
                // intrinsic rectangle onto it exactly.
                canvas.save();
                canvas.concat(artMatrix);
                stickerDrawable.draw(canvas);
                canvas.restore();

                // A copy of the matrix used for drawing is stored in the template.
                template.mainLogoMatrix = new Matrix(artMatrix);

                // Draw text
                //-------------------------------------------------------------------------------------
                Matrix titleMatrix = new Matrix();
                Matrix descriptionMatrix = new Matrix();
                // Type 0 example: the title starts at y 149 + 10 = 159 and the description at 149
                // + 40 + 20 = 209, ending at 236 with 20 px below. The x offset is 128 - 236 / 2 =
                // 10, which matches the layout width.
                switch (itemtype) {
                    case 0:
                        // Draw title
                        titleMatrix.postTranslate(BITMAP_WIDTH / 2 -
                                        (int) staticLayoutTitle.getWidth() / 2,
                                previewRect.bottom + SPACING);
                        canvas.save();
                        canvas.concat(titleMatrix);
                        staticLayoutTitle.draw(canvas);
                        canvas.restore();
                        // Draw description
                        descriptionMatrix.postTranslate(BITMAP_WIDTH / 2 -
                                        (int) staticLayoutDescription.getWidth() / 2,
                                previewRect.bottom + staticLayoutTitle.getHeight() + 2 * SPACING);
                        canvas.save();
                        canvas.concat(descriptionMatrix);
                        staticLayoutDescription.draw(canvas);
                        canvas.restore();
                        break;

                    case 1:
                    default:
                        // top
                        // Draw title
                        titleMatrix = new Matrix();
                        // Type 1: the title starts at y 20, two gaps below the top, and the
                        // description sits one gap under the art, at y 209 in the example above.
                        titleMatrix.postTranslate(BITMAP_WIDTH / 2 -
                                        (int) staticLayoutTitle.getWidth() / 2,
                                SPACING * 2);
                        canvas.save();
                        canvas.concat(titleMatrix);
                        staticLayoutTitle.draw(canvas);
                        canvas.restore();
                        // Draw description
                        descriptionMatrix = new Matrix();
                        descriptionMatrix.postTranslate(BITMAP_WIDTH / 2 -
                                        (int) staticLayoutDescription.getWidth() / 2,
                                previewRect.bottom + SPACING);

                        canvas.save();
                        canvas.concat(descriptionMatrix);
                        staticLayoutDescription.draw(canvas);
                        canvas.restore();
                        break;
                }

                // Store
                //-------------------------------------------------------------------------------------
                template.titleMatrix = titleMatrix;
                template.descriptionMatrix = descriptionMatrix;
                template.preview = finalBitmap;
                templates.add(template);

            }


        } catch (IOException e) {
            // An IOException during asset loading drops the whole batch, including templates
            // already built, and emits an empty list.
            e.printStackTrace();
            return Observable.just(new ArrayList<LogoTemplate>());
        }
        return Observable.just(templates);
    }

    private void onTemplatesLoaded(List templates) throws Throwable {
        // The update is skipped when the fragment has been detached from the UI, and in that case
        // the dialog is left as it is.
        if (!isDetached()) {
            templateAdapter.setTemplates(templates);
            templateAdapter.notifyDataSetChanged();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private void onTemplateSelected(LogoTemplate template) {
        selectedTemplate = template;
        setSelectionVisible(true);
    }


    /**
     * Needs a template picked through the grid first; the form returned by toSimple() is what
     * travels in the Intent under KEY_TEMPLATE.
     */
    private void openLogoDesign() {
        Intent intent = new Intent(getActivity(), LogoDesignActivity.class);
        intent.putExtra(KEY_TEMPLATE, selectedTemplate.toSimple());
        startActivity(intent);

    }

    private void onNextClicked(View view) {
        showAdThenOpenDesign();
    }

    public static TemplateStepFragment newInstance() {
        return new TemplateStepFragment();
    }

    /**
     * The design screen is opened from the callback passed to the ad manager, not directly.
     */
    private void showAdThenOpenDesign() {
        InterstitialAdManager.getInstance().showInterstitial(getActivity(),
                () -> openLogoDesign());
    }

    /**
     * Clones the current layout so that only the bar's vertical anchors change. When shown, the
     * bar's bottom is pinned to the parent's bottom so it rests on the screen edge; when hidden,
     * its top is pinned to the parent's bottom, placing it just below the screen.
     */
    private void setSelectionVisible(boolean visible) {
        this.isSelectionVisible = visible;
        constraintSet.clone(binding.rootLayout);

        if (visible) {
            // show
            constraintSet.clear(binding.bottomBar.getId(), ConstraintSet.TOP);
            constraintSet.connect(binding.bottomBar.getId(), ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            // hide
            constraintSet.clear(binding.bottomBar.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(binding.bottomBar.getId(), ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        // beginDelayedTransition must come before applyTo, so the layout change is animated rather
        // than applied at once.
        TransitionManager.beginDelayedTransition(binding.rootLayout, createTransition());
        constraintSet.applyTo(binding.rootLayout);


    }

    /**
     * Returns true when hiding the bar consumed the back press, and false when the caller should
     * handle it.
     */
    public boolean handleBackPressed() {
        if (isSelectionVisible) {
            setSelectionVisible(false);
            return true;
        }
        return false;
    }

    @Override
    public void onError(@NonNull VerificationError error) {

    }

    /**
     * Returning null reports no error, so the stepper lets the user move past this step without
     * checks.
     */
    @Nullable
    @Override
    public VerificationError verifyStep() {
        return null;
    }

    /**
     * The stepper calls this each time the step becomes current, and each call starts a fresh
     * template load.
     */
    @Override
    public void onSelected() {
        loadSettings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentTemplateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // clear() disposes running loads so no results reach a detached fragment; the dialog is
        // then dropped so the next load builds a new one for the current context.
        disposables.clear();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the constraint set and the grid setup need the binding inflated in onCreateView, so
        // they are created here.
        initConstraintSet();
        setupRecyclerView();

        binding.btnNext.setOnClickListener(this::onNextClicked);


    }
}
