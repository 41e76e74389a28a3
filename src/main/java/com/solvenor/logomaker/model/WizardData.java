package com.solvenor.logomaker.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The logo wizard's data, read once from the asset logo_wizard.json:
 * {"industries": [{"id", "name", "logos": [{"art", "primaryColor", "secondaryColor"}]}],
 * "boundaries": [{"art", "primaryColor", "secondaryColor"}],
 * "fontCategories": [{"id", "name", "titleFonts": [font file]}], "subtitleFonts": [font file]}.
 * Art paths are relative to the art pack's art folder; font files to the assets' fonts folder.
 */
final class WizardData {
    static final String FILE_NAME = "logo_wizard.json";
    private static JSONObject data;

    private WizardData() {
    }

    static synchronized JSONObject get(Context context) {
        if (data == null) {
            try (InputStream in = context.getAssets().open(FILE_NAME)) {
                byte[] bytes = new byte[in.available()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) break;
                    read += n;
                }
                data = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot read " + FILE_NAME, e);
            }
        }
        return data;
    }

    static JSONArray array(Context context, String key) {
        JSONArray array = get(context).optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }
}
