/*
 * Shows the feedback questions returned by UserPresenter.getUserAsks in a pull-to-refresh list,
 * and opens a detail screen for a tapped entry. Loading goes through inithttp. On the UI thread it
 * refills the one list instance that the adapter also holds, shows or hides the empty placeholder,
 * and ends the refresh animation. initData creates the adapter and the refresh listener. initEvent
 * needs initData to have run first, because it attaches its click listener to that adapter. A
 * failed load keeps the rows already shown and only reports the error.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.FeedBackResponse;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.ui.me.adapter.FeedBackQuestionAdapter;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedBackQuestionActiviy extends BaseActivity {
    private RecyclerView myfile_listview;
    private LinearLayoutManager linearLayoutManager;
    private FeedBackQuestionAdapter mAdapter;
    /**
     * The adapter is built on this same list object, so it is refilled in place with clear and
     * addAll; assigning a new list here would leave the adapter showing the old rows.
     */
    private List<FeedBackResponse> feedBackResponses = new ArrayList<>();
    private SmartRefreshLayout swipeRefreshLayout;
    private EmptyLayout empty_layout;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        myfile_listview = (RecyclerView) findViewById(R.id.myfile_listview);
        linearLayoutManager = new LinearLayoutManager(this);
        myfile_listview.setLayoutManager(linearLayoutManager);
        swipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipeLayout);
        empty_layout = (EmptyLayout) findViewById(R.id.empty_layout);
    }

    @Override
    public void initData() {
        inithttp();
        mAdapter = new FeedBackQuestionAdapter(this, R.layout.item_feedbackresponse, feedBackResponses);
        myfile_listview.setAdapter(mAdapter);
        // Each pull-to-refresh repeats the same request and replaces the list rather than
        // appending to it.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                inithttp();
            }
        });
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes feedBackResponses directly, which matches the adapter rows
                // because both use the same list.
                String askId = feedBackResponses.get(position).getAskId();
                Intent intent = new Intent(FeedBackQuestionActiviy.this, FeedBackDetailActivity.class);
                intent.putExtra("askId", askId);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long presses unconsumed, so nothing happens on them.
                return false;
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedbackquestion;
    }


    private void inithttp() {
        // The call is made with "", 1 and 10, and its result replaces the whole list, so only what
        // this one call returns is ever shown.
        UserPresenter.getUserAsks("", 1, 10, new DaoCallback<List<FeedBackResponse>>() {
            @Override
            public void onSuccess(List<FeedBackResponse> feedBackResponse) {
                // The list refill and the view updates below are posted to the UI thread.
                runOnUiThread(() -> {
                    feedBackResponses.clear();
                    feedBackResponses.addAll(feedBackResponse);
                    swipeRefreshLayout.finishRefresh();
                    // An empty result makes empty_layout visible while the list is cleared; any
                    // non-empty result hides it again.
                    if (feedBackResponses.size() == 0) {
                        empty_layout.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.GONE);
                    }
                    // Called last, so the adapter redraws only after the list has been refilled.
                    mAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onFailure(int error) {
                runOnUiThread(() -> {
                    // finishRefresh(false) ends the refresh as failed; the list keeps its previous
                    // rows, and ResultCode.PomeloErrorString turns the error code into the toast
                    // text.
                    swipeRefreshLayout.finishRefresh(false);
                    ToastUtil.showMessage(FeedBackQuestionActiviy.this, ResultCode.PomeloErrorString(error));
                });
            }
        });
    }

    /**
     * Looks up one feedback entry by id; both outcomes only write a verbose log line.
     */
    private void getById(String id) {
        UserPresenter.getById(id, new DaoCallback<FeedBackResponse>() {
            @Override
            public void onSuccess(FeedBackResponse feedBackResponse) {
                Log.v("1111", "11111");

            }

            @Override
            public void onFailure(int error) {
                Log.v("2222", "22222");


            }
        });
    }
}
