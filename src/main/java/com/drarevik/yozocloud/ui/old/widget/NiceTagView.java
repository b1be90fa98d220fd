/*
 * A tag element holding one TextView; its width and hit area come from the measured size, so both
 * are zero until the view is measured.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.content.Context;
import android.graphics.PointF;
import android.widget.TextView;

/**
 * A text tag (type 32) on a page; its top left corner stands at the position.
 */
public class NiceTagView extends ObjectView {
    private final TextView mTextView;

    public NiceTagView(Context context) {
        super(context);
        setContext(context);
        mTextView = new TextView(context);
        addView(mTextView);
    }

    public void setTextContent(String textContent) {
        mTextView.setText(textContent);
    }

    @Override
    public int getCommentWidth() {
        return getMeasuredWidth();
    }

    @Override
    public boolean pointOnObject(PointF point) {
        PointF position = getPosition();
        // Edges count as inside: at position (10,20) with size 100x30, the point (110,50) is on
        // the tag.
        return point.x >= position.x && point.x <= position.x + getMeasuredWidth()
                && point.y >= position.y && point.y <= position.y + getMeasuredHeight();
    }
}
