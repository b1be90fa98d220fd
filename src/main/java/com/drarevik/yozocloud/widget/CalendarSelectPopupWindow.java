/*
 * Shows a full-screen popup at the bottom for picking one calendar, whose rows callers add through
 * getmAdapter. When isCreate is true, the new-calendar entry is hidden and an all-calendars row is
 * seeded first. When it is false, the entry is shown and opens CreateCalendarActivity. Tapping a
 * row leaves exactly that row checked and closes the popup, so callers read the choice from the
 * adapter data. The constructor runs initView, then initData, which creates mAdapter, then
 * initListener, which uses it.
 */
package com.drarevik.yozocloud.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.CalendarTag;
import com.drarevik.yozocloud.ui.calendar.activity.CreateCalendarActivity;
import com.drarevik.yozocloud.ui.calendar.adapter.CalendarSelectAdapter;

public class CalendarSelectPopupWindow {
    public Context mContext;
    public PopupWindow mPopupWindow;
    public RecyclerView mRecyclerview;
    public LinearLayout mCreateLl;
    public LinearLayout mDownLl;
    public LinearLayout mLayoutDismiss;
    public CalendarSelectAdapter mAdapter;

    public boolean mIsCreate = false;

    /**
     * The context is cast to Activity for inflation and is also used later to start the create
     * screen.
     */
    public CalendarSelectPopupWindow(Context context, boolean isCreate) {
        this.mContext = context;
        this.mIsCreate = isCreate;
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View inflate = inflater.inflate(R.layout.popwindow_calendarselect, null);
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView(inflate);
        initData();
        initListener();
    }


    public final void initView(View inflate) {
        mRecyclerview = inflate.findViewById(R.id.rv_recycle);
        mCreateLl = inflate.findViewById(R.id.ll_create);
        mDownLl = inflate.findViewById(R.id.popup_down_layout);
        mLayoutDismiss = inflate.findViewById(R.id.dismiss_layout);
    }

    public final void initData() {
        mAdapter = new CalendarSelectAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(mAdapter);
        // 隐藏新建日历入口
        if (mIsCreate) {
            mCreateLl.setVisibility(View.GONE);
            //添加全部日历
            mAdapter.addData(new CalendarTag(0, "全部日历", "1", true));
        } else {
            mCreateLl.setVisibility(View.VISIBLE);
        }
    }

    public final void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every flag is cleared before the tapped one is set, so a tap leaves only one row
            // checked.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setIschecked(false);
            }
            //更改选中数据
            mAdapter.getData().get(position).setIschecked(true);
            mAdapter.notifyDataSetChanged();
            dismiss();
        });

        mCreateLl.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, CreateCalendarActivity.class);
            // The new screen is started from the popup's context, and the popup closes right
            // after.
            mContext.startActivity(intent);
            dismiss();
        });

        // The bottom area and the dismiss area both only close the popup and leave the selection
        // unchanged.
        mDownLl.setOnClickListener(view -> dismiss());
        mLayoutDismiss.setOnClickListener(view -> dismiss());
    }

    public void show(View view) {
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public CalendarSelectAdapter getmAdapter() {
        return mAdapter;
    }


}
