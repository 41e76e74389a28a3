/*
 * Lets the user build a two-color gradient and hands it back to the caller. The gradient is either
 * linear in one of four directions or radial with an adjustable radius. readIntentExtras loads the
 * caller's values into the startColor, endColor, gradientStyle, gradientDirection and
 * radiusPercent fields, and initListeners then sets the matching panel and attaches the handlers.
 * Every control handler changes one of those fields and then redraws a small gradient bitmap into
 * the preview image. After an interstitial ad, Apply packs the fields back into a result Intent
 * under the same keys used for input.
 */
package com.solvenor.logomaker.design;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.lanbenix.adsmodule.InterstitialAdManager;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.e_2;

import app.common2.ImageUtils;

public class GradientPickerActivity extends BaseActivity implements ColorPickerDialogListener {

    /**
     * The same keys are read from the launching Intent and written to the result Intent, so
     * callers send and receive under one set of names.
     */
    public static final String KEY_START_COLOR = "key_start_color";
    public static final String KEY_END_COLOR = "key_end_color";
    public static final String KEY_GRADIENT_STYLE = "key_gradient_style";
    public static final String KEY_GRADIENT_DIRECTION = "key_gradient_direction";
    public static final String KEY_GRADIENT_RADIUS_PERCENT = "key_gradient_radius_percent";

    private static final String TAG = "com.solvenor.logomaker.design.GradientPickerActivity";

    @BindView(R.id.imgStartColor)
    ImageView imgStartColor;
    @BindView(R.id.imgEndColor)
    ImageView imgEndColor;
    @BindView(R.id.imgSwap)
    ImageView imgSwap;
    @BindView(R.id.imgPreview)
    ImageView imgPreview;

    @BindView(R.id.layout_linear_direction)
    LinearLayout layout_linear_direction;

