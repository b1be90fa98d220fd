/*
 * Draws an animated scanner viewfinder. getFramingRect computes a centred square from the current
 * view size. onDraw shades the bands around that square, marks its corners, draws a moving line
 * inside it and schedules its own next redraw. getFramingRect reuses one Rect, so the object it
 * returns changes on the next call.
 */
package com.drarevik.yozocloud.ui.file.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框：中间方框外罩半透明黑色，方框四角描边，一条扫描线在框内上下移动。
 */
public class ViewfinderView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();
    private int mLaserTop;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The square that the scan aims at, centred in the view: 5/8 of its shorter side. */
    public Rect getFramingRect() {
        // A 1080 by 1920 view gives a side of 675, with left 202 and top 622 after integer
        // division.
        int side = Math.min(getWidth(), getHeight()) * 5 / 8;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        mFrame.set(left, top, left + side, top + side);
        return mFrame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        // Before layout the view has zero size and the frame is empty, so nothing is drawn and no
        // redraw is scheduled.
        if (frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        mPaint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
        canvas.drawRect(0, frame.bottom, width, height, mPaint);

        mPaint.setColor(Color.parseColor("#2B7CFF"));
        // Each corner mark is two bars, one tenth of the frame side long and 8 px thick.
        int len = frame.width() / 10;
        int w = 8;
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + w, mPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + w, frame.top + len, mPaint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + w, mPaint);
        canvas.drawRect(frame.right - w, frame.top, frame.right, frame.top + len, mPaint);
        canvas.drawRect(frame.left, frame.bottom - w, frame.left + len, frame.bottom, mPaint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + w, frame.bottom, mPaint);
        canvas.drawRect(frame.right - len, frame.bottom - w, frame.right, frame.bottom, mPaint);
        canvas.drawRect(frame.right - w, frame.bottom - len, frame.right, frame.bottom, mPaint);

        // The line goes back to the frame's top on the first draw, after the frame moves, or when
        // its 4 px bar would reach the bottom.
        if (mLaserTop < frame.top || mLaserTop >= frame.bottom - 4) {
            mLaserTop = frame.top;
        }
        canvas.drawRect(frame.left + w, mLaserTop, frame.right - w, mLaserTop + 4, mPaint);
        // The line moves 6 px per draw, and only the frame area is redrawn 20 ms later, so the
        // line keeps moving for as long as the view keeps drawing.
        mLaserTop += 6;
        postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
    }
}
