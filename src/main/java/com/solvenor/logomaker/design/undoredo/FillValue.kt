package com.solvenor.logomaker.design.undoredo

import com.solvenor.logomaker.model.Background

/** Sealed class representing a fill value: a solid color, a texture reference, or none. */
sealed class FillValue {
    data class Color(val color: Int) : FillValue()
    data class Texture(val texture: Background) : FillValue()
    object NoneValue : FillValue()
}
