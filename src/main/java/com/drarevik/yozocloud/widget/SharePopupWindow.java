/*
 * Builds a full-screen share popup from the popupwindow_share layout and reports which share row
 * the user tapped through SelectCallBackListener.selectItem, passing 0 for the wechat row, 1 for
 * the group row and 2 for the interlinking row. The constructor inflates the layout, finds the
 * views and then attaches the click handlers, so the views exist before any listener refers to
 * them. Tapping a share row only reports it, and the window stays open until the caller or one of
 * the two close areas dismisses it.
 */
package com.drarevik.yozocloud.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.listener.SelectCallBackListener;

/**
 * Description:自定义分享弹框
 */
public class SharePopupWindow {

    public TextView pop_title_text;
    public LinearLayout popup_down_layout, dismiss_layout, interlinking_layout,
            weChat_layout, group_layout;
    public PopupWindow mPopupWindow;
    public SelectCallBackListener mListener;
    public Context mContext;

    /**
     * The context is cast to Activity to reach its layout inflater, so passing any other kind of
     * Context throws ClassCastException.
     */
    public SharePopupWindow(Context context, SelectCallBackListener listener) {
        this.mContext = context;
        this.mListener = listener;
        // 加载弹框的布局
        View menuView = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwindow_share, null);
        // MATCH_PARENT in both dimensions makes the popup span the whole window it is shown over.
        mPopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView(menuView);
        initListener();
    }

    public final void initView(View mPopView) {
        popup_down_layout = mPopView.findViewById(R.id.popup_down_layout);
        pop_title_text = mPopView.findViewById(R.id.pop_title_text);
        dismiss_layout = mPopView.findViewById(R.id.dismiss_layout);
        interlinking_layout = mPopView.findViewById(R.id.interlinking_layout);
        weChat_layout = mPopView.findViewById(R.id.wechat_layout);
        group_layout = mPopView.findViewById(R.id.group_layout);


    }

    public final void initListener() {
        popup_down_layout.setOnClickListener((View v) -> {
            mPopupWindow.dismiss();
        });

        dismiss_layout.setOnClickListener((View v) -> {
            dismiss();

        });

        // Selecting a share row does not close the popup; the caller decides when to call dismiss.
        interlinking_layout.setOnClickListener((View v) -> {
            mListener.selectItem(2);
        });

        weChat_layout.setOnClickListener((View v) -> {
            mListener.selectItem(0);
        });

        group_layout.setOnClickListener((View v) -> {
            mListener.selectItem(1);
        });

    }

    /**
     * Places the popup at the bottom of the window that holds the given view, with no offset; the
     * view only serves to find that window.
     */
    public void show(View view) {
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }


}
