/*
 * Shows the current user's local file records from the app database for one source category,
 * chosen by mType, and lets the user upload or open them. initView finds the views, initData
 * builds the adapter and loads the first list before creating the cloud presenter, and initEvent
 * wires up refresh, item taps and scrolling; each step uses fields set by the step before it.
 * Tapping a record flagged as new uploads it to folder mDestDirId after a Wi-Fi check, and tapping
 * any other record opens it. Finished uploads and scroll direction are both announced through
 * FileUploadSuccessEvent posts on the default EventBus.
 */
package com.drarevik.yozocloud.ui.filechooser.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.db.database.YoZoDataBase;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.UploadInfo;
import com.drarevik.yozocloud.model.filechooser.LocalFileChoose;
import com.drarevik.yozocloud.network.presenter.FileCloudPresenter;
import com.drarevik.yozocloud.network.presenter.adapter.IFileCloudAdapter;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.filechooser.activity.LocalFileActivity;
import com.drarevik.yozocloud.ui.filechooser.adapter.LocalFileAdapter;
import com.drarevik.yozocloud.ui.filechooser.event.FileUploadSuccessEvent;
import com.drarevik.yozocloud.utils.CheckNetworkUtil;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.FileSizeUtil;
import com.drarevik.yozocloud.utils.OpenFileUtils;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocalFileFragment extends BaseFragment {

    private SmartRefreshLayout mSwipeLayout;
    /**
     * Selects the query in getDataList: 0 uses the all-records query, 1 to 3 filter by a fixed
     * source key, and 4 uses the other-files query. Any other value leaves the list as it was.
     */
    private int mType;
    private RecyclerView mRecycleViewRv;
    private LocalFileAdapter mAdapter;
    private EmptyLayout mLayoutEmpty;
    /**
     * Set by the constructor but replaced from the host activity on every getDataList call, so the
     * activity's current type always wins.
     */
    private String mFileType;
    /**
     * Scroll pixels gathered toward the next show/hide switch; reset to 0 after each switch.
     */
    private int distance;
    /**
     * Whether the last posted state was shown. It starts true, so the first possible switch is a
     * hide.
     */
    private boolean visible = true;
    /**
     * Destination folder id for every upload; the no-argument constructor leaves it 0.
     */
    private long mDestDirId = 0L;
    private List<LocalFileChoose> localFileChooses = new ArrayList<>();
    private boolean mIsNoOpenCheckWifi = false;//是否无法打开wifi检测

    /* 云文件接口 */
    private FileCloudPresenter mYzCloudPresenter;
    private IFileCloudAdapter mIYzCloudAdapter;

    public LocalFileFragment() {
    }

    public LocalFileFragment(int type, long destId, String fileType) {
        mType = type;
        mDestDirId = destId;
        mFileType = fileType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the presenter and adapter created in initData, so initData must have run before the
        // first resume. This attach is paired with the detach in onPause.
        mYzCloudPresenter.attachView(mIYzCloudAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        mYzCloudPresenter.detachView();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mRecycleViewRv = view.findViewById(R.id.rv_recycle_view);
        mLayoutEmpty = view.findViewById(R.id.empty_layout);
        mSwipeLayout = view.findViewById(R.id.swipeLayout);
    }

    @Override
    public void initData() {
        mRecycleViewRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new LocalFileAdapter();
        mRecycleViewRv.setAdapter(mAdapter);
        getDataList();
        mYzCloudPresenter = new FileCloudPresenter(mContext);
        mIYzCloudAdapter = new IFileCloudAdapter() {
        };
    }

    @Override
    public void initEvent() {
        // Pull-to-refresh reruns the database query; getDataList ends the refresh indicator
        // itself.
        mSwipeLayout.setOnRefreshListener(refreshLayout -> getDataList());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's isNew flag decides the action: new files go through the Wi-Fi check and
            // upload, and all others are opened.
            if (mAdapter.getData().get(position).isNew()) {
                // The listener is registered before checkIsWifi runs so the check can call back
                // into it. It captures position and reads the adapter data again when invoked.
                CheckNetworkUtil.setOnCommonDialogListener(() -> {
                    // Once set, this flag stays true for the fragment's lifetime, so every later
                    // checkIsWifi call here receives true.
                    mIsNoOpenCheckWifi = true;
                    List<String> strings = new ArrayList<>();
                    strings.add(mAdapter.getData().get(position).getFilePath());
                    // Enterprise accounts skip the size limit check.
                    if (CommonFunUtil.isEnterprise()) {
                        uploadFile(strings);
                    } else {
                        double size = 0;
                        for (String file : strings) {
                            size += FileSizeUtil.getFileOrFilesSize(file, 3);
                        }
                        int mup_max = UserCache.getUserRightsResponse().getNetDrive_UploadSize();
                        // Limit and summed size are compared as plain numbers. With a limit of 100
                        // and a measured size of 120.5, the toast is shown and the return leaves
                        // the lambda before any upload.
                        if (mup_max < size) {
                            ToastUtil.showMessage(getContext(), "上传文件不能超过" + mup_max + "M");
                            return;
                        }
                        uploadFile(strings);

                    }
                });
                CheckNetworkUtil.checkIsWifi(mContext, mIsNoOpenCheckWifi);
            } else {
                MobclickAgent.onEvent(mContext, "scan_file_open");
                LocalFileChoose localFileChoose = mAdapter.getData().get(position);
                OpenFileUtils openFileUtils = OpenFileUtils.getInstance();
                FileInfo fileInfo = new FileInfo();
                fileInfo.setFileName(new File(localFileChoose.getFilePath()).getName());
                fileInfo.setFileId(localFileChoose.getFileId());
                fileInfo.setAction(localFileChoose.getActionNum());
                // The favorite flag comes from the first database record matching the current user
                // and file id, not from the list item.
                fileInfo.setInmyfavorite(YoZoDataBase.getInstance().localFileDao().queryByFileId(UserManager.getCurrentUserId(), localFileChoose.getFileId()).get(0).getInmyfavorite());
                openFileUtils.openLocalFile(mContext, fileInfo, "UPDATE_THELASTFRAGMENT");
            }
        });
        mRecycleViewRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These checks run before this callback's dy is added, so a switch fires on the
                // callback after the threshold is passed. Example: with a slop of 8 while visible,
                // downward scrolls of 5 and 5 bring distance to 10. The third downward callback
                // then posts the hide event, resets distance to 0 and sets visible to false.
                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {
                    //向上滑动超过触摸阈值时显示
                    EventBus.getDefault().post(new FileUploadSuccessEvent(true));
                    distance = 0;
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                    //向下滑动超过触摸阈值时隐藏
                    EventBus.getDefault().post(new FileUploadSuccessEvent(false));
                    distance = 0;
                    visible = false;
                }
                // Only movement toward a switch counts: down while shown, up while hidden.
                // Scrolling the other way leaves distance as it is rather than reducing it.
                if ((dy > 0 && visible) || (dy < 0 && !visible)) {
                    distance += dy;
                }

            }
        });
    }

    /**
     * Uploads the given paths to mDestDirId, then fetches the server's file info for the returned
     * id. It writes the result back to the local record and posts a FileUploadSuccessEvent.
     * Neither failure callback does anything.
     */
    private void uploadFile(List<String> list) {
        TransferManager.getInstance().uploadLocalFile(mContext, list, mDestDirId, new DaoCallback<UploadInfo>() {
            @Override
            public void onSuccess(UploadInfo data) {
                NetdrivePresenter.getInstance()
                        .fileInfoById(data.getFileId(), new DaoCallback<FileInfo>() {
                            @Override
                            public void onSuccess(FileInfo dat) {
                                // Passes the current user, the uploaded path, false, the new file
                                // id, and the action and favorite flag from the fetched info,
                                // before the event is posted.
                                YoZoDataBase.getInstance()
                                        .localFileDao()
                                        .update(
                                                UserManager.getCurrentUserId(),
                                                data.getFilePath(),
                                                false,
                                                data.getFileId(),
                                                dat.getAction(),
                                                dat.getInmyfavorite());
                                EventBus.getDefault()
                                        .post(
                                                new FileUploadSuccessEvent(
                                                        data.getFilePath(),
                                                        data.getFileId(),
                                                        dat.getAction(),
                                                        dat.getInmyfavorite()));
                            }

                            @Override
                            public void onFailure(int errorCode) {
                            }
                        });
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * mContext must be a LocalFileActivity, since the file type is read from it through a cast.
     */
    public void getDataList() {
        mFileType = ((LocalFileActivity) mContext).getFileType();
        switch (mType) {
            case 0:
                localFileChooses =
                        YoZoDataBase.getInstance()
                                .localFileDao()
                                .queryAllSyncByFileType(
                                        UserManager.getCurrentUserId(), mFileType);
                break;
            case 1:
                // Cases 1 to 3 differ only in the fixed source key passed to the query.
                localFileChooses =
                        YoZoDataBase.getInstance()
                                .localFileDao()
                                .queryByFileWayByFileType(
                                        UserManager.getCurrentUserId(), "QQfile_recv", mFileType);
                break;
            case 2:
                localFileChooses =
                        YoZoDataBase.getInstance()
                                .localFileDao()
                                .queryByFileWayByFileType(
                                        UserManager.getCurrentUserId(), "MicroMsg", mFileType);
                break;
            case 3:
                localFileChooses =
                        YoZoDataBase.getInstance()
                                .localFileDao()
                                .queryByFileWayByFileType(
                                        UserManager.getCurrentUserId(), "DingTalk", mFileType);
                break;
            case 4:
                localFileChooses =
                        YoZoDataBase.getInstance()
                                .localFileDao()
                                .queryByFileOtherByFileType(
                                        UserManager.getCurrentUserId(), mFileType);
                break;
            // Any other mType keeps the previously loaded list, which starts empty.
            default:
        }
        // Both branches hand the list to the adapter, so an empty result still replaces the old
        // rows; only the empty view's visibility differs.
        if (localFileChooses != null && localFileChooses.size() > 0) {
            mLayoutEmpty.setVisibility(View.GONE);
            mAdapter.replaceData(localFileChooses);
        } else {
            mAdapter.replaceData(localFileChooses);
            mLayoutEmpty.setVisibility(View.VISIBLE);
        }
        // Runs on every load, including the first one from initData, when no refresh is in
        // progress.
        mSwipeLayout.finishRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_file;
    }
}
