/*
 * Fragment panel for editing a logo's background: five tabs open pickers for color, gradient,
 * background, texture and a cropped image, a horizontal list picks the background shape, and two
 * sliders adjust values. Picker replies come back through onActivityResult, keyed by request code,
 * or through the crop launcher, and are forwarded to the host activity through BackgroundListener,
 * whose getters also prefill the pickers. After a picker returns successfully,
 * applyDefaultBackground swaps a transparent shape for the square one. updateVisibility then shows
 * or hides the option panels to match the host's state. The shape adapter is built in onCreate,
 * before the view exists, and arguments are applied once the view is created.
 */
package com.solvenor.logomaker.fragment;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.google.android.material.tabs.TabLayout;
import com.solvenor.logomaker.adapter.ShapeAdapter;
import com.solvenor.logomaker.base.BaseFragment;
import com.solvenor.logomaker.design.BackgroundPickerActivity;
import com.solvenor.logomaker.design.ColorPickerActivity;
import com.solvenor.logomaker.design.GradientPickerActivity;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.design.TexturePickerActivity;
import com.solvenor.logomaker.helper.NumberHelper;
import com.solvenor.logomaker.model.BGShape;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.p_2;
import com.xiaopo.flying.sticker.s_2;

import contract.CropContract;
import databinding.FragmentBackgroundBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the shape list's selection listener, so a tap on a shape row arrives at
 * onShapeSelected.
 */
public class BackgroundFragment extends BaseFragment implements ShapeAdapter.OnShapeSelectedListener {

    /**
     * Extra keys under which the background and texture picker replies are read in
     * onActivityResult; a reply without the key yields a null path.
     */
    public static final String BACKGROUND_PATH_EXTRA = "BACKGROUND_PATH";
    public static final String TEXTURE_PATH_EXTRA = "TEXTURE_PATH";

    /**
     * Both slider mappings read this bound, so changing it moves the ends of the scale range in
     * both directions at once.
     */
    private static final float MAX_SCALE = 4.0f;

    /**
     * Argument keys read by applyArguments; alpha, scale and shape are only looked at when
     * BG_STYLE_KEY is present.
     */
    public static final String BG_STYLE_KEY = "key_bg_style";
    public static final String BG_ALPHA_KEY = "key_bg_alpha";
    public static final String TXT_SCALE_KEY = "key_txt_scale";
    public static final String BG_SHAPE_KEY = "key_bg_shape";

    /**
     * Tab labels in display order; the position switch in onTabChanged relies on this order (0
     * color through 4 image), so reordering here means reordering the cases.
     */
    private static final List<Integer> tabTitles = new ArrayList<Integer>() {{
        add(R.string.color);
        add(R.string.gradient);
        add(R.string.background);
        add(R.string.texture);
        add(R.string.image);
    }};

    /**
     * Request codes that route startActivityForResult replies in onActivityResult; image cropping
     * goes through cropLauncher instead and has no code here.
     */
    private static final int REQUEST_BACKGROUND = 1;
    private static final int REQUEST_TEXTURE = 2;
    private static final int REQUEST_COLOR = 3;
    private static final int REQUEST_GRADIENT = 4;
    private ShapeAdapter adapter;
    /**
     * Set in onCreateView; applyArguments, updateVisibility and the slider listeners all reach
     * views through it, so they need the view to exist.
     */
    private FragmentBackgroundBinding binding;
    private BackgroundListener callback;
    /**
     * Set only by newInstance(listener) and kept in a field rather than the arguments Bundle, so a
     * fragment re-created by the framework has none and onBackClick does nothing.
     */
    private LogoDesignActivity.DesignListener designListener;

    public static BackgroundFragment newInstance() {
        return new BackgroundFragment();
    }

    public static BackgroundFragment newInstance(LogoDesignActivity.DesignListener listener) {
        BackgroundFragment fragment = new BackgroundFragment();
        fragment.designListener = listener;
        return fragment;
    }

