/*
 * Fragment panel that edits a logo's background: it lists selectable shapes in a horizontal list,
 * shows five tabs that each launch a picker activity or ask the host for an image, and drives an
 * alpha seek bar and a texture scale seek bar. Each edit is pushed to the host through
 * BackgroundListener, which onAttach takes from the context and onDetach clears. The host is also
 * queried for current values, which seed the pickers and decide which option rows are visible.
 * Setup is split across lifecycle calls: shapes are built in onCreate, then views, tabs and
 * listeners in onViewCreated, in that order.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.ShapeAdapter;
import app.base.BaseEffectFragment;
import app.databinding.FragmentBackgroundBinding;
import com.google.android.material.tabs.TabLayout;
import com.solvenor.logomaker.design.BackgroundPickerActivity;
import com.solvenor.logomaker.design.ColorPickerActivity;
import com.solvenor.logomaker.design.GradientPickerActivity;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.design.TexturePickerActivity;
import com.solvenor.logomaker.helper.NumberHelper;
import com.solvenor.logomaker.model.BGShape;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.e_2.a_2;
import com.xiaopo.flying.sticker.e_2.b_2;
import com.xiaopo.flying.sticker.e_2.c_2;
import com.xiaopo.flying.sticker.f_2;

import java.util.ArrayList;
import java.util.List;

public class BackgroundFragment extends BaseEffectFragment implements ShapeAdapter.ShapeSelectedListener {
    public ShapeAdapter shapeAdapter;
    public FragmentBackgroundBinding binding;


    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to know
     * which picker returned.
     */
    public static final int REQUEST_BACKGROUND = 1;
    public static final int REQUEST_TEXTURE = 2;
    public static final int REQUEST_COLOR = 3;
    public static final int REQUEST_GRADIENT = 4;
    /**
     * Largest texture scale factor; progressToScale maps the seek bar onto 1/MAX_SCALE..MAX_SCALE,
     * so with 4 the range is 0.25 to 4.
     */
    public static final float MAX_SCALE = 4.0f;

    /**
     * Tab labels in display order; positions 0 to 4 must match the switch in setupListeners, which
     * opens the color, gradient, background, texture and image pickers in that order.
     */
    public static final List<Integer> TAB_TITLES = new ArrayList<Integer>() {
        {
            add(R.string.color);
            add(R.string.gradient);
            add(R.string.background);
            add(R.string.texture);
            add(R.string.image);
        }
    };

    public BackgroundListener listener;
    public LogoDesignActivity.OnToolCloseListener designCallback;

    /**
     * Builds the fixed shape list once, in onCreate. List position matters: applyDefaultShape
     * treats position 1 (SQUARE) as the default after TRANSPARENT at 0, and updateFromArguments
     * selects the position returned by c_2.e, so reordering entries changes which shape those
     * select.
     */
    private void setupShapes() {
        shapeAdapter = new ShapeAdapter();
        List<BGShape> shapes = new ArrayList<>();
        shapes.add(new BGShape(f_2.a(c_2.TRANSPARENT, 24),
                c_2.TRANSPARENT.f(), c_2.TRANSPARENT));
        shapes.add(new BGShape(f_2.a(c_2.SQUARE, 24),
                c_2.SQUARE.f(), c_2.SQUARE));
        shapes.add(new BGShape(f_2.a(c_2.ROUND_RECT, 24),
                c_2.ROUND_RECT.f(), c_2.ROUND_RECT));
        shapes.add(new BGShape(f_2.a(c_2.TRIANGLE, 24),
                c_2.TRIANGLE.f(), c_2.TRIANGLE));
        shapes.add(new BGShape(f_2.a(c_2.CIRCLE, 24),
                c_2.CIRCLE.f(), c_2.CIRCLE));
        shapes.add(new BGShape(f_2.a(c_2.HEXAGON, 24),
                c_2.HEXAGON.f(), c_2.HEXAGON));
        shapes.add(new BGShape(f_2.a(c_2.STAR, 24),
                c_2.STAR.f(), c_2.STAR));
        shapes.add(new BGShape(f_2.a(c_2.STAR_2, 24),
                c_2.STAR_2.f(), c_2.STAR_2));
        shapes.add(new BGShape(f_2.a(c_2.VERY_STAR, 24),
                c_2.VERY_STAR.f(), c_2.VERY_STAR));
        shapes.add(new BGShape(f_2.a(c_2.MULTI_STAR, 24),
                c_2.MULTI_STAR.f(), c_2.MULTI_STAR));
        shapes.add(new BGShape(f_2.a(c_2.ROUND_STAR, 24),
                c_2.ROUND_STAR.f(), c_2.ROUND_STAR));
        shapes.add(new BGShape(f_2.a(c_2.HEART, 24),
                c_2.HEART.f(), c_2.HEART));
        shapes.add(new BGShape(f_2.a(c_2.PENTAGON, 24),
                c_2.PENTAGON.f(), c_2.PENTAGON));
        shapes.add(new BGShape(f_2.a(c_2.GEAR, 24),
                c_2.GEAR.f(), c_2.GEAR));
        shapes.add(new BGShape(f_2.a(c_2.SEXY_CIRCLE, 24),
                c_2.SEXY_CIRCLE.f(), c_2.SEXY_CIRCLE));
        shapes.add(new BGShape(f_2.a(c_2.FLOWER_1, 24),
                c_2.FLOWER_1.f(), c_2.FLOWER_1));
        shapes.add(new BGShape(f_2.a(c_2.FLOWER_2, 24),
                c_2.FLOWER_2.f(), c_2.FLOWER_2));
        shapes.add(new BGShape(f_2.a(c_2.FLOWER_3, 24),
                c_2.FLOWER_3.f(), c_2.FLOWER_3));
        shapes.add(new BGShape(f_2.a(c_2.STAMP, 24),
                c_2.STAMP.f(), c_2.STAMP));

        shapeAdapter.setShapes(shapes);
        shapeAdapter.notifyDataSetChanged();
        // The fragment receives shape taps through onShapeSelected.
        shapeAdapter.setListener(this);
    }

    /**
     * Argument keys read by updateFromArguments; the alpha, scale and shape keys are only read
     * when KEY_BG_STYLE is present.
     */
    public static final String KEY_BG_STYLE = "key_bg_style";
    public static final String KEY_BG_ALPHA = "key_bg_alpha";
    public static final String KEY_TXT_SCALE = "key_txt_scale";
    public static final String KEY_BG_SHAPE = "key_bg_shape";


    /**
     * Adds one tab per TAB_TITLES entry and then leaves none selected. It runs before
     * setupListeners, so TabLayout's automatic selection of the first added tab cannot launch the
     * color picker.
     */
    private void setupTabs() {
        for (int i = 0; i < TAB_TITLES.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(TAB_TITLES.get(i));
            binding.tabLayout.addTab(tab);
        }

        // With no tab selected, the first tap on any tab, including the first one, goes through
        // onTabSelected.
        binding.tabLayout.selectTab(null);

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            // The casts below walk the TabLayout view tree by position: child 0 is taken as the
            // tab strip and child 1 of each tab view as its text, so this code depends on that
            // layout.
            if (tab != null && tab.getText() != null) {
                // clear the selected state of each tab's text so none looks selected
                TextView textTab = (TextView) ((ViewGroup) ((ViewGroup)
                        binding.tabLayout.getChildAt(0))
                        .getChildAt(i)).getChildAt(1);
                textTab.setSelected(false);
                // Each tab view is invalidated so the cleared state is redrawn.
                ViewGroup tabLayout = (ViewGroup) binding.tabLayout.getChildAt(0);
                View tabView = tabLayout.getChildAt(i);
                tabView.invalidate();
            }
        }
    }

    /**
     * Attaches the adapter created in onCreate and the two seek listeners, then applies arguments.
     * Because the listeners are set first, progress set from arguments reaches onProgressChanged
     * with fromUser false, which updates the labels without sending values back to the host.
     */
    private void setupViews() {
        LinearLayoutManager shapeLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerShapes.setLayoutManager(shapeLayoutManager);
        binding.recyclerShapes.setAdapter(shapeAdapter);

        binding.seekAlpha.setOnSeekBarChangeListener(backgroundSeekListener);
        binding.seekScale.setOnSeekBarChangeListener(textureScaleSeekListener);

        updateFromArguments();
    }

    /**
     * Only notifies the close callback, which only newInstance(OnToolCloseListener) sets.
     */
    private void onBackClicked(View view) {
        if (designCallback != null) {
            designCallback.onClose();
        }
    }

    public static BackgroundFragment newInstance() {
        BackgroundFragment fragment = new BackgroundFragment();
        return fragment;
    }

    /**
     * The callback is kept in a field, not in arguments, so it is not restored when the system
     * recreates the fragment.
     */
    public static BackgroundFragment newInstance(LogoDesignActivity.OnToolCloseListener callback) {
        BackgroundFragment fragment = new BackgroundFragment();
        fragment.designCallback = callback;
        return fragment;
    }

    /**
     * Both selection and reselection open the matching picker, so tapping the current tab again
     * reopens it.
     */
    private void setupListeners() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectTab(tab);
            }

            private void selectTab(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0: {
                        openColorPicker();
                        break;
                    }
                    case 1: {
                        openGradientPicker();
                        break;
                    }
                    case 2: {
                        openBackgroundPicker();
                        break;
                    }
                    case 3: {
                        openTexturePicker();
                        break;
                    }
                    case 4: {
                        openImagePicker();
                        break;
                    }
                }
            }
        });

        setupCloseButton(binding.btnBack);
        // setOnClickListener replaces any click listener set earlier on the same view.
        binding.btnBack.setOnClickListener(this::onBackClicked);
    }

    /**
     * Syncs the controls with the arguments, then with the host's state via updateTabVisibility,
     * which can override the texture row visibility chosen here whenever a listener is attached.
     */
    @Override
    public void updateFromArguments() {
        if (getArguments() != null) {
            Bundle args = getArguments();

            if (args.containsKey(KEY_BG_STYLE)) {
                String bgStyle = args.getString(KEY_BG_STYLE);
                // Only the TEXTURE style shows the texture row.
                if (a_2.valueOf(bgStyle).equals(a_2.TEXTURE)) {
                    binding.layoutTexture.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutTexture.setVisibility(View.GONE);
                }

                if (args.containsKey(KEY_BG_ALPHA)) {
                    int bgAlpha = args.getInt(KEY_BG_ALPHA);
                    // The stored alpha is converted to the seek bar's percent range;
                    // applyDefaultShape pairs progress 100 with alpha 255.
                    int alphaProgress = NumberHelper.INSTANCE.byteToPercent(bgAlpha);
                    binding.seekAlpha.setProgress(alphaProgress);
                }

                if (args.containsKey(KEY_TXT_SCALE)) {
                    double txtScale = args.getDouble(KEY_TXT_SCALE);
                    // Example: a stored scale of 2.5 gives progress 75.
                    int scaleProgress = scaleToProgress(txtScale);
                    binding.seekScale.setProgress(scaleProgress);
                }

                if (args.containsKey(KEY_BG_SHAPE)) {
                    String bgShape = args.getString(KEY_BG_SHAPE);
                    // The shape name is mapped to a list position; see setupShapes for why the
                    // list order matters.
                    int shapeIndex = c_2.e(bgShape);
                    shapeAdapter.selectPosition(shapeIndex);
                    shapeAdapter.notifyDataSetChanged();
                }
            }
        }

        updateTabVisibility();
    }

    /**
     * If the selected shape is TRANSPARENT, switches to the shape at position 1 with full opacity;
     * with no listener, no selection or any other shape it does nothing. Each successful picker
     * result runs it.
     */
    public final void applyDefaultShape() {
        BGShape currentShape = shapeAdapter.getSelectedShape();
        if (currentShape != null && currentShape.getShape() == c_2.TRANSPARENT
                && listener != null) {
            listener.setBackgroundShape( shapeAdapter.shapes.get(1));

            // A programmatic setProgress reaches onProgressChanged with fromUser false and is not
            // forwarded, so the alpha is sent explicitly on the next line.
            binding.seekAlpha.setProgress(100);
            listener.setBackgroundAlpha(255);

            shapeAdapter.selectPosition(1);
        }
    }

    public SeekBar.OnSeekBarChangeListener backgroundSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Values below 10 are pushed back to 10; the nested onProgressChanged call arrives
            // with fromUser false, so it updates the label but sends no alpha to the host.
            if (progress < 10) {
                seekBar.setProgress(10);
                return;
            }
            binding.tvAlpha.setText(String.valueOf(progress));
            if (fromUser && listener != null) {
                int alpha = NumberHelper.INSTANCE.percentToByte(progress);
                listener.setBackgroundAlpha(alpha);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Besides the per-step values from onProgressChanged, the host receives the alpha at
            // the start and the end of each drag.
            if (listener != null) {
                int progress = seekBar.getProgress();
                int alpha = NumberHelper.INSTANCE.percentToByte(progress);
                listener.startAlphaTracking(alpha);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (listener != null) {
                int progress = seekBar.getProgress();
                int alpha = NumberHelper.INSTANCE.percentToByte(progress);
                listener.stopAlphaTracking(alpha);
            }
        }
    };

    public SeekBar.OnSeekBarChangeListener textureScaleSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label shows raw progress, not the scale factor.
            binding.tvScale.setText(String.valueOf(progress));
            if (fromUser) {
                // Example: progress 75 gives scale 2.5 and progress 25 gives 0.4.
                double scale = progressToScale(progress);
                listener.setTextureScale(scale);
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
     * The image tab has no picker activity here; the host does the picking.
     */
    public final void openImagePicker() {
        if (listener != null) {
            listener.pickBackgroundImage();
        }
    }

    /**
     * Public hook that reapplies the default shape rule and refreshes the option rows.
     */
    public void onBackgroundChanged() {
        applyDefaultShape();
        updateTabVisibility();
    }

    /**
     * The result comes back under REQUEST_BACKGROUND with the path in the BACKGROUND_PATH extra.
     */
    public final void openBackgroundPicker() {
        Intent intent = new Intent(getContext(), BackgroundPickerActivity.class);
        startActivityForResult(intent, REQUEST_BACKGROUND);
    }

    public final void openColorPicker() {
        Intent intent = new Intent(getContext(), ColorPickerActivity.class);
        // Requires listener to be set, since it is dereferenced directly. The same holds for
        // openGradientPicker and the texture scale listener.
        String colorHex = listener.getColorHex();

        intent.putExtra("KEY_COLOR", colorHex);
        startActivityForResult(intent, REQUEST_COLOR);
    }

    /**
     * Seeds the picker with the host's current gradient; the same extra keys are read back in
     * onActivityResult.
     */
    public final void openGradientPicker() {
        Intent intent = new Intent(getContext(), GradientPickerActivity.class);
        int startColor = listener.getStartColor();
        int endColor = listener.getEndColor();
        b_2 direction = listener.getGradientDirection();
        int style = listener.getGradientStyle();
        float radius = listener.getRadiusPercent();

        intent.putExtra("key_start_color", startColor);
        intent.putExtra("key_end_color", endColor);
        intent.putExtra("key_gradient_style", style);
        // The direction is sent as the result of e(), while onActivityResult parses the returned
        // extra with b_2.valueOf.
        intent.putExtra("key_gradient_direction", direction.e());
        intent.putExtra("key_gradient_radius_percent", radius);

        startActivityForResult(intent, REQUEST_GRADIENT);

    }

    public final void openTexturePicker() {
        Intent intent = new Intent(getContext(), TexturePickerActivity.class);
        startActivityForResult(intent, REQUEST_TEXTURE);
    }

    // maps progress 0..100 to a scale from 1/MAX_SCALE to MAX_SCALE, 50 meaning 1
    public final double progressToScale(int progress) {
        float scale = 1.0f;
        if (progress >= 50) {
            // Above the midpoint the scale grows linearly from 1 to MAX_SCALE: progress 75 gives 1
            // + 25 / 50 * 3 = 2.5, and 100 gives 4.
            scale = 1.0f + ((float) (progress - 50)) / 50.0f * (MAX_SCALE - 1.0f);
        } else if (progress < 50) {
            // Below it the same growth is inverted: progress 25 gives 1 / 2.5 = 0.4, and 0 gives 1
            // / 4 = 0.25.
            scale = 1 / (1.0f + ((float) (50 - progress)) / 50.0f * (MAX_SCALE - 1.0f));
        }
        return scale;
    }

    // inverse of progressToScale
    public final int scaleToProgress(double scale) {
        long progress = 0;
        if (scale >= 1) {
            // Example: scale 2.5 gives round(1.5 / 3 * 50 + 50) = 75.
            progress = Math.round((scale - 1) / (MAX_SCALE - 1) * 50 + 50);
        } else {
            // Example: scale 0.4 inverts to 2.5, giving round(-(1.5 / 3 * 50 - 50)) = 25; rounding
            // sends a round trip to the nearest whole step.
            progress = Math.round(-((1 / scale - 1) / (MAX_SCALE - 1) * 50 - 50));
        }

        return (int) progress;
    }

    /**
     * Extra keys read from the background and texture picker results.
     */
    public static final String BACKGROUND_PATH = "BACKGROUND_PATH";
    public static final String TEXTURE_PATH = "TEXTURE_PATH";

    /**
     * Shows the option rows only for a shape other than TRANSPARENT, and the texture row only when
     * the host's fill style is TEXTURE. Without a listener, the rows keep their current
     * visibility.
     */
    public final void updateTabVisibility() {
        if (listener == null) return;

        c_2 backgroundShape = listener.getBackgroundShape();
        a_2 fillStyle = listener.getBackgroundFillStyle();
        if (backgroundShape == c_2.TRANSPARENT) {
            binding.layoutOptions.setVisibility(View.GONE);
            binding.layoutTexture.setVisibility(View.GONE);
        } else {
            binding.layoutOptions.setVisibility(View.VISIBLE);
            if (fillStyle == a_2.TEXTURE) {
                binding.layoutTexture.setVisibility(View.VISIBLE);
            } else {
                binding.layoutTexture.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter calls this when a shape is tapped; the new shape may be TRANSPARENT, so row
     * visibility is recomputed.
     */
    @Override
    public void onShapeSelected(BGShape shape) {
        if (listener != null) {
            listener.setBackgroundShape( shape);
        }
        updateTabVisibility();
    }

    /**
     * Each successful result is sent to the host and then applyDefaultShape runs; these branches
     * expect a non-null listener and data. Cancelled or unknown results change nothing but still
     * refresh row visibility at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BACKGROUND: {
                if (resultCode == Activity.RESULT_OK) {
                    String bgPath = data.getStringExtra(BACKGROUND_PATH);
                    listener.setBackgroundPath(bgPath);
                    applyDefaultShape();
                }
                break;
            }
            case REQUEST_TEXTURE: {
                if (resultCode == Activity.RESULT_OK) {
                    String texPath = data.getStringExtra(TEXTURE_PATH);
                    listener.setTexturePath(texPath);
                    applyDefaultShape();
                }
                break;
            }
            case REQUEST_COLOR: {
                if (resultCode == Activity.RESULT_OK) {
                    String colorHex = data.getStringExtra("KEY_COLOR");
                    listener.setColor(colorHex);
                    applyDefaultShape();
                }
                break;
            }
            case REQUEST_GRADIENT: {
                if (resultCode == Activity.RESULT_OK) {
                    int gradientStyle = data.getIntExtra("key_gradient_style", 0);
                    // Colors missing from the result fall back to the host's current ones.
                    int startColor = data.getIntExtra("key_start_color", listener.getStartColor());
                    int endColor = data.getIntExtra("key_end_color", listener.getEndColor());
                    // Style 0 goes to setGradient with a direction, and is skipped if the
                    // direction extra is absent, though applyDefaultShape still runs; any other
                    // style goes to setRadialGradient with a radius defaulting to 0.8.
                    if (gradientStyle == 0) {
                        String directionStr = data.getStringExtra("key_gradient_direction");
                        if (directionStr != null) {
                            b_2 direction = b_2.valueOf(directionStr);
                            listener.setGradient(gradientStyle, startColor, endColor, direction);
                        }
                    } else {
                        float radius = data.getFloatExtra("key_gradient_radius_percent", 0.8f);
                        listener.setRadialGradient(gradientStyle, startColor, endColor, radius);
                    }

                    applyDefaultShape();
                }
                break;
            }
        }

        updateTabVisibility();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes only from a host context that implements BackgroundListener;
        // otherwise it stays null and the guarded calls here do nothing.
        if (context instanceof BackgroundListener) {
            listener = (BackgroundListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shapes are built before the view exists, so setupViews and updateFromArguments find the
        // adapter ready.
        setupShapes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBackgroundBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches a detached host.
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupViews applies the arguments, setupTabs adds and deselects the tabs,
        // and only then does setupListeners register the tab listener.
        setupViews();
        setupTabs();
        setupListeners();
    }

    /**
     * Contract the host implements: its getters supply current state for the pickers and for row
     * visibility, and its setters receive the edits from this panel.
     */
    public interface BackgroundListener {
        c_2 getBackgroundShape();

        a_2 getBackgroundFillStyle();

        int getStartColor();

        int getEndColor();

        String getColorHex();

        int getGradientStyle();

        b_2 getGradientDirection();

        float getRadiusPercent();

        void setTexturePath(String path);

        void setBackgroundPath(String bgPath);

        void setBackgroundShape(BGShape shape);

        void setColor(String colorHex);

        void setGradient(int gradientStyle, int startColor, int endColor, b_2 direction);

        void setRadialGradient(int gradientStyle, int startColor, int endColor, float radius);

        void setBackgroundAlpha(int alpha);

        void pickBackgroundImage();

        void setTextureScale(double scale);

        void stopAlphaTracking(int alpha);

        void startAlphaTracking(int alpha);

        void stopTextureScaleTracking(double scale);

        void startTextureScaleTracking(double scale);
    }
}
