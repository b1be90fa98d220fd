package com.drarevik.yozocloud.ui.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds a CalendarView (and the content under it). Expanded, the calendar shows whole months;
 * shrunk, only the week of the selected day. Each change is reported to the listener.
 */
public class CalendarLayout extends LinearLayout {
    private boolean isExpand = true;
    private OnChangeStatesListener mChangeStatesListener;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void expand() {
        setExpand(true);
    }

    public void shrink() {
        setExpand(false);
    }

    private void setExpand(boolean expand) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                ((CalendarView) getChildAt(i)).setWeekMode(!expand);
            }
        }
        isExpand = expand;
        if (mChangeStatesListener != null) {
            mChangeStatesListener.onChangeStates(expand);
        }
    }

    public void setChangeStatesListener(OnChangeStatesListener listener) {
        mChangeStatesListener = listener;
    }

    public interface OnChangeStatesListener {
        void onChangeStates(boolean isExpand);
    }
}
