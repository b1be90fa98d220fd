/*
 * Vertical LinearLayout that inflates the empty-list layout into itself when constructed.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.drarevik.yozocloud.databinding.EmptyLayoutBinding;

/**
 * 列表为空时显示的图片和“暂无数据”，由调用方切换显示/隐藏
 */
public class EmptyLayout extends LinearLayout {

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this view makes the inflated content its child, so the layout file's root
        // views end up inside this LinearLayout.
        EmptyLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
