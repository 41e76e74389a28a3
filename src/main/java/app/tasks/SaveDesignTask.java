/*
 * Saves the current editor design as a folder of PNG files plus a JSON description, without
 * blocking the UI thread. onPreExecute runs on the UI thread: it shows the progress dialog, clears
 * the selections and records the handle state. doInBackground then runs saveDesign, which walks
 * the background and every sticker of the StickerView. It writes each bitmap into the design
 * folder, renders a preview and serializes a DesignFile. onPostExecute runs back on the UI thread:
 * it reports the result, restores the handle state from wasHandleVisible and notifies the optional
 * listener.
 */
package app.tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common2.AssetFileManager;
import app.common2.TimestampFormatter;
import app.dialog.ProgressDialog2;
import app.json.GsonAdapters;
import app.sticker.BitmapSticker;
import app.sticker.EffectDrawableSticker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.model.DesignFile;
import com.solvenor.logomaker.model.LayerArt;
import com.solvenor.logomaker.model.LayerBackground;
import com.solvenor.logomaker.model.LayerImage;
import com.solvenor.logomaker.model.LayerSticker;
import com.solvenor.logomaker.model.LayerText;
import com.solvenor.logomaker.model.PosterAtDesignInfo;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.g_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveDesignTask extends AsyncTask<String, Integer, File> {
    /**
     * Base name for both the folder and its JSON file; when it stays null, saveDesign builds a
     * timestamped name instead.
     */
    public String fileName;
    public Activity activity;
    public androidx.appcompat.app.AlertDialog progressDialog;
    public LogoDesignActivity designActivity;
    public StickerView stickerView;
    public LayerListView layerListView;
    public Toolbar toolbar;
    /**
     * Holds the value of stickerView.U() taken in onPreExecute; onPostExecute passes it back to
     * l() on both its success and failure paths.
     */
    public boolean wasHandleVisible;
    /**
     * Optional; it is called only when onPostExecute finishes its success path without an
     * exception.
     */
    public OnSaveListener listener;


    /**
     * The activity is cast to LogoDesignActivity, so any other Activity throws ClassCastException
     * here. The findViewById lookups need the activity's content view to be set already. The
     * dialog is only built here and is not shown until onPreExecute.
     */
    public SaveDesignTask(Activity activity) {
        this.activity = activity;
        designActivity = (LogoDesignActivity) activity;
        ProgressDialog2 builder = new ProgressDialog2(activity);
        builder.setMessage(R.string.saving_file);

        progressDialog = builder.create();
        layerListView = this.activity.findViewById(R.id.layerListView);
        stickerView = this.activity.findViewById(R.id.stickerView);
        toolbar = this.activity.findViewById(R.id.toolbar);
    }

    /**
     * Runs on the worker thread. The String arguments are ignored; the name comes from the
     * fileName field instead.
     */
    @Override
    public File doInBackground(String... strings) {

        return saveDesign();
    }

    /**
     * Runs on the UI thread with saveDesign's result. A null result, returned when the BACKGROUND
     * bitmap cannot be written, makes file.getName() throw. The catch branch then dismisses the
     * dialog, restores the handle state and shows save_failed instead of the success message.
     */
    @Override
    public void onPostExecute(File file) {
        super.onPostExecute(file);
        try {
            toolbar.setSubtitle(file.getName());
            progressDialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.save_file_as) + file.getName(), Toast.LENGTH_LONG).show();
            stickerView.l(wasHandleVisible);
            stickerView.invalidate();
            if (listener != null)
                listener.onSaved(file);
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            stickerView.l(wasHandleVisible);
            stickerView.invalidate();
            Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the DesignFile in memory while writing its assets, in this order: background, then
     * the background effect, then one layer per sticker. The layers list keeps the order of
     * getStickers(). The preview comes next, and the JSON that names every file written before it
     * comes last. The BACKGROUND case is the only path that returns null.
     */
    public final File saveDesign() {

        LayerBackground layerBackground = new LayerBackground();
        List<LayerSticker> layers = new ArrayList<>();


        // folder holding all saved designs
        AssetFileManager fileManager = AssetFileManager.getInstance(activity);
        // Every design shares one designFile directory under the manager's files directory, and
        // each design gets its own subfolder inside it.
        File design = fileManager.getOrCreateDirectory(fileManager.getFilesDirectory(), "designFile");

        //folder name
        String folderName = this.fileName;
        // Without setFileName, a fresh name is built from Design_ and the formatted current time,
        // so unnamed saves get distinct folder names. A fixed fileName gives the same folder name
        // on every save.
        if (folderName == null) {
            folderName = "Design_" + TimestampFormatter.getInstance().formatTimestamp();
        }
        File folder = fileManager.getOrCreateDirectory(design, folderName);

        // background
        com.xiaopo.flying.sticker.e_2.a_2 bgStyle = stickerView.getBgStyle();
        // The enum itself is kept for the switch below; only its e() value is stored in the layer.
        layerBackground.backgroundType = bgStyle.e();
        layerBackground.backgroundShape = stickerView.getBgShape().f();

        // Only the fields of the active style are filled; the fields of the other styles are left
        // unset.
        switch (bgStyle) {
            case COLOR:
                layerBackground.backgroundColor = stickerView.getBgColor();
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                break;
            case GRADIENT:
                layerBackground.gradientStart = stickerView.getBgStartColor();
                layerBackground.gradientEnd = stickerView.getBgEndColor();
                layerBackground.gradientType = stickerView.getBgGradientStyle();
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();

                // Gradient style 0 stores a direction, and any other style stores a radial percent
                // instead, so only one of the two is written.
                if (stickerView.getBgGradientStyle() == 0) {
                    layerBackground.gradientDirection = stickerView.getBgGradientDirection().e();
                } else {
                    layerBackground.gradientRadialPercent = stickerView.getGradientRadiusPercent();
                }

                break;
            case BACKGROUND:
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                String bgFileName = "background.png";
                layerBackground.backgroundImage = bgFileName;
                // Unlike IMAGE and TEXTURE, a failed write here ends the whole save with null. By
                // then the folder has been created, but no sticker, preview or JSON has been
                // written.
                try {
                    fileManager.saveBitmap(folder, bgFileName, stickerView.getBgMaterial());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                break;
            case IMAGE:
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                String imageName = "image.png";
                layerBackground.backgroundImage = imageName;
                // A failed write is only logged. The JSON written later still names image.png even
                // if that file is missing.
                try {
                    fileManager.saveBitmap(folder, imageName, stickerView.getBgMaterial());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case TEXTURE:
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                // The texture scale is saved with the file name so the texture can be laid out the
                // same way again; a write failure is only logged, as with IMAGE.
                layerBackground.backgroundTextureScale = stickerView.getTextureScale();
                String textureName = "texture.png";
                layerBackground.backgroundTexture = textureName;
                try {
                    fileManager.saveBitmap(folder, textureName, stickerView.getBgMaterial());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }


        // The effect is recorded only when b0() is true and a path exists; otherwise isUsingEffect
        // is false and no effect file is written.
        if (stickerView.b0() && stickerView.getBackgroundEffectPath() != null) {

            String bgEffectPath = stickerView.getBackgroundEffectPath();
            // Only the last path segment is kept; for example, fx/glow.png gives glow.png. A path
            // with no slash gives lastIndexOf -1, so substring(0) keeps the whole string.
            String bgEffectName = bgEffectPath.substring(bgEffectPath.lastIndexOf("/") + 1);
            layerBackground.isUsingEffect = true;
            layerBackground.backgroundEffect = bgEffectName;
            layerBackground.backgroundEffectAlpha = stickerView.getBackgroundEffectAlpha();

            try {

                fileManager.saveBitmap(folder, bgEffectName, stickerView.getBackgroundEffect());

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            layerBackground.isUsingEffect = false;
        }


        // sticker
        for (int i = 0; i < stickerView.getStickers().size(); i++) {


            if (stickerView.getStickers().get(i) instanceof EffectDrawableSticker) {
                EffectDrawableSticker drawableSticker = (EffectDrawableSticker) stickerView.getStickers().get(i);

                LayerArt layerArt = new LayerArt("Art_" + i);

                // Matrix.getValues copies nine floats, so layerArt.matrix must have room for at
                // least nine.
                drawableSticker.S().getValues(layerArt.matrix);
                layerArt.XRotation = drawableSticker.k0();
                layerArt.YRotation = drawableSticker.l0();
                layerArt.ZRotation = drawableSticker.m0();
                layerArt.artAlpha = drawableSticker.C().getAlpha();

                // isNeedsRedraw is checked before isFilterEnabled, so at most one of
                // isUsingColorFilter and isUsingColorLevel is true. For example, a sticker with
                // both set is saved with only its e0() color filter.
                if (drawableSticker.isNeedsRedraw()) {
                    layerArt.isUsingColorFilter = true;
                    layerArt.isUsingColorLevel = false;
                    layerArt.colorFilter = drawableSticker.e0();
                } else if (drawableSticker.isFilterEnabled()) {
                    layerArt.isUsingColorLevel = true;
                    layerArt.isUsingColorFilter = false;
                    layerArt.colorLevel = drawableSticker.getFilterColor();
                } else {
                    layerArt.isUsingColorFilter = false;
                    layerArt.isUsingColorLevel = false;
                }


                layerArt.outlineWidth = drawableSticker.a0();
                layerArt.outlineColor = drawableSticker.X();
                layerArt.isApplyGradient = drawableSticker.o0();
                layerArt.gradientStyle = drawableSticker.H();
                layerArt.startGradientColor = drawableSticker.f0();
                layerArt.endGradientColor = drawableSticker.D();
                layerArt.gradientDirection = drawableSticker.F().e();
                layerArt.gradientRadiusPercent = drawableSticker.G();

                layerArt.isApplyColorTexture = drawableSticker.n0();
                layerArt.colorTexturePath = drawableSticker.t();
                layerArt.textureScale = drawableSticker.u();

                // The layer is added to the list before its drawable is written. A failed write is
                // only logged, so the JSON can still name an Art_ file that does not exist.
                String artFileName = "Art_" + i + ".png";
                layerArt.artName = artFileName;
                layerArt.lock = drawableSticker.s0();
                layers.add(layerArt);

                try {

                    fileManager.saveDrawable(folder, artFileName, drawableSticker.C());

                } catch (IOException e) {
                    e.printStackTrace();
                }


            } else if (stickerView.getStickers().get(i) instanceof g_2) {

                g_2 textSticker = (g_2) stickerView.getStickers().get(i);
                LayerText layerText = new LayerText("Text_" + i);
                textSticker.S().getValues(layerText.matrix);
                layerText.XRotation = textSticker.k0();
                layerText.YRotation = textSticker.l0();
                layerText.ZRotation = textSticker.m0();

                layerText.textAlpha = textSticker.j();
                // A non-empty Z1() is stored as fontName and fontIndex is left unset. An empty one
                // stores Y1() as fontIndex instead, so only one of the two is saved.
                if (!textSticker.Z1().isEmpty())
                    layerText.fontName = textSticker.Z1();
                else
                    layerText.fontIndex = textSticker.Y1();

                layerText.textColor = textSticker.e0();
                layerText.text = textSticker.U1();
                layerText.textSize = textSticker.X1();

                // An S1() of 0 is saved as no shadow, and in that case neither the shadow level
                // nor the shadow color is stored.
                if (textSticker.S1() == 0)
                    layerText.haveShadow = false;
                else {
                    layerText.haveShadow = true;
                    layerText.shadowLevel = textSticker.S1();
                    layerText.shadowColor = textSticker.R1();
                }

                layerText.align = textSticker.V1().toString();
                layerText.outlineWidth = textSticker.a0();
                layerText.outlineColor = textSticker.X();
                layerText.isApplyGradient = textSticker.o0();
                layerText.gradientStyle = textSticker.H();
                layerText.startGradientColor = textSticker.f0();

                layerText.endGradientColor = textSticker.D();
                layerText.gradientDirection = textSticker.F().e();
                layerText.isApplyColorTexture = textSticker.n0();
                layerText.colorTexturePath = textSticker.t();
                layerText.textureScale = textSticker.u();
                layerText.curvature = textSticker.K1();
                layerText.gradientRadiusPercent = textSticker.G();
                layerText.lineSpacingMultiplier = textSticker.O1();
                layerText.letterSpacing = textSticker.N1();

                // haveBackground is stored as a code: -1 for none, 0 for color, 1 for texture. Any
                // other value of F1() leaves all the text background fields untouched.
                switch (textSticker.F1()) {
                    case NONE:
                        layerText.haveBackground = -1;
                        break;
                    case COLOR:
                        layerText.haveBackground = 0;
                        layerText.backgroundColor = textSticker.E1();
                        layerText.backgroundAlpha = textSticker.C1();
                        break;

                    case TEXTURE:
                        layerText.haveBackground = 1;

                        layerText.backgroundAlpha = textSticker.C1();
                        // The texture file name contains a space after Text, unlike the Art_ and
                        // Image_ names, and includes i so each text layer writes its own file.
                        // bgTextureName keeps G1() alongside it.
                        String bgName = "Text " + i + "_texture.png";
                        layerText.backgroundTexture = bgName;
                        layerText.bgTextureName = textSticker.G1();
                        layerText.bgTextureScale = textSticker.I1();
                        try {
                            fileManager.saveBitmap(folder, bgName, textSticker.D1());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }

                layerText.lock = textSticker.s0();

                layers.add(layerText);

            } else {

                BitmapSticker bitmapSticker = (BitmapSticker) stickerView.getStickers().get(i);
                LayerImage layerImage = new LayerImage("Image_" + i);

                bitmapSticker.S().getValues(layerImage.matrix);
                layerImage.XRotation = bitmapSticker.k0();
                layerImage.YRotation = bitmapSticker.l0();
                layerImage.ZRotation = bitmapSticker.m0();

                layerImage.imageAlpha = bitmapSticker.j();
                // isColorize is checked before isTinted, so a bitmap sticker with both set is
                // saved with only the color filter.
                if (bitmapSticker.isColorize()) {
                    layerImage.isUsingColorFilter = true;
                    layerImage.isUsingColorLevel = false;
                    layerImage.colorFilter = bitmapSticker.e0();
                } else if (bitmapSticker.isTinted()) {
                    layerImage.isUsingColorLevel = true;
                    layerImage.isUsingColorFilter = false;
                    layerImage.colorLevel = bitmapSticker.getTintColor();
                } else {
                    layerImage.isUsingColorFilter = false;
                    layerImage.isUsingColorLevel = false;
                }

                layerImage.outlineWidth = bitmapSticker.a0();
                layerImage.outlineColor = bitmapSticker.X();
                layerImage.isApplyGradient = bitmapSticker.o0();
                layerImage.gradientStyle = bitmapSticker.H();
                layerImage.startGradientColor = bitmapSticker.f0();

                layerImage.endGradientColor = bitmapSticker.D();
                layerImage.gradientDirection = bitmapSticker.F().e();
                layerImage.gradientRadiusPercent = bitmapSticker.G();
                layerImage.isApplyColorTexture = bitmapSticker.n0();
                layerImage.colorTexturePath = bitmapSticker.t();
                layerImage.textureScale = bitmapSticker.u();

                String imageName = "Image_" + i + ".png";
                layerImage.imageName = imageName;
                layerImage.lock = bitmapSticker.s0();

                // As with art layers, the layer is listed before its bitmap is written, and a
                // failed write is only logged.
                layers.add(layerImage);
                try {
                    fileManager.saveBitmap(folder, imageName, bitmapSticker.getBitmap());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }


        // save preview image
        ConstraintLayout layoutView = (ConstraintLayout) activity.findViewById(R.id.layout_designer);
        // RGB_565 has no alpha channel, so areas the layout leaves transparent come out black in
        // preview.png. Bitmap.createBitmap throws when the layout has not been measured and its
        // width or height is still 0.
        Bitmap bitmap = Bitmap.createBitmap(layoutView.getWidth(), layoutView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The selection and handle were cleared in onPreExecute, so they do not appear in the
        // preview. Views are drawn on the main thread only, so this worker waits for that drawing.
        FutureTask<Void> drawPreview = new FutureTask<>(() -> layoutView.draw(canvas), null);
        activity.runOnUiThread(drawPreview);
        try {
            // get() blocks the worker until the UI thread has finished drawing. If the wait fails,
            // the exception is logged and the bitmap is saved as it stands.
            drawPreview.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String previewName = "preview.png";
        try {
            fileManager.saveBitmap(folder, previewName, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }


        //info
        PosterAtDesignInfo posterAtDesignInfo = new PosterAtDesignInfo();
        // The StickerView's pixel size at save time is stored next to the layer matrices, which
        // were captured in that same view.
        posterAtDesignInfo.editorWidth = stickerView.getWidth();
        posterAtDesignInfo.editorHeight = stickerView.getHeight();


        DesignFile designFile = new DesignFile();
        designFile.layerBackground = layerBackground;
        designFile.layers = layers;
        designFile.posterAtDesignInfo = posterAtDesignInfo;

        // Gson looks up adapters by exact type, so both the boxed and the primitive classes are
        // registered. Registering only Double.class would leave double fields on the default
        // handling.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Double.class, new GsonAdapters.DoubleAdapter())
                .registerTypeAdapter(double.class, new GsonAdapters.DoubleAdapter())
                .registerTypeAdapter(Float.class, new GsonAdapters.FloatAdapter())
                .registerTypeAdapter(float.class, new GsonAdapters.FloatAdapter())
                .create();

        // json file
        try {
            // The Gson string is parsed back into a JSONObject because writeJsonFile takes one. A
            // JSONException here is only logged, and then no JSON file is written.
            String json = gson.toJson(designFile);
            JSONObject jsonObject = new JSONObject(json);

            try {
                // The JSON file is named after its folder, for example Design_x/Design_x.json. A
                // Toast cannot be shown directly from this worker thread, so the failure message
                // goes through runOnUiThread; the folder is still returned afterwards.
                AssetFileManager.getInstance(activity).writeJsonFile(jsonObject, folderName + ".json", folder);
            } catch (IOException e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the folder, not the JSON file, so the toolbar subtitle and the toast show the
        // folder name.
        return folder;


    }

    /**
     * Call this before execute(); saveDesign reads the field on the worker thread.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setOnSaveListener(OnSaveListener listener) {
        this.listener = listener;
    }


    /**
     * Runs on the UI thread before doInBackground, so the selections are cleared before saveDesign
     * reads the view or draws the preview. C0() and selectSticker(null) both run before U() is
     * read.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
        stickerView.C0();
        layerListView.selectSticker(null);
        designActivity.clearToolSelection();

        // hide handle

        wasHandleVisible = stickerView.U();
        if (wasHandleVisible) {
            stickerView.l(false);
            stickerView.invalidate();
        }


    }

    /**
     * Invoked on the UI thread with the design folder, and only when the save reached the success
     * path.
     */
    public interface OnSaveListener {
        void onSaved(File file);
    }
}
