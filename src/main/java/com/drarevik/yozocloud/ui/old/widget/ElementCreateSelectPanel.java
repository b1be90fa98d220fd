/*
 * Shows a panel of creation actions (tag, comment, a salon item and a show/hide-comments toggle)
 * and forwards each tap to an OnClickCreateItemListener together with the stored position. init
 * inflates the layout, picks the toggle's label and icon from FileBoardCtlActivity's hide-comments
 * flag, and registers this panel as click listener for the four icons and the inflated root.
 * onClick hides the soft keyboard, then dispatches on the clicked view's id; any other click on
 * the panel asks the listener to dismiss it.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.activity.FileBoardCtlActivity;
import com.drarevik.yozocloud.utils.KeyboardUtil;

public class ElementCreateSelectPanel extends LinearLayout implements View.OnClickListener {

    /**
     * Position handed to the create-tag and create-comment callbacks; it is null if setPosition
     * was never called.
     */
    private PointF mPosition;
    private Context mContext;
    private ImageView mSalonImageView;
    private ImageView mCommentImageView; //创建批注
    private ImageView mNiceTagImageView; //创建图钉
    private ImageView mVisibleCommentImageView; //显示隐藏批注
    private TextView mVisibleCommentTextView;
    private View mElementSelectPanelView;

    private OnClickCreateItemListener mOnClickCreateItemListener;

    public void setmOnClickCreateItemListener(OnClickCreateItemListener mOnClickCreateItemListener) {
        this.mOnClickCreateItemListener = mOnClickCreateItemListener;
    }


    public PointF getPosition() { return mPosition; }
    public void setPosition(PointF position) {
        mPosition = position;
    }

    public ElementCreateSelectPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ElementCreateSelectPanel(Context context) {
        super(context);
        init(context);
    }

    public ElementCreateSelectPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // With attachToRoot set to true, inflate returns this panel itself, so the listener set on
        // it covers taps on the panel background.
        mElementSelectPanelView = LayoutInflater.from(context).inflate(R.layout.element_create_view, this, true);
        mNiceTagImageView = (ImageView) findViewById(R.id.nicetag_img);
        mCommentImageView = (ImageView) findViewById(R.id.comment_img);
        mSalonImageView = (ImageView) findViewById(R.id.salon_img);
        mVisibleCommentImageView = (ImageView) findViewById(R.id.visibleComment_img);
        mVisibleCommentTextView = (TextView) findViewById(R.id.visibleComment_text);
        // The flag is read once at construction, and the shown code never updates the label or
        // icon afterwards.
        if (FileBoardCtlActivity.getIsHideComments()) {
            mVisibleCommentTextView.setText("显示批注");
            mVisibleCommentImageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.show_comment_icon));
        }else {
            mVisibleCommentTextView.setText("隐藏批注");
            mVisibleCommentImageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.hide_comment_icon));
        }

        initViews();
    }

    /**
     * 添加点击事件监听
     */
    private void initViews() {
        // Only the four icons and the root get this listener; the toggle's text view gets none.
        mElementSelectPanelView.setOnClickListener(this);
        mNiceTagImageView.setOnClickListener(this);
        mCommentImageView.setOnClickListener(this);
        mSalonImageView.setOnClickListener(this);
        mVisibleCommentImageView.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every tap, even when no listener is set.
        KeyboardUtil.hideInputMethod(v);
        int viewId = v.getId();
        Log.d("CreateComment", "onClick");
        // Ids other than the four icons, such as the panel root, fall through to dismissPanel.
        if (mOnClickCreateItemListener != null) {
            if (viewId == R.id.nicetag_img) {
                mOnClickCreateItemListener.onClickCreateTagView(mPosition);
            }else if (viewId == R.id.comment_img) {
                mOnClickCreateItemListener.onClickCreateCommentView(mPosition);
            }else if (viewId == R.id.visibleComment_img) {
                mOnClickCreateItemListener.onClickVisibleCommentView();
            }else if (viewId == R.id.salon_img) {
                mOnClickCreateItemListener.onClickSalonView();
            }else {
                mOnClickCreateItemListener.dismissPanel();
            }
        }
    }

    /**
     * Callbacks for the panel's actions; only the tag and comment callbacks receive the stored
     * position.
     */
    public interface OnClickCreateItemListener{
        void onClickCreateTagView(PointF position);
        void onClickCreateCommentView(PointF position);
        void onClickVisibleCommentView();
        void onClickSalonView();
        void dismissPanel();
    }
}
