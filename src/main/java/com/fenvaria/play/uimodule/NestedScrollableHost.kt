package com.fenvaria.play.uimodule

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The root of a main-screen tab's list inside the ViewPager2. The lists scroll vertically and the
 * pager horizontally, so no touch has to be kept from the pager: a plain frame.
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
