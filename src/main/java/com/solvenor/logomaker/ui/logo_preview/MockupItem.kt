/*
 * Sealed set of list entries, currently only a logo config.
 */
package com.solvenor.logomaker.ui.logo_preview

/**
 * Mockup item
 */
sealed class MockupItem {
    data class MockupLogo(val logoConfig: LogoConfig) : MockupItem()
}
