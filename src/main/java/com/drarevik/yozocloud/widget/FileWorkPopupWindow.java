/*
 * Shows a full-screen popup listing the actions available for one file, with a header of icon,
 * name, size, last modifier and a favorite toggle. The constructor inflates the layout, fills the
 * header and action list, then wires the clicks, so show() is the only call a caller still needs
 * to make. Each list action hands the file to an OperateFileUtils method and dismisses the popup.
 * The favorite toggle also flips mFileInfo.inMyFavorite in place and posts a REFRESH_FILE_LIST
 * event. The context is cast to Activity throughout, so it must be one.
 */
package com.drarevik.yozocloud.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.db.UserCache;
import cn.renvotor.MessageEvent;
import cn.welrolor.FileInfo;
import cn.beldelix.CheckNetworkUtil;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.FileActionUtil;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZToastUtil;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.PopFileWorkBinding;
import com.drarevik.yozocloud.ui.file.adapter.FileWorkAdapter;
import com.drarevik.yozocloud.ui.file.util.FileMoreWorkUtil;
import com.drarevik.yozocloud.utils.FileWorkFromUtils;
import com.drarevik.yozocloud.utils.OperateFileUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileWorkPopupWindow {

    /**
     * Assigned in initView; every other method reaches the views through it, so it is null until
     * the constructor has run initView.
     */
    public PopFileWorkBinding mBinding;

    public final Context mContext;
    /**
     * Held by reference, so the favorite toggle's change to inMyFavorite is seen by whoever passed
     * this object in.
     */
    public final FileInfo mFileInfo;
    public final String mFileWorkFrom;

    public PopupWindow mPopupWindow;
    /**
     * Created in initData, so initListener can register its item listener only after initData has
     * run.
     */
    public FileWorkAdapter mAdapter;

    public FileWorkPopupWindow(Context context, FileInfo fileInfo, String fileWorkFrom) {
        mContext = context;
        mFileInfo = fileInfo;
        mFileWorkFrom = fileWorkFrom;

        // The order matters: initData needs the binding from initView, and initListener needs the
        // adapter created in initData.
        initView();
        initData();
        initListener();
    }

    public final void initView() {
        // Throws ClassCastException if the context is not an Activity.
        mBinding = PopFileWorkBinding.inflate(((Activity) mContext).getLayoutInflater());
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window.
        mPopupWindow = new PopupWindow(mBinding.getRoot(), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public final void initData() {
        YZGlideUtil.loadAnyImage(mContext, "", mBinding.ivFileItem, mFileInfo.getFileTypeResourceId(), mFileInfo.getFileTypeResourceId());
        mBinding.tvFileName.setText(mFileInfo.name);
        String fileSize = CommonFunUtil.sizeToString(mFileInfo.getSize());
        // For type 1 files a nonzero currentVersionSize replaces getSize(). For example, with
        // getSize 2048 and currentVersionSize 4096 the 4096-byte value is shown, while a
        // currentVersionSize of 0 falls back to 2048.
        if ( mFileInfo.type == 1 &&mFileInfo.currentVersionSize != 0){
            fileSize = CommonFunUtil.sizeToString(mFileInfo.currentVersionSize);
        }
        mBinding.tvFileSize.setText(fileSize);
        // Owners see the cached current user's name; anyone else sees the last modifier's name
        // stored on the file.
        mBinding.tvLastModifyUser.setText(mFileInfo.curUserIsOwner() ? UserCache.getCurrentUser().getName() : mFileInfo.lastModifyUserName);

        // The favorite row is hidden when belongApplicationPDF is 1. Otherwise its icon shows
        // uncollected for inMyFavorite 0 and collected for any other value.
        if (mFileInfo.belongApplicationPDF != 1) {
            mBinding.llCollect.setVisibility(View.VISIBLE);
            if (mFileInfo.inMyFavorite == 0) {
                mBinding.ivCollectImage.setBackgroundResource(R.mipmap.icon_uncollect);
            } else {
                mBinding.ivCollectImage.setBackgroundResource(R.mipmap.icon_collect);
            }
        } else {
            mBinding.llCollect.setVisibility(View.GONE);
        }

        FileMoreWorkUtil fileMoreWorkUtil = new FileMoreWorkUtil(mFileInfo,mFileWorkFrom);
        mBinding.rvFileWork.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FileWorkAdapter();
        mBinding.rvFileWork.setAdapter(mAdapter);
        // The action list comes from FileMoreWorkUtil, built from the file and the mFileWorkFrom
        // source string.
        mAdapter.setList(fileMoreWorkUtil.getFileWorkList());
    }

    public final void initListener() {
        mBinding.dismissLayout.setOnClickListener(v -> mPopupWindow.dismiss());
        mBinding.llPopupDown.setOnClickListener(v -> mPopupWindow.dismiss());
        mBinding.llCollect.setOnClickListener(v -> {
            OperateFileUtils.collectFile(mContext, mFileInfo, json -> {
                ((Activity) mContext).runOnUiThread(() -> {
                    mPopupWindow.dismiss();
                    EventBus.getDefault().post(new MessageEvent("REFRESH_FILE_LIST"));
                    // The branch reads the value from before the request and then flips it. A 0
                    // becomes 1 with a "collected" toast, and anything else becomes 0.
                    if (mFileInfo.inMyFavorite == 0) {
                        mFileInfo.inMyFavorite = 1;
                        // 部门文件夹
                        if (mFileInfo.teamMark == 2) {
                            YZToastUtil.showMessage(mContext, "已收藏部门");
                        } else {
                            YZToastUtil.showMessage(mContext, "已收藏文件");
                        }
                        mBinding.ivCollectImage.setBackgroundResource(R.mipmap.icon_collect);
                    } else {
                        mFileInfo.inMyFavorite = 0;
                        YZToastUtil.showMessage(mContext, "已取消收藏");
                        mBinding.ivCollectImage.setBackgroundResource(R.mipmap.icon_uncollect);
                    }
                });
            });
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The switch keys on each item's work id, not its list position. An id with no case,
            // such as 2, does nothing and leaves the popup open.
            switch ( mAdapter.getData().get(position).getmWorkId()) {
                //分享文件
                case 0:
                    OperateFileUtils.shareFile(mContext, mFileInfo,mFileWorkFrom);
                    mPopupWindow.dismiss();
                    break;
                //重命名
                case 1:
                    OperateFileUtils.reNameFile(mContext, mFileInfo, mFileInfo.name);
                    mPopupWindow.dismiss();
                    break;
                //下载
                case 3:
                    // Unlike the other cases, the popup closes before the Wi-Fi check. The
                    // one-file download list is built only inside the callback given to
                    // checkIsWifi.
                    mPopupWindow.dismiss();
                    CheckNetworkUtil.checkIsWifi(mContext, () -> {
                        List<FileInfo> infoList = new ArrayList<>();
                        infoList.add(mFileInfo);
                        OperateFileUtils.downloadFile(mContext, infoList);
                    });
                    break;
                //移动
                case 4:
                    // Move and copy take a list of ids even for a single file, so a one-element
                    // list is built.
                    List<Long> imoveList = new ArrayList<>();
                    imoveList.add(mFileInfo.fileId);
                    OperateFileUtils.moveToFile(mContext, mFileInfo.name, imoveList,mFileWorkFrom );
                    mPopupWindow.dismiss();
                    break;
                //复制
                case 5:
                    List<Long> icopyList = new ArrayList<>();
                    icopyList.add(mFileInfo.fileId);
                    OperateFileUtils.copyToFile(mContext, mFileInfo.name, icopyList,mFileWorkFrom );
                    mPopupWindow.dismiss();
                    break;
                //文件标签
                case 6:
                    OperateFileUtils.settingTag(mContext, mFileInfo);
                    mPopupWindow.dismiss();
                    break;
                //钉在每日要件
                case 7:
                    OperateFileUtils.dailyFile(mContext, mFileInfo);
                    mPopupWindow.dismiss();
                    break;
                //删除文件
                case 8:
                    // chooseDeleteType sets the static FileWorkFromUtils.deleteType as a side effect,
                    // so it has to run before that field is read on the next line.
                    FileWorkFromUtils.chooseDeleteType(mFileWorkFrom,mFileInfo);
                    int type = FileWorkFromUtils.deleteType;
                    List<Long> ideleteFileList = new ArrayList<>();
                    ideleteFileList.add(mFileInfo.fileId);
                    // Whether the file may be deleted and whether the user may leave its share are
                    // computed here and passed to deleteFile along with the delete type.
                    boolean delete = FileActionUtil.INSTANCE.canDelete(mFileInfo);
                    boolean leave = FileActionUtil.INSTANCE.canLeaveShare(mFileInfo);
                    OperateFileUtils.deleteFile(mContext, type, delete,leave, ideleteFileList,mFileWorkFrom,"",null);
                    mPopupWindow.dismiss();
                    break;
                //设置电子名片
                case 9:
                    OperateFileUtils.setEBFile(mContext, mFileInfo);
                    mPopupWindow.dismiss();
                    break;
                //历史版本
                case 10:
                    OperateFileUtils.searchFileVersion(mContext,mFileInfo,mFileWorkFrom);
                    mPopupWindow.dismiss();
                    break;
                //更多
                case 11:
                    OperateFileUtils.showFileDetail(mContext, mFileInfo, mFileWorkFrom);
                    mPopupWindow.dismiss();
                    break;
            }
        });
    }


    public void show() {
        // An analytics event named operatewindow is recorded each time the popup is shown.
        MobclickAgent.onEvent(mContext, "operatewindow");
        // Anchored at the bottom of the activity's decor view with no offset, which again requires
        // an Activity context.
        mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

}
