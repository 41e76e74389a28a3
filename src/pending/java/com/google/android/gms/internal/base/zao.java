package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import compat.CompatBase;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import annotation.Nullable;

/**
 * Compat wrapper for {@link Context#registerReceiver Context.registerReceiver}
 * to account for flags required when receiving broadcast intents from other apps.
 */
public final class zao extends CompatBase {

  /**
   * Compat wrapper for {@link Context#registerReceiver Context.registerReceiver}
   * to account for flags required when receiving broadcast intents from other apps.
   */
  @ResultIgnorabilityUnspecified
  @Nullable
  @Deprecated
  public static Intent zaa(
      Context context,
      @Nullable BroadcastReceiver receiver,
      IntentFilter filter) {
    // The three-argument overload with a flags value is used only when zan.zaa() returns true.
    if (zan.zaa()) {
      // When the flag is set, the receiver can get broadcasts from other apps.
      return context.registerReceiver(
          receiver, filter, zan.zaa() ? Context.RECEIVER_EXPORTED : 0);
    }
    // Otherwise the older two-argument overload registers the receiver with no flags.
    return context.registerReceiver(receiver, filter);
  }
}
