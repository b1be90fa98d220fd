/*
 * Shows a crop rectangle over the view and lets the user move or resize it by touch, for reading
 * back later through getCutArr. On the first measure, initParams places the rectangle: it fills
 * the whole view when aspect is -1, otherwise it is the largest centred rectangle with that
 * width-to-height ratio. ACTION_DOWN works out which edges, corner or centre were grabbed.
 * ACTION_MOVE then translates the rectangle, moves edges freely, or resizes along one locked axis
 * while keeping the ratio. Every path keeps the rectangle inside the measured bounds. onDraw
 * paints the border and eight round handles from the same four edge fields.
 */
package com.rentenor.ocr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.draberex.base_util.R;

public class CutView extends View {
    /**
     * Edges of the crop rectangle in this view's pixel coordinates. initParams sets them and
     * onTouchEvent changes them, keeping them within 0..measuredWidth and 0..measuredHeight.
     */
    public float rectLeft;     //margin值
    public float rectTop;
    public float rectRight;
    public float rectBottom;

    /**
     * Shared by onDraw and drawLine, which each change its colour, width and style before drawing.
     */
    public Paint paint;//画笔

    /**
     * Stroke width for the border and handles, read from a dimension resource and truncated to
     * whole pixels in init.
     */
    public int dp3;
    public int dp1;
    /**
     * Half of the smallest width or height the rectangle may shrink to while resizing. Only
     * initParams sets it, so it is 0 until the first measure.
     */
    public int cornerLength;
    /**
     * Touch point of the last handled event. Each move updates it, so distanceX and distanceY are
     * per-event steps rather than totals from the start of the gesture.
     */
    public float downY;
    public float downX;

    /**
     * Edges grabbed at ACTION_DOWN. A corner sets one horizontal and one vertical flag, and the
     * centre cell sets isMove instead.
     */
    public boolean isLeft;
    public boolean isRight;
    public boolean isTop;
    public boolean isBottom;
    public boolean isMove;
    /**
     * View size captured once by initParams. A value of 0 means not yet initialised, and onMeasure
     * uses that as its trigger.
     */
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Pixel inset used only when drawing the border and handles. It does not change the rectangle
     * that getCutArr returns.
     */
    public int cutResize;
    /**
     * Ratio of width to height to keep while resizing. The value -1 selects free resizing in
     * onTouchEvent and the full-view starting rectangle in initParams.
     */
    public float aspect = -1;    //原始比例

    //是否在滑动
    public boolean isSlideLeft;
    /**
     * Axis locked for a fixed-ratio drag. Once one flag is set, the choice is not made again until
     * ACTION_UP or ACTION_CANCEL clears all flags.
     */
    public boolean isSlideRight;
    public boolean isSlideTop;
    public boolean isSlideBottom;

    public CutView(Context context) {
        super(context);
        init();
    }

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public float getRectLeft() {
        return rectLeft;
    }

    public float getRectRight() {
        return rectRight;
    }

    public float getRectTop() {
        return rectTop;
    }

    public float getRectBottom() {
        return rectBottom;
    }

    public void setCutResize(int cutResize) {
        this.cutResize = cutResize;
    }

