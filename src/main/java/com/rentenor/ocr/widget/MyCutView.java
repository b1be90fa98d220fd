/*
 * Lets the user drag an eight-handle crop frame over a view and then cuts the framed quadrilateral
 * out of a bitmap. Handles live in a map keyed 1 to 8, placed clockwise from the top-left corner
 * once the first measure pass gives the view a size. Touch events move one handle and re-derive
 * the edge midpoints that depend on it. onDraw strokes the closed outline and fills a dot per
 * handle, and crop scales the four corner handles into bitmap space. The inset passed to
 * setCutResize must be set before the first measure, since it fixes both the starting frame and
 * the clamping margin used by every drag.
 */
package com.rentenor.ocr.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.draberex.base_util.R;

import com.rentenor.ocr.listener.CropListener;
import com.rentenor.ocr.model.RectangleArea;

import java.util.HashMap;
import java.util.Map;

/**
 * All state is held in public mutable fields, and the touch code exchanges values with
 * resetBoundary through newPointX and newPointY rather than through parameters and return values.
 */
public class MyCutView extends View {
    /**
     * Last touch position; ACTION_MOVE overwrites it after each step, so each move measures only
     * the distance since the previous event.
     */
    public float downX;
    public float downY;
    /**
     * Position of the current move event, copied into downX and downY once the step is applied.
     */
    public float moveX;
    public float moveY;
    /**
     * Frame bounds filled in by initParams from the measured size; left and top are always zero,
     * so right and bottom equal the view width and height.
     */
    public float rectLeft;
    public float rectRight;
    public float rectTop;
    public float rectBottom;
    /**
     * Shared paint for onDraw, which sets width, colour and style itself before each pass, so the
     * values set in init are replaced on the first draw.
     */
    public Paint paint;
    public int circleWidth;
    /**
     * Outline stroke width in pixels, truncated from a dimension resource.
     */
    public int strokeWidth;
    /**
     * Measured size captured once; a width of zero means the handles have not been placed yet,
     * which onMeasure uses as its trigger.
     */
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Inset in pixels of the starting frame from each edge, and the margin every dragged handle is
     * clamped to; zero until setCutResize is called.
     */
    public int cutResize;
    /**
     * Handle positions: keys 1, 3, 5 and 7 are the top-left, top-right, bottom-right and
     * bottom-left corners, and 2, 4, 6 and 8 the top, right, bottom and left edge midpoints, as
     * placed by initParams.
     */
    public Map<Integer, RectangleArea> areaPoint;
    /**
     * Key of the handle being dragged, or 0 when none is held; 0 works as the "none" value because
     * the keys start at 1.
     */
    public int movePointIndex = 0;
    /**
     * Distance moved since the previous move event, applied to the dragged handle and, for a
     * midpoint handle, to its two corners as well.
     */
    public float slideX;
    public float slideY;
    /**
     * Scratch position handed to resetBoundary for clamping and read back afterwards; each
     * calculation sets both fields before the call because the method clamps whatever they hold.
     */
    public float newPointX;
    public float newPointY;

    /**
     * Affects the starting frame only if called before the first measure pass; later calls change
     * just the clamping margin and the size adders.
     */
    public void setCutResize(int cutResize) {
        this.cutResize = cutResize;
    }

    /**
     * Returns the live map, so changes made by the caller show up on the next draw and crop.
     */
    public Map<Integer, RectangleArea> getAreaPoint() {
        return areaPoint;
    }

    /**
     * Horizontal distance between the two top corners plus both insets; with an untouched frame on
     * a 1000 px wide view and an inset of 20 this is 980 − 20 + 40 = 1000, the full width. Only
     * handles 1 and 3 are used, so a skewed frame is measured along its top edge.
     */
    public float getCutWidth() {
        return areaPoint.get(3).getPointX() - areaPoint.get(1).getPointX() + cutResize * 2;
    }

    /**
     * Same sum vertically, from top-left handle 1 down to bottom-left handle 7, plus both insets.
     */
    public float getCutHeight() {
        return areaPoint.get(7).getPointY() - areaPoint.get(1).getPointY() + cutResize * 2;
    }

