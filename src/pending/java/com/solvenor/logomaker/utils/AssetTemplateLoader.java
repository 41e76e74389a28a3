/*
 * Requests the on-demand Play asset pack that holds bundled logo templates and resolves file paths
 * inside it, using the asset pack manager and getPackPath inherited from AssetPackHelper.
 * fetchAssetTemplates starts a download only when the pack has no root path yet, and
 * getTemplatePath locates a template as category title, slash, template name inside the pack.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.solvenor.logomaker.model.template.CloudTemplate;

import java.util.ArrayList;
import java.util.List;

public class AssetTemplateLoader extends AssetPackHelper {

    public static final String ASSET_TEMPLATE_PACK = "asset_template";

    public AssetTemplateLoader(Context context) {
        super(context);
    }

    private static AssetTemplateLoader instance2;

    /**
     * A null root path is taken to mean the pack is absent; only then is the listener registered
     * and the fetch started, so when the pack is already present the listener gets no callback.
     */
    private void requestPack(String packName, AssetPackStateUpdateListener listener) {
        String sticker2dPath = getPackPath(packName, "");
        if (sticker2dPath == null) {
            if (listener != null) {
                assetPackManager.registerListener(listener);
            }
            List<String> packs = new ArrayList<>();
            packs.add(packName);

            assetPackManager.fetch(packs);
        }
    }

    /**
     * Lazily created shared instance; the public constructor still lets callers create other
     * instances.
     */
    public static AssetTemplateLoader getInstance2(Context context) {
        if (instance2 == null) {
            instance2 = new AssetTemplateLoader(context);
        }
        return instance2;
    }

    private String buildTemplatePath(String packName, CloudTemplate template) {
        return getPackPath(packName, template.getCategory().title + "/" + template.getName());
    }

    public void fetchAssetTemplates(AssetPackStateUpdateListener listener) {
        requestPack(ASSET_TEMPLATE_PACK, listener);
    }

    public String getTemplatePath(CloudTemplate template) {
        return buildTemplatePath(ASSET_TEMPLATE_PACK, template);
    }
}
