/*
 * Immutable value holding three Android resource ids for one onboarding entry: an image drawable,
 * a title string and a description string. Equality, hashing and copying all work on just those
 * three ints, so two instances built from the same ids are interchangeable.
 */
package com.solvenor.logomaker.ui.onboarding;

import androidx.annotation.StringRes;
import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnboardingFeature {

  private final int imageRes;

  private final int titleRes;

  private final int descriptionRes;

  public OnboardingFeature(@DrawableRes final int imageRes, @StringRes final int titleRes, @StringRes final int descriptionRes) {
    this.imageRes = imageRes;
    this.titleRes = titleRes;
    this.descriptionRes = descriptionRes;
  }

  /**
   * Bit 1 of mask keeps the feature's image id, bit 2 its title id and bit 4 its description id in
   * place of the passed value; for example mask 5 keeps image and description and takes only the
   * new titleRes.
   */
  public static OnboardingFeature copy$default(OnboardingFeature feature, int imageRes, int titleRes, int descriptionRes, int mask, Object marker) {
    if ((mask & 1) != 0) {
      imageRes = feature.imageRes;
    }

    if ((mask & 2) != 0) {
      titleRes = feature.titleRes;
    }

    if ((mask & 4) != 0) {
      descriptionRes = feature.descriptionRes;
    }

    return feature.copy(imageRes, titleRes, descriptionRes);
  }

  public final int getImageRes() {
    return this.imageRes;
  }

  public final int getTitleRes() {
    return this.titleRes;
  }

  public final int getDescriptionRes() {
    return this.descriptionRes;
  }

  @NotNull
  public final OnboardingFeature copy(@DrawableRes final int imageRes, @StringRes final int titleRes, @StringRes final int descriptionRes) {
    return new OnboardingFeature(imageRes, titleRes, descriptionRes);
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof OnboardingFeature)) return false;
    OnboardingFeature o = (OnboardingFeature) other;
    return imageRes == o.imageRes && titleRes == o.titleRes && descriptionRes == o.descriptionRes;
  }

  /**
   * Returns the same field as getDescriptionRes; each Alt getter below mirrors its plain getter.
   */
  public final int getDescriptionResAlt() {
    return descriptionRes;
  }

  public final int getImageResAlt() {
    return imageRes;
  }

  public final int getTitleResAlt() {
    return titleRes;
  }
  @Override
  public int hashCode() {
    // Combines the ids as (image*31 + title)*31 + description with int wraparound; ids 1, 2, 3
    // give (31+2)*31+3 = 1026.
    int result = this.imageRes * 31;
    result = (result + this.titleRes) * 31;
    result += this.descriptionRes;
    return result;
  }

  @Override
  @NotNull
  public String toString() {
    return "OnboardingFeature(image=" + this.imageRes + ", title=" + this.titleRes + ", description=" + this.descriptionRes + ")";
  }

}
