/*
 * Inflates the comment_create_view layout into itself and holds a page position that callers set
 * and read back.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.drarevik.yozocloud.R;

public class CreateCommentView extends RelativeLayout {

        /**
         * Stays null until setPosition is called; the stored object is kept by reference.
         */
        private PointF mPosition;
        private Context mContext;

        public PointF getPosition() { return mPosition; }
        public void setPosition(PointF position) {
            mPosition = position;
        }
        public CreateCommentView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public CreateCommentView(Context context) {
            super(context);
            init(context);
        }

        public CreateCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void init(Context context) {
            this.mContext = context;
            // Passing attachToRoot as true makes this layout the parent of the inflated views.
            LayoutInflater.from(context).inflate(R.layout.comment_create_view, this, true);
            initViews();
        }

        private void initViews() {
        }

}
