/*
 * Holds one string constant, the folder name used for art assets.
 */
package com.solvenor.logomaker.utils.asset_firebase;

public final class ArtAssetNames {
    @p5.l_2
    public static final String ART_FOLDER = "art";
}
