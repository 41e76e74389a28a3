/*
 * Reads the bitmap in onCreate and wires one touch listener that samples it. Each touch event is
 * mapped through the inverse of the ImageView's image matrix into bitmap pixels, and the pixel's
 * colour tints the preview strip. Only the lift goes on to return a result, and then only after
 * the interstitial step calls back. The touch listener is attached only once a bitmap has been
 * found, so onImageTouch can rely on the bitmap field being non-null.
 */
package com.solvenor.logomaker.design;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbenix.adsmodule.InterstitialAdManager;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.three.logomaker.R;

import app.common2.BitmapCache;

/**
 * Picks a colour from the image that the caller leaves in BitmapCache under
 * key_color_picker_image. Dragging shows the colour under the finger; lifting it returns that
 * colour as an int under key_color_from_image with RESULT_OK.
 */
public class ImageColorPickerActivity extends BaseActivity {
    public static final String KEY_COLOR_PICKER_IMAGE = "key_color_picker_image";
    public static final String KEY_COLOR_FROM_IMAGE = "key_color_from_image";

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.layout_color_picker)
    LinearLayout layout_color_picker;

    private Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_color_picker);
        ButterKnife.bind(this);
        bitmap = BitmapCache.getInstance().getCache().get(KEY_COLOR_PICKER_IMAGE);
        // With no cached image, the activity finishes before any listener is set, so the caller
        // gets no result data.
        if (bitmap == null) {
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener(this::onImageTouch);
    }

    private boolean onImageTouch(View view, MotionEvent event) {
        // Maps the touch from view coordinates back into the bitmap's own pixels.
        Matrix inverse = new Matrix();
        // The image matrix works inside the padded content area, so padding is taken off before
        // inverting. For example, with a left padding of 16 and a matrix that scales by 2, a touch
        // at x=116 becomes 100 and then bitmap x=50.
        imageView.getImageMatrix().invert(inverse);
        float[] point = {event.getX() - imageView.getPaddingLeft(), event.getY() - imageView.getPaddingTop()};
        inverse.mapPoints(point);
        int x = (int) point[0];
        int y = (int) point[1];
        // Touches outside the bitmap, such as on letterbox margins, are still consumed, so the
        // gesture keeps coming, but they change nothing.
        if (x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            return true;
        }
        int color = bitmap.getPixel(x, y);
        layout_color_picker.setBackgroundColor(color);
        // The colour captured here is the one under the finger at the lift, and it is returned
        // once the ad step calls back.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            InterstitialAdManager.getInstance().showInterstitial(this, () -> returnColor(color));
        }
        return true;
    }

    private void returnColor(int color) {
        Intent intent = new Intent();
        intent.putExtra(KEY_COLOR_FROM_IMAGE, color);
        setResult(RESULT_OK, intent);
        finish();
    }
}
