/*
 * Subclasses SizedCache, always passing the fixed value 10 to its constructor.
 */
package com.google.android.gms.internal.base;

import cache.SizedCache;

public final class zam extends SizedCache {
    public zam() {
        super(10);
    }
}
