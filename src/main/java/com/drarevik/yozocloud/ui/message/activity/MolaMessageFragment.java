/*
 * Lists stored messages in a RecyclerView and keeps the list current. onCreate reads the column
 * count from the arguments and registers a local broadcast receiver for two actions. initData
 * picks a linear or grid layout manager, loads messages synchronously from DiskDao and builds a
 * MolaMessageAdapter, giving it the host listener, the empty layout and the refresh layout.
 * Pull-to-refresh, onResume, the public updateMessageList and the receiver all reload through the
 * adapter. onDestroyView lets the adapter clean up, and onDestroy unregisters the receiver.
 */
package com.drarevik.yozocloud.ui.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.ListUtils;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.contants.MolaConstants;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.MessageInfo;
import com.drarevik.yozocloud.ui.message.adapter.MolaMessageAdapter;
import com.drarevik.yozocloud.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MolaMessageFragment extends BaseFragment {

    /**
     * Bundle key written by newInstance and read in onCreate.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";

    @Override
    public void initView(Bundle savedInstanceBundle, View fragmentRootView) {
        emptyLayout = (LinearLayout) fragmentRootView.findViewById(R.id.empty_layout);
        emptyTips = (TextView) fragmentRootView.findViewById(R.id.message_empty_tips);
        refreshLayout = (SmartRefreshLayout) fragmentRootView.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) fragmentRootView.findViewById(R.id.recycle_bin_list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void initData() {
        // Set the adapter
        Context context = getContext();
        // A count of 1 or less, including 0, gives a vertical list; for example, a count of 3
        // gives a three-column grid.
        if (mColumnCount <= 1) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        List<MessageInfo> messageList = DiskDao.getInstance().getMessageListSync();
        // A null or empty result shows the empty-state tip and is replaced by a new ArrayList, so
        // the adapter is given a non-null list here.
        if (ListUtils.isEmpty(messageList)) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTips.setText(MolaConstants.TabMessageEmptyTips);
            messageList = new ArrayList<>();
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        mMolaMessageAdapter = new MolaMessageAdapter(getContext(), messageList, mListener, refreshLayout);
        mMolaMessageAdapter.setEmptyLayout(emptyLayout);
        mRecyclerView.setAdapter(mMolaMessageAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
    }

    @Override
    public void initEvent() {
        // Setup refresh listener which triggers new data loading
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            mMolaMessageAdapter.updateMessageList();
            refreshlayout.autoRefresh();
        });
    }


    /**
     * Exposes the list view to code outside the fragment.
     */
    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    private TextView emptyTips;
    private LinearLayout emptyLayout;
    /**
     * Keeps a single-column list when no arguments are set.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    /**
     * Created only in onCreate when arguments exist and null otherwise; onDestroy checks it.
     */
    private MessageReceiver messageReceiver;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MolaMessageFragment() {
    }

    /**
     * Puts the column count in the arguments bundle, so the value survives the framework
     * re-creating the fragment through the empty constructor.
     */
    @SuppressWarnings("unused")
    public static MolaMessageFragment newInstance(int columnCount) {
        MolaMessageFragment fragment = new MolaMessageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }
    
    private MolaMessageAdapter mMolaMessageAdapter;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both the column count and the broadcast registration are skipped, so
        // such a fragment gets no broadcast-driven reloads.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getContext());
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.drarevik.yozocloud.FileMessageComing");
            filter.addAction("com.drarevik.yozocloud.MsgPanelShouldRefresh");
            messageReceiver = new MessageReceiver();
            instance.registerReceiver(messageReceiver, filter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener, or attaching fails with that context named
        // in the message.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRecycleInteractionListener");
        }
    }

    @Override
    public void onResume() {
        // Reloads each time the fragment resumes; initData must already have created the adapter.
        updateMessageList();
        mMolaMessageAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips cleanup when no adapter was ever built.
        if (mMolaMessageAdapter != null) {
            mMolaMessageAdapter.doDestroy();
        }
    }

    @Override
    public void onDestroy() {
        // The null check matches the conditional registration in onCreate, and clearing the field
        // makes a repeated call do nothing.
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Implemented by the host context and checked in onAttach; the fragment only passes it to the
     * adapter.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Object item);
    }

    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.drarevik.yozocloud.FileMessageComing":
                    // A file message reloads the list only when its int extra "type" equals 33; a
                    // missing extra reads as 0 and is ignored.
                    if (intent.getIntExtra("type", 0) == 33) {
                        mMolaMessageAdapter.updateMessageList();
                    }
                    break;
                // A panel-refresh broadcast always reloads, with no extra checked.
                case "com.drarevik.yozocloud.MsgPanelShouldRefresh"://刷新消息列表
                    mMolaMessageAdapter.updateMessageList();
                    break;
            }

        }
    }

    public interface OnFragmentDestroyListener {
        void doDestroy();
    }

    /**
     * Public entry point for the host to force a reload. It delegates to the adapter, so it needs
     * initData to have run.
     */
    public void updateMessageList() {
        mMolaMessageAdapter.updateMessageList();
    }
}
