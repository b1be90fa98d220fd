/*
 * Shows a wrap-content popup listing strings, either below an anchor view or near the bottom of
 * the window. A tap highlights the row and passes its index to the listener, and dismissal is
 * reported too. A listener must be set through setmListener before any tap or dismissal, since
 * both callbacks call it directly.
 */
package com.drarevik.yozocloud.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.adapter.BubbListAdapter;

import java.util.List;

public class BubbleListPopupWindow {

    public Context mContext;
    public PopupWindow mPopupWindow;
    public RecyclerView mBubbleRecycleView;
    public BubbListAdapter mAdapter;
    public int mDefaultIndex;
    public OnPopupListener mListener;

    public void setmListener(OnPopupListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The data is added before initView so that the list shows on first display, and the context
     * must be an Activity because initView casts it.
     */
    public BubbleListPopupWindow(Context context, List<String> bubbleStr, int mDefaultIndex) {
        this.mContext = context;
        this.mDefaultIndex = mDefaultIndex;
        mAdapter = new BubbListAdapter();
        mAdapter.addData(bubbleStr);
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View inflate = inflater.inflate(R.layout.popwindow_bubble, null);
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBubbleRecycleView = (RecyclerView) inflate.findViewById(R.id.bubbleRecycleView);
        mBubbleRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mBubbleRecycleView.setAdapter(mAdapter);
        // Outside touches close the popup, and show and showUp each set a background before
        // displaying it.
        mPopupWindow.setOutsideTouchable(true);
        mAdapter.setOnItemClickListener((adapter, view, index) -> {
            mAdapter.setSelectIndex(index);
            mAdapter.notifyDataSetChanged();
            mListener.ItemClickListener(index);
        });
        // The caller's default index sets the initial highlight; later taps replace it.
        mAdapter.setSelectIndex(mDefaultIndex);

        mPopupWindow.setOnDismissListener(() -> mListener.DismissListener());
    }

    public void show(View view) {
        // The background is chosen on each show, so the same window can switch between the
        // drop-down and upward styles.
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.popupwindow_bg));
        mPopupWindow.showAsDropDown(view);
    }

    public void showUp(View view) {
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.popupwindow_up_bg));
        // The view only supplies the window, so the position is relative to that window: the
        // popup's bottom sits the view's height above the window's bottom edge, so a 120 px view
        // places it 120 px up.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, view.getHeight());
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public boolean isShow() {
        return mPopupWindow.isShowing();
    }

    public interface OnPopupListener {
        void ItemClickListener(int index);

        void DismissListener();
    }

}
