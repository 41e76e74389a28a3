/*
 * Unchecked exception, built with no message or with a possibly null one.
 */
package com.google.android.gms.internal.stats;

import nullness.MaybeNull;

public final class zzi extends RuntimeException {
  public zzi() {}

  public zzi(@MaybeNull String message) {
    super(message);
  }
}
