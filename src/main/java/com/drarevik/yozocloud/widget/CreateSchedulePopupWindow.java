/*
 * Shows a full-screen popup at the bottom with a list of strings in item_createschedule rows and a
 * title the caller can set. Both dismiss areas close it. Item taps go to a listener supplied
 * through setOnItemClickListener, and the popup does not close itself on a tap. The constructor
 * runs initView before initData, because initData needs mRecyclerview.
 */
package com.drarevik.yozocloud.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.calendar.adapter.MenuListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CreateSchedulePopupWindow {
    public Context mContext;
    public PopupWindow mPopupWindow;
    public RecyclerView mRecyclerview;
    public LinearLayout popupDownLayout;
    public LinearLayout dismiss_layout;
    public MenuListAdapter mAdapter;
    public TextView title_tv;

    /**
     * The context is cast to Activity for inflation, and the string list is handed straight to the
     * adapter.
     */
    public CreateSchedulePopupWindow(Context context, List<String> mList) {
        this.mContext = context;
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View inflate = inflater.inflate(R.layout.popupwindow_createschedule, null);
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView(inflate);
        initData(mList);
        initListener();
    }
    public final void initData(List<String> mList) {
        new ArrayList<>();
        mAdapter = new MenuListAdapter(R.layout.item_createschedule, mList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(mAdapter);
    }
    public final void initView(View view) {
        popupDownLayout = view.findViewById(R.id.popup_down_layout);
        dismiss_layout = view.findViewById(R.id.dismiss_layout);
        mRecyclerview = view.findViewById(R.id.createschedule_recycler);
        title_tv = view.findViewById(R.id.title_tv);
    }

    /**
     * This can be called any time after construction, because title_tv is found in the
     * constructor.
     */
    public void setTitle(String title) {
        title_tv.setText(title);
    }

    public final void initListener() {
        dismiss_layout.setOnClickListener(view -> dismiss());
        popupDownLayout.setOnClickListener(view -> dismiss());
    }

    public void show(View view) {
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * The adapter exists from construction, so this can be called right away; the popup stays open
     * on a tap unless the listener calls dismiss.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }


}
