package com.solvenor.logomaker.model.template

import android.os.Parcel
import android.os.Parcelable
import model.PromptTemplate

/**
 * One AI style of the database node `magic_ai`: its name and description, a HOT badge and the prompts
 * the engine generates with. Handed to the generation screen as a parcel.
 */
data class AITemplate(
    override val title: String = "",
    val description: String = "",
    val isHot: Boolean = false,
    override val positivePrompt: String = "",
    override val negativePrompt: String? = null,
) : PromptTemplate, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(if (isHot) 1 else 0)
        dest.writeString(positivePrompt)
        dest.writeString(negativePrompt)
    }

    companion object CREATOR : Parcelable.Creator<AITemplate> {
        override fun createFromParcel(source: Parcel): AITemplate = AITemplate(
            source.readString().orEmpty(), source.readString().orEmpty(), source.readInt() != 0,
            source.readString().orEmpty(), source.readString(),
        )

        override fun newArray(size: Int): Array<AITemplate?> = arrayOfNulls(size)
    }
}
