/*
 * Restores a saved design using AsyncTask's three steps. onPreExecute shows a progress dialog,
 * resets the layer list and calls j0 on the sticker view. doInBackground then parses the folder's
 * JSON into a Result that holds the background fields, the decoded pictures and the built
 * stickers. Finally, onPostExecute applies the background and adds the stickers in the order the
 * file lists them. Each layer's kind is chosen by which key its object carries, and each saved
 * matrix is rescaled by the ratio of the current canvas size to the editor size stored in the
 * file. A null result, whether from a missing JSON file or from a read or parse error, ends in a
 * failure toast.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.Layout;
import android.widget.Toast;

import app.common2.AssetLoader;
import app.dialog.ProgressDialog2;
import app.sticker.BitmapSticker;
import app.sticker.EffectDrawableSticker;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.model.LayerArt;
import com.solvenor.logomaker.model.LayerBackground;
import com.solvenor.logomaker.model.LayerImage;
import com.solvenor.logomaker.model.LayerSticker;
import com.solvenor.logomaker.model.LayerText;
import com.solvenor.logomaker.model.PosterAtDesignInfo;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.d_2;
import com.xiaopo.flying.sticker.e_2;
import com.xiaopo.flying.sticker.g_2;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens a design folder written by SaveDesignTask (a draft, or a template in the same format): reads
 * its JSON, rebuilds the background and the stickers at the current canvas size in the background,
 * and puts them on the canvas on the UI thread.
 */
public class LoadDesignTask extends AsyncTask<File, Integer, LoadDesignTask.Result> {
    /**
     * Supplies the canvas size that the background thread waits for, the binding views, and
     * refreshLayers, which is called after loading.
     */
    public final LogoDesignActivity activity;
    public final StickerView stickerView;
    /**
     * Created in the constructor, so that onPreExecute can show it and onPostExecute can dismiss
     * it whether the load succeeded or not.
     */
    public final androidx.appcompat.app.AlertDialog loadingDialog;
    /** Set for a template: only the message on failure differs. */
    public boolean isTemplate;

    public LoadDesignTask(LogoDesignActivity activity) {
        this.activity = activity;
        this.stickerView = activity.binding.stickerView;
        ProgressDialog2 builder = new ProgressDialog2(activity);
        builder.setMessage(R.string.opening_file);
        loadingDialog = builder.create();
    }

    /** What the background thread read: the background, its pictures and the stickers. */
    public static class Result {
        /**
         * Null when the file has no layerBackground; onPostExecute then leaves the background as
         * it is.
         */
        LayerBackground background;
        /**
         * Null if no picture is named or if decoding fails; the TEXTURE style and the fallback
         * style still receive it.
         */
        Bitmap backgroundBitmap;
        Bitmap effectBitmap;
        /**
         * Kept next to effectBitmap because r0 is given both.
         */
        String effectPath;
        /**
         * Filled in the file's layer order; onPostExecute adds the stickers in that same order.
         */
        final List<c_2> stickers = new ArrayList<>();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Shown on the UI thread before any file is read.
        loadingDialog.show();
        activity.binding.layerListView.reset();
        stickerView.j0();
    }

