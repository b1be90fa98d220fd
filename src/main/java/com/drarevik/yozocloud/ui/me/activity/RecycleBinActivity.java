/*
 * Hosts the recycle bin list fragment and drives it from the title bar. The right text asks for
 * confirmation and then clears the whole bin. The left bar walks back up through the folder stacks
 * that the fragment owns, or leaves the screen once at the root. The fragment reports each new
 * list size through the listener callback, and the activity recolours its right text to match. The
 * click handlers read recycleFragment, so they depend on initData having looked it up first;
 * clearing the bin also resets the fragment's stacks and reloads its list.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.utils.RxActivityUtil;
import com.drarevik.yozocloud.widget.CommonDialog;
import com.drarevik.yozocloud.widget.RxTitleNormalBar;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

/**
 * 回收站
 */

public class RecycleBinActivity extends BaseActivity implements RecycleFragment.OnRecycleInteractionListener {

    /**
     * Found by id in initData; stays null if the layout has no such fragment, which the right-text
     * handler checks but the left-bar handler does not.
     */
    RecycleFragment recycleFragment;
    private RxTitleNormalBar mTitleBarRx;
    private long size;
    private int count = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_bin;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mRootView) {
        mTitleBarRx = (RxTitleNormalBar) findViewById(R.id.rx_title_bar);
    }

    @Override
    public void initData() {
        recycleFragment = (RecycleFragment) getSupportFragmentManager()
                .findFragmentById(R.id.recycle_bin_list_fragment);
    }

    @Override
    public void initEvent() {
        mTitleBarRx.setRightTextClickListener(() -> {
            // getSize is the number of items the fragment last loaded, so an empty or
            // not-yet-loaded list only shows the toast and the confirm dialog never opens.
            if ((recycleFragment != null) && (recycleFragment.getSize() > 0)) {
                showClearUpRecycleBin();
                MobclickAgent.onEvent(RecycleBinActivity.this, "clear_recycle");
            } else {
                ToastUtil.showMessage(RecycleBinActivity.this, "回收站空空如也~");
            }
        });

        // After backFolder the activity is finished only when the root was shown, not when a
        // parent folder was popped.
        mTitleBarRx.setLeftBarClickListener(new RxTitleNormalBar.LeftBarClickListener() {
            @Override
            public void onLeftBarClick() {
                // Read before backFolder pops anything. For an id stack [-1, 42], atRoot is false,
                // backFolder pops to [-1] and the activity stays open; reading afterwards would
                // see size 1 and finish it.
                boolean atRoot = recycleFragment.getFileIdStack().size() == 1;
                backFolder();
                if (atRoot) {
                    RxActivityUtil.finish(RecycleBinActivity.this);
                }
            }
        });

    }

    @Override
    public void onRecycleInteraction(FileInfo item) {
        // The host only logs the id; no restore happens here.
        Log.i("Recycle recovery", item.getFileId() + "");

    }

    @Override
    public void onDataListCountChanged(int count) {
        // Non-empty lists get the content colour and empty ones the light colour, matching the
        // empty check in the right-text handler.
        if (count > 0) {
            mTitleBarRx.setRightTextColor(getResources().getColor(R.color.color_gray_content));
        } else {
            mTitleBarRx.setRightTextColor(getResources().getColor(R.color.color_gray_light));
        }
    }

    // 显示清空回收站 dialog
    private void showClearUpRecycleBin() {
        // Marks every listed item checked and hides the restore/delete popup before asking;
        // cancelling reloads from the server, replacing the items marked here.
        recycleFragment.setChooseAllClear(true);
        final CommonDialog dialog = new CommonDialog(RecycleBinActivity.this);
        dialog.setContent("确认清空所有回收站文件吗");
        dialog.setLeftBtnText("取消");
        dialog.setRightBtnText("确定");
        dialog.setLeftListener(v -> {
            recycleFragment.updateFileList();
            dialog.dismiss();
        });
        dialog.setRightListener(v -> {
            // The confirm dialog closes first, and the progress dialog stays up until the server
            // callback arrives.
            dialog.dismiss();
            final ProgressDialog progressDialog = new ProgressDialog(RecycleBinActivity.this);
            progressDialog.show();
            NetdrivePresenter.getInstance().clearRecycleBin(new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    Log.i("clear up", "seccessfully");
                    // The callback is not assumed to run on the main thread, so all view work is
                    // posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        progressDialog.dismiss();
                        if (getRecycleFragment() != null) {
                            // Returns navigation to the root: the id stack becomes the single -1
                            // entry and the folder stack is emptied before the list is reloaded.
                            recycleFragment.getFileIdStack().clear();
                            recycleFragment.getmFoldersStack().clear();
                            recycleFragment.getFileIdStack().push(-1l);
                            recycleFragment.updateFileList();
                        }
                    });
                }

                @Override
                public void onFailure(int error) {
                    Log.e("clear up", "failed");
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // On failure only the progress dialog goes away; the list, the check marks
                        // and both stacks are left as they were.
                        progressDialog.dismiss();
                    });
                }
            });
        });

        dialog.show();
    }

    /**
     * At depth one this defers to the default back handling. Deeper, it pops the id and folder
     * stacks together so they stay the same height, moves to the parent id and rebuilds the title
     * from the folders that remain.
     */
    private void backFolder() {
        Stack<FileInfo> mFoldersStack = recycleFragment.getmFoldersStack();
        if (recycleFragment.getFileIdStack().size() == 1) {
            super.onBackPressed();
        } else {
            recycleFragment.getFileIdStack().pop();
            recycleFragment.getmFoldersStack().pop();
            // Example: the id stack [-1, 7, 12] pops to [-1, 7], so preId is 7.
            long preId = recycleFragment.getFileIdStack().peek();

            recycleFragment.updateFileListFromCache(preId);

            String title = "";
            // Walks the folders from the bottom up. An entry with a null or empty name restarts
            // the title with the recycle-bin string, and each named folder appends a backslash and
            // its name. For example, a nameless root followed by "Docs" gives the bin string
            // followed by "\Docs".
            for (FileInfo folder : mFoldersStack) {
                if (folder.getFileName() == null || folder.getFileName().equals("")) {
                    title = getString(R.string.more_recycleBin);
                } else {
                    title += "\\" + folder.getFileName();
                }
            }
            setTitle(title);
            // After the pop, the global current folder becomes the new top of the folder stack.
            YoZoApplication.CURRENT_FOLDER = recycleFragment.getmFoldersStack().peek();
        }
    }

    /**
     * Used by the clear-bin success callback to check that the fragment still exists before
     * touching it.
     */
    public RecycleFragment getRecycleFragment() {
        return recycleFragment;
    }

}
