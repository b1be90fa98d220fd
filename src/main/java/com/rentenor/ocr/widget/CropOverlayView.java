package com.rentenor.ocr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop window over CropImageView's picture: the area outside a centred frame (the view's size
 * less a sixth on each side) is dimmed and the frame is outlined.
 */
public class CropOverlayView extends View {
    private final Paint mMask = new Paint();
    private final Paint mFrame = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMask.setColor(0x99000000);
        mFrame.setColor(Color.WHITE);
        mFrame.setStyle(Paint.Style.STROKE);
        mFrame.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int left = w / 6, top = h / 6, right = w - left, bottom = h - top;
        canvas.drawRect(0, 0, w, top, mMask);
        canvas.drawRect(0, bottom, w, h, mMask);
        canvas.drawRect(0, top, left, bottom, mMask);
        canvas.drawRect(right, top, w, bottom, mMask);
        canvas.drawRect(left, top, right, bottom, mFrame);
    }
}
