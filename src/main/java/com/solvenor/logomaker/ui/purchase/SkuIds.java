package com.solvenor.logomaker.ui.purchase;

import java.util.List;

import kotlin.collections.f0_2;

import p5.l_2;

/**
 * Store product ids used by purchase screens.
 */
public final class SkuIds {

  @l_2
  public static final String PREMIUM_WEEKLY = "premium_weekly";

  @l_2
  public static final String PREMIUM_WEEKLY_14 = "premium_weekly_14";

  @l_2
  public static final String PREMIUM_MONTHLY = "premium_monthly";

  @l_2
  public static final String PREMIUM_YEARLY = "premium_yearly";

  @l_2
  public static final String PREMIUM_YEARLY_39 = "premium_yearly_39";


  @l_2
  public static final String DESIGNER_MONTHLY = "designer_monthly";

  @l_2
  public static final String DESIGNER_YEARLY = "designer_yearly";

  @l_2
  public static final String BUYALL_MONTHLY = "buyall_monthly";

  @l_2
  public static final String BUYALL_YEARLY = "buyall_yearly";

  @l_2
  public static final String PRO_YEARLY_DISCOUNT = "pro_yearly_discount";

  @l_2
  public static final String PRO_YEARLY_DISCOUNT_2 = "pro_yearly_discount_2";

  @l_2
  public static final String GET_EVERYTHING = "get_everything";

  /**
   * GET_EVERYTHING appears only in this list, never in ALL_SKUS.
   */
  @l_2
  private static final List<String> GET_EVERYTHING_SKUS = f0_2.k(GET_EVERYTHING);

  @l_2
  private static final List<String> ALL_SKUS;

  /**
   * Both getters return the same shared list instance on every call.
   */
  @l_2
  public static final List<String> getGetEverythingSkus() {
    return GET_EVERYTHING_SKUS;
  }

  @l_2
  public static final List<String> getAllSkus() {
    return ALL_SKUS;
  }

  static {
    // Eleven ids in this order. GET_EVERYTHING is left out.
    ALL_SKUS = f0_2.O(new String[]{PREMIUM_WEEKLY, PREMIUM_WEEKLY_14, PREMIUM_MONTHLY, PREMIUM_YEARLY, PREMIUM_YEARLY_39, DESIGNER_MONTHLY, DESIGNER_YEARLY, BUYALL_MONTHLY, BUYALL_YEARLY, PRO_YEARLY_DISCOUNT, PRO_YEARLY_DISCOUNT_2});
  }
}
