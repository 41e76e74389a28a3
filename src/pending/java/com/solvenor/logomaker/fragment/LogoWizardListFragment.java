/*
 * Builds a grid of randomized logo previews for one wizard step and lets the user pick one to open
 * in the designer. When the stepper selects the step, loadSettings reads the saved texts, industry
 * and font category, and loadTemplates runs createTemplates off the main thread, which renders one
 * 256 by 256 bitmap per industry logo with a random layout, optional boundary and random fonts.
 * The finished list reaches the adapter on the main thread. A tap records the template and slides
 * the action layout in through setEditMode; the edit button then leads to openDesigner, and back
 * first leaves edit mode.
 */
package com.solvenor.logomaker.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.g_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbenix.adsmodule.AdManager;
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
import com.solvenor.logomaker.utils.AssetLoader;
import com.solvenor.logomaker.utils.WizardSettings;
import com.solvenor.logomaker.widget.CustomConstraintLayout;
import com.solvenor.logomaker.widget.ProgressDialogBuilder;
import com.solvenor.three.logomaker.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Loading starts from onSelected rather than view creation, so it relies on the step being
 * selected after onViewCreated has built the adapter and bound the views.
 */
public class LogoWizardListFragment extends Fragment implements Step {

    private static final float SPACING_SMALL = 10f;
    /**
     * Text sizes in pixels for TextPaint, also stored on each template next to its text.
     */
    private static final float TITLE_SIZE = 30f;
    private static final float DESCRIPTION_SIZE = 20f;

    private static final String TAG = LogoWizardListFragment.class.getName();
    /**
     * Intent extra key under which openDesigner puts the selected template's simple form.
     */
    public static final String KEY_TEMPLATE = "key_template";

    private LogoTemplateAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * Reassigned on the worker thread by every createTemplates call; boundaryStickers supplies the
     * optional frames drawn behind the logos.
     */
    private List<MainLogo> logos;
    private List<MainLogo> boundaryStickers;
    private AlertDialog progressDialog;

    /**
     * Placeholder texts, replaced by loadSettings with the saved wizard values before any preview
     * is built; these strings are rendered into every preview.
     */
    private String title = "3D Logo Maker";
    private String description = "Sample Description for 3D Logo Maker";
    @BindView(R.id.layout_action)
    CustomConstraintLayout layout_action;
    @BindView(R.id.layout_root)
    ConstraintLayout layout_root;

    /**
     * Reused by setEditMode, which clones layout_root's current constraints into it before each
     * change.
     */
    private ConstraintSet constraintSet;

    private LogoTemplate selectedTemplate;
    /**
     * True while the action layout is shown after a template tap; onBackPressed reads it to decide
     * whether to consume back.
     */
    private boolean editMode = false;

    /**
     * Pixel size of each preview bitmap; text layouts are LOGO_WIDTH minus two margins wide, so
     * 256 - 20 = 236.
     */
    public static final int LOGO_WIDTH = 256;
    public static final int LOGO_HEIGHT = 256;
    private static final int MARGIN = 10;

