/*
 * Turns a SimpleLogoTemplate into stickers and places them on the editor canvas. onPreExecute
 * shows the loading dialog and resets the layer list and the sticker view. doInBackground waits
 * for the canvas size, then builds an optional boundary art, the main logo art and two text
 * stickers, scaling each stored matrix from 256×256 template space to the canvas. onPostExecute
 * adds them in that order and centers the text horizontally. An empty result is reported as a
 * failed template.
 */
package app.tasks;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.Layout;
import android.widget.Toast;

import app.common2.AssetLoader;
import app.common2.AssetPackHelper;
import app.dialog.ProgressDialog2;
import app.sticker.EffectDrawableSticker;

import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.model.SimpleLogoTemplate;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TemplateLoadTask extends AsyncTask<SimpleLogoTemplate, Integer, List<com.xiaopo.flying.sticker.c_2>> {
    public static final String TAG = "cd.c";
    public Activity activity;
    public LogoDesignActivity designActivity;
    public LayerListView layerListView;
    public StickerView stickerView;
    public androidx.appcompat.app.AlertDialog loadingDialog;


    public TemplateLoadTask(Activity activity) {
        this.activity = activity;
        designActivity = (LogoDesignActivity) activity;
        layerListView = activity.findViewById(R.id.layerListView);
        stickerView = activity.findViewById(R.id.stickerView);
        ProgressDialog2 builder = new ProgressDialog2(activity);
        builder.setMessage(R.string.opening_file);
        loadingDialog = builder.create();

    }


    @Override
    public List<com.xiaopo.flying.sticker.c_2> doInBackground(SimpleLogoTemplate... simpleLogoTemplates) {
        // Only the first template argument is used.
        SimpleLogoTemplate template = simpleLogoTemplates[0];
        List<com.xiaopo.flying.sticker.c_2> stickers = new ArrayList<>();

        // wait until the design canvas size is known
        while (designActivity.canvasWidth == 0 || designActivity.canvasHeight == 0) {
            SystemClock.sleep(10);
        }

        AssetLoader assetLoader = AssetLoader.getInstance(activity);


        // Template matrices are stored in 256×256 space. postScale about the origin also scales
        // the translation, so on a 1024×768 canvas x grows by 4 and y by 3; a translate of (64,
        // 64) becomes (256, 192).
        final RectF from = new RectF(0, 0, 256, 256);
        final RectF to = new RectF(0, 0, designActivity.canvasWidth, designActivity.canvasHeight);

        // Color.parseColor throws IllegalArgumentException on a malformed string, and the
        // IOException catch below does not cover it.
        int primaryColor = Color.parseColor(template.mainLogo.getPrimaryColor());
        int secondaryColor = Color.parseColor(template.mainLogo.getSecondaryColor());
        try {
            // The boundary art gets primaryColor with setNeedsRedraw(true) and the filter off,
            // which SaveDesignTask later records as a color-filter art layer.
            if (template.havingBoundary) {
                EffectDrawableSticker drawableSticker = new EffectDrawableSticker(assetLoader.loadDrawable(AssetPackHelper.getInstance(activity).getArtPath(template.stickerBoundary.getResID())));
                Matrix matrix = new Matrix();
                matrix.setValues(template.boundaryMatrix);
                matrix.postScale(to.width() / from.width(), to.height() / from.height(), 0, 0);
                drawableSticker.setFilterEnabled(false);
                drawableSticker.setNeedsRedraw(true);
                drawableSticker.T0(primaryColor);
                drawableSticker.N0(matrix);
                stickers.add(drawableSticker);
            }


            // If loading fails partway, the stickers built so far are still returned. For example,
            // a loaded boundary with a failing main logo yields one sticker and no failure
            // message. Only a failure on the first load gives an empty list.
            EffectDrawableSticker drawableSticker = new EffectDrawableSticker(assetLoader.loadDrawable(AssetPackHelper.getInstance(activity).getArtPath(template.mainLogo.getResID())));
            Matrix matrix = new Matrix();
            matrix.setValues(template.mainLogoMatrix);
            matrix.postScale(to.width() / from.width(), to.height() / from.height(), 0, 0);
            drawableSticker.N0(matrix);
            stickers.add(drawableSticker);
            // The title uses primaryColor and the description uses secondaryColor. C2 receives the
            // font name alongside the loaded Typeface.
            g_2 title = new g_2(activity);
            title.v2(template.title);
            title.w2(Layout.Alignment.ALIGN_CENTER);
            title.T0(primaryColor);
            title.B2(assetLoader.loadTypeface(template.titleFont), Typeface.NORMAL);
            title.C2(template.titleFont);
            title.y2(template.titleSize);
            Matrix titleMatrix = new Matrix();
            titleMatrix.setValues(template.titleMatrix);
            titleMatrix.postScale(to.width() / from.width(), to.height() / from.height(), 0, 0);
            title.N0(titleMatrix);
            title.d2();
            stickers.add(title);


            g_2 description = new g_2(activity);
            description.v2(template.description);
            description.w2(Layout.Alignment.ALIGN_CENTER);
            description.T0(secondaryColor);
            description.B2(assetLoader.loadTypeface(template.descriptionFont), Typeface.NORMAL);
            description.C2(template.descriptionFont);
            description.y2(template.descriptionSize);
            Matrix descriptionMatrix = new Matrix();
            descriptionMatrix.setValues(template.descriptionMatrix);
            descriptionMatrix.postScale(to.width() / from.width(), to.height() / from.height(), 0, 0);
            description.N0(descriptionMatrix);
            description.d2();
            stickers.add(description);


        } catch (IOException e) {
            e.printStackTrace();
        }

        return stickers;
    }

    @Override
    public void onPostExecute(List<com.xiaopo.flying.sticker.c_2> stickers) {
        super.onPostExecute(stickers);
        try {
            // An empty list means the first asset failed to load, so nothing is added to the view.
            if (stickers.isEmpty()) {
                loadingDialog.dismiss();
                    Toast.makeText(activity, activity.getString(R.string.open_template_failed), Toast.LENGTH_SHORT).show();
            } else {
                for (com.xiaopo.flying.sticker.c_2 sticker : stickers) {
                    stickerView.k(sticker);
                }
                loadingDialog.dismiss();
                stickerView.C0();
                // Text stickers move only horizontally, so that the x from N() lands on
                // canvasWidth / 2. For example, on a 1000-wide canvas a sticker whose x is 420
                // moves right by 80.
                for (com.xiaopo.flying.sticker.c_2 sticker : stickers) {
                    if (sticker instanceof g_2) {
                        g_2 text = (g_2) sticker;
                        float centerX = text.N().x;
                        text.S().postTranslate(designActivity.canvasWidth / 2 - centerX, 0);
                    }
                }
                stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.open_template_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the UI thread before doInBackground, so reset() and j0() finish before the wait for
     * the canvas size begins.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();

        loadingDialog.show();
        layerListView.reset();
        stickerView.j0();
    }
}
