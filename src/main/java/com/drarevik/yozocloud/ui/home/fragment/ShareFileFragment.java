/*
 * Shows files shared with the user (others' shares) or by the user (own shares) in a list topped
 * by a search header, and adds a multi-select batch mode driven by two popups. Each reload goes
 * through initHttp, which picks the request by shareFlag, sorts the result, puts a blank FileInfo
 * at index 0 for the header and refreshes the adapter. Resume, pull-to-refresh, a tab switch in
 * the adapter, the file popups and a sticky RxBus event all trigger that reload. While selecting,
 * counters of selected items that block move or download decide which batch actions stay enabled.
 * RxBus posts lock or unlock the enclosing pagers and hide the create-file control while selection
 * mode is on.
 */
package com.drarevik.yozocloud.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldbase.BaseFragment;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.activity.FolderActivity;
import com.drarevik.yozocloud.ui.file.activity.SearchFileActivity;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.home.adapter.TheShareFileAdapter;
import com.drarevik.yozocloud.ui.home.widget.BatchPopupWindow;
import com.drarevik.yozocloud.ui.home.widget.SelectModelPopupWindow;
import com.drarevik.yozocloud.ui.old.widget.FileComparator;
import com.drarevik.yozocloud.utils.OpenFileUtils;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.FileWorkPopupWindow;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件 - 共享
 */
public class ShareFileFragment extends BaseFragment {

    private RecyclerView share_listview;
    private EmptyLayout empty_layout;

    /**
     * Index 0 is always a header placeholder added by initHttp, so real files start at index 1 and
     * "all selected" means size minus one.
     */
    private List<FileInfo> mData = new ArrayList<>();
    private TheShareFileAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    // 下拉刷新
    private SmartRefreshLayout swipeRefreshLayout;

    private SelectModelPopupWindow selectModelPopupWindow;
    private BatchPopupWindow batchPopupWindow;
    /**
     * Static, so the two-second click debounce is shared across every instance of this fragment.
     */
    private static long lastClickTime;
    private static final int Delay = 2000;
    /**
     * Estimated vertical scroll offset in pixels from the last onScrolled call, compared with the
     * search header height to decide whether the title bar shows search.
     */
    private int iResult;

    private Activity mActivity;
    private int shareFlag = 0;//0 他人共享，1 我的共享

    private boolean allselected = false;
    /**
     * Counts selected items whose fileId is positive and that cannot be moved or are currently
     * sharing; the move action stays enabled only while this is 0.
     */
    private int moveFalseCount = 0;//数据不支持移动
    private int downloadFalseCount = 0;//数据不支持下载
    private int createFolderFalseCount = 0;//数据不支持创建副本
    private int deleteFalseCount = 0;
    /**
     * Number of checked entries, kept in step by the checkbox listener and reset by refereshItem
     * and the long-click entry into selection mode.
     */
    private int selectCount = 0;

    @Override
    public void onResume() {
        super.onResume();
        huifuState();
        initHttp();
    }

    @Override
    protected View onInitializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the init calls run in order: views first,
        // then adapter and popups, then the listeners that use them.
        View fragment = inflater.inflate(R.layout.fragment_sharefile, null);

        initView(fragment);
        initDate();
        initListener();
        registerRxBus();

