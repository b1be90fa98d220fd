/*
 * Shows the share log entries for one file and user id, fetched page by page. initData reads the
 * file and user id from the intent and requests the first page. ScrollListener then asks for the
 * next page when the last row becomes visible during a downward scroll. getUserFileLogInShare both
 * fetches a page and advances startIndex. The loading flag stops the scroll listener from starting
 * a second request while one is pending.
 */
package com.drarevik.yozocloud.ui.share.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.FileLogInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.adapter.FileLogAdapter;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.RxTitleNormalBar;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.List;

public class FileShareLogActivity extends BaseActivity {
    RecyclerView rcvFileLog;
    LinearLayout llEmptyAttention;

    FileLogAdapter fileLogAdapter;
    LinearLayoutManager recyclerLayoutManager;
    long userId;
    FileInfo fileInfo;
    String sessionId;

    /**
     * Offset of the next page to request; only a non-empty response advances it.
     */
    int startIndex = 0;
    static final int PAGE_SIZE = 15;
    /**
     * Set by the scroll listener before a request and cleared by both callbacks.
     */
    boolean loading;
    private RxTitleNormalBar rx_title_bar;

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        rcvFileLog = findViewById(R.id.rcv_file_log);
        llEmptyAttention = findViewById(R.id.ll_empty_attention);
        rx_title_bar = findViewById(R.id.rx_title_bar);
        fileLogAdapter = new FileLogAdapter();
        rcvFileLog.setAdapter(fileLogAdapter);
        recyclerLayoutManager = new LinearLayoutManager(this);
        rcvFileLog.setLayoutManager(recyclerLayoutManager);
        rcvFileLog.addOnScrollListener(new ScrollListener());
    }

    // 初始化数据
    @Override
    public void initData() {
        Intent intent = getIntent();
        this.userId = intent.getLongExtra("userId", 0);
        this.fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");

        // The first page uses addMode false, so it replaces the adapter contents.
        getUserFileLogInShare(fileInfo.getFileId(), this.sessionId, this.userId, startIndex, PAGE_SIZE, false);

        rx_title_bar.setText(getString(R.string.A0225));
    }

    /**
     * Shows a progress dialog, then asks the presenter for pageSize entries starting at
     * startIndex. addMode chooses between appending the page and replacing the list.
     */
    private void getUserFileLogInShare(long fileId, String sessionId, long userId, int startIndex, int pageSize, boolean addMode) {
        ProgressDialogWork.getInstance(FileShareLogActivity.this).showProgressDialog(getString(R.string.A0011), getString(R.string.A0012));

        NetdrivePresenter.getInstance().getUserFileLogInShare(fileId, sessionId, userId, startIndex, pageSize, new DaoCallback<List<FileLogInfo>>() {
            @Override
            public void onSuccess(List<FileLogInfo> data) {
                // loading and the dialog are reset on the callback's own thread, before the UI
                // work is posted.
                loading = false;
                ProgressDialogWork.getInstance().closeProgressDialog();
                runOnUiThread(() -> {
                    // An empty page at offset 0 means there is nothing to show, so the empty view
                    // appears. An empty page at a later offset only shows a toast and leaves
                    // startIndex unchanged.
                    if(data.size() == 0) {
                        if(FileShareLogActivity.this.startIndex == 0) {
                            llEmptyAttention.setVisibility(View.VISIBLE);
                            fileLogAdapter.setFileLogInfos(null);
                        } else {
                            ToastUtil.showMessage(FileShareLogActivity.this, getString(R.string.A0223));
                        }
                    } else {
                        llEmptyAttention.setVisibility(View.GONE);
                        // The offset moves by the requested size, not by data.size(). After a
                        // first page the next request starts at 15, and a short page of 7 also
                        // moves the offset by 15.
                        FileShareLogActivity.this.startIndex += pageSize;
                        if(addMode) {
                            fileLogAdapter.addFileLogInfos(data);
                        } else {
                            fileLogAdapter.setFileLogInfos(data);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int failcode) {
                // A failed request leaves startIndex unchanged, so the next scroll to the bottom
                // asks for the same page again.
                ProgressDialogWork.getInstance().closeProgressDialog();
                loading = false;
            }
        });

    }

    /**
     * Reuses the stored startIndex and appends the result to the list.
     */
    private void loadMore() {
        getUserFileLogInShare(fileInfo.getFileId(), this.sessionId, this.userId, startIndex, FileShareLogActivity.PAGE_SIZE, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_file_log;
    }

    @Override
    public void initEvent() {

    }

    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls trigger paging, and scroll events are ignored while a request
            // is pending.
            if (!loading && dy > 0) {
                int lastPos = recyclerLayoutManager.findLastVisibleItemPosition();
                // Fires when the last adapter row is on screen, for example row 14 of 15 loaded
                // rows.
                if (lastPos == fileLogAdapter.getItemCount() - 1) {
                    // 加载下一页
                    loading = true;
                    loadMore();
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }
}
