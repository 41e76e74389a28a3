package com.lanbenix.billing.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A slot for premium-only offers; the screen empties it once the user is premium. */
class PremiumContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
