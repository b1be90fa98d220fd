// Stand-in for ChipView (com.plumillonforge.android:ChipView, not served here): a view that lays its chips
// out left to right in rows, wrapping at the right edge, and reports taps on a chip.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChipView extends ViewGroup {
    private final int mSpacing;
    private ChipViewAdapter mAdapter;
    private List<Chip> mChipList = new ArrayList<>();
    private OnChipClickListener mListener;

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ChipViewAdapter adapter) {
        mAdapter = adapter;
        refresh();
    }

    public void setChipList(List<Chip> chipList) {
        mChipList = chipList == null ? new ArrayList<>() : chipList;
        refresh();
    }

    public List<Chip> getChipList() {
        return mChipList;
    }

    public void setOnChipClickListener(OnChipClickListener listener) {
        mListener = listener;
    }

    private void refresh() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mChipList.size(); i++) {
            final Chip chip = mChipList.get(i);
            View view = inflater.inflate(mAdapter.getLayoutRes(i), this, false);
            TextView text = firstTextView(view);
            if (text != null) {
                text.setText(chip.getText());
            }
            if (mAdapter.getBackgroundRes(i) != 0) {
                view.setBackgroundResource(mAdapter.getBackgroundRes(i));
            } else {
                StateListDrawable background = new StateListDrawable();
                background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(mAdapter.getBackgroundColorSelected(i)));
                background.addState(new int[]{}, new ColorDrawable(mAdapter.getBackgroundColor(i)));
                view.setBackground(background);
            }
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onChipClick(chip);
                }
            });
            mAdapter.onLayout(view, i);
            addView(view);
        }
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + mSpacing;
            widest = Math.max(widest, x - mSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
