// Stand-in for Play Asset Delivery (not served here): one local AssetPackManager per process, serving packs from
// the folder named by the system property "assetpacks.dir", else from the app's assets folder "assetpacks/".
package com.google.android.play.core.assetpacks;

import android.content.Context;

public class AssetPackManagerFactory {
    private static AssetPackManager instance;

    private AssetPackManagerFactory() {
    }

    public static synchronized AssetPackManager getInstance(Context context) {
        if (instance == null) {
            instance = new AssetPackManager(context);
        }
        return instance;
    }
}
