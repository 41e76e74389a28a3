/*
 * Saves the open logo design as a folder that holds the asset PNGs, a preview image and a JSON
 * file. The JSON describes the background, every sticker layer and the editor size. onPreExecute
 * runs on the main thread: it shows a progress dialog, clears the layer selection, hides the
 * editor panels and records the sticker view's edit mode. doInBackground runs createDesignFile on
 * a worker thread, which reads state from the StickerView and writes files through AppFileManager.
 * onPostExecute restores the recorded edit mode, reports the folder name and passes the folder to
 * the OnSaveListener. Call setFileName and setOnSaveListener before execute.
 */
package com.solvenor.logomaker.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.helper.TypeAdapters;
import com.solvenor.logomaker.model.DesignFile;
import com.solvenor.logomaker.model.LayerArt;
import com.solvenor.logomaker.model.LayerBackground;
import com.solvenor.logomaker.model.LayerImage;
import com.solvenor.logomaker.model.LayerSticker;
import com.solvenor.logomaker.model.LayerText;
import com.solvenor.logomaker.model.PosterAtDesignInfo;
import com.solvenor.logomaker.utils.AppFileManager;
import com.solvenor.logomaker.utils.TimestampFormatter;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.logomaker.widget.ProgressDialogBuilder;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.d_2;
import com.xiaopo.flying.sticker.g_2;
import com.xiaopo.flying.sticker.p_2;
import com.xiaopo.flying.sticker.u_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveDesignTask extends AsyncTask<String, Integer, File> {
    private Activity activity;
    private LogoDesignActivity logoActivity;
    private AlertDialog loadingDialog;
    /**
     * Holds the result of stickerView.U() from onPreExecute. onPostExecute hands it back to
     * stickerView.l on both its success and failure paths.
     */
    boolean wasEditMode;
    OnSaveListener listener;
    /**
     * Used as both the folder name and the JSON base name. When it is null, a Design_ name with
     * the current timestamp is generated, so each unnamed save gets a new folder name.
     */
    String fileName;
    StickerView stickerView;
    Toolbar toolbar;
    LayerListView layerListView;

    /**
     * The activity must be a LogoDesignActivity or the cast throws. The views are looked up once
     * here, so the activity's layout must already be set.
     */
    public SaveDesignTask(Activity activity) {
        this.activity = activity;
        this.logoActivity = (LogoDesignActivity) activity;
        ProgressDialogBuilder builder = new ProgressDialogBuilder(activity);
        builder.setProgressTextRes(R.string.saving_file);
        loadingDialog = builder.create();
        layerListView = activity.findViewById(R.id.layerListView);
        stickerView = activity.findViewById(R.id.stickerView);
        toolbar = activity.findViewById(R.id.toolbar);
    }

    /**
     * Builds the design on the worker thread and returns the design folder. It returns null only
     * when the BACKGROUND bitmap fails to save. Other asset writes that fail are printed and the
     * save continues.
     */
    private File createDesignFile() {
        LayerBackground layerBackground = new LayerBackground();
        List<LayerSticker> layers = new ArrayList<>();
        // ------- Create Folder
        AppFileManager appFileManager = AppFileManager.getInstance(activity);
        File folder = appFileManager.getOrCreateFile(appFileManager.getFilesRoot(), "designFile");
        String name;
        if (fileName == null) {
            name = "Design_" + TimestampFormatter.getInstance().formatTimestamp();
        } else {
            name = fileName;
        }
        // Every asset and the JSON go into this per-design subfolder of designFile, and the JSON
        // is named after it, e.g. Design_<timestamp>/Design_<timestamp>.json.
        File docFolder = appFileManager.getOrCreateFile(folder, name);
        // ------- Save background layer config to file
        p_2.a_2 backgroundStyle = stickerView.getBgStyle();
        layerBackground.backgroundType = backgroundStyle.d();
        layerBackground.backgroundShape = stickerView.getBgShape().e();
        // Only the fields of the active style are filled; the others keep their LayerBackground
        // defaults. Each bitmap style writes its material under a fixed name (background.png,
        // image.png or texture.png), and the JSON refers to that same name.
        switch (backgroundStyle) {
            case COLOR:
                layerBackground.backgroundColor = stickerView.getBgColor();
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                break;
            case GRADIENT:
                layerBackground.gradientStart = stickerView.getBgStartColor();
                layerBackground.gradientEnd = stickerView.getBgEndColor();
                layerBackground.gradientType = stickerView.getBgGradientStyle();
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                // Gradient style 0 stores a direction; any other style value stores the radius
                // percent instead.
                if (stickerView.getBgGradientStyle() == 0) {
                    layerBackground.gradientDirection = stickerView.getBgGradientDirection().d();
                } else {
                    layerBackground.gradientRadialPercent = stickerView.getGradientRadiusPercent();
                }
                break;
            case BACKGROUND:
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                layerBackground.backgroundImage = "background.png";
                try {
                    appFileManager.saveBitmap(docFolder, "background.png", stickerView.getBgMaterial());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Aborting here makes onPostExecute receive a null file, and it shows the
                    // failure.
                    return null;
                }
                break;
            case IMAGE:
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                layerBackground.backgroundImage = "image.png";
                try {
                    appFileManager.saveBitmap(docFolder, "image.png", stickerView.getBgMaterial());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case TEXTURE:
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                layerBackground.backgroundTextureScale = stickerView.getTextureScale();
                layerBackground.backgroundTexture = "texture.png";
                try {
                    appFileManager.saveBitmap(docFolder, "texture.png", stickerView.getBgMaterial());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }


        // ------- Save background effect layer config to file
        if (stickerView.b0() && stickerView.getBackgroundEffectPath() != null) {
            String effectPath = stickerView.getBackgroundEffectPath();
            String bgEffectName = effectPath.substring(effectPath.lastIndexOf("/") + 1);
            layerBackground.isUsingEffect = true;
            layerBackground.backgroundEffect = bgEffectName;
            layerBackground.backgroundEffectAlpha = stickerView.getBackgroundEffectAlpha();
            try {
                appFileManager.saveBitmap(docFolder, bgEffectName, stickerView.getBackgroundEffect());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            layerBackground.isUsingEffect = false;
        }


        // ------- Save stickers layer config and store it to file
        for (int i = 0; i < stickerView.getStickers().size(); i++) {

            // ============= Save Art sticker layer
            if (stickerView.getStickers().get(i) instanceof g_2) {
                g_2 artSticker = (g_2) stickerView.getStickers().get(i);


                LayerArt layerArt = new LayerArt("Art_" + i);
                artSticker.O().getValues(layerArt.matrix);
                layerArt.XRotation = artSticker.c0();
                layerArt.YRotation = artSticker.d0();
                layerArt.ZRotation = artSticker.e0();
                layerArt.artAlpha = artSticker.y().getAlpha();

                // Color filter
                if (artSticker.d1()) {
                    layerArt.isUsingColorFilter = true;
                    layerArt.isUsingColorLevel = false;
                    layerArt.colorFilter = artSticker.W();
                } else if (artSticker.e1()) {
                    layerArt.isUsingColorLevel = true;
                    layerArt.isUsingColorFilter = false;
                    layerArt.colorLevel = artSticker.b1();
                } else {
                    layerArt.isUsingColorFilter = false;
                    layerArt.isUsingColorLevel = false;
                }

                // Outline
                layerArt.outlineWidth = artSticker.T();
                layerArt.outlineColor = artSticker.S();


                // Gradient Color
                layerArt.isApplyGradient = artSticker.g0();
                layerArt.gradientStyle = artSticker.D();

                layerArt.startGradientColor = artSticker.X();
                layerArt.endGradientColor = artSticker.z();

                layerArt.gradientDirection = artSticker.B().d();

                layerArt.gradientRadiusPercent = artSticker.C();


                // Color Texture
                layerArt.isApplyColorTexture = artSticker.f0();
                layerArt.colorTexturePath = artSticker.s();
                layerArt.textureScale = artSticker.t();

                //Art image
                layerArt.artName = "Art_" + i + ".png";

                layerArt.lock = artSticker.k0();

                layers.add(layerArt);

                try {
                    // The file name matches the artName stored in the layer, so the JSON entry and
                    // the PNG pair up by index.
                    appFileManager.saveDrawable(docFolder, layerArt.artName, artSticker.y());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // ============= Save Text Sticker
            else if (stickerView.getStickers().get(i) instanceof u_2) {
                u_2 textSticker = (u_2) stickerView.getStickers().get(i);

                LayerText layerText = new LayerText("Text_" + i);
                textSticker.O().getValues(layerText.matrix);
                layerText.XRotation = textSticker.c0();
                layerText.YRotation = textSticker.d0();
                layerText.ZRotation = textSticker.e0();
                layerText.textAlpha = textSticker.j();

                // A non-empty U1() font name takes priority; otherwise only the T1() index is
                // stored.
                if (!textSticker.U1().isEmpty()) {
                    layerText.fontName = textSticker.U1();
                } else {
                    layerText.fontIndex = textSticker.T1();
                }

                layerText.textColor = textSticker.W();
                layerText.text = textSticker.P1();
                layerText.textSize = textSticker.S1();

                // N1() of 0 means no shadow, and shadowLevel and shadowColor then keep their
                // defaults.
                if (textSticker.N1() == 0) {
                    layerText.haveShadow = false;
                } else {
                    layerText.haveShadow = true;
                    layerText.shadowLevel = textSticker.N1();
                    layerText.shadowColor = textSticker.M1();
                }
                // Alignment is stored as the toString form of Q1().
                layerText.align = textSticker.Q1().toString();


                // Outline
                layerText.outlineWidth = textSticker.T();
                layerText.outlineColor = textSticker.S();

                // Gradient Color
                layerText.isApplyGradient = textSticker.g0();
                layerText.gradientStyle = textSticker.D();

                layerText.startGradientColor = textSticker.X();
                layerText.endGradientColor = textSticker.z();

                layerText.gradientDirection = textSticker.B().d();


                // Color Texture
                layerText.isApplyColorTexture = textSticker.f0();
                layerText.colorTexturePath = textSticker.s();
                layerText.textureScale = textSticker.t();

                layerText.curvature = textSticker.F1();

                layerText.gradientRadiusPercent = textSticker.C();

                layerText.lineSpacingMultiplier = textSticker.J1();
                layerText.letterSpacing = textSticker.I1();

                // Background
                switch (textSticker.A1()) {
                    case NONE:
                        layerText.haveBackground = -1;
                        break;
                    case COLOR:
                        layerText.haveBackground = 0;
                        layerText.backgroundColor = textSticker.z1();
                        layerText.backgroundAlpha = textSticker.x1();
                        break;
                    case TEXTURE:
                        layerText.haveBackground = 1;
                        layerText.backgroundAlpha = textSticker.x1();
                        layerText.backgroundTexture = "Text " + i + "_texture.png";
                        layerText.bgTextureName = textSticker.B1();
                        layerText.bgTextureScale = textSticker.D1();
                        try {
                            appFileManager.saveBitmap(docFolder, layerText.backgroundTexture, textSticker.y1());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }

                layerText.lock = textSticker.k0();
                layers.add(layerText);
            }

            // ============= Save Image Sticker
            else {
                // Every sticker that is neither g_2 nor u_2 takes this branch and is cast to d_2.
                d_2 imageSticker = (d_2) stickerView.getStickers().get(i);
                LayerImage layerImage = new LayerImage("Image_" + i);
                imageSticker.O().getValues(layerImage.matrix);
                layerImage.XRotation = imageSticker.c0();
                layerImage.YRotation = imageSticker.d0();
                layerImage.ZRotation = imageSticker.e0();

                layerImage.imageAlpha = imageSticker.j();

                // Color filter
                if (imageSticker.k1()) {
                    layerImage.isUsingColorFilter = true;
                    layerImage.isUsingColorLevel = false;
                    layerImage.colorFilter = imageSticker.W();
                } else if (imageSticker.l1()) {
                    layerImage.isUsingColorLevel = true;
                    layerImage.isUsingColorFilter = false;
                    layerImage.colorLevel = imageSticker.f1();
                } else {
                    layerImage.isUsingColorFilter = false;
                    layerImage.isUsingColorLevel = false;
                }

                // Outline
                layerImage.outlineWidth = imageSticker.T();
                layerImage.outlineColor = imageSticker.S();

                // Gradient Color
                layerImage.isApplyGradient = imageSticker.g0();
                layerImage.gradientStyle = imageSticker.D();

                layerImage.startGradientColor = imageSticker.X();
                layerImage.endGradientColor = imageSticker.z();

                layerImage.gradientDirection = imageSticker.B().d();

                layerImage.gradientRadiusPercent = imageSticker.C();

                // Color Texture
                layerImage.isApplyColorTexture = imageSticker.f0();
                layerImage.colorTexturePath = imageSticker.s();
                layerImage.textureScale = imageSticker.t();

                layerImage.imageName = "Image_" + i + ".png";

                layerImage.lock = imageSticker.k0();

                layers.add(layerImage);
                try {
                    // Written from h1() under the imageName stored above.
                    appFileManager.saveBitmap(docFolder, layerImage.imageName, imageSticker.h1());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // ------- Create and save preview image
        ConstraintLayout designerLayout = activity.findViewById(R.id.layout_designer);
        // RGB_565 has no alpha channel, so transparent areas are not kept in the preview.
        // Bitmap.createBitmap rejects a zero width or height, so the designer layout must already
        // have a size.
        Bitmap previewBitmap = Bitmap.createBitmap(designerLayout.getWidth(), designerLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(previewBitmap);
        // Views are drawn on the main thread only, so this worker waits for that drawing.
        FutureTask<Void> drawPreview = new FutureTask<>(() -> designerLayout.draw(canvas), null);
        activity.runOnUiThread(drawPreview);
        try {
            // get() blocks the worker until the main thread has run the draw. If it throws, the
            // error is printed and the preview bitmap is still saved.
            drawPreview.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            appFileManager.saveBitmap(docFolder, "preview.png", previewBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

        PosterAtDesignInfo posterAtDesignInfo = new PosterAtDesignInfo();
        // Width and height of the sticker view at save time are stored next to the layer data.
        posterAtDesignInfo.editorWidth = stickerView.getWidth();
        posterAtDesignInfo.editorHeight = stickerView.getHeight();


        DesignFile designFile = new DesignFile();
        designFile.layerBackground = layerBackground;
        designFile.layers = layers;
        designFile.posterAtDesignInfo = posterAtDesignInfo;

        // Boxed and primitive double and float values are all serialized through the TypeAdapters
        // adapters.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Double.class, new TypeAdapters.DoubleAdapter())
                .registerTypeAdapter(double.class, new TypeAdapters.DoubleAdapter())
                .registerTypeAdapter(Float.class, new TypeAdapters.FloatAdapter())
                .registerTypeAdapter(float.class, new TypeAdapters.FloatAdapter())
                .create();
        String json = gson.toJson(designFile);

        try {
            // The Gson string is parsed into a JSONObject because saveJson takes one. On a
            // JSONException no JSON is written, but the folder is still returned.
            JSONObject jsonObject = new JSONObject(json);
            try {
                AppFileManager.getInstance(activity).saveJson(jsonObject, name + ".json", docFolder);
            } catch (IOException e) {
                e.printStackTrace();
                // The toast is posted to the main thread because this code runs on the worker.
                activity.runOnUiThread(() -> Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return docFolder;
    }


    @Override
    protected File doInBackground(String... strings) {
        // The String arguments are not read; the name comes from setFileName.
        return createDesignFile();
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        try {
            toolbar.setSubtitle(file.getName());
            loadingDialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.save_file_as) + file.getName(), Toast.LENGTH_LONG).show();

            stickerView.l(wasEditMode);
            stickerView.invalidate();

            if (listener != null)
                listener.onSaved(file);
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
            stickerView.l(wasEditMode);
            stickerView.invalidate();
            Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
        }

    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setOnSaveListener(OnSaveListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog.show();
        stickerView.A0();
        layerListView.selectLayer(null);

        logoActivity.hideEditorPanels();
        // U() must be read before l(false) so that onPostExecute can restore the original state.
        wasEditMode = stickerView.U();
        if (wasEditMode) {
            stickerView.l(false);
            stickerView.invalidate();
        }

    }

    /**
     * Called on the main thread with the design folder after a successful save.
     */
    public interface OnSaveListener {
        void onSaved(File designFile);
    }
}
