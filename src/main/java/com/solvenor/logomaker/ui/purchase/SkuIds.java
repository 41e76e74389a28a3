/*
 * Central set of billing product ids as string constants, exposed through two lists: a one-element
 * list holding the get-everything id, and a list of the other eleven ids. Both getters hand out
 * the shared list instances themselves rather than copies.
 */
package com.solvenor.logomaker.ui.purchase;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class SkuIds {

  @NotNull
  public static final String PREMIUM_WEEKLY = "premium_weekly";

  @NotNull
  public static final String PREMIUM_WEEKLY_14 = "premium_weekly_14";

  @NotNull
  public static final String PREMIUM_MONTHLY = "premium_monthly";

  @NotNull
  public static final String PREMIUM_YEARLY = "premium_yearly";

  @NotNull
  public static final String PREMIUM_YEARLY_39 = "premium_yearly_39";


  @NotNull
  public static final String DESIGNER_MONTHLY = "designer_monthly";

  @NotNull
  public static final String DESIGNER_YEARLY = "designer_yearly";

  @NotNull
  public static final String BUYALL_MONTHLY = "buyall_monthly";

  @NotNull
  public static final String BUYALL_YEARLY = "buyall_yearly";

  @NotNull
  public static final String PRO_YEARLY_DISCOUNT = "pro_yearly_discount";

  @NotNull
  public static final String PRO_YEARLY_DISCOUNT_2 = "pro_yearly_discount_2";

  @NotNull
  public static final String GET_EVERYTHING = "get_everything";

  @NotNull
  private static final List<String> GET_EVERYTHING_SKUS = CollectionsKt.listOf(GET_EVERYTHING);

  @NotNull
  private static final List<String> ALL_SKUS;

  @NotNull
  public static final List<String> getGetEverythingSkus() {
    return GET_EVERYTHING_SKUS;
  }

  @NotNull
  public static final List<String> getAllSkus() {
    return ALL_SKUS;
  }

  static {
    // Filled in the static block from eleven of the twelve ids in declaration order;
    // GET_EVERYTHING is the one left out, so callers needing it use getGetEverythingSkus.
    ALL_SKUS = CollectionsKt.listOf(new String[]{PREMIUM_WEEKLY, PREMIUM_WEEKLY_14, PREMIUM_MONTHLY, PREMIUM_YEARLY, PREMIUM_YEARLY_39, DESIGNER_MONTHLY, DESIGNER_YEARLY, BUYALL_MONTHLY, BUYALL_YEARLY, PRO_YEARLY_DISCOUNT, PRO_YEARLY_DISCOUNT_2});
  }
}
