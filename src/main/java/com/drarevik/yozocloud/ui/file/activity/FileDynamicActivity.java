/*
 * Lists one kind of file activity feed, chosen by the type extra given to startActivity, and loads
 * its pages through DynamicAdapter. A progress dialog opened in initData is closed by whichever
 * load callback arrives. Pull-to-refresh asks for the latest entries, and scrolling down to the
 * last row asks for more. The loading flag allows one request at a time: it is set before each
 * request and cleared by the onLoadLatest, onLoadMore and onLoadMessageFailed callbacks.
 */
package com.drarevik.yozocloud.ui.file.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.ui.file.adapter.DynamicAdapter;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.RxTitleNormalBar;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FileDynamicActivity extends BaseActivity implements DynamicAdapter.IView {

    /**
     * Intent extra key for the feed type; values 1 to 3 pick a title in getTitleByType.
     */
    public static final String ARG_TYPE = "dynamicType";

    private RxTitleNormalBar rx_title_bar;
    private int dynamicType;
    private EmptyLayout emptyLayout;

    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefreshLayout;
    private ProgressDialog progressDialog;

    private LinearLayoutManager recyclerLayoutManager;
    private DynamicAdapter adapter;

    /**
     * True while a request is outstanding; both the refresh and the scroll triggers check it, so
     * loads never overlap.
     */
    private boolean loading;


    public static void startActivity(Context context, int dynamicType) {
        Intent intent = new Intent(context, FileDynamicActivity.class);
        intent.putExtra(ARG_TYPE, dynamicType);
        context.startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_dynamic;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        recyclerView = findViewById(R.id.file_dynamic_recycleview);
        swipeRefreshLayout = findViewById(R.id.file_dynamic_swipelayout);
        recyclerLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(recyclerLayoutManager);
        emptyLayout = findViewById(R.id.empty_layout);
        rx_title_bar = findViewById(R.id.rx_title_bar);
    }

    @Override
    public void initData() {
        // A missing extra gives type 0, which has no title and is still passed to the adapter.
        dynamicType = getIntent().getIntExtra(ARG_TYPE, 0);
        rx_title_bar.setText(getTitleByType());
        adapter = new DynamicAdapter(this, dynamicType);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        recyclerView.addOnScrollListener(new ScrollListener());

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.loading));
        // The dialog stays up until one of the load callbacks dismisses it.
        progressDialog.show();
    }

    @Override
    public void initEvent() {
        swipeRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // A refresh started while a load is pending ends at once as failed instead of being
            // queued.
            if (!loading) {
                loading = true;
                adapter.loadLatest();
            } else {
                swipeRefreshLayout.finishRefresh(false);
            }
        });
    }

    // 1: comments, 2: replies to me, 3: file log
    private String getTitleByType() {
        // Any type outside 1 to 3 returns null, so the title bar gets no text.
        switch (dynamicType) {
            case 1:
                return getString(R.string.fragment_dynamic_comment);
            case 2:
                return getString(R.string.fragment_dynamic_replyme);
            case 3:
                return getString(R.string.fragment_dynamic_filelog);
            default:
                return null;
        }
    }

    @Override
    public void onLoadMessageFailed() {
        // Failure ends the refresh as unsuccessful and clears the flag so the user can retry, then
        // shows an error toast.
        swipeRefreshLayout.finishRefresh(false);
        loading = false;
        progressDialog.dismiss();
        ToastUtil.showMessage(this, getString(R.string.A0282));
    }

    @Override
    public void onLoadLatest() {
        swipeRefreshLayout.finishRefresh(true);
        loading = false;
        progressDialog.dismiss();
        // Only a latest load updates the empty view, based on the adapter's item count after the
        // load.
        if (adapter.getItemCount() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        // Loading more leaves the refresh header and the empty view unchanged.
        loading = false;
        progressDialog.dismiss();
    }

    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls with no pending load can page. For example, with 20 items,
            // making position 19 visible calls loadMore once, and later scrolls are ignored until
            // a callback clears loading.
            if (!loading && dy > 0) {
                if (recyclerLayoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loading = true;
                    adapter.loadMore();
                }
            }
        }
    }
}
