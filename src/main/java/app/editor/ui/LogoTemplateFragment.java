/*
 * Builds logo template previews on a background thread from the user's saved company name, slogan,
 * industry and font category. It caches them in a view model keyed by those four inputs and shows
 * them in a grid. refreshTemplates, which release also calls, either reuses a cached list or calls
 * generateTemplates. generateTemplates shows a progress dialog and runs buildTemplates on the io
 * scheduler, then hands the list to onTemplatesReady on the main thread. A refresh requested
 * before the view exists is deferred through pendingRefresh to onViewCreated. Choosing a template
 * slides up an action panel, whose button opens the design screen after an interstitial ad; back
 * hides the panel first.
 */
package app.editor.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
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
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.ChangeBounds;

import com.lanbenix.adsmodule.InterstitialAdManager;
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
import com.solvenor.three.logomaker.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.common2.AppPrefs;
import app.common2.AssetLoader;
import app.common2.AssetPackHelper;
import app.dialog.ProgressDialog2;
import app.shell.ShellController;
import app.shell.ShellPayload;
import app.databinding.FragmentTemplateListBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Shows logo templates built from the user's industry and font category.
 * A template is created with a combination of sticker, boundary, title, description
 * and a {@link LogoTemplate#preview} image is generated to present for user.
 */
public class LogoTemplateFragment extends Fragment implements ShellController {
    public static final String TAG = "xc.v0";
    public static final String KEY_TEMPLATE = "key_template";
    /**
     * This is not the number of templates, which is one per loadable industry sticker. It only
     * bounds the random draw that decides whether a template gets a boundary.
     */
    public static final int TEMPLATE_COUNT = 10;
    /**
     * Preview bitmap size in pixels; title and description wrap to this width minus 20, which is
     * 236.
     */
    public static final int PREVIEW_WIDTH = 256;
    public static final int PREVIEW_HEIGHT = 256;
    /**
     * Pixel spacing used between the stacked sticker, title and description in the layout
     * arithmetic.
     */
    public static final float VERTICAL_GAP = 10f;
    public static final float TITLE_SIZE = 30f;
    public static final float DESCRIPTION_SIZE = 20f;
    public FragmentTemplateListBinding binding;
    /**
     * Default text, replaced by the saved company name and slogan on every refreshTemplates call
     * that gets past its early return.
     */
    public String title = "3D Logo Maker";
    public String description = "Sample Description for 3D Logo Maker";
    public LogoTemplate selectedTemplate;
    public LogoTemplateAdapter templateAdapter;
    /**
     * Read by onBackPressed so that back closes the panel before leaving the screen.
     */
    public boolean panelVisible = false;
    public ConstraintSet constraintSet;
    public TemplateViewModel viewModel;
    /**
     * Both sticker lists are reassigned by buildTemplates on the io thread each time templates are
     * generated.
     */
    public List<MainLogo> industryStickers;
    public List<MainLogo> boundaryStickers;

    /**
     * Holds at most the current template build; it is cleared before a new build starts and on
     * detach.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public androidx.appcompat.app.AlertDialog progressDialog;
    /**
     * Set when a refresh is requested before onViewCreated has created the adapter and binding;
     * onViewCreated consumes it.
     */
    public boolean pendingRefresh = false;

    public LogoTemplateFragment() {
    }

    public static LogoTemplateFragment newInstance() {
        return new LogoTemplateFragment();
    }

    /**
     * A 200 ms ChangeBounds transition, used to animate the action panel moving between its shown
     * and hidden constraints.
     */
    private static Transition createTransition() {
        Transition transition = new ChangeBounds();
        transition.setDuration(200);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        return transition;
    }

    public final void refreshTemplates() {
        // Before onViewCreated, adapter and binding are null, so the refresh is remembered instead
        // of run.
        if (templateAdapter == null || binding == null) {
            pendingRefresh = true;
            return;
        }
        title = AppPrefs.getInstance(getContext()).getUserCompanyName();
        description = AppPrefs.getInstance(getContext()).getUserSlogan();
        int industryIndex = AppPrefs.getInstance(getContext()).getUserIndustryIndex();
        int fontCategoryIndex = AppPrefs.getInstance(getContext()).getUserFontCategoryIndex();

        // Example key: name "Acme", slogan "Fresh", industry 3 and font category 1 give
        // "Acme|Fresh|3|1". A change in any one of the four inputs misses the cache and generates
        // new templates.
        String key = title + "|" + description + "|" + industryIndex + "|" + fontCategoryIndex;
        List<LogoTemplate> cached = viewModel != null ? viewModel.getTemplatesFor(key) : null;
        if (cached != null) {
            templateAdapter.setTemplates(cached);
            templateAdapter.notifyDataSetChanged();
            return;
        }

        generateTemplates(industryIndex, fontCategoryIndex, key);
    }

    public final void generateTemplates(int industryIndex, int fontCategoryIndex, String key) {
        // The dialog is built once and reused for later generations.
        if (progressDialog == null) {
            ProgressDialog2 builder = new ProgressDialog2(getContext());
            builder.setProgressText(R.string.process);
            progressDialog = builder.create();
        }
        progressDialog.show();

        // Disposes any unfinished earlier build, so only the latest request reaches
        // onTemplatesReady.
        disposables.clear();
        // defer makes buildTemplates run at subscription time on the io thread instead of on the
        // calling main thread.
        disposables.add(Observable.defer(() -> buildTemplates(industryIndex, fontCategoryIndex))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> onTemplatesReady(key, list), error -> {
                // On failure the dialog is dismissed and the adapter keeps whatever it showed
                // before.
                error.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }));
    }

    public boolean onBackPressed() {
        if (panelVisible) {
            setPanelVisible(false);
            return true;
        }
        return false;
    }

    private void initConstraints() {
        constraintSet = new ConstraintSet();
    }

    private void setupRecycler() {
        templateAdapter = new LogoTemplateAdapter();
        templateAdapter.setListener(this::onTemplateSelected);

        // Column count comes from the grid_span_2 integer resource.
        int columns = getResources().getInteger(R.integer.grid_span_2);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(templateAdapter);
    }

    private void onNextClicked(View view) {
        openDesign();
    }

    /**
     * Produces one template per industry sticker, each randomly choosing a layout, an optional
     * boundary and fonts. A sticker whose assets throw IOException is skipped, so the list can be
     * shorter than the sticker list or empty.
     */
    public final ObservableSource<List<LogoTemplate>> buildTemplates(int industryIndex, int fontCategoryIndex) throws Throwable {
        // Stored preference indices are shifted by one before lookup, so a saved index 0 requests
        // item 1.
        LogoIndustry selectedIndustry = new IndustryBO(getContext()).getIndustry(industryIndex + 1);
        FontCategory selectedFontCategory = new FontCategoryBO(getContext()).getCategory(fontCategoryIndex + 1);

        MainLogoBO mainLogoBO = new MainLogoBO(getContext());
        industryStickers = mainLogoBO.getListStickerByIndustry(selectedIndustry);
        boundaryStickers = mainLogoBO.getListBoudarySticker();
        FontInfoBO fontBO = new FontInfoBO(getContext());
        List<FontInfo> titleFonts = fontBO.getTitleFont(selectedFontCategory);
        List<FontInfo> descFonts = fontBO.getSubTitleFont();

        final Random random = new Random();
        List<LogoTemplate> templates = new ArrayList<>();
        AssetLoader assetLoader = AssetLoader.getInstance(getContext());
        for (MainLogo icon : industryStickers) {
            try {
                LogoTemplate template = new LogoTemplate();
                // Picks one of two layouts with equal chance: 0 puts the sticker on top, 1 puts
                // the title on top.
                int which = random.nextInt(2);
                // nextInt(10) yields 0 to 9, and the five even values give a boundary, so about
                // half the templates get one.
                boolean usingList = random.nextInt(TEMPLATE_COUNT) % 2 == 0;
                int boundaryIndex = 0;
                if (usingList) {
                    boundaryIndex = random.nextInt(boundaryStickers.size());
                    template.havingBoundary = true;
                } else {
                    template.havingBoundary = false;
                }
                // An IOException from loading this drawable or either typeface lands in the catch
                // below and drops only this sticker.
                Drawable stickerDrawable = assetLoader.loadDrawable(AssetPackHelper.getInstance(getContext()).getArtPath(icon.getResID()));

                stickerDrawable.setBounds(0, 0, stickerDrawable.getIntrinsicWidth(), stickerDrawable.getIntrinsicHeight());
                Matrix stickerViewMatrix = new Matrix();
                template.mainLogo = icon;

                template.titleSize = TITLE_SIZE;
                template.title = title;
                TextPaint paintTitleCurrent = new TextPaint();
                paintTitleCurrent.setColor(Color.parseColor(icon.getPrimaryColor()));
                paintTitleCurrent.setTextSize(TITLE_SIZE);
                paintTitleCurrent.setAntiAlias(true);
                FontInfo fontInfoTitle = titleFonts.get(random.nextInt(titleFonts.size()));
                Typeface typefaceTile = assetLoader.loadTypeface(fontInfoTitle.getResID());
                paintTitleCurrent.setTypeface(typefaceTile);
                // The title wraps at 236 px with centred lines, so long names grow taller and
                // leave less height for the sticker.
                StaticLayout titleLayout = new StaticLayout(title,
                    paintTitleCurrent,
                    PREVIEW_WIDTH - 20,
                    Layout.Alignment.ALIGN_CENTER,
                    1f, 1f, false);
                template.titleFont = fontInfoTitle;

                template.descriptionSize = DESCRIPTION_SIZE;
                template.description = description;
                TextPaint paintDescription = new TextPaint();
                paintDescription.setColor(Color.parseColor(icon.getSecondaryColor()));
                paintDescription.setTextSize(DESCRIPTION_SIZE);
                paintDescription.setAntiAlias(true);
                FontInfo fontInfoSubTitle = descFonts.get(random.nextInt(descFonts.size()));
                Typeface typeface = assetLoader.loadTypeface(fontInfoSubTitle.getResID());
                paintDescription.setTypeface(typeface);
                StaticLayout descriptionLayout = new StaticLayout(description,
                    paintDescription,
                    PREVIEW_WIDTH - 20,
                    Layout.Alignment.ALIGN_CENTER,
                    1f, 1f, false);
                template.descriptionFont = fontInfoSubTitle;

                // which == 0: sticker on top, then title and description;
                // otherwise: title on top, then sticker, then description
                float availableSpace;
                float viewWidth;
                float centerY;
                if (which == 0) {
                    // Layout 0 example: title height 40 and description height 27 give 256 - 20 -
                    // 40 - 27 - 30 = 139 px for the sticker. centerY is 79.5, so the sticker spans
                    // y 10 to 149, the title starts at 159 and the description at 209.
                    availableSpace = PREVIEW_HEIGHT - 20f - titleLayout.getHeight() - descriptionLayout.getHeight() - VERTICAL_GAP * 3;
                    // The sticker width is scaled from the available height while keeping the
                    // drawable's aspect ratio.
                    viewWidth = availableSpace / stickerDrawable.getIntrinsicHeight() * stickerDrawable.getIntrinsicWidth();
                    centerY = availableSpace / 2 + VERTICAL_GAP;
                } else {
                    availableSpace = PREVIEW_HEIGHT - 20f - titleLayout.getHeight() - descriptionLayout.getHeight() - VERTICAL_GAP * 4;
                    float scale = availableSpace / stickerDrawable.getIntrinsicHeight();
                    viewWidth = stickerDrawable.getIntrinsicWidth() * scale;
                    // Layout 1 example with the same heights: 256 - 20 - 40 - 27 - 40 = 129, and
                    // centerY = 64.5 + 10 + 40 + 20 = 134.5. The sticker then spans y 70 to 199,
                    // below a title drawn at y 20 to 60, and the description starts at 209.
                    centerY = availableSpace / 2 + VERTICAL_GAP + titleLayout.getHeight() + 2 * VERTICAL_GAP;
                }
                final RectF stickerRectF = new RectF(
                    PREVIEW_WIDTH / 2f - viewWidth / 2,
                    centerY - availableSpace / 2,
                    PREVIEW_WIDTH / 2f + viewWidth / 2,
                    centerY + availableSpace / 2);

                // RGB_565 has no alpha channel, so the canvas is filled white before anything is
                // drawn.
                Bitmap preview = Bitmap.createBitmap(PREVIEW_WIDTH, PREVIEW_HEIGHT, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(preview);
                Paint backgroundPaint = new Paint();
                backgroundPaint.setStyle(Paint.Style.FILL);
                backgroundPaint.setColor(Color.WHITE);
                canvas.drawPaint(backgroundPaint);

                RectF previewRectF = new RectF(0, 0, preview.getWidth(), preview.getHeight());
                if (usingList) {
                    Drawable boundaryDrawable = assetLoader.loadDrawable(AssetPackHelper.getInstance(getContext()).getArtPath(boundaryStickers.get(boundaryIndex).getResID()));
                    boundaryDrawable.setBounds(0, 0, boundaryDrawable.getIntrinsicWidth(), boundaryDrawable.getIntrinsicHeight());
                    RectF boundaryRectF = new RectF(0, 0, boundaryDrawable.getIntrinsicWidth(), boundaryDrawable.getIntrinsicHeight());
                    Matrix boundaryMatrix = new Matrix();
                    // The boundary is scaled to fit the whole 256 square, centred. SRC_ATOP then
                    // tints it with the sticker's primary colour while keeping its shape.
                    boundaryMatrix.setRectToRect(boundaryRectF, previewRectF, Matrix.ScaleToFit.CENTER);
                    boundaryDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(icon.getPrimaryColor()), PorterDuff.Mode.SRC_ATOP));
                    canvas.save();
                    canvas.concat(boundaryMatrix);
                    boundaryDrawable.draw(canvas);
                    canvas.restore();
                    template.stickerBoundary = boundaryStickers.get(boundaryIndex);
                    template.boundaryMatrix = boundaryMatrix;
                }

                RectF stickerDrawableBound = new RectF(0, 0, stickerDrawable.getIntrinsicWidth(), stickerDrawable.getIntrinsicHeight());
                // ScaleToFit.CENTER fits the sticker inside stickerRectF without distortion,
                // centred if the aspect ratios differ.
                stickerViewMatrix.setRectToRect(stickerDrawableBound, stickerRectF, Matrix.ScaleToFit.CENTER);
                canvas.save();
                canvas.concat(stickerViewMatrix);
                stickerDrawable.draw(canvas);
                canvas.restore();
                // The matrices saved on the template record where each element was drawn in the
                // 256 px preview coordinates.
                template.mainLogoMatrix = new Matrix(stickerViewMatrix);

                Matrix titleMatrix = new Matrix();
                Matrix descriptionMatrix = new Matrix();
                if (which == 0) {
                    // The layout is 236 px wide, so x = 128 - 118 = 10 centres the text
                    // horizontally.
                    titleMatrix.postTranslate(PREVIEW_WIDTH / 2f - titleLayout.getWidth() / 2, stickerRectF.bottom + VERTICAL_GAP);
                    canvas.save();
                    canvas.concat(titleMatrix);
                    titleLayout.draw(canvas);
                    canvas.restore();

                    descriptionMatrix.postTranslate(PREVIEW_WIDTH / 2f - descriptionLayout.getWidth() / 2, stickerRectF.bottom + titleLayout.getHeight() + 2 * VERTICAL_GAP);
                    canvas.save();
                    canvas.concat(descriptionMatrix);
                    descriptionLayout.draw(canvas);
                    canvas.restore();
                } else {
                    titleMatrix.postTranslate(PREVIEW_WIDTH / 2f - titleLayout.getWidth() / 2, VERTICAL_GAP * 2);
                    canvas.save();
                    canvas.concat(titleMatrix);
                    titleLayout.draw(canvas);
                    canvas.restore();

                    descriptionMatrix.postTranslate(PREVIEW_WIDTH / 2f - descriptionLayout.getWidth() / 2, stickerRectF.bottom + VERTICAL_GAP);
                    canvas.save();
                    canvas.concat(descriptionMatrix);
                    descriptionLayout.draw(canvas);
                    canvas.restore();
                }
                template.titleMatrix = titleMatrix;
                template.descriptionMatrix = descriptionMatrix;
                template.preview = preview;
                templates.add(template);
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
        }
        // The finished list is wrapped so that the Observable.defer call in generateTemplates can
        // emit it.
        return Observable.just(templates);
    }

    public final void onTemplatesReady(String key, List<LogoTemplate> templates) throws Throwable {
        // Once detached, the result is dropped without caching it, updating the adapter or
        // dismissing the dialog.
        if (isDetached()) {
            return;
        }
        if (viewModel != null) {
            // Caching under the key lets a later refresh with the same four inputs skip generation
            // entirely.
            viewModel.setTemplatesFor(key, templates);
        }
        templateAdapter.setTemplates(templates);
        templateAdapter.notifyDataSetChanged();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void onTemplateSelected(LogoTemplate template) {
        selectedTemplate = template;
        setPanelVisible(true);
    }

    public final void openDesign() {
        if (selectedTemplate == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The template is converted to its Serializable form before the ad, and the intent carries
        // that snapshot.
        final Serializable serializable = selectedTemplate.toSimple();
        // The callback runs after the interstitial finishes, so it checks that the activity is
        // still alive before starting the design screen.
        InterstitialAdManager.getInstance().showInterstitial(activity, () -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Intent intent = new Intent(activity, LogoDesignActivity.class);
            intent.putExtra(KEY_TEMPLATE, serializable);
            activity.startActivity(intent);
        });
    }

    /**
     * Needs constraintSet and binding from onViewCreated. When visible, the panel's bottom is
     * pinned to the parent's bottom. When hidden, the panel's top is pinned to the parent's
     * bottom, which places it just below the visible area.
     */
    public final void setPanelVisible(boolean visible) {
        panelVisible = visible;
        constraintSet.clone(binding.root);
        if (visible) {
            constraintSet.clear(binding.layoutAction.getId(), ConstraintSet.TOP);
            constraintSet.connect(binding.layoutAction.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            constraintSet.clear(binding.layoutAction.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(binding.layoutAction.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        // The transition must begin before applyTo so that the constraint change animates instead
        // of jumping.
        TransitionManager.beginDelayedTransition(binding.root, createTransition());
        constraintSet.applyTo(binding.root);
    }

    @Override
    public void setPayload(@NonNull ShellPayload payload) {
    }

    @Nullable
    @Override
    public ShellPayload getPayload() {
        return null;
    }

    @Override
    public void release() {
        // A release from the shell triggers a refresh, which either reuses cached templates or
        // regenerates them.
        refreshTemplates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so the template cache survives configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(TemplateViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTemplateListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing here stops an unfinished build from delivering its result or error callback
        // after detach.
        disposables.clear();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstraints();
        setupRecycler();
        binding.tvEditAndSave.setOnClickListener(this::onNextClicked);
        // Runs the refresh that was deferred because it arrived before the adapter and binding
        // existed.
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshTemplates();
        }
    }
}
