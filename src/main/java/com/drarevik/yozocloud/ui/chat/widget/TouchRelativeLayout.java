/*
 * A RelativeLayout that calls an optional no-argument listener whenever its onInterceptTouchEvent
 * runs, which happens as touch events are dispatched toward its children. The callback is only a
 * notification: the return value is left to RelativeLayout, so children still receive the events.
 */
package com.drarevik.yozocloud.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchRelativeLayout extends RelativeLayout {
    public interface OnRelativeLayoutTouchListener
    {
        void onRelativeLayoutTouch();
    }

    /**
     * Null until set; while null, touches pass through with no callback.
     */
    private OnRelativeLayoutTouchListener onRelativeLayoutTouchListener;

    public void setOnRelativeLayoutTouchListener(OnRelativeLayoutTouchListener onRelativeLayoutTouchListener) {
        this.onRelativeLayoutTouchListener = onRelativeLayoutTouchListener;
    }

    public TouchRelativeLayout(Context context) {
        super(context);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {//重写这个方法以监听子控件的触摸事件，若返回是true则不会向下传递触摸事件
        if (onRelativeLayoutTouchListener!=null)
        {
            // Runs for each intercepted event, so one gesture can fire it several times.
            onRelativeLayoutTouchListener.onRelativeLayoutTouch();
        }

        return super.onInterceptTouchEvent(ev);
    }


}
