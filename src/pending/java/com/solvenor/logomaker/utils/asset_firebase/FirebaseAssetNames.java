/*
 * Holds two folder-name constants, one for Firebase assets and one for backgrounds.
 */
package com.solvenor.logomaker.utils.asset_firebase;

public final class FirebaseAssetNames {

    @p5.l_2
    public static final String FIREBASE_ASSET_FOLDER = "firebase_asset";
    @p5.l_2
    public static final String BACKGROUND_FOLDER = "background";
}