    @BindView(R.id.layout_radial_radius)
    LinearLayout layout_radial_radius;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbLinear)
    RadioButton rbLinear;
    @BindView(R.id.rbRadial)
    RadioButton rbRadial;

    @BindView(R.id.seekBarRadial)
    SeekBar seekBarRadial;

    @BindView(R.id.imgDirRight)
    ImageView imgDirRight;
    @BindView(R.id.imgDirDownRigh)
    ImageView imgDirDownRight;
    @BindView(R.id.imgDirDown)
    ImageView imgDirDown;
    @BindView(R.id.imgDirDownLeft)
    ImageView imgDirDownLeft;

    /**
     * Current picker state. Every handler mutates these fields, drawGradientPreview reads them,
     * and finishWithResult returns them.
     */
    int startColor;
    int endColor;
    e_2.b_2 gradientDirection;
    int gradientStyle;
    float radiusPercent;
    @BindView(R.id.layout_preview)
    ConstraintLayout layout_preview;


    /**
     * These are the int values stored under KEY_GRADIENT_STYLE in both directions.
     */
    private static final int STYLE_LINEAR = 0;
    private static final int STYLE_RADIAL = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradient_picker_activty);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.gradient_select);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Binding must come before the next two calls because both touch bound views.
        // readIntentExtras must precede initListeners, which picks the visible panel from
        // gradientStyle.
        ButterKnife.bind(this);
        readIntentExtras();
        initListeners();
    }

    private void initListeners() {
        // Panel setup runs before the radio and seek bar listeners are attached, so its setChecked
        // and setProgress calls cannot trigger those handlers.
        if (gradientStyle == STYLE_LINEAR) {
            updateDirectionImages(gradientDirection, gradientDirection);
        } else {
            showRadialControls();
        }

        // This listener is never removed, so the preview is redrawn on every layout pass of the
        // image view.
        imgPreview.getViewTreeObserver().addOnGlobalLayoutListener(this::drawGradientPreview);

        radioGroup.setOnCheckedChangeListener(this::onRadioChecked);


        // The checkerboard is rebuilt on each layout pass so that it matches the container's
        // current size.
        layout_preview.getViewTreeObserver().addOnGlobalLayoutListener(this::updatePreviewBackground);

        seekBarRadial.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // The progress is mapped to a fraction of the bar, e.g. progress 50 on a max of
                // 100 gives 0.5.
                radiusPercent = ((float) i / seekBar.getMax());
                // a zero radius is not allowed, so use the smallest step instead
                if (i == 0) {
                    radiusPercent = 1f / seekBar.getMax();
                }
                // The preview is only redrawn once the image view has been laid out with a
                // non-zero size.
                if (imgPreview.getWidth() != 0 && imgPreview.getHeight() != 0) {
                    refreshPreview(GradientPickerActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Static entry point that the anonymous seek bar listener uses to reach the private redraw.
     */
    static void refreshPreview(GradientPickerActivity gradientPicker) {
        gradientPicker.drawGradientPreview();
    }

    private void onRadioChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbLinear:
                gradientStyle = STYLE_LINEAR;
                updateDirectionImages(gradientDirection, gradientDirection);
                drawGradientPreview();
                break;
            case R.id.rbRadial:
                gradientStyle = STYLE_RADIAL;
                showRadialControls();
                drawGradientPreview();
                break;
        }
    }

    private void updatePreviewBackground() {
        // Converts 10 dp to pixels for the checkerboard helper, e.g. 30 px at density 3.
        int borderSize = (int) (10 * getResources().getDisplayMetrics().density);
        Bitmap tempBitmap = ImageUtils.createCheckerboardBitmap(layout_preview.getWidth(), layout_preview.getHeight(), borderSize);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), tempBitmap);
        layout_preview.setBackground(bitmapDrawable);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(KEY_START_COLOR, startColor);
        intent.putExtra(KEY_END_COLOR, endColor);
        // Only the extra for the active style is added. Receivers must check KEY_GRADIENT_STYLE to
        // know whether a direction or a radius was sent.
        switch (gradientStyle) {
            case STYLE_LINEAR:
                intent.putExtra(KEY_GRADIENT_DIRECTION, gradientDirection.e());
                break;
            case STYLE_RADIAL:
                intent.putExtra(KEY_GRADIENT_RADIUS_PERCENT, radiusPercent);

                break;
            default:
                break;
        }
        intent.putExtra(KEY_GRADIENT_STYLE, gradientStyle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the direction panel, hides the radius panel and marks Linear checked. It then returns
     * the previous direction's icon to normal and highlights the new one.
     */
    private void updateDirectionImages(e_2.b_2 preDirection, e_2.b_2 newDirection) {
        layout_linear_direction.setVisibility(View.VISIBLE);
        layout_radial_radius.setVisibility(View.GONE);
        rbRadial.setChecked(false);
        rbLinear.setChecked(true);

        // The old icon is reset before the new one is highlighted. When both arguments are equal,
        // as during setup, the icon therefore ends up highlighted.
        switch (preDirection) {
            case RIGHT:
                imgDirRight.setImageResource(R.drawable.drawable_direction);
                break;
            case DOWN:
                imgDirDown.setImageResource(R.drawable.drawable_direction);
                break;
            case RIGHT_DOWN:
                imgDirDownRight.setImageResource(R.drawable.drawable_direction);
                break;
            case LEFT_DOWN:
                imgDirDownLeft.setImageResource(R.drawable.drawable_direction);
                break;
        }
        switch (newDirection) {
            case RIGHT:
                imgDirRight.setImageResource(R.drawable.draw_direction_selected);
                break;
            case DOWN:
                imgDirDown.setImageResource(R.drawable.draw_direction_selected);
                break;
            case RIGHT_DOWN:
                imgDirDownRight.setImageResource(R.drawable.draw_direction_selected);
                break;
            case LEFT_DOWN:
                imgDirDownLeft.setImageResource(R.drawable.draw_direction_selected);
                break;
        }

    }

    private void drawGradientPreview() {

        imgStartColor.setBackgroundColor(startColor);
        imgEndColor.setBackgroundColor(endColor);

        Paint mPaint = new Paint();

        // The preview is always drawn at 20 by 20 pixels whatever the view's size, so all
        // coordinates below fall in the range 0 to 20.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        LinearGradient linearGradient;
        Path path = new Path();
        switch (gradientStyle) {
            case STYLE_LINEAR:
                int endX = 0;
                int startX = 0;
                int endY = 0;
                // Traced on the 20 px canvas: DOWN runs from (0,0) to (0,20), RIGHT from (0,0) to
                // (20,0), and RIGHT_DOWN from (0,0) to (20,20).
                if (gradientDirection == e_2.b_2.DOWN) {
                    endY = canvas.getHeight();
                } else if (gradientDirection == e_2.b_2.RIGHT) {
                    endX = canvas.getWidth();
                } else if (gradientDirection == e_2.b_2.RIGHT_DOWN) {
                    endX = canvas.getWidth();
                    endY = canvas.getHeight();
                } else {
                    startX = canvas.getWidth();
                    endY = canvas.getHeight();
                }

                // CLAMP repeats the end colors beyond the two end points, so the whole rectangle
                // is filled.
                linearGradient = new LinearGradient(startX, 0, endX, endY, startColor, endColor, Shader.TileMode.CLAMP);
                mPaint.setShader(linearGradient);
                path.reset();
                path.addRect(0, 0, canvas.getWidth(), canvas.getHeight(), Path.Direction.CCW);
                canvas.drawPath(path, mPaint);

                imgPreview.setImageBitmap(bitmap);
                break;
            case STYLE_RADIAL:
                // The radius is scaled by the longer canvas side. With the default 0.8 it is 16 px
                // from the centre (10,10), which reaches past the corners at about 14.1 px. At 0.5
                // the radius is 10 px, so the corners are painted in endColor.
                float radius = radiusPercent * ((Math.max(canvas.getWidth(), canvas.getHeight())));

                RadialGradient radialGradient = new RadialGradient(canvas.getWidth() / 2, canvas.getHeight() / 2, radius,
                        startColor,
                        endColor,
                        Shader.TileMode.CLAMP);
                mPaint.setShader(radialGradient);

                path.reset();
                path.addRect(0, 0, canvas.getWidth(), canvas.getHeight(), Path.Direction.CCW);
                canvas.drawPath(path, mPaint);
                imgPreview.setImageBitmap(bitmap);
                break;
        }


    }

    private void showRadialControls() {
        layout_linear_direction.setVisibility(View.GONE);
        layout_radial_radius.setVisibility(View.VISIBLE);
        rbRadial.setChecked(true);
        rbLinear.setChecked(false);

        // The fraction is mapped back to a bar position with truncation, e.g. 0.8 on a max of 100
        // gives 80.
        seekBarRadial.setProgress((int) (radiusPercent * seekBarRadial.getMax()));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras default to black to white, linear, with a radius fraction of 0.8.
        startColor = intent.getIntExtra(KEY_START_COLOR, Color.BLACK);
        endColor = intent.getIntExtra(KEY_END_COLOR, Color.WHITE);
        gradientStyle = intent.getIntExtra(KEY_GRADIENT_STYLE, STYLE_LINEAR);
        // The direction arrives as an enum constant name, so valueOf needs the exact constant
        // name.
        gradientDirection = e_2.b_2.valueOf(intent.getStringExtra(KEY_GRADIENT_DIRECTION));
        radiusPercent = intent.getFloatExtra(KEY_GRADIENT_RADIUS_PERCENT, 0.8f);
    }

    @OnClick(R.id.imgStartColor)
    void onImgStartColorClick() {
        // Dialog id 1 marks the start color in onColorSelected. The dialog always opens preset to
        // white, not to the current color.
        ColorPickerDialog.newBuilder()
                .setDialogId(1)
                .setShowAlphaSlider(false)
                .setColor(Color.WHITE)
                .show(this);

    }

    @OnClick(R.id.imgEndColor)
    void onImgEndColorClick() {
        ColorPickerDialog.newBuilder()
                .setDialogId(0)
                .setShowAlphaSlider(false)
                .setColor(Color.WHITE)
                .show(this);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // The ids match the builders above: 0 for the end color and 1 for the start color.
        switch (dialogId) {
            case 0:
                endColor = color;
                drawGradientPreview();
                break;
            case 1:
                startColor = color;
                drawGradientPreview();
                break;
        }


    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }


    /**
     * Each direction handler remembers the old direction first, so that updateDirectionImages can
     * un-highlight its icon after the redraw.
     */
    @OnClick(R.id.imgDirDown)
    public void onImgDirDownClick() {
        e_2.b_2 temp = gradientDirection;
        gradientDirection = e_2.b_2.DOWN;
        drawGradientPreview();
        updateDirectionImages(temp, gradientDirection);
    }

    @OnClick(R.id.imgDirDownRigh)
    public void onImgDirDownRightClick() {
        e_2.b_2 temp = gradientDirection;
        gradientDirection = e_2.b_2.RIGHT_DOWN;
        drawGradientPreview();
        updateDirectionImages(temp, gradientDirection);
    }

    @OnClick(R.id.imgDirDownLeft)
    public void onImgDirDownLeftDownClick() {
        e_2.b_2 temp = gradientDirection;
        gradientDirection = e_2.b_2.LEFT_DOWN;
        drawGradientPreview();
        updateDirectionImages(temp, gradientDirection);
    }

    @OnClick(R.id.imgDirRight)
    public void onImgDirRightClick() {
        e_2.b_2 temp = gradientDirection;
        gradientDirection = e_2.b_2.RIGHT;
        drawGradientPreview();
        updateDirectionImages(temp, gradientDirection);
    }

    @OnClick(R.id.imgSwap)
    public void onImgSwapClick() {
        // Swapping the colors reverses the gradient without changing its style or direction.
        int temp = startColor;
        startColor = endColor;
        endColor = temp;
        drawGradientPreview();
    }

    @Override
    public void onBackPressed() {
        // Back returns no result: the activity finishes only after the interstitial ad step
        // completes.
        InterstitialAdManager.getInstance().showInterstitial(this, this::finish);
    }

    @OnClick(R.id.btnApply)
    public void onBtnApplyClick() {
        // The result is sent only after the interstitial ad step completes.
        InterstitialAdManager.getInstance().showInterstitial(this, this::finishWithResult);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow calls the superclass back handling directly, so it skips the
        // interstitial above. Every menu item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }
}
