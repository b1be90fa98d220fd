/*
 * Multi-click listener that ignores every click, for places that need a listener which does
 * nothing.
 */
package com.drarevik.yozocloud.ui.calendar.activity

import android.view.View
import cn.beldelix.OnMultiClickListener

class NoOpMultiClickListener : OnMultiClickListener() {
    override fun onMultiClick(v: View?) = Unit
}