        // mActivity is kept so network callbacks can post UI work through runOnUiThread.
        mActivity = getActivity();

        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // When this page becomes visible, re-post the title search state from the last scroll
        // offset, because another page may have changed it; the null checks cover calls made
        // before the view and adapter exist.
        if (isVisibleToUser) {
            if (null != mAdapter && null != mAdapter.getTop_search_layout()) {
                if (iResult >= mAdapter.getTop_search_layout().getHeight()) {
                    RxBus.getDefault().post(true, "SHOW_SEARCH_IN_TITLE");
                } else {
                    RxBus.getDefault().post(false, "SHOW_SEARCH_IN_TITLE");
                }
            }
        }
    }


    private void initView(View view) {
        share_listview = view.findViewById(R.id.share_listview);

        linearLayoutManager = new LinearLayoutManager(getContext());
        share_listview.setLayoutManager(linearLayoutManager);

        swipeRefreshLayout = view.findViewById(R.id.swipeLayout);

        empty_layout = view.findViewById(R.id.empty_layout);
    }

    private void initDate() {

        // A pull-to-refresh is cancelled while selection mode is showing, so the list doesn't
        // change under the user's checked items.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (null != selectModelPopupWindow && selectModelPopupWindow.isShow()) {
                swipeRefreshLayout.finishRefresh();
            } else {
                initHttp();
            }
        });

        selectModelPopupWindow = new SelectModelPopupWindow(getContext());
        // The batch popup gets the same mData list the adapter uses, so both see the same
        // selection flags.
        batchPopupWindow = new BatchPopupWindow(getContext(), 4, mData);
        // 适配器
        mAdapter = new TheShareFileAdapter(getContext(), R.layout.item_common_file, mData);
        share_listview.setAdapter(mAdapter);
    }

    private void initListener() {
        mAdapter.setRefreshListener(() -> initHttp());

        // Fired when the adapter switches between others' shares (0) and own shares (1): the
        // fourth batch action becomes "remove" with delete type 4 or "delete" with delete type 3,
        // then selection is cleared and the other list is loaded.
        mAdapter.setMlistener(shareFlag -> {
            this.shareFlag = shareFlag;

            if (this.shareFlag == 0) {
                batchPopupWindow.setDeleteType(4);
                batchPopupWindow.setOperateItem("移动", "下载", "", "移除");
            } else if (this.shareFlag == 1) {
                batchPopupWindow.setDeleteType(3);
                batchPopupWindow.setOperateItem("移动", "下载", "", "删除");
            }
            huifuState();
            initHttp();
        });

        share_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset assumes every row has the height of the first visible row. Example:
                // first visible position 2, row height 150, top -40 gives 2*150 - (-40) = 340; if
                // the search header is 120 high, 340 >= 120 posts true.
                int mCurrentposition = linearLayoutManager.findFirstVisibleItemPosition();
                View currentVisibleItem = linearLayoutManager.findViewByPosition(mCurrentposition);
                int currentProgress = currentVisibleItem.getHeight();
                int top = currentVisibleItem.getTop();
                iResult = mCurrentposition * currentProgress - top;
                if (iResult >= mAdapter.getTop_search_layout().getHeight()) {
                    RxBus.getDefault().post(true, "SHOW_SEARCH_IN_TITLE");
                } else {
                    RxBus.getDefault().post(false, "SHOW_SEARCH_IN_TITLE");
                }
            }
        });

        mAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClickListener(int position) {
                // Normal clicks are ignored in selection mode, where the checkbox listener handles
                // taps.
                boolean flag = mAdapter.isSelectFlag();
                if (flag) {
                    return;
                }
                if (!TransferManager.getInstance().checkNetWork(getContext())) {
                    return;
                }

                // Position 0 is the search header and opens search; any higher position is a real
                // file or folder.
                if (position > 0) {
                    long currentClickTime = System.currentTimeMillis();
                    // Example: a click at 1000 ms then another at 2500 ms differ by 1500 < 2000,
                    // so the second is dropped and lastClickTime stays 1000.
                    if ((currentClickTime - lastClickTime) < Delay) { // 连击小于2秒跳过
                        return;
                    } else {
                        lastClickTime = currentClickTime; // 重置上次连击时间
                    }
                    FileInfo fileInfo = mData.get(position);

                    // Type 2 opens as a folder; any other type opens through OpenFileUtils, which
                    // gets the list and the event tag so it can trigger this fragment's reload.
                    if (fileInfo.getType() == 2) {
                        Intent intent = new Intent(getContext(), FolderActivity.class);
                        intent.putExtra("fileInfo", fileInfo);
                        startActivity(intent);
                    } else {
                        OpenFileUtils openFileUtils = OpenFileUtils.getInstance();
                        openFileUtils.setmListener(() -> initHttp());
                        openFileUtils.openFile(getContext(), fileInfo, mData, "UPDATE_SHAREFILEFRAGMENT");
                    }
                } else {
                    // 搜索
                    Intent intent = new Intent(getContext(), SearchFileActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClickListener(int position) {
                // The first handler leaves selection mode by clearing every item and unlocking the
                // pagers; the second toggles select-all through refereshItem.
                selectModelPopupWindow.initListener(v -> {
                            batchPopupWindow.dismiss();
                            selectModelPopupWindow.dismiss();
                            mAdapter.setSelectFlag(false);
                            allselected = false;
                            refereshItem(false);
                            RxBus.getDefault().post(false, "HOMEFRAGMENT_VIEWPAGER_SCROLL");
                            RxBus.getDefault().post(false, "HOMETABACTIVITY_VIEWPAGER_SCROLL");
                            RxBus.getDefault().post(false, "HOMETABACTIVITY_CREATEFILE");
                        },
                        v -> {
                            allselected = !allselected;
                            refereshItem(allselected);
                        });

                // Entering selection mode only when it is not already showing: counters restart at
                // 0, both popups open, the adapter shows checkboxes, and the pagers are locked.
                if (!selectModelPopupWindow.isShow()) {
                    selectCount = 0;
                    moveFalseCount = 0;
                    downloadFalseCount = 0;
                    createFolderFalseCount = 0;
                    deleteFalseCount = 0;
                    selectModelPopupWindow.show(share_listview);
                    batchPopupWindow.show(share_listview);
                    mAdapter.setSelectFlag(true);
                    mAdapter.notifyDataSetChanged();
                    RxBus.getDefault().post(true, "HOMEFRAGMENT_VIEWPAGER_SCROLL");
                    RxBus.getDefault().post(true, "HOMETABACTIVITY_VIEWPAGER_SCROLL");
                    RxBus.getDefault().post(false, "HOMETABACTIVITY_CREATEFILE");
                }
            }
        });

        // 点击checkBox
        mAdapter.setCheckBoxListener(position -> {
            // The tapped item's flag is flipped first, so the branch below reads the new state: a
            // newly checked item adds to the counters, an unchecked one takes away the same
            // amounts.
            boolean state = mData.get(position).isSelected();
            mData.get(position).setSelected(!state);
            mAdapter.notifyDataSetChanged();
            allselected = true;

            FileInfo mFileInfo = mData.get(position);
            if (mFileInfo.isSelected()) {
                selectCount = selectCount + 1;
                // Only items with a positive fileId can raise the blocking counters; others still
                // change selectCount.
                if (mFileInfo.getFileId() > 0) {
                    if (!mFileInfo.enableMove() || mFileInfo.isSharing()) {
                        moveFalseCount = moveFalseCount + 1;
                    }
                    if (!mFileInfo.enableDownLoad()) {
                        downloadFalseCount = downloadFalseCount + 1;
                    }
                    if (!mFileInfo.enableCopy()) {
                        createFolderFalseCount = createFolderFalseCount + 1;
                    }
                }
            } else {
                selectCount = selectCount - 1;
                if (mFileInfo.getFileId() > 0) {
                    if (!mFileInfo.enableMove() || mFileInfo.isSharing()) {
                        moveFalseCount = moveFalseCount - 1;
                    }
                    if (!mFileInfo.enableDownLoad()) {
                        downloadFalseCount = downloadFalseCount - 1;
                    }
                    if (!mFileInfo.enableCopy()) {
                        createFolderFalseCount = createFolderFalseCount - 1;
                    }
                }
            }


            // Example: header plus 4 files gives size 5; with 4 checked, 4 == 5 - 1 and the
            // select-all label shows all selected.
            if (selectCount == (mData.size() - 1)) {
                allselected = true;
            } else {
                allselected = false;
            }

            // Each action is enabled only when no selected item blocks it; the third action is
            // always passed false.
            batchPopupWindow.referesh(
                    moveFalseCount == 0,
                    downloadFalseCount == 0,
                    false,
                    deleteFalseCount == 0
            );
            selectModelPopupWindow.setRightText(allselected);
            selectModelPopupWindow.setSelectCounts(selectCount);
        });

        // shareFlag is still 0 when initListener first runs, so the popup starts with
        // others'-share labels.
        if (shareFlag == 0) {
            batchPopupWindow.setOperateItem("移动", "下载", "", "移除");
        } else if (shareFlag == 1) {
            batchPopupWindow.setOperateItem("移动", "下载", "", "删除");
        }
        // After any batch action, selection mode ends and the list reloads. Type 2 also shows the
        // copy-success toast, and type 3 with refresh also posts UPDATE_MYFILEFRAGMENT so the
        // user's own file list reloads.
        batchPopupWindow.setmListener((operateType, refresh) -> {
            batchPopupWindow.dismiss();
            selectModelPopupWindow.dismiss();
            mAdapter.setSelectFlag(false);
            selectModelPopupWindow.setSelectCounts(0);
            selectModelPopupWindow.setRightText(false);
            if (operateType == 2) {
                initHttp();
                ToastUtil.showMessage(getContext(), "创建文件副本成功");
            } else if (operateType == 3) {
                initHttp();
                if (refresh) {
                    RxBus.getDefault().post("", "UPDATE_MYFILEFRAGMENT");
                }
            } else {
                initHttp();
            }
            RxBus.getDefault().post(false, "HOMEFRAGMENT_VIEWPAGER_SCROLL");
            RxBus.getDefault().post(false, "HOMETABACTIVITY_VIEWPAGER_SCROLL");
            RxBus.getDefault().post(false, "HOMETABACTIVITY_CREATEFILE");
        });

        // 更多
        mAdapter.setItemChildListener(position -> {
            // The "more" popup gets a different tag for others' shares and own shares, chosen from
            // the adapter's share flag, and reloads this list through its refresh listener.
            if (TransferManager.getInstance().checkNetWork(getActivity())) {
                if (mAdapter.getShareFlag() == 0) {
                    //他人共享文件
                    FileWorkPopupWindow fileWorkPopupWindow = new FileWorkPopupWindow(
                            getActivity(),
                            mData.get(position),
                            "ShareFileFragmentOther");
                    fileWorkPopupWindow.show();
                    fileWorkPopupWindow.setRefereshListener(() -> initHttp());
                } else {
                    FileWorkPopupWindow fileWorkPopupWindow = new FileWorkPopupWindow(
                            getActivity(),
                            mData.get(position),
                            "ShareFileFragment");
                    fileWorkPopupWindow.show();
                    fileWorkPopupWindow.setRefereshListener(() -> initHttp());
                }
            }
        });
    }

    private void initHttp() {
        // Only values 0 and 1 of shareFlag load anything; any other value leaves the list
        // unchanged.
        if (shareFlag == 1) {
            // 我的共享文件
            NetdrivePresenter.getInstance().allMyShareFiles(new DaoCallback<List<FileInfo>>() {
                @Override
                public void onSuccess(List<FileInfo> data) {
                    // In this branch mData is cleared and refilled on the callback's thread, and
                    // only the adapter notify and empty view change go through runOnUiThread.
                    swipeRefreshLayout.finishRefresh(true);

                    mData.clear();
                    // 排序
                    Collections.sort(data, new FileComparator(0));
                    // 有头
                    mData.add(new FileInfo());
                    mData.addAll(data);

                    mActivity.runOnUiThread(() -> {
                        mAdapter.notifyDataSetChanged();
                        // A size of 1 means only the header is present, so the empty view is
                        // shown.
                        if (mData.size() > 1) {
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    });

                }

                @Override
                public void onFailure(int errorCode) {
                    swipeRefreshLayout.finishRefresh(false);

                    System.out.println("获取我的共享文件失败 errorCode=" + errorCode);
                    ToastUtil.showMessage(getContext(), ResultCode.PomeloErrorString(errorCode));
                    ResultCode.PomeloErrorString(errorCode).equals("网络错误");
                }
            });
        } else if (shareFlag == 0) {
            // 他人共享文件
            NetdrivePresenter.getInstance().othersShareFiles(new DaoCallback<List<FileInfo>>() {
                @Override
                public void onSuccess(List<FileInfo> data) {
                    // Here all list updates, including finishing the refresh, run on the UI
                    // thread.
                    mActivity.runOnUiThread(() -> {
                        swipeRefreshLayout.finishRefresh(true);
                        mData.clear();
                        // 排序
                        Collections.sort(data, new FileComparator(0));
                        // 有头
                        mData.add(new FileInfo());
                        mData.addAll(data);

                        // If the adapter is missing, it is built here and the listeners are
                        // attached again, because they all hang on the adapter.
                        if (null == mAdapter) {
                            // 适配器
                            mAdapter = new TheShareFileAdapter(getContext(), R.layout.item_common_file, mData);
                            share_listview.setAdapter(mAdapter);
                            initListener();
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        if (mData.size() > 1) {
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode) {
                    swipeRefreshLayout.finishRefresh(false);

                    System.out.println("获取参与的共享文件失败 errorCode=" + errorCode);
                    // The error code is turned into a message by ResultCode and shown as a toast;
                    // the pull-to-refresh above ends as failed.
                    ToastUtil.showMessage(getContext(), ResultCode.PomeloErrorString(errorCode));
                    ResultCode.PomeloErrorString(errorCode).equals("网络错误");
                }
            });
        }
    }

    private void registerRxBus() {
        // Sticky subscription, so an UPDATE_SHAREFILEFRAGMENT event posted before this fragment
        // registers can still trigger a reload; OpenFileUtils is given the same tag.
        RxBus.getDefault().subscribeSticky(this, "UPDATE_SHAREFILEFRAGMENT", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                initHttp();
            }
        });
    }

    /**
     * Sets every entry with a nonzero fileId to the given state, recounts the blockers only when
     * selecting, then updates the batch popup and the counter. With a header and 4 files,
     * selecting all gives selectCount 4; clearing gives 0.
     */
    private void refereshItem(boolean isAllSelected) {
        moveFalseCount = 0;
        downloadFalseCount = 0;
        createFolderFalseCount = 0;
        deleteFalseCount = 0;
        for (FileInfo fileInfo : mData) {
            if (fileInfo.getFileId() != 0) {
                fileInfo.setSelected(isAllSelected);
                if (isAllSelected) {
                    if (fileInfo.getFileId() > 0) {
                        if (!fileInfo.enableMove() || fileInfo.isSharing()) {
                            moveFalseCount = moveFalseCount + 1;
                        }
                        if (!fileInfo.enableDownLoad()) {
                            downloadFalseCount = downloadFalseCount + 1;
                        }
                        if (!fileInfo.enableCopy()) {
                            createFolderFalseCount = createFolderFalseCount + 1;
                        }
                    }
                }
            }
        }

        if (isAllSelected) {
            selectCount = mData.size() - 1;
        } else {
            selectCount = 0;
        }

        mAdapter.notifyDataSetChanged();
        batchPopupWindow.referesh(
                moveFalseCount == 0,
                downloadFalseCount == 0,
                false,
                deleteFalseCount == 0
        );
        selectModelPopupWindow.setRightText(isAllSelected);
        selectModelPopupWindow.setSelectCounts(selectCount);
    }

    /**
     * Resets the selection UI: both popups closed, checkboxes hidden, counter at 0, select-all
     * label off, and the pagers unlocked. Per-item selected flags are left as they are, and the
     * next initHttp replaces the list anyway.
     */
    private void huifuState() {
        batchPopupWindow.dismiss();
        selectModelPopupWindow.dismiss();
        mAdapter.setSelectFlag(false);
        selectModelPopupWindow.setSelectCounts(0);
        selectModelPopupWindow.setRightText(false);
        allselected = false;
        RxBus.getDefault().post(false, "HOMEFRAGMENT_VIEWPAGER_SCROLL");
        RxBus.getDefault().post(false, "HOMETABACTIVITY_VIEWPAGER_SCROLL");
    }
}
