/*
 * LinearLayout that draws a pill-shaped filled card with a soft drop shadow behind its children.
 * The constructor sets inner padding so children clear the shadow, onDraw paints the card, and the
 * two setters change the fill or shadow color and redraw.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 带阴影的圆角卡片按钮：setPaintColor 设填充色，setShadowColor 设阴影色
 */
public class ShadowViewCard extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float shadowRadius;
    private int shadowColor = Color.TRANSPARENT;

    public ShadowViewCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2 this is 8px, giving 16px padding per side; the card is inset 8px and its
        // shadow drops 4px below it.
        shadowRadius = 4 * getResources().getDisplayMetrics().density;
        int padding = (int) (shadowRadius * 2);
        setPadding(padding, padding, padding, padding);
        // A LinearLayout normally skips onDraw; this flag makes it draw the card.
        setWillNotDraw(false);
        // Software rendering is used so the paint's shadow layer is drawn for the rounded
        // rectangle.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShadowLayer(shadowRadius, 0, shadowRadius / 2, shadowColor);
        rect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        // A corner radius of half the height makes the short ends fully round.
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
        // The card is painted before the base class draws, so it sits behind everything else.
        super.onDraw(canvas);
    }
}
