/*
 * Wraps a PopupWindow that shows a top bar for multi-select mode, with a cancel control, a
 * selected-count label and a select-all label. The caller attaches both click handlers through
 * initListener. As the selection changes, it updates the count and label, then calls show and
 * dismiss around the mode.
 */
package com.drarevik.yozocloud.ui.main.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarevik.yozocloud.R;

public class SelectModelPopupWindow {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private TextView mTvCancelSelectModel;
    private TextView mTvSelectedCount;
    private TextView mTvSelectAllItem;

    public SelectModelPopupWindow(Context ctx){
        mContext = ctx;
        // The context must be an Activity, because the cast to Activity here throws for any other
        // Context.
        View mPopView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.layout_select_model,null);
        mPopupWindow = new PopupWindow(mPopView,
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        initView(mPopView);
    }

    private void initView(View mPopView) {
        mTvCancelSelectModel = mPopView.findViewById(R.id.cancel_select_model);
        mTvSelectedCount = mPopView.findViewById(R.id.selected_count);
        mTvSelectAllItem = mPopView.findViewById(R.id.select_all_item);
    }

    @SuppressLint("SetTextI18n")
    public void setSelectCounts(int counts){
        // The count is placed between two fixed text pieces, so 3 gives one label with the 3
        // inside.
        mTvSelectedCount.setText("已选择" + counts + "项");
    }

    /**
     * The caller passes the current all-selected state, and the label switches between two fixed
     * texts to match.
     */
    public void setRightText(boolean allselected){
        if(allselected){
            mTvSelectAllItem.setText("取消全选");
        }else {
            mTvSelectAllItem.setText("全选");
        }
    }

    public void initListener(View.OnClickListener cancellistener,
                             View.OnClickListener selectalllistener){
        mTvCancelSelectModel.setOnClickListener(cancellistener);
        mTvSelectAllItem.setOnClickListener(selectalllistener);
    }

    public void show(View rootview){
        mPopupWindow.showAtLocation(rootview,Gravity.TOP,0,0);
    }

    /**
     * The isShowing guard makes a call while hidden a no-op.
     */
    public void dismiss(){
        if(mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    public boolean isShow(){
        return mPopupWindow.isShowing();
    }
}