    /**
     * Registered during construction, as AndroidX requires result launchers to be registered
     * before the fragment is created; every crop reply goes to onCropResult.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropLauncher = registerForActivityResult(new CropContract(),
            result -> onCropResult(result));

    private void onCropResult(CropImageView.CropResult result) {
        if (result.n()) {
            Uri resultUri = result.j();
            callback.setBackgroundImage(resultUri);
        }
        // These run whether or not the branch above fired, so a transparent shape is swapped for
        // the square one and the panels refreshed even when no image Uri is passed on.
        applyDefaultBackground();
        updateVisibility();
    }

    private void openCropperImage() {


        CropImageOptions options = new CropImageOptions();
        options.a = true;
        options.b = false;
        options.s = 1;
        options.t = 1;
        options.r = true;
        options.h = CropImageView.Guidelines.ON;
        options.K = getResources().getString(R.string.crop_image);
        // The options are wrapped with a null first argument before launching, and the crop
        // screen's title comes from the crop_image string resource.
        CropImageContractOptions cropOptions = new CropImageContractOptions(null, options);

        cropLauncher.launch(cropOptions);
    }

    private void openBackgroundPickerActivity() {
        Intent intent = new Intent(getContext(), BackgroundPickerActivity.class);
        startActivityForResult(intent, REQUEST_BACKGROUND);
    }

    private void openColorPickerActivity() {
        Intent intent = new Intent(getContext(), ColorPickerActivity.class);
        // The current color is sent under KEY_COLOR so the picker opens on it; the reply is read
        // back under the same key in onActivityResult.
        intent.putExtra("KEY_COLOR", callback.getColor());
        startActivityForResult(intent, REQUEST_COLOR);
    }

    private void openGradientPickerActivity() {
        Intent intent = new Intent(getContext(), GradientPickerActivity.class);
        int startColor = callback.getStartColor();
        int endColor = callback.getEndColor();
        p_2.b_2 direction = callback.getGradientDirection();
        int gradientStyle = callback.getGradientStyle();
        float gradientRadiusPercent = callback.getGradientRadiusPercent();
        // Current gradient state goes out under the same keys that REQUEST_GRADIENT reads back, so
        // the picker starts from the present gradient.
        intent.putExtra("key_start_color", startColor);
        intent.putExtra("key_end_color", endColor);
        intent.putExtra("key_gradient_style", gradientStyle);
        intent.putExtra("key_gradient_direction", direction.d());
        intent.putExtra("key_gradient_radius_percent", gradientRadiusPercent);
        startActivityForResult(intent, REQUEST_GRADIENT);
    }

    private void openTexturePickerActivity() {
        Intent intent = new Intent(getContext(), TexturePickerActivity.class);
        startActivityForResult(intent, REQUEST_TEXTURE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shapes are built here, before onCreateView, so the adapter already exists when
        // setupViews attaches it and outlives re-created views.
        initShapes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBackgroundBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host becomes the callback only if it implements BackgroundListener; otherwise
        // callback stays null and the null-guarded paths (text-scale slider, shape selection,
        // updateVisibility) do nothing.
        if (context instanceof BackgroundListener) {
            callback = (BackgroundListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so slider or shape events arriving after detach are not forwarded to an activity
        // the fragment no longer belongs to.
        callback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupViews attaches the adapter and sliders and applies arguments, and
        // setupTabs runs before setupListeners so the automatic selection made while adding tabs
        // opens no picker.
        setupViews();
        setupTabs();
        setupListeners();
    }

    @Override
    public void applyArguments() {
        // The texture panel set here is overridden by updateVisibility at the end whenever a
        // callback is attached, because that method reads the host's style.
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey(BG_STYLE_KEY)) {
                p_2.a_2 style = p_2.a_2.valueOf(args.getString(BG_STYLE_KEY));
                if (style.equals(p_2.a_2.TEXTURE)) {
                    binding.layoutTexture.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutTexture.setVisibility(View.GONE);
                }
                if (args.containsKey(BG_ALPHA_KEY)) {
                    int alpha = args.getInt(BG_ALPHA_KEY);
                    // setProgress fires the slider listeners with fromUser false, so labels update
                    // and values under 10 are raised to 10, but no setter on the callback runs.
                    binding.seekBarAlpha.setProgress(NumberHelper.INSTANCE.byteToPercent(alpha));
                }

                if (args.containsKey(TXT_SCALE_KEY)) {
                    double scale = args.getDouble(TXT_SCALE_KEY);
                    binding.seekBarScale.setProgress(scaleToProgress(scale));
                }
                if (args.containsKey(BG_SHAPE_KEY)) {
                    String shapeName = args.getString(BG_SHAPE_KEY);
                    // The adapter selection is restored from the stored shape name, and
                    // notifyDataSetChanged redraws every row so the mark moves.
                    adapter.selectPosition(p_2.c_2.d(shapeName));
                    adapter.notifyDataSetChanged();
                }
            }
        }
        updateVisibility();
    }

    // progress 50 is scale 1, progress 0 and 100 are 1 / MAX_SCALE and MAX_SCALE
    private double progressToScaleValue(int progress) {
        float scale = 1.0f;
        // Above the midpoint the factor grows linearly, e.g. progress 75 gives a = 0.5 and scale 1
        // + 0.5 * 3 = 2.5; below it the reciprocal is taken, so progress 25 gives 1 / 2.5 = 0.4
        // and progress 0 gives 0.25.
        if (progress >= 50) {
            float a = (progress - 50) * 1.0f / (100 - 50);
            scale = (float) (1 + a * (MAX_SCALE - 1));
        } else if (progress < 50) {
            float a = (50 - progress) * 1.0f / (50 - 0);
            scale = (float) (1 / (1 + a * (MAX_SCALE - 1)));
        }
        return scale;
    }

    // inverse of progressToScaleValue
    private int scaleToProgress(double scale) {
        int progress;
        // Undoes the mapping: 2.5 gives f = 0.5 and progress 75, while 0.4 gives 1 / 0.4 = 2.5, a
        // = 0.5 and progress 25; scale must be positive because of the division, and values
        // outside 0.25 to 4 give progress outside 0 to 100.
        if (scale >= 1) {
            double f = (scale - 1) / (MAX_SCALE - 1);
            progress = (int) Math.round(50 + f * (50));
        } else {
            double a = (1 / scale - 1) / (MAX_SCALE - 1);
            progress = (int) Math.round(50 - a * (50));
        }
        return progress;
    }

    private void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false);
        binding.rvShapes.setLayoutManager(layoutManager);
        binding.rvShapes.setAdapter(adapter);
        binding.seekBarAlpha.setOnSeekBarChangeListener(scaleSeekListener);
        binding.seekBarScale.setOnSeekBarChangeListener(alphaSeekListener);
        // Arguments are applied only after both listeners are attached, so restored progress
        // values also refresh the value labels.
        applyArguments();
    }

    private void setupTabs() {

        // One tab per title in tabTitles order; the first addTab selects its tab automatically,
        // which opens nothing because the selection listener is attached later.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(tabTitles.get(i));
            binding.tabLayout.addTab(tab);
        }
        // Clearing the selection leaves no tab chosen, so the first tap on any tab, including the
        // first, fires onTabSelected and opens its picker.
        binding.tabLayout.selectTab(null);
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null && tab.getText() != null) {
                //      clean default selector of tab
                TextView textView = (TextView) ((ViewGroup) ((ViewGroup) (binding.tabLayout.getChildAt(0)))
                        .getChildAt(i))
                        .getChildAt(1);
                // The lookup above takes TabLayout's first child as the holder of the tab views
                // and child 1 of each tab view as its label, so it depends on the library's
                // internal view layout and the casts fail if that layout differs.
                textView.setSelected(false);
                ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i).invalidate();
            }
        }
    }

    private void setupListeners() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChanged(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab reopens its picker, so the same picker can be launched again
                // without switching tabs.
                onTabChanged(tab);
            }

            private void onTabChanged(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions follow tabTitles; a position outside 0 to 4 opens nothing.
                switch (position) {
                    case 0:
                        openColorPickerActivity();
                        break;
                    case 1:
                        openGradientPickerActivity();
                        break;
                    case 2:
                        openBackgroundPickerActivity();
                        break;
                    case 3:
                        openTexturePickerActivity();
                        break;
                    case 4:
                        openCropperImage();
                        break;
                }
            }
        });
        binding.btnBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        if (designListener != null) {
            designListener.onBack();
        }
    }

    private void initShapes() {
        adapter = new ShapeAdapter();
        // The list order is load-bearing: TRANSPARENT sits at index 0 and applyDefaultBackground
        // takes index 1 as SQUARE.
        List<BGShape> shapes = new ArrayList<>();
        shapes.add(new BGShape(s_2.a(p_2.c_2.TRANSPARENT, 24), p_2.c_2.TRANSPARENT.e(), p_2.c_2.TRANSPARENT));
        shapes.add(new BGShape(s_2.a(p_2.c_2.SQUARE, 24), p_2.c_2.SQUARE.e(), p_2.c_2.SQUARE));
        shapes.add(new BGShape(s_2.a(p_2.c_2.ROUND_RECT, 24), p_2.c_2.ROUND_RECT.e(), p_2.c_2.ROUND_RECT));
        shapes.add(new BGShape(s_2.a(p_2.c_2.TRIANGLE, 24), p_2.c_2.TRIANGLE.e(), p_2.c_2.TRIANGLE));
        shapes.add(new BGShape(s_2.a(p_2.c_2.CIRCLE, 24), p_2.c_2.CIRCLE.e(), p_2.c_2.CIRCLE));
        shapes.add(new BGShape(s_2.a(p_2.c_2.HEXAGON, 24), p_2.c_2.HEXAGON.e(), p_2.c_2.HEXAGON));
        shapes.add(new BGShape(s_2.a(p_2.c_2.STAR, 24), p_2.c_2.STAR.e(), p_2.c_2.STAR));
        shapes.add(new BGShape(s_2.a(p_2.c_2.STAR_2, 24), p_2.c_2.STAR_2.e(), p_2.c_2.STAR_2));
        shapes.add(new BGShape(s_2.a(p_2.c_2.VERY_STAR, 24), p_2.c_2.VERY_STAR.e(), p_2.c_2.VERY_STAR));
        shapes.add(new BGShape(s_2.a(p_2.c_2.MULTI_STAR, 24), p_2.c_2.MULTI_STAR.e(), p_2.c_2.MULTI_STAR));
        shapes.add(new BGShape(s_2.a(p_2.c_2.ROUND_STAR, 24), p_2.c_2.ROUND_STAR.e(), p_2.c_2.ROUND_STAR));
        shapes.add(new BGShape(s_2.a(p_2.c_2.HEART, 24), p_2.c_2.HEART.e(), p_2.c_2.HEART));
        shapes.add(new BGShape(s_2.a(p_2.c_2.PENTAGON, 24), p_2.c_2.PENTAGON.e(), p_2.c_2.PENTAGON));
        shapes.add(new BGShape(s_2.a(p_2.c_2.GEAR, 24), p_2.c_2.GEAR.e(), p_2.c_2.GEAR));
        shapes.add(new BGShape(s_2.a(p_2.c_2.SEXY_CIRCLE, 24), p_2.c_2.SEXY_CIRCLE.e(), p_2.c_2.SEXY_CIRCLE));
        shapes.add(new BGShape(s_2.a(p_2.c_2.FLOWER_1, 24), p_2.c_2.FLOWER_1.e(), p_2.c_2.FLOWER_1));
        shapes.add(new BGShape(s_2.a(p_2.c_2.FLOWER_2, 24), p_2.c_2.FLOWER_2.e(), p_2.c_2.FLOWER_2));
        shapes.add(new BGShape(s_2.a(p_2.c_2.FLOWER_3, 24), p_2.c_2.FLOWER_3.e(), p_2.c_2.FLOWER_3));
        shapes.add(new BGShape(s_2.a(p_2.c_2.STAMP, 24), p_2.c_2.STAMP.e(), p_2.c_2.STAMP));
        adapter.setShapes(shapes);
        adapter.notifyDataSetChanged();
        adapter.setListener(this);
    }

    private void updateVisibility() {
        // Returns without touching views when no callback is attached, since the panels follow the
        // host's background type and style.
        if (callback == null) {
            return;
        }

        p_2.c_2 backgroundType = callback.getBackgroundType();
        p_2.a_2 backgroundStyle = callback.getBackgroundStyle();

        // A transparent type hides both the options and the texture panel and stops; otherwise the
        // options show and the texture panel shows only for the TEXTURE style.
        if (backgroundType == p_2.c_2.TRANSPARENT) {
            binding.layoutOptions.setVisibility(View.GONE);
            binding.layoutTexture.setVisibility(View.GONE);
            return;
        } else {
            binding.layoutOptions.setVisibility(View.VISIBLE);
        }
        if (backgroundStyle == p_2.a_2.TEXTURE) {
            binding.layoutTexture.setVisibility(View.VISIBLE);
        } else {
            binding.layoutTexture.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShapeSelected(BGShape shape) {
        if (callback != null) {
            // The shape is forwarded before updateVisibility asks the host for the background
            // type.
            callback.setBackgroundShape(shape);
        }
        updateVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case acts only on RESULT_OK; updateVisibility below runs for every request code,
        // including cancelled picks and codes not listed here.
        switch (requestCode) {
            case REQUEST_BACKGROUND: {
                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra(BACKGROUND_PATH_EXTRA);
                    callback.setBackgroundPath(path);
                    applyDefaultBackground();
                }
                break;
            }
            case REQUEST_COLOR: {
                if (resultCode == RESULT_OK) {
                    String colorHex = data.getStringExtra("KEY_COLOR");
                    callback.setColor(colorHex);
                    applyDefaultBackground();
                }
                break;
            }

            case REQUEST_GRADIENT: {
                if (resultCode == RESULT_OK) {
                    int gradientStyle = data.getIntExtra("key_gradient_style", 0);
                    // Missing colors fall back to the host's current start and end colors, while a
                    // missing style defaults to 0 and takes the direction branch.
                    int startColor = data.getIntExtra("key_start_color", callback.getStartColor());
                    int endColor = data.getIntExtra("key_end_color", callback.getEndColor());
                    if (gradientStyle == 0) {
                        String stringDirection = data.getStringExtra("key_gradient_direction");
                        p_2.b_2 direction = null;
                        // With style 0 and no direction extra, no gradient setter is called, yet
                        // applyDefaultBackground still runs below.
                        if (stringDirection != null) {
                            direction = p_2.b_2.valueOf(stringDirection);
                            callback.setGradientWithDirection(gradientStyle, startColor, endColor, direction);
                        }
                    } else {
                        // Non-zero styles use a radius percentage instead of a direction,
                        // defaulting to 0.8 when the reply has none.
                        float gradientRadiusPercent = data.getFloatExtra("key_gradient_radius_percent", 0.8f);
                        callback.setGradient(gradientStyle, startColor, endColor, gradientRadiusPercent);
                    }
                    applyDefaultBackground();
                }
                break;
            }

            case REQUEST_TEXTURE: {
                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra(TEXTURE_PATH_EXTRA);
                    callback.setTexturePath(path);
                    applyDefaultBackground();
                }
                break;
            }
        }
        updateVisibility();
    }

    private void applyDefaultBackground() {
        // a transparent shape is replaced by the square one
        BGShape selectedShape = adapter.getSelectedShape();
        // Only a selected TRANSPARENT shape triggers the swap; with no selection or any other
        // shape nothing changes, and without a callback nothing changes either.
        if (selectedShape != null && selectedShape.getShape() == p_2.c_2.TRANSPARENT) {
            if (callback != null) {
                callback.setBackgroundShape(adapter.shapes.get(1)); // SQUARE
                // This setProgress reaches the slider's listener with fromUser false, so only its
                // label changes; the host is told through the explicit setTextScale call that
                // follows.
                binding.seekBarAlpha.setProgress(100); // 100%
                callback.setTextScale(255); // 255 is the max byte value
                // The selection and the shape sent to the host stay in step because both use index
                // 1 of the list built in initShapes.
                adapter.selectPosition(1); // SQUARE
            }
        }
    }

    /**
     * Drives the text-scale calls: values under 10 are pushed back to 10, the label shows the
     * percent, and user drags send the percent converted by NumberHelper.percentToByte to
     * setTextScale.
     */
    private SeekBar.OnSeekBarChangeListener scaleSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (progress < 10) {
                // The corrective setProgress re-enters this method with fromUser false, so the
                // clamp only updates the label and never calls the callback.
                seekBar.setProgress(10);
                return;
            }
            binding.tvAlphaValue.setText(String.valueOf(progress));
            if (fromUser) {
                if (callback != null) {
                    int byteProgress = NumberHelper.INSTANCE.percentToByte(progress);
                    callback.setTextScale(byteProgress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // A drag brackets its updates: previewTextScale at touch start, setTextScale on each
            // moved step, then commitTextScale with the final value on release.
            if (callback != null) {
                int progress = seekBar.getProgress();
                int byteProgress = NumberHelper.INSTANCE.percentToByte(progress);
                callback.previewTextScale(byteProgress);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (callback != null) {
                int progress = seekBar.getProgress();
                int byteProgress = NumberHelper.INSTANCE.percentToByte(progress);
                callback.commitTextScale(byteProgress);
            }
        }
    };

    /**
     * Shows the raw progress in its label and, for user changes only, sends progressToScaleValue's
     * result to setBackgroundAlpha, e.g. progress 75 sends 2.5 and progress 25 sends 0.4.
     */
    private SeekBar.OnSeekBarChangeListener alphaSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            binding.tvScaleValue.setText(String.valueOf(progress));
            if (fromUser) {
                double alpha = progressToScaleValue(progress);
                callback.setBackgroundAlpha(alpha);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Contract the host activity implements: getters supply the current background state used to
     * prefill pickers and to decide panel visibility, and setters receive the user's choices from
     * pickers, shapes and sliders.
     */
    public interface BackgroundListener {
        void setBackgroundShape(BGShape shape);
        void setBackgroundPath(String path);
        void setColor(String value);
        void setGradient(int style, int startColor, int endColor, float radiusPercent);
        void setGradientWithDirection(int style, int startColor, int endColor, p_2.b_2 direction);
        void setTexturePath(String path);
        void setBackgroundImage(Uri uri);
        p_2.c_2 getBackgroundType();
        p_2.a_2 getBackgroundStyle();
        int getStartColor();
        int getEndColor();
        int getGradientStyle();
        p_2.b_2 getGradientDirection();
        String getColor();
        float getGradientRadiusPercent();
        void setBackgroundAlpha(double alpha);
        void setTextScale(int value);
        void previewTextScale(int value);
        void commitTextScale(int value);

        void setTextScaleValue(double scale);
        void setTextRotation(double value);

    }
}
