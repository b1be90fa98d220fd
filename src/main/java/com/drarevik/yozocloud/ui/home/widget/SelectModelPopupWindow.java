/*
 * Shows a full-width bar pinned to the top of the window during multi-select, with a selected
 * count, a select-all toggle and a cancel control. Callers construct it, attach handlers with
 * initListener, call show, then update the count and toggle label as selection changes.
 */
package com.drarevik.yozocloud.ui.home.widget;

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

    private TextView select_all_item, selected_count;

    private TextView cancel_select_model;

    public SelectModelPopupWindow(Context context) {
        this.mContext = context;
        // The context must be an Activity, because its inflater is reached through a cast, and any
        // other context throws ClassCastException.
        View contentView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_select_model, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(contentView);
    }

    private void initView(View contentView) {
        cancel_select_model = contentView.findViewById(R.id.cancel_select_model);
        selected_count = contentView.findViewById(R.id.selected_count);
        select_all_item = contentView.findViewById(R.id.select_all_item);
    }

    public void setSelectCounts(int selectCounts){
        // A count of 3 gives the label 已选择3项.
        selected_count.setText("已选择" + selectCounts + "项");
    }

    public void setRightText(boolean isSelectAll) {
        if (isSelectAll) {
            select_all_item.setText("取消全选");
        } else {
            select_all_item.setText("全选");
        }
    }

    public void initListener(View.OnClickListener dismissListener, View.OnClickListener selectListener) {
        // Cancel only runs the given listener, so that listener must call dismiss to close the
        // bar.
        cancel_select_model.setOnClickListener(dismissListener);
        select_all_item.setOnClickListener(selectListener);
    }

    public void show(View mainView) {
        // The offset of 0,0 with top gravity puts the bar at the top edge of the window that
        // mainView belongs to.
        mPopupWindow.showAtLocation(mainView, Gravity.TOP, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShow() {
        return mPopupWindow.isShowing();
    }
}
