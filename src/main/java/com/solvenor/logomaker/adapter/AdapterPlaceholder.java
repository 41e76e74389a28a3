/*
 * Declares an empty final class with no members or behavior.
 */
package com.solvenor.logomaker.adapter;

public final class AdapterPlaceholder {
}