    public final void init() {
        dp3 = (int) getResources().getDimension(R.dimen.margin_3);
        dp1 = (int) getResources().getDimension(R.dimen.margin_1);

        paint = new Paint();//画笔
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A touch outside the rectangle leaves every grab flag false, so the following
                // moves change nothing.
                if (downX >= rectLeft && downX <= rectRight
                        && downY >= rectTop && downY <= rectBottom) {
                    // The rectangle is split into thirds, truncated to int. For example, with left
                    // 0 and right 300, cutWidth is 100: x in 0..100 grabs the left edge, x in
                    // 200..300 grabs the right edge, and anything between grabs neither.
                    int cutWidth = (int) ((rectRight - rectLeft) / 3);
                    if (downX >= rectLeft && downX <= rectLeft + cutWidth) {
                        isLeft = true;
                    } else if (downX <= rectRight && downX >= rectRight - cutWidth) {
                        isRight = true;
                    }

                    int cutHeight = (int) ((rectBottom - rectTop) / 3);
                    if (downY >= rectTop && downY <= rectTop + cutHeight) {
                        isTop = true;
                    } else if (downY <= rectBottom && downY >= rectBottom - cutHeight) {
                        isBottom = true;
                    }
                    // Only the middle cell of the 3x3 grid drags the whole rectangle.
                    if (!isLeft && !isTop && !isRight && !isBottom) {
                        isMove = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                float distanceX = moveX - downX;
                float distanceY = moveY - downY;
                if (isMove) {    //移动
                    rectLeft += distanceX;
                    rectRight += distanceX;
                    rectTop += distanceY;
                    rectBottom += distanceY;
                    // If the shift would push either side out of the view, that axis's step is
                    // undone, so the rectangle stays put on that axis. The other axis can still
                    // move.
                    if (rectLeft < 0 || rectRight > measuredWidth) {
                        rectLeft -= distanceX;
                        rectRight -= distanceX;
                    }
                    if (rectTop < 0 || rectBottom > measuredHeight) {
                        rectTop -= distanceY;
                        rectBottom -= distanceY;
                    }
                    invalidate();
                    downX = moveX;
                    downY = moveY;
                    return true;
                }
                // Free mode. Each grabbed edge moves on its own, so a corner drags two edges at
                // once. Each edge is clamped to the view and kept at least 2*cornerLength from the
                // opposite edge. For example, with cornerLength 108 and right at 800, left cannot
                // pass 584.
                if (aspect == -1) {
                    if (isLeft) {
                        rectLeft += distanceX;
                        if (rectLeft < 0) {
                            rectLeft = 0;
                        }
                        if (rectLeft > rectRight - 2 * cornerLength) {
                            rectLeft = rectRight - 2 * cornerLength;
                        }
                    } else if (isRight) {
                        rectRight += distanceX;
                        if (rectRight > measuredWidth) {
                            rectRight = measuredWidth;
                        }
                        if (rectRight < 2 * cornerLength + rectLeft) {
                            rectRight = 2 * cornerLength + rectLeft;
                        }
                    }
                    if (isTop) {
                        rectTop += distanceY;
                        if (rectTop < 0) {
                            rectTop = 0;
                        }
                        if (rectTop > rectBottom - 2 * cornerLength) {
                            rectTop = rectBottom - 2 * cornerLength;
                        }
                    } else if (isBottom) {
                        rectBottom += distanceY;
                        if (rectBottom > measuredHeight) {
                            rectBottom = measuredHeight;
                        }
                        if (rectBottom < 2 * cornerLength + rectTop) {
                            rectBottom = 2 * cornerLength + rectTop;
                        }
                    }
                    invalidate();
                    downX = moveX;
                    downY = moveY;
                    return true;
                }

                // For a corner, the first move whose larger component exceeds 10 px picks that
                // axis. Smaller or equal moves leave all slide flags false, and the event falls
                // through to the final return with no change.
                if (isLeft && (isTop || isBottom)) {       //左上角  左下角 只能在x或y的某一方向上拉伸
                    if (!isSlideLeft && !isSlideTop && !isSlideBottom) {  //只执行一次
                        float absX = Math.abs(distanceX);
                        float absY = Math.abs(distanceY);
                        if (absX > absY && absX > 10) {
                            isSlideLeft = true;
                        } else if (absX < absY && absY > 10) {
                            if (isTop) {
                                isSlideTop = true;
                            } else {
                                isSlideBottom = true;
                            }
                        }
                    }
                } else if (isRight && (isTop || isBottom)) {    //右上角 右下角 只能在x或y的某一方向上拉伸
                    if (!isSlideRight && !isSlideTop && !isSlideBottom) {   //只执行一次
                        float absX = Math.abs(distanceX);
                        float absY = Math.abs(distanceY);
                        if (absX > absY && absX > 10) {
                            isSlideRight = true;
                        } else if (absX < absY && absY > 10) {
                            if (isTop) {
                                isSlideTop = true;
                            } else {
                                isSlideBottom = true;
                            }
                        }
                    }
                } else {
                    // A grab on a single edge locks its axis on the first move.
                    if (isLeft && !isSlideLeft) {
                        isSlideLeft = true;
                    } else if (isRight && !isSlideLeft) {
                        isSlideRight = true;
                    } else if (isTop && !isSlideTop) {
                        isSlideTop = true;
                    } else if (isBottom && !isSlideBottom) {
                        isSlideBottom = true;
                    }
                }
                float rectWidth;
                float rectHeight;
                //滑动状态
                if (isSlideLeft) {
                    rectLeft += distanceX;
                    if (rectLeft < 0) {
                        rectLeft = 0;
                    }
                    rectWidth = rectRight - rectLeft;
                    if (rectWidth < 2 * cornerLength) {
                        rectWidth = 2 * cornerLength;
                        rectLeft = rectRight - rectWidth;
                    }
                    rectHeight = rectWidth / aspect;
                    if (rectHeight < 2 * cornerLength) {
                        rectHeight = 2 * cornerLength;
                        rectWidth = rectHeight * aspect;
                        rectLeft = rectRight - rectWidth;
                    }
                    // Vertical anchor: a top corner keeps the top fixed, a bottom corner keeps the
                    // bottom fixed, and a plain left edge keeps the vertical centre. For example,
                    // when the height goes from 300 to 200, top moves down by 50.
                    if (isTop) {
                        rectBottom = rectTop + rectHeight;
                    } else if (isBottom) {
                        rectTop = rectBottom - rectHeight;
                    } else {
                        rectTop += (rectBottom - rectTop - rectHeight) / 2;
                        rectBottom = rectTop + rectHeight;
                    }
                    // If the new height spills past the top, the top is pinned to 0 and the height
                    // is capped at the view height. Width is then recomputed from that height and
                    // the left edge re-derived from the fixed right edge, so the ratio holds.
                    if (rectTop < 0) {
                        rectTop = 0;
                        rectBottom = rectHeight;
                        if (rectHeight > measuredHeight) {
                            rectBottom = measuredHeight;
                        }
                        rectWidth = rectBottom * aspect;
                        rectLeft = rectRight - rectWidth;
                    } else if (rectBottom > measuredHeight) {
                        rectBottom = measuredHeight;
                        rectTop = rectBottom - rectHeight;
                        if (rectTop < 0) {
                            rectTop = 0;
                        }
                        rectHeight = rectBottom - rectTop;
                        rectWidth = rectHeight * aspect;
                        rectLeft = rectRight - rectWidth;
                    }
                    invalidate();
                    downX = moveX;
                    downY = moveY;
                    return true;
                } else if (isSlideRight) {
                    rectRight += distanceX;
                    if (rectRight > measuredWidth) {
                        rectRight = measuredWidth;
                    }
                    rectWidth = rectRight - rectLeft;
                    if (rectWidth < 2 * cornerLength) {
                        rectWidth = 2 * cornerLength;
                        rectRight = rectLeft + rectWidth;
                    }
                    rectHeight = rectWidth / aspect;
                    if (rectHeight < 2 * cornerLength) {
                        rectHeight = 2 * cornerLength;
                        rectWidth = rectHeight * aspect;
                        rectRight = rectLeft + rectWidth;
                    }
                    if (isTop) {
                        rectBottom = rectTop + rectHeight;
                    } else if (isBottom) {
                        rectTop = rectBottom - rectHeight;
                    } else {
                        rectTop += (rectBottom - rectTop - rectHeight) / 2;
                        rectBottom = rectTop + rectHeight;
                    }
                    if (rectTop < 0) {
                        rectTop = 0;
                        rectBottom = rectHeight;
                        if (rectHeight > measuredHeight) {
                            rectBottom = measuredHeight;
                        }
                        rectWidth = rectBottom * aspect;
                        rectRight = rectLeft + rectWidth;
                    } else if (rectBottom > measuredHeight) {
                        rectBottom = measuredHeight;
                        rectTop = rectBottom - rectHeight;
                        if (rectTop < 0) {
                            rectTop = 0;
                        }
                        rectHeight = rectBottom - rectTop;
                        rectWidth = rectHeight * aspect;
                        rectRight = rectLeft + rectWidth;
                    }
                    invalidate();
                    downX = moveX;
                    downY = moveY;
                    return true;
                } else if (isSlideTop) {
                    rectTop += distanceY;
                    if (rectTop < 0) {
                        rectTop = 0;
                    }
                    rectHeight = rectBottom - rectTop;
                    if (rectHeight < 2 * cornerLength) {
                        rectHeight = 2 * cornerLength;
                        rectTop = rectBottom - rectHeight;
                    }
                    rectWidth = rectHeight * aspect;
                    if (rectWidth < 2 * cornerLength) {
                        rectWidth = 2 * cornerLength;
                        rectHeight = rectWidth / aspect;
                        rectTop = rectBottom - rectHeight;
                    }
                    // Horizontal anchor: a left corner keeps the left edge, a right corner keeps
                    // the right edge, and a plain top edge keeps the horizontal centre.
                    if (isLeft) {
                        rectRight = rectLeft + rectWidth;
                    } else if (isRight) {
                        rectLeft = rectRight - rectWidth;
                    } else {
                        rectLeft += (rectRight - rectLeft - rectWidth) / 2;
                        rectRight = rectLeft + rectWidth;
                    }
                    // If the width overflows the view, that side is clamped. Height is then
                    // derived from the clamped width, with the bottom still fixed, so the ratio
                    // holds.
                    if (rectLeft < 0) {
                        rectLeft = 0;
                        rectRight = rectWidth;
                        if (rectWidth > measuredWidth) {
                            rectRight = measuredWidth;
                        }
                        rectHeight = rectRight / aspect;
                        rectTop = rectBottom - rectHeight;
                    } else if (rectRight > measuredWidth) {
                        rectRight = measuredWidth;
                        rectLeft = rectRight - rectWidth;
                        if (rectLeft < 0) {
                            rectLeft = 0;
                        }
                        rectWidth = rectRight - rectLeft;
                        rectHeight = rectWidth / aspect;
                        rectTop = rectBottom - rectHeight;
                    }
                    invalidate();
                    downX = moveX;
                    downY = moveY;
                    return true;
                } else if (isSlideBottom) {
                    rectBottom += distanceY;
                    if (rectBottom > measuredHeight) {
                        rectBottom = measuredHeight;
                    }
                    rectHeight = rectBottom - rectTop;
                    if (rectHeight < 2 * cornerLength) {
                        rectHeight = 2 * cornerLength;
                        rectBottom = rectTop + rectHeight;
                    }
                    rectWidth = rectHeight * aspect;
                    if (rectWidth < 2 * cornerLength) {
                        rectWidth = 2 * cornerLength;
                        rectHeight = rectWidth / aspect;
                        rectBottom = rectTop + rectHeight;
                    }
                    if (isLeft) {
                        rectRight = rectLeft + rectWidth;
                    } else if (isRight) {
                        rectLeft = rectRight - rectWidth;
                    } else {
                        rectLeft += (rectRight - rectLeft - rectWidth) / 2;
                        rectRight = rectLeft + rectWidth;
                    }
                    if (rectLeft < 0) {
                        rectLeft = 0;
                        rectRight = rectWidth;
                        if (rectWidth > measuredWidth) {
                            rectRight = measuredWidth;
                        }
                        rectHeight = rectRight / aspect;
                        rectBottom = rectTop + rectHeight;
                    } else if (rectRight > measuredWidth) {
                        rectRight = measuredWidth;
                        rectLeft = rectRight - rectWidth;
                        if (rectLeft < 0) {
                            rectLeft = 0;
                        }
                        rectWidth = rectRight - rectLeft;
                        rectHeight = rectWidth / aspect;
                        rectBottom = rectTop + rectHeight;
                    }
                    invalidate();
                    downX = moveX;
                    downY = moveY;
                    return true;
                }
                // No axis has been chosen yet, so the event is consumed without changing the
                // rectangle.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears every grab and slide flag at the end of a gesture. ACTION_DOWN only sets
                // flags and never clears them, so this reset keeps a new gesture from inheriting
                // the last grab.
                isLeft = isRight = isTop = isBottom = isMove =
                        isSlideLeft = isSlideRight = isSlideTop = isSlideBottom = false;
                break;
        }
        // Returning true consumes every event, so this view gets the rest of the gesture even
        // after a down outside the rectangle.
        return true;
    }

    /**
     * Returns a new array of left, top, right and bottom in view pixels, without the cutResize
     * inset.
     */
    public float[] getCutArr() {
        return new float[]{rectLeft, rectTop, rectRight, rectBottom};
    }

    /**
     * Returns the captured view width, not the crop rectangle's width. It is 0 before the first
     * measure.
     */
    public int getRectWidth() {
        return measuredWidth;
    }

    public int getRectHeight() {
        return measuredHeight;
    }


    /**
     * Only stores the value. The starting rectangle uses it only if it is set before initParams
     * runs, while touch handling reads it on every move.
     */
    public void setAspect(float aspect) {
        this.aspect = aspect;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Initialises only once, so later measure passes keep the rectangle the user has set.
        if (measuredWidth == 0) {
            initParams();
        }
    }

    public final void initParams() {
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        if (aspect == -1) {
            this.cornerLength = measuredWidth / 10;
            rectLeft = 0;
            rectRight = measuredWidth;
            rectTop = 0;
            rectBottom = measuredHeight;
        } else {
            // Compares the view's own width-to-height ratio with the target ratio to decide which
            // side fills the view.
            float originAspect = measuredWidth * 1f / measuredHeight;
            // cornerLength comes from the view width for ratios wider than square, and from the
            // view height otherwise.
            if (aspect > 1) {
                this.cornerLength = measuredWidth / 10;
            } else {
                this.cornerLength = measuredHeight / 10;
            }

            // A target wider than the view fills the full width and is centred vertically.
            // Otherwise it fills the full height and is centred horizontally. For example, a
            // 1000x500 view (ratio 2) with aspect 1.5 takes the else branch: cutWidth is 750, left
            // is 125 and right is 875.
            if (aspect > originAspect) {
                rectLeft = 0;
                rectRight = measuredWidth;
                float cutHeight = measuredWidth / aspect;
                rectTop = (measuredHeight - cutHeight) / 2;
                rectBottom = rectTop + cutHeight;
            } else {
                rectTop = 0;
                rectBottom = measuredHeight;
                float cutWidth = measuredHeight * aspect;
                rectLeft = (measuredWidth - cutWidth) / 2;
                rectRight = rectLeft + cutWidth;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The border is drawn inset by cutResize with a dp3 stroke, and the handles are drawn over
        // it.
        paint.setStrokeWidth(dp3);
        paint.setColor(getContext().getResources().getColor(R.color.color_crop_stroke));
        canvas.drawRect(rectLeft + cutResize, rectTop + cutResize, rectRight - cutResize, rectBottom - cutResize, paint);
        drawLine(canvas, rectLeft, rectTop, rectRight, rectBottom);
    }


    /**
     * Draws eight filled circles with a fixed 20-pixel radius, at the inset corners and at the
     * edge midpoints. The parameters shadow the rectangle fields of the same names.
     */
    public final void drawLine(Canvas canvas, float rectLeft, float rectTop, float rectRight, float rectBottom) {
        paint.setColor(getContext().getResources().getColor(R.color.color_white));
        paint.setStrokeWidth(dp3);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(rectLeft + cutResize, rectTop + cutResize, 20, paint);
        canvas.drawCircle((rectRight + rectLeft) / 2, rectTop + cutResize, 20, paint);
        canvas.drawCircle(rectRight - cutResize, rectTop + cutResize, 20, paint);

        canvas.drawCircle(rectLeft + cutResize, (rectTop + rectBottom) / 2, 20, paint);
        canvas.drawCircle(rectRight - cutResize, (rectTop + rectBottom) / 2, 20, paint);

        canvas.drawCircle(rectLeft + cutResize, rectBottom - cutResize, 20, paint);
        canvas.drawCircle((rectRight + rectLeft) / 2, rectBottom - cutResize, 20, paint);
        canvas.drawCircle(rectRight - cutResize, rectBottom - cutResize, 20, paint);
        // Puts the paint back to STROKE so the next onDraw border is an outline, not a filled
        // rectangle.
        paint.setStyle(Paint.Style.STROKE);
    }


    /**
     * 获取父节点的touch事件，防止事件冲突
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each dispatched event asks the parent not to intercept, so a scrolling container around
        // this view does not take over drags on the rectangle.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }
}
