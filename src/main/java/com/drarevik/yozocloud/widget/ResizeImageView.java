/*
 * Image view whose measured height follows the drawable's aspect ratio at the width it is given,
 * so the picture fills that width without distortion; with no drawable it measures like a plain
 * ImageView.
 */
package com.drarevik.yozocloud.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ResizeImageView extends ImageView {
    public ResizeImageView(Context context) {
        super(context);
    }

    public ResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按图片宽高比，以测量宽度计算高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (null != d) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            System.out.println("---->>图片高度："+d.getIntrinsicHeight());
            System.out.println("---->>图片宽度："+d.getIntrinsicWidth());
            System.out.println("---->>屏幕宽度："+width);
            // Height is ceil(width x intrinsicHeight / intrinsicWidth), computed in float: a width
            // of 1080 and a 400 x 300 image give ceil(810.0) = 810.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
