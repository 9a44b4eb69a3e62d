package com.brisara.utils

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The tab strip of the chart and scanner screens: a Material TabLayout that the screens fill with
 * newTab / addTab and follow with setOnPositionSelected (app.image).
 */
class TabLayoutEx @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr)
