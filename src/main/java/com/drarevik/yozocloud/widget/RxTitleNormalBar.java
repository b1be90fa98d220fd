/*
 * Title bar built by passing context and attributes to YZTitleNormalBar.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.zalrefen.YZTitleNormalBar;

/**
 * 标题栏（返回、标题、右侧文字/图标），同 cn.zalrefen.YZTitleNormalBar
 */
public class RxTitleNormalBar extends YZTitleNormalBar {
    public RxTitleNormalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
