package com.drarevik.yozocloud.ui.old.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of a file log line, wrapping onto as many lines as it needs.
 */
public class HuanHangTextView extends AppCompatTextView {

    public HuanHangTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
