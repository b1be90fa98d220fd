/*
 * Passes window insets to each child instead of stopping at the first one, and asks for a fresh
 * insets pass whenever a child is added, so views added later also receive them.
 */
package com.drarevik.yozocloud.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class MyWindowInsetsFrameLayout extends FrameLayout {

    @SuppressWarnings("WeakerAccess")
    public MyWindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    @SuppressWarnings("WeakerAccess")
    public MyWindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWindowInsetsFrameLayout(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Adding a child requests a new insets pass so the new child is given insets too. Removing
        // one needs nothing.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    // Hand the same insets to every child instead of letting the first one consume them
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        WindowInsets mat = insets;
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            getChildAt(index).dispatchApplyWindowInsets(mat);
        }
        // The insets are returned unchanged, so this layout does not report them as consumed to
        // its parent.
        return insets;
    }
}
