/*
 * Shows a notification list whose adapter is built only when the host calls setTag, not during the
 * fragment's own setup. initView binds the refresh layout, the RecyclerView and the empty layout.
 * setTag then builds a NotificationAdapter over an empty list, attaches it and wires
 * pull-to-refresh. initData registers a local receiver for NOTIFICATIONI_CHANGED_BROADCAST, which
 * JoinTeamActivity sends after an answer; the receiver redraws the adapter, and onDestroy
 * unregisters it.
 */
package com.drarevik.yozocloud.ui.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.model.NotificationInfo;
import com.drarevik.yozocloud.ui.message.adapter.NotificationAdapter;
import com.drarevik.yozocloud.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment{

    @Override
    public void initView(Bundle savedInstanceBundle, View view) {
        // A null root view skips all view binding.
        if (view != null) {
            Context context = view.getContext();
            mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.notification_swipeLayout);
            mRecycleView = (RecyclerView) view.findViewById(R.id.notification_list);
            // Set the adapter
            mRecycleView.setLayoutManager(new LinearLayoutManager(context));
            emptyLayout=(LinearLayout)view.findViewById(R.id.notification_empty_layout);
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Action string shared with JoinTeamActivity; both sides use this constant, so the receiver
     * matches the sender.
     */
    public static final String NOTIFICATIONI_CHANGED_BROADCAST = "com.drarevik.yozocloud.fileDynamic.adapter.broadcast";

    private NotificationAdapter mNotificationAdapter;

    private LinearLayout emptyLayout;

    public NotificationAdapter getmNotificationAdapter() {
        return mNotificationAdapter;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.notification_item_list;
    }

    /**
     * Needs initView to have run, because it uses mRecycleView, emptyLayout and
     * mSwipeRefreshLayout. Each call builds a new adapter over an empty list, replaces the
     * previous one and adds one more divider decoration.
     */
    public void setTag(int tag) {
        List<NotificationInfo> data = new ArrayList<>();
        mNotificationAdapter = new NotificationAdapter(getContext(), tag,data);
        mNotificationAdapter.setEmptyLayout(emptyLayout);
        mRecycleView.setAdapter(mNotificationAdapter);
        mNotificationAdapter.setSwipeRefreshLayout(mSwipeRefreshLayout);
        mRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        // Setup refresh listener which triggers new data loading
        mSwipeRefreshLayout.setOnRefreshListener(layout -> {
            mSwipeRefreshLayout.finishRefresh();

        });
    }

    private NotificationChangedBroadcastReceiver mBroadcastReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecycleView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData, which is also where mLocalBroadcastManager is
        // set.
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void initData() {
        mBroadcastReceiver = new NotificationChangedBroadcastReceiver();
        registerNotificationListChangedLocalBroadcast(mBroadcastReceiver);
    }

    private void registerNotificationListChangedLocalBroadcast(BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NOTIFICATIONI_CHANGED_BROADCAST);
        // 获取本地广播实例
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // 注册本地广播接收器
        mLocalBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    private class NotificationChangedBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null check covers a broadcast that arrives before setTag has created the
            // adapter; the call only redraws rows from the adapter's current data.
            if (mNotificationAdapter != null) {
                mNotificationAdapter.notifyDataSetChanged();
            }
        }
    }

}
