/*
 * Holds a design's background color and a map of sticker colors keyed by int, both changed in
 * place, and carries them through an Android Bundle with toBundle and fromBundle using the same
 * two keys.
 */
package com.solvenor.logomaker.model

import android.os.Bundle

data class DesignColorState(
    var backgroundColor: Int,
    val stickerColors: MutableMap<Int, Int>
) {
    fun updateBackgroundColor(backgroundColor: Int){
        if(this.backgroundColor != backgroundColor){
            this.backgroundColor = backgroundColor
        }
    }
    fun addOrUpdateStickerColor(key: Int, color: Int) {
        stickerColors[key] = color
    }

    fun removeStickerColor(key: Int) {
        stickerColors.remove(key)
    }

    fun toBundle(): Bundle {
        return Bundle().apply {
            putInt("backgroundColor", backgroundColor)
            // The map is copied into a HashMap so it can be stored as a Serializable.
            putSerializable("stickerColors", HashMap(stickerColors))
        }
    }

    companion object {
        fun fromBundle(bundle: Bundle): DesignColorState {
            val backgroundColor = bundle.getInt("backgroundColor")
            val stickerColors =
                bundle.getSerializable("stickerColors") as? HashMap<Int, Int> ?: hashMapOf()
            return DesignColorState(backgroundColor, stickerColors)
        }
    }
}
