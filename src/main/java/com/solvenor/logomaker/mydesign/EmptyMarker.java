/*
 * Declares an empty final class with no members or behavior.
 */
package com.solvenor.logomaker.mydesign;

public final class EmptyMarker {}