    /**
     * Called by every constructor; the map starts empty and stays empty until initParams runs, so
     * before the first measure onDraw draws nothing and touches find no handle.
     */
    public final void init() {
        // Dimension resources come back as pixel floats and are truncated here.
        circleWidth = (int) (getResources().getDimension(R.dimen.margin_3));
        strokeWidth = (int) (getResources().getDimension(R.dimen.margin_1));
        areaPoint = new HashMap<>();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Each constructor ends with init, so the paint and the map exist whichever path inflates the
     * view.
     */
    public MyCutView(Context context) {
        super(context);
        init();
    }

    public MyCutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyCutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every event is consumed by returning true, so the view keeps receiving the move and up
     * events of a gesture that began on it even when no handle was hit.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                // 选中触点附近 40px 范围内的控制点
                for (Integer key : areaPoint.keySet()) {
                    // Every handle is tested, so when two lie within 40 px of the touch, the one
                    // visited last by the map's iteration becomes the dragged handle; a touch away
                    // from all handles leaves movePointIndex as it was, which is 0 after a
                    // finished gesture.
                    RectangleArea rectangleArea = areaPoint.get(key);
                    if (downX > rectangleArea.getPointX() - 40.0F && downX < rectangleArea.getPointX() + 40.0F && downY > rectangleArea.getPointY() - 40.0F && downY < rectangleArea.getPointY() + 40.0F) {
                        movePointIndex = key;
                    }
                }

                break;
            // 离开屏幕
            case MotionEvent.ACTION_UP:
                // Releasing ends the drag; later move events leave the handles alone until a new
                // press selects one.
                movePointIndex = 0;
                break;
            /**
             * 滑动事件
             */
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                // With no handle selected the event still redraws and rebases the last position
                // below.
                if (movePointIndex != 0) {
                    // Because downX and downY are reset at the end of each move, this is the step
                    // since the previous event, not since the press.
                    slideX = moveX - downX;
                    slideY = moveY - downY;

                    newPointX = areaPoint.get(movePointIndex).getPointX() + slideX;
                    newPointY = areaPoint.get(movePointIndex).getPointY() + slideY;
                    // Clamps the dragged handle's target to the inset band before it is written.
                    resetBoundary();
                    // The top and bottom midpoints (2 and 6) keep their x and the left and right
                    // midpoints (4 and 8) keep their y, so edge handles slide only across their
                    // edge, while corners move in both axes.
                    if (movePointIndex != 2 && movePointIndex != 6) {
                        areaPoint.get(movePointIndex).setPointX(newPointX);
                    }
                    if (movePointIndex != 4 && movePointIndex != 8) {
                        areaPoint.get(movePointIndex).setPointY(newPointY);
                    }
                    // After a corner moves, only the two midpoints on its adjoining edges are
                    // recomputed as averages of their end corners; the other corners stay put, so
                    // the frame can become any quadrilateral. Example: corner 1 moved to (60, 40)
                    // with corner 3 at (980, 20) puts handle 2 at (520, 30).
                    if (movePointIndex == 1) {
                        newPointX = (areaPoint.get(3).getPointX() + areaPoint.get(1).getPointX()) / 2;
                        newPointY = (areaPoint.get(3).getPointY() + areaPoint.get(1).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(2).setPointX(newPointX);
                        areaPoint.get(2).setPointY(newPointY);
                        newPointX = (areaPoint.get(7).getPointX() + areaPoint.get(1).getPointX()) / 2;
                        newPointY = (areaPoint.get(7).getPointY() + areaPoint.get(1).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(8).setPointX(newPointX);
                        areaPoint.get(8).setPointY(newPointY);
                    } else if (movePointIndex == 2) {
                        // These hold the new y values of corners 1 and 3.
                        float tempPointX1 = areaPoint.get(1).getPointY() + slideY;
                        float tempPointX2 = areaPoint.get(3).getPointY() + slideY;
                        // When the midpoint has been clamped to the top margin, both corners are
                        // pinned to that margin too.
                        if (areaPoint.get(2).getPointY() == cutResize) {
                            tempPointX1 = cutResize;
                            tempPointX2 = cutResize;
                        } else {
                            // If one corner would leave the band it is clamped and the other is
                            // mirrored through the midpoint's y, so their average stays on handle
                            // 2. Example with an inset of 20: corners at 60 and 160, handle 2
                            // moved from 110 to 60 by a step of −50 gives 10 and 110; 10 is
                            // clamped to 20 and the other becomes 2 × 60 − 20 = 100.
                            if (tempPointX1 <= cutResize) {
                                tempPointX1 = cutResize;
                                tempPointX2 = 2 * areaPoint.get(2).getPointY() - tempPointX1;
                            } else if (tempPointX1 >= rectBottom - cutResize) {
                                tempPointX1 = rectBottom - cutResize;
                                tempPointX2 = 2 * areaPoint.get(2).getPointY() - tempPointX1;
                            }
                            // The second corner is checked after the first, so if both would leave
                            // the band the second clamp decides and the first is mirrored from it.
                            if (tempPointX2 <= cutResize) {
                                tempPointX2 = cutResize;
                                tempPointX1 = 2 * areaPoint.get(2).getPointY() - tempPointX2;
                            } else if (tempPointX2 >= rectBottom - cutResize) {
                                tempPointX2 = rectBottom - cutResize;
                                tempPointX1 = 2 * areaPoint.get(2).getPointY() - tempPointX2;
                            }
                        }

                        areaPoint.get(1).setPointY(tempPointX1);
                        areaPoint.get(3).setPointY(tempPointX2);

                        // Corners 1 and 3 have moved, so the side midpoints built from them, 4
                        // (from 3 and 5) and 8 (from 7 and 1), are re-averaged.
                        newPointX = (areaPoint.get(3).getPointX() + areaPoint.get(5).getPointX()) / 2;
                        newPointY = (areaPoint.get(3).getPointY() + areaPoint.get(5).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(4).setPointX(newPointX);
                        areaPoint.get(4).setPointY(newPointY);
                        newPointX = (areaPoint.get(7).getPointX() + areaPoint.get(1).getPointX()) / 2;
                        newPointY = (areaPoint.get(7).getPointY() + areaPoint.get(1).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(8).setPointX(newPointX);
                        areaPoint.get(8).setPointY(newPointY);
                    } else if (movePointIndex == 3) {
                        newPointX = (areaPoint.get(3).getPointX() + areaPoint.get(1).getPointX()) / 2;
                        newPointY = (areaPoint.get(3).getPointY() + areaPoint.get(1).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(2).setPointX(newPointX);
                        areaPoint.get(2).setPointY(newPointY);
                        newPointX = (areaPoint.get(3).getPointX() + areaPoint.get(5).getPointX()) / 2;
                        newPointY = (areaPoint.get(3).getPointY() + areaPoint.get(5).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(4).setPointX(newPointX);
                        areaPoint.get(4).setPointY(newPointY);
                    } else if (movePointIndex == 4) {

                        float tempPointX1 = areaPoint.get(3).getPointX() + slideX;
                        float tempPointX2 = areaPoint.get(5).getPointX() + slideX;
                        if (areaPoint.get(4).getPointX() == cutResize) {
                            tempPointX1 = cutResize;
                            tempPointX2 = cutResize;
                        } else {
                            if (tempPointX1 <= cutResize) {
                                tempPointX1 = cutResize;
                                tempPointX2 = 2 * areaPoint.get(4).getPointX() - tempPointX1;
                            } else if (tempPointX1 >= rectRight - cutResize) {
                                tempPointX1 = rectRight - cutResize;
                                tempPointX2 = 2 * areaPoint.get(4).getPointX() - tempPointX1;
                            }
                            if (tempPointX2 <= cutResize) {
                                tempPointX2 = cutResize;
                                tempPointX1 = 2 * areaPoint.get(4).getPointX() - tempPointX2;
                            } else if (tempPointX2 >= rectRight - cutResize) {
                                tempPointX2 = rectRight - cutResize;
                                tempPointX1 = 2 * areaPoint.get(4).getPointX() - tempPointX2;
                            }
                        }
                        areaPoint.get(3).setPointX(tempPointX1);
                        areaPoint.get(5).setPointX(tempPointX2);


                        // With corners 3 and 5 moved, the top and bottom midpoints 2 and 6 are
                        // re-averaged.
                        newPointX = (areaPoint.get(3).getPointX() + areaPoint.get(1).getPointX()) / 2;
                        newPointY = (areaPoint.get(3).getPointY() + areaPoint.get(1).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(2).setPointX(newPointX);
                        areaPoint.get(2).setPointY(newPointY);
                        newPointX = (areaPoint.get(5).getPointX() + areaPoint.get(7).getPointX()) / 2;
                        newPointY = (areaPoint.get(5).getPointY() + areaPoint.get(7).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(6).setPointX(newPointX);
                        areaPoint.get(6).setPointY(newPointY);
                    } else if (movePointIndex == 5) {
                        newPointX = (areaPoint.get(3).getPointX() + areaPoint.get(5).getPointX()) / 2;
                        newPointY = (areaPoint.get(3).getPointY() + areaPoint.get(5).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(4).setPointX(newPointX);
                        areaPoint.get(4).setPointY(newPointY);
                        newPointX = (areaPoint.get(7).getPointX() + areaPoint.get(5).getPointX()) / 2;
                        newPointY = (areaPoint.get(7).getPointY() + areaPoint.get(5).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(6).setPointX(newPointX);
                        areaPoint.get(6).setPointY(newPointY);
                    } else if (movePointIndex == 6) {

                        float tempPointX1 = areaPoint.get(5).getPointY() + slideY;
                        float tempPointX2 = areaPoint.get(7).getPointY() + slideY;
                        if (areaPoint.get(6).getPointY() == cutResize) {
                            tempPointX1 = cutResize;
                            tempPointX2 = cutResize;
                        } else {
                            if (tempPointX1 <= cutResize) {
                                tempPointX1 = cutResize;
                                tempPointX2 = 2 * areaPoint.get(6).getPointY() - tempPointX1;
                            } else if (tempPointX1 >= rectBottom - cutResize) {
                                tempPointX1 = rectBottom - cutResize;
                                tempPointX2 = 2 * areaPoint.get(6).getPointY() - tempPointX1;
                            }
                            if (tempPointX2 <= cutResize) {
                                tempPointX2 = cutResize;
                                tempPointX1 = 2 * areaPoint.get(6).getPointY() - tempPointX2;
                            } else if (tempPointX2 >= rectBottom - cutResize) {
                                tempPointX2 = rectBottom - cutResize;
                                tempPointX1 = 2 * areaPoint.get(6).getPointY() - tempPointX2;
                            }
                        }
                        areaPoint.get(5).setPointY(tempPointX1);
                        areaPoint.get(7).setPointY(tempPointX2);

                        newPointX = (areaPoint.get(3).getPointX() + areaPoint.get(5).getPointX()) / 2;
                        newPointY = (areaPoint.get(3).getPointY() + areaPoint.get(5).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(4).setPointX(newPointX);
                        areaPoint.get(4).setPointY(newPointY);
                        newPointX = (areaPoint.get(7).getPointX() + areaPoint.get(1).getPointX()) / 2;
                        newPointY = (areaPoint.get(7).getPointY() + areaPoint.get(1).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(8).setPointX(newPointX);
                        areaPoint.get(8).setPointY(newPointY);
                    } else if (movePointIndex == 7) {
                        newPointX = (areaPoint.get(7).getPointX() + areaPoint.get(5).getPointX()) / 2;
                        newPointY = (areaPoint.get(7).getPointY() + areaPoint.get(5).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(6).setPointX(newPointX);
                        areaPoint.get(6).setPointY(newPointY);

                        newPointX = (areaPoint.get(7).getPointX() + areaPoint.get(1).getPointX()) / 2;
                        newPointY = (areaPoint.get(7).getPointY() + areaPoint.get(1).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(8).setPointX(newPointX);
                        areaPoint.get(8).setPointY(newPointY);
                    } else if (movePointIndex == 8) {

                        float tempPointX1 = areaPoint.get(1).getPointX() + slideX;
                        float tempPointX2 = areaPoint.get(7).getPointX() + slideX;
                        if (areaPoint.get(8).getPointX() == cutResize) {
                            tempPointX1 = cutResize;
                            tempPointX2 = cutResize;
                        } else {
                            if (tempPointX1 <= cutResize) {
                                tempPointX1 = cutResize;
                                tempPointX2 = 2 * areaPoint.get(8).getPointX() - tempPointX1;
                            } else if (tempPointX1 >= rectRight - cutResize) {
                                tempPointX1 = rectRight - cutResize;
                                tempPointX2 = 2 * areaPoint.get(8).getPointX() - tempPointX1;
                            }
                            if (tempPointX2 <= cutResize) {
                                tempPointX2 = cutResize;
                                tempPointX1 = 2 * areaPoint.get(8).getPointX() - tempPointX2;
                            } else if (tempPointX2 >= rectRight - cutResize) {
                                tempPointX2 = rectRight - cutResize;
                                tempPointX1 = 2 * areaPoint.get(8).getPointX() - tempPointX2;
                            }
                        }

                        areaPoint.get(1).setPointX(tempPointX1);
                        areaPoint.get(7).setPointX(tempPointX2);

                        newPointX = (areaPoint.get(3).getPointX() + areaPoint.get(1).getPointX()) / 2;
                        newPointY = (areaPoint.get(3).getPointY() + areaPoint.get(1).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(2).setPointX(newPointX);
                        areaPoint.get(2).setPointY(newPointY);
                        newPointX = (areaPoint.get(7).getPointX() + areaPoint.get(5).getPointX()) / 2;
                        newPointY = (areaPoint.get(7).getPointY() + areaPoint.get(5).getPointY()) / 2;
                        resetBoundary();
                        areaPoint.get(6).setPointX(newPointX);
                        areaPoint.get(6).setPointY(newPointY);

                    }
                }
                // Requests a redraw on every move so the outline tracks the finger.
                invalidate();
                // Rebasing the start point keeps the next slide incremental; without it each event
                // would reapply the whole distance since the press.
                downX = moveX;
                downY = moveY;
                break;
        }
        return true;
    }

    /**
     * Clamps newPointX into [cutResize, rectRight − cutResize] and newPointY into [cutResize,
     * rectBottom − cutResize] in place. Example: view width 1000, inset 20, newPointX 1010 becomes
     * 980. The handles change only when the caller copies the fields back.
     */
    public final void resetBoundary() {
        // 边界
        if (newPointX < cutResize) {
            newPointX = cutResize;
        }
        if (newPointX > rectRight - cutResize) {
            newPointX = rectRight - cutResize;
        }
        if (newPointY < cutResize) {
            newPointY = cutResize;
        }
        if (newPointY > rectBottom - cutResize) {
            newPointY = rectBottom - cutResize;
        }
    }

    /**
     * Handles are placed on the first measure that runs while measuredWidth is still 0, so later
     * layout passes keep the user's frame; if that pass yields a width of 0, placement happens
     * again on the next measure.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measuredWidth == 0) {
            initParams();
        }
    }

    /**
     * Overwrites all eight handles. Example: a 1000 × 600 view with an inset of 20 gives corners
     * (20, 20), (980, 20), (980, 580), (20, 580) and midpoints (500, 20), (980, 300), (500, 580),
     * (20, 300).
     */
    public final void initParams() {
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        rectLeft = 0;
        rectTop = 0;
        rectRight = measuredWidth;
        rectBottom = measuredHeight;
        areaPoint.put(1, new RectangleArea(rectLeft + cutResize, rectTop + cutResize));
        areaPoint.put(2, new RectangleArea(rectRight / 2, rectTop + cutResize));
        areaPoint.put(3, new RectangleArea(rectRight - cutResize, rectTop + cutResize));
        areaPoint.put(4, new RectangleArea(rectRight - cutResize, rectBottom / 2));
        areaPoint.put(5, new RectangleArea(rectRight - cutResize, rectBottom - cutResize));
        areaPoint.put(6, new RectangleArea(rectRight / 2, rectBottom - cutResize));
        areaPoint.put(7, new RectangleArea(rectLeft + cutResize, rectBottom - cutResize));
        areaPoint.put(8, new RectangleArea(rectLeft + cutResize, rectBottom / 2));
    }

    /**
     * Draws the outline first and the handle dots after, so the dots sit on top of the lines.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getContext().getResources().getColor(R.color.color_crop_stroke));
        paint.setStyle(Paint.Style.STROKE);
        // Joins each handle to the next key and the last key back to 1, so the outline runs
        // clockwise through the midpoints; the wrap relies on the keys being exactly 1 to size().
        for (Integer key : areaPoint.keySet()) {
            if (key == areaPoint.size()) {
                canvas.drawLine(areaPoint.get(key).getPointX(), areaPoint.get(key).getPointY(), areaPoint.get(1).getPointX(), areaPoint.get(1).getPointY(), paint);
            } else {
                canvas.drawLine(areaPoint.get(key).getPointX(), areaPoint.get(key).getPointY(), areaPoint.get(key + 1).getPointX(), areaPoint.get(key + 1).getPointY(), paint);
            }
        }
        // 画圆点
        paint.setColor(getContext().getResources().getColor(R.color.color_white));
        paint.setStyle(Paint.Style.FILL);
        for (Integer key : areaPoint.keySet()) {
            // Dots have a fixed radius of 20 px, not taken from a dimension resource.
            canvas.drawCircle(areaPoint.get(key).getPointX(), areaPoint.get(key).getPointY(), 20, paint);
        }

    }

    /**
     * Asking the parent not to intercept on every event keeps a scrolling container from taking
     * over a drag.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //通知父控件不要干扰
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 裁剪图片
     */
    public void crop(Bitmap bitmap, CropListener cropListener) {
        // View-to-bitmap factor is the larger of the two axis ratios. Example: a 2000 × 1500
        // bitmap in a 1000 × 600 view gives max(2.0, 2.5) = 2.5. Coordinates are multiplied with
        // no offset, so the view origin maps to the bitmap origin.
        float maxScale = Math.max(bitmap.getWidth() * 1.0F / getWidth(), bitmap.getHeight() * 1.0F / getHeight());
        // Only the four corner handles define the cut; the edge midpoints play no part here.
        Point bitmapPoints[] = new Point[4];
        float x1 =areaPoint.get(1).getPointX(), y1 = areaPoint.get(1).getPointY();
        float x2 =areaPoint.get(3).getPointX(), y2 = areaPoint.get(3).getPointY();
        float x3 =areaPoint.get(5).getPointX(), y3 = areaPoint.get(5).getPointY();
        float x4 =areaPoint.get(7).getPointX(), y4 = areaPoint.get(7).getPointY();
        // Casting to int truncates, so each scaled corner can land up to one pixel toward the
        // origin.
        bitmapPoints[0] =  new Point((int) (x1*maxScale), (int) (y1*maxScale));// 左上
        bitmapPoints[1] = new Point((int) (x2*maxScale), (int) (y2*maxScale));// 右上
        bitmapPoints[2] = new Point((int) (x3*maxScale), (int) (y3*maxScale));// 右下
        bitmapPoints[3] = new Point((int) (x4*maxScale), (int) (y4*maxScale));// 左下
        // 创建一个空的Bitmap
        Bitmap bitmapClip = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight() + 1, Bitmap.Config.ARGB_8888);
        // 创建画布
        Canvas canvas = new Canvas(bitmapClip);
        // 使用混合模式SRC_IN-目标像素仅与重叠部分中的源像素一起显示。
        Paint paint = new Paint();
        // 创建剪切用的四边形并绘制到画布
        Path path = new Path();
        path.moveTo(bitmapPoints[0].x, bitmapPoints[0].y);// 左上
        path.lineTo(bitmapPoints[1].x, bitmapPoints[1].y);// 右上
        path.lineTo(bitmapPoints[2].x, bitmapPoints[2].y);// 右下
        path.lineTo(bitmapPoints[3].x, bitmapPoints[3].y);// 左下
        path.close();
        // The fresh paint fills the path with its defaults, which only marks where the
        // quadrilateral lies; the next draw replaces these pixels with the image.
        canvas.drawPath(path, paint);
        // With SRC_IN the bitmap is kept only where the canvas already holds the path's pixels, so
        // everything outside the quadrilateral stays transparent in bitmapClip.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 绘制图像到画布
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // Axis-aligned bounds of the four scaled corners, taking the outer value of each pair
        // along each side.
        Rect rect = new Rect(
                Math.min(bitmapPoints[0].x, bitmapPoints[3].x),
                Math.min(bitmapPoints[0].y, bitmapPoints[1].y),
                Math.max(bitmapPoints[2].x, bitmapPoints[1].x),
                Math.max(bitmapPoints[2].y, bitmapPoints[3].y));
        // Keep the crop rectangle inside the drawn bitmap.
        if (!rect.intersect(0, 0, bitmapClip.getWidth(), bitmapClip.getHeight())) {
            // Rect.intersect leaves the rect unchanged when there is no overlap, so it is emptied
            // here to send it to the null result.
            rect.setEmpty();
        }
        // A bounds area with zero width or height leads to a null result instead of a bitmap.
        if (rect.width() > 0 && rect.height() > 0) {
            // The result is a new bitmap of the bounds, transparent outside the quadrilateral; the
            // listener is called directly on the calling thread.
            cropListener.onFinish(Bitmap.createBitmap(bitmapClip, rect.left, rect.top, rect.width(), rect.height()));

        }else {
            // Callers must handle a null result.
            cropListener.onFinish(null);
        }


    }


}