    @Override
    public Result doInBackground(File... folders) {
        // Only the first folder argument is used.
        File folder = folders[0];
        File jsonFile = findJsonFile(folder);
        // Without a JSON file there is nothing to load; returning null leads to the failure toast.
        if (jsonFile == null) {
            return null;
        }
        // The layer matrices are scaled from the saved canvas size, so the current one must be known.
        while (activity.canvasWidth == 0 || activity.canvasHeight == 0) {
            // Polls in 10 ms steps, which blocks only the background thread.
            SystemClock.sleep(10);
        }
        // try-with-resources closes the reader on every exit. A malformed file, or JSON that is
        // not an object, throws a RuntimeException from Gson, which the catch below handles.
        try (Reader reader = new FileReader(jsonFile)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            Gson gson = new Gson();
            Result result = new Result();
            PosterAtDesignInfo info = gson.fromJson(json.get("posterAtDesignInfo"), PosterAtDesignInfo.class);
            float scaleX = 1f;
            float scaleY = 1f;
            // Without a positive saved editor size, the scale stays 1 and matrices are used as
            // saved. For example, a saved 1000x1000 editor and a current 800x600 canvas give
            // scaleX 0.8 and scaleY 0.6.
            if (info != null && info.editorWidth > 0 && info.editorHeight > 0) {
                scaleX = activity.canvasWidth / (float) info.editorWidth;
                scaleY = activity.canvasHeight / (float) info.editorHeight;
            }

            result.background = gson.fromJson(json.get("layerBackground"), LayerBackground.class);
            if (result.background != null) {
                LayerBackground bg = result.background;
                // A texture name takes precedence over an image name; both are resolved inside the
                // design folder.
                String picture = bg.backgroundTexture != null ? bg.backgroundTexture : bg.backgroundImage;
                if (picture != null) {
                    // BitmapFactory.decodeFile returns null for a missing or undecodable file,
                    // which leaves the field null instead of failing the load.
                    result.backgroundBitmap = BitmapFactory.decodeFile(new File(folder, picture).getPath());
                }
                // The effect is read only when the flag is set and a file name is saved.
                if (bg.isUsingEffect && bg.backgroundEffect != null) {
                    result.effectPath = new File(folder, bg.backgroundEffect).getPath();
                    result.effectBitmap = BitmapFactory.decodeFile(result.effectPath);
                }
            }

            // A file without layers loads only the background.
            JsonArray layers = json.has("layers") ? json.getAsJsonArray("layers") : new JsonArray();
            for (JsonElement element : layers) {
                JsonObject layer = element.getAsJsonObject();
                c_2 sticker;
                LayerSticker saved;
                // The keys are tested in this order, so an object that has both text and artName
                // loads as text. Objects with none of the three keys are skipped.
                if (layer.has("text")) {
                    LayerText text = gson.fromJson(layer, LayerText.class);
                    sticker = createText(folder, text);
                    saved = text;
                } else if (layer.has("artName")) {
                    LayerArt art = gson.fromJson(layer, LayerArt.class);
                    sticker = createArt(folder, art);
                    saved = art;
                } else if (layer.has("imageName")) {
                    LayerImage image = gson.fromJson(layer, LayerImage.class);
                    sticker = createImage(folder, image);
                    saved = image;
                } else {
                    continue;
                }
                // Only createArt and createImage can return null, when their picture does not
                // decode. That layer is dropped and the others still load.
                if (sticker == null) {
                    continue;
                }
                // Placement and fills are applied after the kind-specific setup, for every kind.
                applyCommon(sticker, saved, scaleX, scaleY);
                // Only the g_2 built by createText gets d2, and only once its settings are in
                // place.
                if (sticker instanceof g_2) {
                    ((g_2) sticker).d2();
                }
                result.stickers.add(sticker);
            }
            return result;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(Result result) {
        super.onPostExecute(result);
        loadingDialog.dismiss();
        if (result == null) {
            // isTemplate only chooses which message is shown.
            Toast.makeText(activity, isTemplate ? R.string.open_template_failed : R.string.open_design_failed,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.background != null) {
            applyBackground(result);
        }
        // Added on the UI thread, in the order the stickers were read.
        for (c_2 sticker : result.stickers) {
            stickerView.k(sticker);
        }
        stickerView.C0();
        stickerView.invalidate();
        // Called last, after every sticker has been added to the view.
        activity.refreshLayers();
    }

    /** The JSON SaveDesignTask writes is named after its folder; otherwise the folder's first JSON file. */
    public static File findJsonFile(File folder) {
        // For example, a folder named logo1 is first checked for logo1/logo1.json.
        File named = new File(folder, folder.getName() + ".json");
        if (named.exists()) {
            return named;
        }
        // listFiles returns null when the folder cannot be listed, giving null here. When there
        // are several JSON files, the first in listFiles order is used, and that order is
        // unspecified.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        return files != null && files.length > 0 ? files[0] : null;
    }

    public final void applyBackground(Result result) {
        LayerBackground bg = result.background;
        // The shape is set only when one is saved; valueOf needs the exact constant name.
        if (bg.backgroundShape != null) {
            stickerView.setBgShape(e_2.c_2.valueOf(bg.backgroundShape));
        }
        // A missing type falls back to COLOR.
        e_2.a_2 style = bg.backgroundType != null ? e_2.a_2.valueOf(bg.backgroundType) : e_2.a_2.COLOR;
        stickerView.setBgStyle(style);
        // Alpha is set for every style before the style-specific values.
        stickerView.setBgAlpha(bg.backgroundAlpha);
        switch (style) {
            case COLOR:
                stickerView.setBgColor(bg.backgroundColor);
                break;
            case GRADIENT:
                stickerView.setBgStartColor(bg.gradientStart);
                stickerView.setBgEndColor(bg.gradientEnd);
                stickerView.setGradientStyle(bg.gradientType);
                // gradientType 0 with a saved direction sets the direction. Any other type, or
                // type 0 without a direction, sets the radius percent instead.
                if (bg.gradientType == 0 && bg.gradientDirection != null) {
                    stickerView.setDirection(e_2.b_2.valueOf(bg.gradientDirection));
                } else {
                    stickerView.setGradientRadiusPercent(bg.gradientRadialPercent);
                }
                break;
            case TEXTURE:
                stickerView.setTextureScale(bg.backgroundTextureScale);
                // The bitmap may be null if its file was missing or failed to decode.
                stickerView.setBgMaterial(result.backgroundBitmap);
                break;
            default:
                // Every other style also gets the bitmap decoded from the texture or image name.
                stickerView.setBgMaterial(result.backgroundBitmap);
                break;
        }
        // Effect settings are applied only when the effect file decoded, whatever the background
        // style.
        if (result.effectBitmap != null) {
            stickerView.r0(result.effectBitmap, result.effectPath);
            stickerView.setBackgroudEffectAlpha(bg.backgroundEffectAlpha);
            stickerView.H(true);
        }
    }

    public final c_2 createArt(File folder, LayerArt art) {
        // Drawable.createFromPath returns null for a file it cannot read; the caller then skips
        // the layer.
        Drawable drawable = Drawable.createFromPath(new File(folder, art.artName).getPath());
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so alpha or filter changes do not reach other
        // drawables from the same source.
        EffectDrawableSticker sticker = new EffectDrawableSticker(drawable.mutate());
        sticker.x0(art.artAlpha);
        // The colour filter takes precedence; the colour level is used only when no filter is set.
        if (art.isUsingColorFilter) {
            sticker.T0(art.colorFilter);
        } else if (art.isUsingColorLevel) {
            sticker.setFilterEnabled(true);
            sticker.setFilterColor(art.colorLevel);
        }
        return sticker;
    }

    public final c_2 createImage(File folder, LayerImage image) {
        Bitmap bitmap = BitmapFactory.decodeFile(new File(folder, image.imageName).getPath());
        // A missing or undecodable image skips the layer instead of failing the whole load.
        if (bitmap == null) {
            return null;
        }
        BitmapSticker sticker = new BitmapSticker(bitmap);
        sticker.x0(image.imageAlpha);
        if (image.isUsingColorFilter) {
            sticker.T0(image.colorFilter);
        } else if (image.isUsingColorLevel) {
            sticker.setTinted(true);
            sticker.setTintColor(image.colorLevel);
        }
        return sticker;
    }

    /**
     * Never returns null, so a text layer is always kept once its JSON parses.
     */
    public final c_2 createText(File folder, LayerText saved) {
        g_2 text = new g_2(activity);
        text.v2(saved.text);
        // A missing alignment centres the text; an unknown name throws and fails the whole load.
        text.w2(saved.align != null ? Layout.Alignment.valueOf(saved.align) : Layout.Alignment.ALIGN_CENTER);
        text.y2(saved.textSize);
        text.T0(saved.textColor);
        text.x0(saved.textAlpha);
        // A non-empty font name is loaded through AssetLoader and the name is stored; otherwise
        // the saved font index is used.
        if (saved.fontName != null && !saved.fontName.isEmpty()) {
            text.B2(AssetLoader.getInstance(activity).loadTypeface(saved.fontName), Typeface.NORMAL);
            text.C2(saved.fontName);
        } else {
            text.z2(saved.fontIndex);
        }
        // Shadow level and colour are applied only when the saved flag is set.
        if (saved.haveShadow) {
            text.u2(saved.shadowLevel);
            text.t2(saved.shadowColor);
        }
        text.m2(saved.curvature);
        text.q2(saved.lineSpacingMultiplier);
        text.p2(saved.letterSpacing);
        // haveBackground 0 means a colour background and 1 a texture from the design folder. Any
        // other value, or 1 without a texture name, leaves the background unset.
        if (saved.haveBackground == 0) {
            text.i2(g_2.c_2.COLOR);
            text.h2(saved.backgroundColor);
            text.f2(saved.backgroundAlpha);
        } else if (saved.haveBackground == 1 && saved.backgroundTexture != null) {
            File texture = new File(folder, saved.backgroundTexture);
            text.g2(BitmapFactory.decodeFile(texture.getPath()));
            text.j2(saved.bgTextureName);
            // The texture's full path is stored next to the decoded bitmap and its saved name.
            text.k2(texture.getPath());
            text.l2(saved.bgTextureScale);
            text.f2(saved.backgroundAlpha);
            text.i2(g_2.c_2.TEXTURE);
        }
        return text;
    }

    /** Placement, 3-D rotation, lock, outline and fill, shared by every sticker kind. */
    public final void applyCommon(c_2 sticker, LayerSticker saved, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        // Matrix.setValues reads the first nine values of the saved array.
        matrix.setValues(saved.matrix);
        // Scaling about the origin after the saved transform maps positions and sizes into the
        // current canvas. For example, a point at (500, 200) in a 1000x1000 editor lands at (400,
        // 120) on an 800x600 canvas.
        matrix.postScale(scaleX, scaleY, 0, 0);
        sticker.N0(matrix);
        sticker.W0(saved.XRotation);
        sticker.X0(saved.YRotation);
        sticker.Y0(saved.ZRotation);
        sticker.M0(saved.lock);
        sticker.O0(saved.outlineColor);
        sticker.Q0(saved.outlineWidth);
        // A gradient fill takes precedence over a colour texture; when no direction is saved, the
        // gradient defaults to RIGHT.
        if (saved.isApplyGradient) {
            e_2.b_2 direction = saved.gradientDirection != null ? e_2.b_2.valueOf(saved.gradientDirection) : e_2.b_2.RIGHT;
            sticker.d(new d_2.a_2(saved.startGradientColor, saved.endGradientColor, direction,
                    d_2.a_2.a_3.d(saved.gradientStyle), saved.gradientRadiusPercent));
        } else if (saved.isApplyColorTexture && saved.colorTexturePath != null) {
            try {
                Bitmap texture = AssetLoader.getInstance(activity).loadTextureBitmap(saved.colorTexturePath);
                sticker.d(new d_2.c_2(saved.colorTexturePath, texture));
                sticker.D0(saved.textureScale);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
