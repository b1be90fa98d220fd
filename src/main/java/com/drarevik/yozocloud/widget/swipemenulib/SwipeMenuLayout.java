/*
 * Behaves as the parent class under this package name; with only the attrs constructor it is meant
 * for XML inflation.
 */
package com.drarevik.yozocloud.widget.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 侧滑菜单，同 com.drarevik.yozocloud.widget.SwipeMenuLayout
 */
public class SwipeMenuLayout extends com.drarevik.yozocloud.widget.SwipeMenuLayout {
    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
