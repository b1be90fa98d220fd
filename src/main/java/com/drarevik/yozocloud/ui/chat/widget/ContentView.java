/*
 * An AppCompatImageView that also holds a CoordinateTransformer and a Bitmap given by callers. All
 * constructors chain to the three-argument one with default style 0.
 */
package com.drarevik.yozocloud.ui.chat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarevik.yozocloud.ui.chat.util.CoordinateTransformer;

public class ContentView extends AppCompatImageView {
    private CoordinateTransformer mTransformer;
    private Bitmap mBitmap;

    public ContentView(Context context) {
        this(context, null);
    }

    public ContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTransformer(CoordinateTransformer transformer) {
        mTransformer = transformer;
    }

    /**
     * Stores the reference only.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
