/*
 * Wraps Play Asset Delivery's AssetPackManager to check whether named asset packs are on the
 * device, to resolve paths inside them and to start downloading missing ones. A pack counts as
 * present only when getPackLocation returns a location for it, and every availability check and
 * path lookup here goes through getPackPath. fetchPacks does nothing when the art, background and
 * template packs all resolve; otherwise it registers the optional listener and then requests all
 * three. A static field holds a shared instance, although the constructor is also public.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class AssetPackHelper {
    private static final String TAG = "AssetPackUtils";
    /**
     * These strings are the pack names passed to AssetPackManager, so they must match the names
     * the packs are delivered under.
     */
    public static final String PACK_ART = "asset_art";
    public static final String PACK_BACKGROUND_TEXTURE = "asset_background_texture";
    public static final String PACK_TEMPLATE = "asset_template";
    public static final String PACK_ON_DEMAND = "on_demand_asset_pack";

    protected final AssetPackManager assetPackManager;
    private static AssetPackHelper instance;

    public AssetPackHelper(Context context) {
        assetPackManager = AssetPackManagerFactory.getInstance(context);
    }

    /**
     * Lazily created; the context is used only when the instance is created.
     */
    public static AssetPackHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AssetPackHelper(context);
        }
        return instance;
    }

    /**
     * Returns true only for an active Wi-Fi or mobile connection; no active network, or any other
     * connection type, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (null != activeNetworkInfo) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return true;

            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                return true;
        }
        return false;
    }

    public void fetchPacks(AssetPackStateUpdateListener listener) {
        String artPath = getPackPath(PACK_ART, "");
        String backgroundPath = getPackPath(PACK_BACKGROUND_TEXTURE, "");
        String templatePath = getPackPath(PACK_TEMPLATE, "");
        // An empty target path resolves to the pack's assets root, so all three non-null results
        // mean the packs are already on the device.
        if (artPath != null && backgroundPath != null && templatePath != null) {
            return;
        }

        if (listener != null) {
            // Registered before fetch so the listener receives the state updates of this download.
            assetPackManager.registerListener(listener);
        }
        // All three packs go into one fetch call, even when only some of them are missing.
        List<String> assetPacks = new ArrayList<>();
        assetPacks.add(PACK_TEMPLATE);
        assetPacks.add(PACK_ART);
        assetPacks.add(PACK_BACKGROUND_TEXTURE);
        assetPackManager.fetch(assetPacks);
    }

    /**
     * Returns null when the pack has no location on the device; otherwise joins the target path
     * onto the pack's assets folder.
     */
    public String getPackPath(String packName, String targetPath) {
        AssetPackLocation assetPackPath = assetPackManager.getPackLocation(packName);
        if (assetPackPath == null) {
            return null;
        }
        return FilenameUtils.concat(assetPackPath.assetsPath(), targetPath);
    }

    /**
     * For example, "icons" resolves to <assetsPath>/art/icons. The isEmpty check turns an empty
     * result into null as well, so callers only need to test for null.
     */
    public String getArtPath(String artFolderName) {
        String artPath = getPackPath(PACK_ART, "art/" + artFolderName);
        if (artPath != null && !artPath.isEmpty()) {
            return artPath;
        }
        return null;
    }

    /**
     * Queries one pack's state asynchronously. The listener runs when the Task completes, returns
     * early if the pack is missing from the result, and catches any exception from getResult, such
     * as one from a failed task.
     */
    public void requestPackState(String packName) {
        assetPackManager.getPackStates(Collections.singletonList(packName)).addOnCompleteListener(task -> {
            try {
                AssetPackStates result = task.getResult();
                AssetPackState assetPackState = result.packStates().get(packName);
                if (assetPackState == null) return;
                if (assetPackState.status() == AssetPackStatus.WAITING_FOR_WIFI) {
                    long bytesToDownload = assetPackState.totalBytesToDownload();
                }
                int status = assetPackState.status();
                String name = assetPackState.name();
                int errorCode = assetPackState.errorCode();
                long bytesDownloaded = assetPackState.bytesDownloaded();
                long totalBytesToDownload = assetPackState.totalBytesToDownload();
                double percentDownloaded = assetPackState.transferProgressPercentage();
            } catch (Exception e) {
                e.getMessage();
            }
        });
    }

    /**
     * Each of these four checks becomes true once getPackLocation reports a location for its pack.
     */
    public boolean isArtPackAvailable() {
        return getPackPath(PACK_ART, "") != null;
    }

    public boolean isBackgroundPackAvailable() {
        return getPackPath(PACK_BACKGROUND_TEXTURE, "") != null;
    }

    public boolean isTemplatePackAvailable() {
        return getPackPath(PACK_TEMPLATE, "") != null;
    }
    public boolean isOnDemandPackAvailable() {
        return getPackPath(PACK_ON_DEMAND, "") != null;
    }

}
