/*
 * Holds two string constants: an effect folder name and an effect JSON file name.
 */
package com.solvenor.logomaker.utils.asset_firebase;

public final class EffectAssetNames {
    @p5.l_2
    public static final String EFFECT_FOLDER = "effect";
    @p5.l_2
    public static final String EFFECT_FILE = "effect.json";
}
