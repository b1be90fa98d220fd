/*
 * List divider built by passing the context and orientation to the androidx DividerItemDecoration.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;

/**
 * 列表分割线，orientation 同 LinearLayoutManager（1 为竖直）
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
