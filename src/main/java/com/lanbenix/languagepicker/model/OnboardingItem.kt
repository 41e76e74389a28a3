package com.lanbenix.languagepicker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/**
 * One onboarding page, handed to the onboarding screen as a parcel.
 */
data class OnboardingItem(val title: String, val description: String, @DrawableRes val image: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(image)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingItem> {
        override fun createFromParcel(source: Parcel): OnboardingItem =
            OnboardingItem(source.readString().orEmpty(), source.readString().orEmpty(), source.readInt())

        override fun newArray(size: Int): Array<OnboardingItem?> = arrayOfNulls(size)
    }
}