    /**
     * Holds the in-flight template build so loadTemplates can drop a previous one before starting
     * another.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public static LogoWizardListFragment newInstance() {
        return new LogoWizardListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_template_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        disposables.g();
        // A build that never reaches onTemplatesLoaded or the error handler would otherwise leave
        // the loading dialog showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        createConstraintSet();
        setupRecyclerView();
    }

    private void createConstraintSet() {
        constraintSet = new ConstraintSet();
    }

    /**
     * Two-column vertical grid; the adapter reports taps through onTemplateSelected.
     */
    private void setupRecyclerView() {
        adapter = new LogoTemplateAdapter();
        adapter.setListener(this::onTemplateSelected);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds template previews for the logos of the given industry, using title fonts
     * of the given font category.
     */
    private ObservableSource<List<LogoTemplate>> createTemplates(int industryIndex, int categoryIndex) throws Throwable {
        // The lookups receive one more than the stored index, so index 0 fetches industry 1 and
        // font category 1.
        LogoIndustry industry = new IndustryBO(getContext()).getIndustry(industryIndex + 1);
        FontCategory fontCategory = new FontCategoryBO(getContext()).getCategory(categoryIndex + 1);

        MainLogoBO mainLogoBO = new MainLogoBO(getContext());
        logos = mainLogoBO.getListStickerByIndustry(industry);
        boundaryStickers = mainLogoBO.getListBoudarySticker();
        FontInfoBO fontInfoBO = new FontInfoBO(getContext());
        // Random indexes are drawn from both font lists for every logo, so neither may be empty;
        // nextInt(0) throws IllegalArgumentException, which is not an IOException and so escapes
        // to the error handler in loadTemplates.
        List<FontInfo> titleFonts = fontInfoBO.getTitleFont(fontCategory);
        List<FontInfo> descriptionFonts = fontInfoBO.getSubTitleFont();

        Random random = new Random();
        List<LogoTemplate> templates = new ArrayList<>();
        AssetLoader assetLoader = AssetLoader.getInstance(getContext());

        // One template per industry logo, in list order, each with its own random layout, boundary
        // and font choices.
        for (MainLogo logo : logos) {
            try {
                LogoTemplate template = new LogoTemplate();

                Drawable drawable = null;
                Layout titleLayout = null;
                Layout descriptionLayout = null;

                // Either the logo sits at the top above both texts, or between title and description
                boolean isLogoOnTop = random.nextInt(2) == 0;
                // The even values 0, 2, 4, 6 and 8 out of ten give a boundary about half the time.
                boolean isHavingBoundary = random.nextInt(10) % 2 == 0;
                int boundaryIndex = 0;
                if (isHavingBoundary) {
                    // The boundary is picked here but loaded and drawn only later, after the
                    // background; boundaryStickers must then be non-empty.
                    boundaryIndex = random.nextInt(boundaryStickers.size());
                    template.havingBoundary = true;
                } else {
                    template.havingBoundary = false;
                }

                // Bounds at intrinsic size let the drawable draw in its own coordinates; the
                // matrix built below maps those into logoTargetRect.
                drawable = assetLoader.loadDrawable(logo.getResID());
                drawable.setBounds(0, 0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());

                Matrix logoMatrix = new Matrix();
                template.mainLogo = logo;
                template.titleSize = TITLE_SIZE;
                template.title = title;
                TextPaint titlePaint = new TextPaint();
                // Title uses the logo's primary colour and description its secondary;
                // Color.parseColor throws IllegalArgumentException on an unparseable colour, which
                // also escapes to the error handler.
                titlePaint.setColor(Color.parseColor(logo.getPrimaryColor()));
                titlePaint.setTextSize(TITLE_SIZE);
                titlePaint.setAntiAlias(true);
                FontInfo titleFont = titleFonts.get(random.nextInt(titleFonts.size()));
                Typeface titleTypeface = assetLoader.loadTypeface(titleFont.getResID());
                titlePaint.setTypeface(titleTypeface);

                // Wraps the title to 236 px and centres it; the wrapped height decides how much
                // vertical room is left for the logo.
                titleLayout = new StaticLayout(title, titlePaint,
                        LOGO_WIDTH - MARGIN * 2, Layout.Alignment.ALIGN_CENTER,
                        1.0F, 1.0F, false);

                template.titleFont = titleFont;


                template.descriptionSize = DESCRIPTION_SIZE;
                template.description = description;
                TextPaint descriptionPaint = new TextPaint();
                descriptionPaint.setColor(Color.parseColor(logo.getSecondaryColor()));
                descriptionPaint.setTextSize(DESCRIPTION_SIZE);
                descriptionPaint.setAntiAlias(true);
                FontInfo descriptionFont = descriptionFonts.get(random.nextInt(descriptionFonts.size()));
                Typeface descriptionTypeface = assetLoader.loadTypeface(descriptionFont.getResID());
                descriptionPaint.setTypeface(descriptionTypeface);
                descriptionLayout = new StaticLayout(description, descriptionPaint,
                        LOGO_WIDTH - MARGIN * 2, Layout.Alignment.ALIGN_CENTER,
                        1.0F, 1.0F, false);
                template.descriptionFont = descriptionFont;


                RectF logoTargetRect;
                float logoHeight;
                float logoWidth;
                float logoCenterX = LOGO_WIDTH / 2f;
                // Vertical budget is 256 minus outer margins (20), both text heights and the gaps.
                // With a 35 px title and 24 px description, logo on top gives 256-20-35-24-30 =
                // 147, centred at 83.5 so it spans 10 to 157; the other branch reserves one more
                // margin, giving 137 spanning 65 to 202 beneath a title at 20 to 55.
                if (isLogoOnTop) {
                    logoHeight = LOGO_HEIGHT - MARGIN * 2f - titleLayout.getHeight() - descriptionLayout.getHeight() - MARGIN * 3f;
                    // Width follows from height to keep the drawable's aspect ratio: a 100 by 200
                    // drawable at height 147 gets width 73.5.
                    logoWidth = logoHeight / drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth();
                    float logoCenterY = logoHeight / 2f + MARGIN;
                    logoTargetRect = new RectF(logoCenterX - logoWidth / 2, logoCenterY - logoHeight / 2, logoCenterX + logoWidth / 2, logoCenterY + logoHeight / 2);
                } else {
                    logoHeight = LOGO_HEIGHT - MARGIN * 2f - titleLayout.getHeight() - descriptionLayout.getHeight() - MARGIN * 4f;
                    logoWidth = logoHeight / drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth();
                    float logoCenterY = logoHeight / 2f + MARGIN + titleLayout.getHeight() + MARGIN * 2f;
                    logoTargetRect = new RectF(logoCenterX - logoWidth / 2, logoCenterY - logoHeight / 2, logoCenterX + logoWidth / 2, logoCenterY + logoHeight / 2);
                }

                // RGB_565 has no alpha channel, so the white fill below gives every preview an
                // opaque background.
                Bitmap targetBitmap = Bitmap.createBitmap(LOGO_WIDTH, LOGO_HEIGHT, Bitmap.Config.RGB_565);

                Canvas canvas = new Canvas(targetBitmap);

                //Draw white background
                android.graphics.Paint backgroundPaint = new android.graphics.Paint();
                backgroundPaint.setStyle(android.graphics.Paint.Style.FILL);
                backgroundPaint.setColor(Color.WHITE);
                canvas.drawPaint(backgroundPaint);

                // Draw order sets stacking: background, then boundary, then logo, then both texts
                // on top.
                if (isHavingBoundary) {
                    Drawable boundary = assetLoader.loadDrawable(boundaryStickers.get(boundaryIndex).getResID());
                    boundary.setBounds(0, 0,
                            boundary.getIntrinsicWidth(),
                            boundary.getIntrinsicHeight());
                    RectF boundarySourceRect = new RectF(0, 0, boundary.getIntrinsicWidth(), boundary.getIntrinsicHeight());
                    Matrix boundaryMatrix = new Matrix();
                    // Scales the boundary uniformly to fit inside the whole bitmap, centred.
                    boundaryMatrix.setRectToRect(boundarySourceRect, new RectF(0, 0, targetBitmap.getWidth(), targetBitmap.getHeight()), Matrix.ScaleToFit.CENTER);
                    // SRC_ATOP keeps the boundary's own alpha shape but paints it in the logo's
                    // primary colour.
                    boundary.setColorFilter(new PorterDuffColorFilter(Color.parseColor(logo.getPrimaryColor()), PorterDuff.Mode.SRC_ATOP));
                    // save, concat and restore confine the matrix to this one draw so later draws
                    // use plain canvas coordinates.
                    canvas.save();
                    canvas.concat(boundaryMatrix);
                    boundary.draw(canvas);
                    canvas.restore();

                    // Only boundary templates get these two fields set; otherwise they keep
                    // LogoTemplate's defaults.
                    template.stickerBoundary = boundaryStickers.get(boundaryIndex);
                    template.boundaryMatrix = boundaryMatrix;
                }

                RectF sourceRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                logoMatrix.setRectToRect(sourceRect, logoTargetRect, Matrix.ScaleToFit.CENTER);
                canvas.save();
                canvas.concat(logoMatrix);
                drawable.draw(canvas);
                canvas.restore();

                // Stored as a copy of the matrix used for drawing; the title and description
                // matrices are stored directly.
                template.mainLogoMatrix = new Matrix(logoMatrix);

                Matrix titleMatrix = new Matrix();
                Matrix descriptionMatrix = new Matrix();

                if (isLogoOnTop) {
                    // getWidth is the layout width 236, so the x offset is 128 - 118 = 10 with
                    // integer division; the title starts one margin below the logo and the
                    // description one margin below the title.
                    titleMatrix.postTranslate(LOGO_WIDTH / 2 - titleLayout.getWidth() / 2, logoTargetRect.bottom + MARGIN);
                    canvas.save();
                    canvas.concat(titleMatrix);
                    titleLayout.draw(canvas);
                    canvas.restore();

                    descriptionMatrix.postTranslate(LOGO_WIDTH / 2 - descriptionLayout.getWidth() / 2, logoTargetRect.bottom + titleLayout.getHeight() + MARGIN * 2);
                    canvas.save();
                    canvas.concat(descriptionMatrix);
                    descriptionLayout.draw(canvas);
                    canvas.restore();
                } else {
                    // The title is pinned at y = 20 above the logo, and the description starts one
                    // margin below the logo's bottom.
                    titleMatrix.postTranslate(LOGO_WIDTH / 2 - titleLayout.getWidth() / 2, MARGIN * 2);
                    canvas.save();
                    canvas.concat(titleMatrix);
                    titleLayout.draw(canvas);
                    canvas.restore();

                    descriptionMatrix.postTranslate(LOGO_WIDTH / 2 - descriptionLayout.getWidth() / 2, logoTargetRect.bottom + MARGIN);
                    canvas.save();
                    canvas.concat(descriptionMatrix);
                    descriptionLayout.draw(canvas);
                    canvas.restore();
                }
                template.titleMatrix = titleMatrix;
                template.descriptionMatrix = descriptionMatrix;

                template.preview = targetBitmap;
                templates.add(template);

            } catch (IOException e) {
                // One failed asset load abandons the whole build: templates already made are
                // dropped and an empty list is emitted, which empties the grid.
                e.printStackTrace();
                return Observable.just(new ArrayList<>());
            }
        }
        return Observable.just(templates);
    }


    /**
     * Runs on the main thread because loadTemplates observes on it.
     */
    private void onTemplatesLoaded(List<LogoTemplate> templates) throws Throwable {
        // Returns before touching the adapter once the fragment is detached.
        if (isDetached()) return;
        adapter.setTemplates(templates);
        adapter.notifyDataSetChanged();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A tap only records the template and reveals the action layout; the designer opens from the
     * edit button.
     */
    private void onTemplateSelected(LogoTemplate template) {
        selectedTemplate = template;
        setEditMode(true);
    }

    /**
     * Requires selectedTemplate to be set, which happens only in onTemplateSelected.
     */
    private void openDesigner() {
        Intent intent = new Intent(getActivity(), LogoDesignActivity.class);
        intent.putExtra(KEY_TEMPLATE, this.selectedTemplate.toSimple());
        startActivity(intent);
    }

    private void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
        // Cloning from layout_root each time keeps every constraint not changed below.
        constraintSet.clone(layout_root);

        if (editMode) {
            // In edit mode the bottom is tied to the parent's bottom, bringing the layout into
            // view; otherwise its top is tied to the parent's bottom, placing it just below the
            // visible area. The opposite side is cleared first so the view is anchored one way
            // only.
            constraintSet.clear(layout_action.getId(), ConstraintSet.TOP);
            constraintSet.connect(layout_action.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            constraintSet.clear(layout_action.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(layout_action.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        // Must run before applyTo so the transition records the old positions and animates the
        // move.
        TransitionManager.beginDelayedTransition(layout_root, createTransition());
        constraintSet.applyTo(layout_root);
    }

    private static Transition createTransition() {

        Transition transition = new g_2();
        // A 200 ms slide with accelerate-decelerate easing.
        transition.setDuration(200);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        return transition;
    }

    @Override
    public void onError(@NonNull VerificationError error) {
    }

    @Nullable
    @Override
    public VerificationError verifyStep() {
        // Null means no verification error, so the stepper may always move past this step.
        return null;
    }

    @Override
    public void onSelected() {
        // Every selection rereads the settings and rebuilds all previews.
        loadSettings();
    }

    private void loadSettings() {
        // Values are read here on the main thread and passed as plain arguments into the
        // background build.
        title = WizardSettings.getInstance(getContext()).getTitle();
        description = WizardSettings.getInstance(getContext()).getDescription();
        loadTemplates(WizardSettings.getInstance(getContext()).getIndustryIndex(), WizardSettings.getInstance(getContext()).getFontCategoryIndex());
    }

    private void loadTemplates(int industryIndex, int categoryIndex) {
        // The dialog is built lazily once and reused for every later load.
        if (progressDialog == null) {
            ProgressDialogBuilder builder = new ProgressDialogBuilder(getContext());
            builder.setProgressMessage(R.string.process);
            progressDialog = builder.create();
        }
        progressDialog.show();
        // Drops any earlier build before subscribing the new one, so an older result cannot
        // overwrite a newer one.
        disposables.clear();
        // defer postpones createTemplates until subscription, so the bitmap rendering runs on the
        // subscribeOn scheduler rather than the calling thread; results and errors arrive on the
        // main thread.
        disposables.add(
                Observable.defer(() -> createTemplates(industryIndex, categoryIndex))
                        .subscribeOn(Schedulers.e())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onTemplatesLoaded, error -> {
                            // On failure the grid keeps its previous templates and only the dialog
                            // is dismissed.
                            error.printStackTrace();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }));
    }

    /**
     * Returns true when it consumed back by leaving edit mode; the host handles back itself only
     * on false.
     */
    public boolean onBackPressed() {
        if (editMode) {
            setEditMode(false);
            return true;
        }
        return false;
    }

    @OnClick(R.id.tvEditAndSave)
    void onEditAndSaveClick() {
        // openDesigner is handed over as the callback, so the designer opens only when the ad
        // manager invokes it.
        AdManager.getInstance().showInterstitialAd(getActivity(), this::openDesigner);
    }


}
