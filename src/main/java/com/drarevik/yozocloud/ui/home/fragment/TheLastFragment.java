/*
 * Shows the user's recently used cloud files in a list, with pull-to-refresh, opening files and
 * folders, a per-file action menu, a multi-select batch mode and an optional promotional banner.
 * initHttp fetches the list, puts an empty FileInfo at index 0 and replaces the adapter data.
 * onResume, pull-to-refresh, adapter and popup callbacks and the sticky "UPDATE_THELASTFRAGMENT"
 * RxBus event all go through initHttp. A long press enters selection mode, where selectCount,
 * allselected and downloadFalseCount are shared by row taps, refereshItem and the batch popup
 * listener. Scrolling updates iResult, which decides the "SHOW_SEARCH_IN_TITLE" value posted on
 * RxBus.
 */
package com.drarevik.yozocloud.ui.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.AdvertisementData;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.oldbase.BaseFragment;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.activity.FolderActivity;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.filechooser.util.LocalFileScanTask;
import com.drarevik.yozocloud.ui.home.adapter.TheLastFileAdapter;
import cn.renvotor.MessageEvent;
import com.drarevik.yozocloud.ui.home.widget.BatchPopupWindow;
import com.drarevik.yozocloud.ui.home.widget.SelectModelPopupWindow;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.OpenFileUtils;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.widget.FileWorkPopupWindow;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @函数功能描述 最近里面的文件分类
 */

public class TheLastFragment extends BaseFragment {

