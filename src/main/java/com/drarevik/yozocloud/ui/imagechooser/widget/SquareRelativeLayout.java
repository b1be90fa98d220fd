/*
 * Keeps a RelativeLayout square by measuring it with the width spec in place of the height spec,
 * so its height follows its width.
 */
package com.drarevik.yozocloud.ui.imagechooser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形布局：高度始终跟随宽度
 */

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) { super(context); }

    public SquareRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) { super(context, attrs, defStyleAttr, defStyleRes); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 300px, both specs say exactly 300px, so the layout measures 300
        // by 300 and the parent's heightMeasureSpec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
