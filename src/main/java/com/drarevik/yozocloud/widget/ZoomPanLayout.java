/*
 * Turns pinches into a clamped scale and one-finger drags into a clamped translation of this view.
 * Each touch event goes to the scale detector first and to the gesture detector only while no
 * pinch is in progress; scrolls move the translation, and an up or cancel ends the drag. The view
 * does not resize itself: subclasses resize in onScaleChanged from the base size times scale, and
 * translation is limited to half the growth on each side. Listeners get begin, update and end
 * calls for pinches and drags.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * 可双指缩放、单指拖动的容器。setSize 给出缩放为 1 时的大小；缩放后子类在 onScaleChanged 里按
 * getScaledWidth/getScaledHeight 调整自身大小，拖动通过平移实现，内容不会被拖出原来的显示区域。
 */
public class ZoomPanLayout extends RelativeLayout {
    /**
     * A set, so adding the same listener twice keeps one entry; the order in which listeners are
     * called is not fixed.
     */
    private final Set<ZoomPanListener> listeners = new HashSet<>();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private int baseWidth, baseHeight;
    /**
     * Both limits start at 1, so every setScale ends at 1 until setScaleLimits widens them.
     */
    private float scale = 1, minScale = 1, maxScale = 1;
    /**
     * Set on the first scroll of a gesture and cleared on up or cancel, so onPanBegin and onPanEnd
     * fire once per drag.
     */
    private boolean panning;

    public interface ZoomPanListener {
        enum Origination {DRAG, FLING, PINCH}

        void onPanBegin(int x, int y, Origination origination);

        void onPanUpdate(int x, int y, Origination origination);

        void onPanEnd(int x, int y, Origination origination);

        void onZoomBegin(float scale, Origination origination);

        void onZoomUpdate(float scale, Origination origination);

        void onZoomEnd(float scale, Origination origination);
    }

    public ZoomPanLayout(Context context) {
        this(context, null);
    }

    public ZoomPanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomPanLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                for (ZoomPanListener l : listeners) l.onZoomBegin(scale, ZoomPanListener.Origination.PINCH);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous event, so multiplying accumulates: 1.2
                // then 1.1 gives 1.32 before clamping.
                setScale(scale * detector.getScaleFactor());
                for (ZoomPanListener l : listeners) l.onZoomUpdate(scale, ZoomPanListener.Origination.PINCH);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                for (ZoomPanListener l : listeners) l.onZoomEnd(scale, ZoomPanListener.Origination.PINCH);
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!panning) {
                    panning = true;
                    for (ZoomPanListener l : listeners) l.onPanBegin((int) e2.getX(), (int) e2.getY(), ZoomPanListener.Origination.DRAG);
                }
                // distanceX and distanceY are the previous position minus the current one, so
                // subtracting them moves the content with the finger.
                translateTo(getTranslationX() - distanceX, getTranslationY() - distanceY);
                for (ZoomPanListener l : listeners) l.onPanUpdate((int) e2.getX(), (int) e2.getY(), ZoomPanListener.Origination.DRAG);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return ZoomPanLayout.this.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return ZoomPanLayout.this.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ZoomPanLayout.this.onLongPress(e);
            }
        });
    }

    /**
     * 手势回调，子类覆盖以处理双击、单击和长按
     */
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    public void onLongPress(MotionEvent e) {
    }

    public void addZoomPanListener(ZoomPanListener listener) {
        listeners.add(listener);
    }

    /**
     * 缩放为 1 时的宽高
     */
    public void setSize(int width, int height) {
        baseWidth = width;
        baseHeight = height;
        // Reapplying the current scale lets the subclass resize for the new base size and clamps
        // the translation again.
        setScale(scale);
    }

    public void setScaleLimits(float min, float max) {
        minScale = min;
        maxScale = max;
        setScale(scale);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float newScale) {
        float previous = scale;
        // For example with limits 1 to 4, a request for 5 gives 4.
        scale = Math.max(minScale, Math.min(maxScale, newScale));
        // Called even when clamping leaves the scale unchanged.
        onScaleChanged(scale, previous);
        // Run after the subclass has resized, so zooming out pulls the content back inside the
        // smaller allowance.
        translateTo(getTranslationX(), getTranslationY());
    }

    /**
     * 缩放变化后调用，子类在这里按新尺寸重新布局
     */
    public void onScaleChanged(float currentScale, float previousScale) {
    }

    public int getScaledWidth() {
        return (int) (baseWidth * scale);
    }

    public int getScaledHeight() {
        return (int) (baseHeight * scale);
    }

    public int getHalfWidth() {
        // Half the unscaled size, which is the centre of the display area.
        return baseWidth / 2;
    }

    public int getHalfHeight() {
        return baseHeight / 2;
    }

    /**
     * 缩放到 newScale，并把缩放后坐标 (x, y) 移到显示区域中心
     */
    public void slideToAndCenterWithScale(int x, int y, float newScale) {
        setScale(newScale);
        // With base width 1000 and scale 2, x = 1000 gives 500 - 1000 + 500 = 0, and x = 1500
        // gives -500, the left limit.
        translateTo(getHalfWidth() - x + (getScaledWidth() - baseWidth) / 2f,
                getHalfHeight() - y + (getScaledHeight() - baseHeight) / 2f);
    }

    private void translateTo(float x, float y) {
        // At scale 1 or below the allowance is 0, so the translation is forced back to 0.
        float maxX = Math.max(0, (getScaledWidth() - baseWidth) / 2f);
        float maxY = Math.max(0, (getScaledHeight() - baseHeight) / 2f);
        setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch keeps two-finger movement from also
        // panning.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // The drag ends at the last pointer position, whether the finger lifted or the gesture was
        // cancelled.
        if (panning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            panning = false;
            for (ZoomPanListener l : listeners) l.onPanEnd((int) event.getX(), (int) event.getY(), ZoomPanListener.Origination.DRAG);
        }
        // Always consuming the event lets both detectors see the whole stream from ACTION_DOWN on.
        return true;
    }
}