    private RecyclerView last_listview;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private TheLastFileAdapter mAdapter;
    private SelectModelPopupWindow selectModelPopupWindow;
    /**
     * True when every real file row is selected; it is flipped by the select-all control and
     * recomputed after each single-row toggle.
     */
    private boolean allselected = false;
    /**
     * Estimated vertical scroll offset in pixels, set in onScrolled and read again in
     * setUserVisibleHint.
     */
    private int iResult;
    private BatchPopupWindow batchPopupWindow;
    private View mFooterView;
    /**
     * Counts of selected files that cannot be moved (or are being shared), downloaded, copied or
     * deleted; only downloadFalseCount is passed to the batch popup.
     */
    private int moveFalseCount = 0, downloadFalseCount = 0, createFolderFalseCount = 0, deleteFalseCount = 0;
    /**
     * Number of selected rows, not counting the placeholder entry at index 0.
     */
    private int selectCount = 0;
    /**
     * Taken in onInitializeView and used to move network results onto the UI thread.
     */
    private Activity mActivity;
    /**
     * The current local scan; it is cancelled in onPause only while its status is RUNNING.
     */
    private LocalFileScanTask mLocalFileScanTask;
    /**
     * Unexpired banner entries handed to the adapter; the same list is cleared and refilled on
     * each banner load.
     */
    private List<AdvertisementData.DataBean> databeans = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume and is undone in onPause, because EventBus throws
        // when one subscriber is registered twice. The subscriber is sticky, so the last posted
        // MessageEvent arrives on registration.
        EventBus.getDefault().register(this);
        // Reloads the list each time the fragment returns to the foreground.
        initHttp();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mLocalFileScanTask != null && mLocalFileScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            // The reference is dropped because an AsyncTask instance can run only once; the next
            // refresh creates a new task.
            mLocalFileScanTask.cancel(true);
            mLocalFileScanTask = null;
        }
    }

    @Override
    protected View onInitializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thelast, null);
        // The order matters: initDate needs last_listview from initView, and initListener attaches
        // to the mAdapter that initDate creates.
        initView(view);
        initDate();
        initListener();
        registerRxBus();
        mActivity = getActivity();
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this page becomes visible, it posts the title-search state again from the last
        // scroll offset so the shared title bar matches this page. For example, iResult 300
        // against a search-bar height of 120 posts true.
        if (isVisibleToUser) {
            if (mAdapter != null && mAdapter.getTop_search_layout() != null) {
                if (iResult >= mAdapter.getTop_search_layout().getHeight()) {
                    RxBus.getDefault().post(true, "SHOW_SEARCH_IN_TITLE");
                } else {
                    RxBus.getDefault().post(false, "SHOW_SEARCH_IN_TITLE");
                }
            }
        }
    }

    private void initView(View view) {
        last_listview = view.findViewById(R.id.last_listview);
        smartRefreshLayout = view.findViewById(R.id.swipeLayout);
    }

    private void initDate() {
        mFooterView = getLayoutInflater().inflate(R.layout.layout_recycleview_footer, null);
        selectModelPopupWindow = new SelectModelPopupWindow(getContext());
        linearLayoutManager = new LinearLayoutManager(getContext());
        last_listview.setLayoutManager(linearLayoutManager);
        mAdapter = new TheLastFileAdapter();
        last_listview.setAdapter(mAdapter);
        initBatchPopupWindow();
    }

    private void initListener() {

        /**
         * --------------------适配器刷新回调-------------------------
         */
        mAdapter.setRefreshListener(new TheLastFileAdapter.RefreshListener() {
            @Override
            public void setRefreshListener() {
                initHttp();
            }
        });

        /**
         * --------------------下拉刷新-------------------------
         */
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A local file scan starts only when the adapter's local-file flag is false and
            // storage write permission is granted. A new task is always created because a finished
            // AsyncTask cannot be executed again.
            if (mAdapter != null && !mAdapter.isLocalFileDoor() && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (mLocalFileScanTask != null) {
                    mLocalFileScanTask = null;
                }
                mLocalFileScanTask = new LocalFileScanTask();
                mLocalFileScanTask.execute();
            }
            // While the selection popup is open, the refresh ends at once without reloading, so
            // replaceData does not swap out the rows being selected.
            if (selectModelPopupWindow != null && selectModelPopupWindow.isShow()) {
                smartRefreshLayout.finishRefresh();
            } else {
                initHttp();
            }
        });

        /**
         * --------------------点击事件-------------------------
         */
        mAdapter.setItemClickListener(new ItemClickListener() {

            @Override
            public void onClickListener(int position) {
                // Taps act only outside selection mode and only with a network connection.
                // Position 0 is the placeholder added by initHttp, so it is skipped.
                if (!mAdapter.isSelectFlag()) {
                    if (TransferManager.getInstance().checkNetWork(getContext())) {
                        if (position > 0) {
                            FileInfo fileInfo = mAdapter.getData().get(position);
                            // Type 2 opens FolderActivity with the FileInfo. Every other type goes
                            // to OpenFileUtils, which gets a reload callback, the whole list and
                            // the RxBus tag this fragment subscribes to.
                            if (fileInfo.getType() == 2) {
                                Intent intent = new Intent(getContext(), FolderActivity.class);
                                intent.putExtra("fileInfo", fileInfo);
                                startActivity(intent);
                            } else {
                                OpenFileUtils openFileUtils = OpenFileUtils.getInstance();
                                openFileUtils.setmListener(new OpenFileUtils.RefreshOperate() {
                                    @Override
                                    public void refreshOpreate() {
                                        initHttp();
                                    }
                                });
                                openFileUtils.openFile(getContext(), fileInfo, mAdapter.getData(), "UPDATE_THELASTFRAGMENT");
                            }
                        }
                    }
                }
            }

            @Override
            public void onLongClickListener(int position) {
                // A long press that opens selection mode starts a new selection count. The popup is
                // shown only once, even if the listeners are re-set.
                if (!selectModelPopupWindow.isShow()) {
                    selectCount = 0;
                }
                // The first listener leaves selection mode: it closes both popups, clears every
                // selection and posts the restoring RxBus values. The second listener toggles
                // select-all.
                selectModelPopupWindow.initListener(v -> {
                    batchPopupWindow.dismiss();
                    selectModelPopupWindow.dismiss();
                    mAdapter.setSelectFlag(false);
                    allselected = false;
                    refereshItem(false);
                    RxBus.getDefault().post(false, "HOMETABACTIVITY_VIEWPAGER_SCROLL");
                    RxBus.getDefault().post(false, "HOMEFRAGMENT_VIEWPAGER_SCROLL");
                    RxBus.getDefault().post(true, "HOMETABACTIVITY_CREATEFILE");

                }, v -> {
                    allselected = !allselected;
                    refereshItem(allselected);
                });
                // Entering selection mode posts the inverse of the values sent on exit for the two
                // scroll keys and the create-file key.
                if (!selectModelPopupWindow.isShow()) {
                    selectModelPopupWindow.show(last_listview);
                    batchPopupWindow.show(last_listview);
                    mAdapter.setSelectFlag(true);
                    mAdapter.notifyDataSetChanged();
                    RxBus.getDefault().post(true, "HOMEFRAGMENT_VIEWPAGER_SCROLL");
                    RxBus.getDefault().post(true, "HOMETABACTIVITY_VIEWPAGER_SCROLL");
                    RxBus.getDefault().post(false, "HOMETABACTIVITY_CREATEFILE");
                }
            }
        });

        /**
         * --------------------右侧三点操作菜单-------------------------
         */
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // In selection mode the more_operate view toggles that row's selection. Outside it,
            // the view opens the single-file action menu.
            if (view.getId() == R.id.more_operate) {
                if (mAdapter.isSelectFlag()) {
                    boolean select = mAdapter.getData().get(position).isSelected();
                    mAdapter.getData().get(position).setSelected(!select);
                    mAdapter.notifyDataSetChanged();
                    allselected = true;
                    FileInfo fileInfo1 = mAdapter.getData().get(position);
                    if (fileInfo1.isSelected()) {
                        selectCount++;
                        // Counts selected files with a positive id that cannot be downloaded.
                        // Batch download is enabled only while this is 0, so selecting one such
                        // file disables it and deselecting it enables it again.
                        if (fileInfo1.getFileId() > 0 && !fileInfo1.enableDownLoad()) {
                            downloadFalseCount++;
                        }
                    } else {
                        selectCount--;
                        if (fileInfo1.getFileId() > 0 && !fileInfo1.enableDownLoad()) {
                            downloadFalseCount--;
                        }
                    }

                    // The size minus 1 leaves out the placeholder. With 6 entries, selecting 5
                    // rows makes allselected true.
                    if (selectCount == mAdapter.getData().size() - 1) {
                        allselected = true;
                    } else {
                        allselected = false;
                    }
                    // Only the second argument depends on the selection; the others are fixed
                    // values.
                    batchPopupWindow.referesh(false, downloadFalseCount == 0, false, true);
                    selectModelPopupWindow.setRightText(allselected);
                    selectModelPopupWindow.setSelectCounts(selectCount);
                } else {
                    if (TransferManager.getInstance().checkNetWork(getContext())) {
                    // A reload is triggered through the menu's refresh listener once it reports a
                    // change.
                    FileWorkPopupWindow fileWorkPopupWindow = new FileWorkPopupWindow(getContext(), mAdapter.getData().get(position), "TheLastFragment");
                    fileWorkPopupWindow.show();
                    fileWorkPopupWindow.setRefereshListener(new FileWorkPopupWindow.RefereshListener() {
                        @Override
                        public void RefereshListener() {
                            initHttp();
                        }
                    });
                }
            }
            }
        });


        /**
         * --------------------监听滚动位置-------------------------
         */
        last_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is estimated as position × height of the first visible row − its top.
                // For example, position 3, height 200 and top −50 give 650. Every row is treated
                // as having that same height.
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
                int itemHeight = firstVisiableChildView.getHeight();
                iResult = (position) * itemHeight - firstVisiableChildView.getTop();
                if (mAdapter.getTop_search_layout() != null) {
                    if (iResult >= mAdapter.getTop_search_layout().getHeight()) {
                        RxBus.getDefault().post(true, "SHOW_SEARCH_IN_TITLE");
                    } else {
                        RxBus.getDefault().post(false, "SHOW_SEARCH_IN_TITLE");
                    }
                }

            }
        });
    }


    /**
     * @函数功能:  获取最近文件数据
     * @函数名称 : initHttp()
     */
    private void initHttp() {
        // The result arrives in a callback. The success path posts its work to the UI thread
        // before touching views.
        NetdrivePresenter.getInstance().getRecentlyUsedFile(11, new DaoCallback<List<FileInfo>>() {
            @Override
            public void onSuccess(List<FileInfo> data) {

                mActivity.runOnUiThread(() -> {
                    if (mActivity == null) {
                        return;
                    }
                    if (smartRefreshLayout == null) {
                        return;
                    }
                    smartRefreshLayout.finishRefresh(true);
                    // Inserts an empty FileInfo at index 0. This is why click handling skips
                    // position 0 and selection counts subtract 1.
                    FileInfo fileInfo = new FileInfo();
                    data.add(0, fileInfo);
                    mAdapter.replaceData(data);
                    // A size above 1 means at least one real file, so the footer is added. It is
                    // removed when only the placeholder is left. The getFooterLayout checks
                    // prevent adding the footer twice.
                    if (mAdapter.getData().size() > 1) {
                        if (mAdapter.getFooterLayout() == null) {
                            mAdapter.addFooterView(mFooterView);
                        }
                    } else {
                        if (mAdapter.getFooterLayout() != null) {
                            mAdapter.removeFooterView(mFooterView);
                        }
                    }

                    // 判断是否需要显示适配banner
                    if (CommonFunUtil.isEnterprise()) {
                        loadBanner();
                    } else {
                        MolaUser molaUser = UserManager.getInstance().getCurrentUser();
                        MolaUser.MembershipsBean memberships = null;
                        if (molaUser != null && molaUser.getMemberships() != null && !molaUser.getMemberships().isEmpty()) {
                            memberships = molaUser.getMemberships().get(0);
                            String membershipLabel = memberships.getMembershipLabelX();
                            if (membershipLabel.equals("注册会员")) {
                                loadBanner();
                            } else if (membershipLabel.equals("永中会员") || membershipLabel.equals("超级会员")) {
                                // 付费会员不显示banner
                            } else {
                                loadBanner();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code) {
                // The refresh is finished as failed, and the error code is shown as text mapped by
                // ResultCode.PomeloErrorString.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh(false);
                }
                System.out.println("获取文件失败 errorCode=" + code);
                ToastUtil.showMessage(getContext(), ResultCode.PomeloErrorString(code));
                if (ResultCode.PomeloErrorString(code).equals("网络错误")) {
                }
            }
        });
    }


    /**
     * @函数功能: 初始化多选操作框
     * @函数名称 : initBatchPopupWindow()
     * @参数: []
     * @返回值: void
     */
    private void initBatchPopupWindow() {
        // The popup receives the adapter's data list and four operation labels.
        batchPopupWindow = new BatchPopupWindow(getContext(), 2, mAdapter.getData());
        batchPopupWindow.setOperateItem("移动", "下载", "创建副本", "清除记录");
        // After any batch operation, selection mode is closed, the popup counters and download
        // count are reset, and autoRefresh fires the pull-to-refresh listener, which reloads the
        // list. selectCount itself is reset by the next long press that opens selection mode.
        batchPopupWindow.setmListener((i, file) -> {
            batchPopupWindow.dismiss();
            selectModelPopupWindow.dismiss();
            mAdapter.setSelectFlag(false);
            selectModelPopupWindow.setSelectCounts(0);
            selectModelPopupWindow.setRightText(false);
            downloadFalseCount = 0;
            if (i == 3) {
                smartRefreshLayout.autoRefresh();
            } else {
                smartRefreshLayout.autoRefresh();
            }
            RxBus.getDefault().post(false, "HOMETABACTIVITY_VIEWPAGER_SCROLL");
            RxBus.getDefault().post(false, "HOMEFRAGMENT_VIEWPAGER_SCROLL");
            RxBus.getDefault().post(true, "HOMETABACTIVITY_CREATEFILE");
        });
    }

    /**
     * @函数功能: 设置RxBus监听
     * @函数名称 : registerRxBus()
     * @参数: []
     * @返回值: void
     */
    private void registerRxBus() {
        // A sticky subscription: an "UPDATE_THELASTFRAGMENT" event posted before this call is
        // delivered right after subscribing, and it causes a reload.
        RxBus.getDefault().subscribeSticky(this, "UPDATE_THELASTFRAGMENT", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                initHttp();
            }
        });
    }


    /**
     * Sets the selection flag on every entry whose file id is non-zero. When selecting, it counts
     * positive-id files that lack each permission, and files being shared also count as not
     * movable. selectCount becomes size − 1 or 0; for example, 4 files plus the placeholder gives
     * 4 when selecting all.
     */
    private void refereshItem(boolean select) {
        moveFalseCount = 0;
        downloadFalseCount = 0;
        createFolderFalseCount = 0;
        deleteFalseCount = 0;
        for (FileInfo fileInfo : mAdapter.getData()) {
            if (fileInfo.getFileId() != 0) {
                fileInfo.setSelected(select);
                if (select && fileInfo.getFileId() > 0) {
                    if (!fileInfo.enableMove() ||
                            fileInfo.isSharing()) {
                        moveFalseCount = moveFalseCount + 1;
                    }

                    if (!fileInfo.enableDownLoad()) {
                        downloadFalseCount = downloadFalseCount + 1;
                    }
                    if (!fileInfo.enableCopy()) {
                        createFolderFalseCount = createFolderFalseCount + 1;
                    }


                    if (!fileInfo.enableDelete()) {
                        deleteFalseCount = deleteFalseCount + 1;
                    }

                }

            }
        }
        if (select) {
            selectCount = mAdapter.getData().size() - 1;
        } else {
            selectCount = 0;
        }
        mAdapter.notifyDataSetChanged();
        batchPopupWindow.referesh(false, downloadFalseCount == 0, false, true);
        selectModelPopupWindow.setRightText(select);
        selectModelPopupWindow.setSelectCounts(selectCount);
    }

    /**
     * @函数功能:  加载banner
     * @函数名称 : loadBanner()
     * @参数:
     * @返回值:
     */
    private void loadBanner() {
        // 判断如果当天关闭该banner则不在显示
        String closeDate = UserCache.getCloseAdvTime();
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        String today = s.format(d);
        // The key joins today's date and the user id. It matches the stored value only when this
        // same user closed the banner today, so another user or the next day shows it again.
        String closeValue = today + "_" + UserManager.getCurrentUserId();

        if (closeDate == null || !closeValue.equals(closeDate)) { //如果当天没有关闭该banner则显示
            // Expiry dates are compared in seconds, so the current millisecond time is divided by
            // 1000. An entry with expireDate 5000 is kept while currentTimeMillis is below
            // 5,000,000.
            UserPresenter.getAdvertisement("yCloud/app/event", new DaoCallback<AdvertisementData>() {

                @Override
                public void onSuccess(AdvertisementData advertisementData) {
                    mActivity.runOnUiThread(() -> {
                        databeans.clear();
                        for (int i = 0; i < advertisementData.getData().size(); i++) {
                            if (advertisementData.getData().get(i).getCustomData().getExpireDate() > System.currentTimeMillis() / 1000) {
                                databeans.add(advertisementData.getData().get(i));
                            }
                        }

                        mAdapter.setDatabeans(databeans);
                        mAdapter.notifyDataSetChanged();
                    });
                }

                @Override
                public void onFailure(int errorCode) {
                    // On failure the banner list is emptied, so the adapter shows no old banner
                    // entries.
                    databeans.clear();
                    mAdapter.setDatabeans(databeans);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }


    }


    /**
     * 接收上传成功的事件
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFileUploadSuccessEvent(MessageEvent event) {
        // Runs on the main thread. Null events and blank messages are ignored.
        if (event == null || TextUtils.isEmpty(event.getMessage().trim())) {
            return;
        }
        // This message only redraws the current rows; it does not fetch the list again.
        if (event.getMessage().equals("update_last_file_list")) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

    }
}
