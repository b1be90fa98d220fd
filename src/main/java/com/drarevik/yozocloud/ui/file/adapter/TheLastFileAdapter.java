/*
 * Shows recent files in item_common_file rows, where the row at position 0 is turned into a
 * local-files entry and every later row shows a cloud FileInfo. For position 0, convert passes a
 * callback to YZPermissionUtil. That callback reads the current user's local file records from the
 * database when external storage is mounted, reveals the entry, and fills it from the first
 * record's file on disk. Other rows bind the icon, name, share and review badges, recent time,
 * size and unread mark, and wire swipe share and delete, clicks and select mode. isLocalFileDoor
 * reports whether the entry has been revealed.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.db.AppCache;
import cn.db.UserCache;
import cn.welrolor.FileInfo;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.FileCanDoUtil;
import cn.beldelix.YZActivityUtil;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZPermissionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import cn.db.YoZoDataBase;
import cn.db.model.LocalFileChoose;
import com.drarevik.yozocloud.ui.file.activity.LocalFileActivity;
import com.drarevik.yozocloud.ui.file.util.FileUtil;
import com.drarevik.yozocloud.ui.main.activity.MainActivity;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.utils.OperateFileUtils;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.utils.listener.onRefreshListener;
import com.drarevik.yozocloud.widget.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class TheLastFileAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

    private ItemClickListener itemClickListener;

    /**
     * In select mode, rows show a checkbox for isSelected and swiping is turned off. Otherwise the
     * operate icon shows and swiping is on.
     */
    private boolean selectFlag;

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setRefreshListener(onRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    private onRefreshListener refreshListener;

    public TheLastFileAdapter() {
        super(R.layout.item_common_file);
        // Registers more_operate as a child-click view, so taps on it reach the library's
        // child-click listener, which the host sets.
        addChildClickViewIds(R.id.more_operate);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfo item) {
        ConstraintLayout local_file_layout = helper.getView(R.id.cl_local_file);
        LinearLayout fileItemLayout = helper.getView(R.id.file_item_layout);
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipemenulayout);

        // Position 0 never shows its FileInfo. The swipe row is hidden, and local_file_layout is
        // made visible only inside the permission callback and is never hidden in this branch.
        if (getItemPosition(item) == 0) {//本地文件
            swipeMenuLayout.setVisibility(View.GONE);
            // All work for the entry happens in the callback. If the callback does not run, the
            // entry stays as the layout left it and isHaveLocalFileDoor stays false.
            YZPermissionUtil.readwriteRxpermission((Activity) getContext(), !(AppCache.isFirstPermission()), () -> { // 允许权限后读取最近的本地文件
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // Records are looked up by the current user's id. A null or empty result
                    // leaves the entry untouched.
                    List<LocalFileChoose> localFileInfoList = YoZoDataBase.getInstance().localFileDao().queryAllSync(UserCache.getCurrentUser().getUserId());
                    if (localFileInfoList != null && localFileInfoList.size() > 0) {
                        local_file_layout.setVisibility(View.VISIBLE);
                        // Set once any records are found. Nothing in this class sets it back to
                        // false.
                        isHaveLocalFileDoor = true;
                        local_file_layout.setOnClickListener(v -> {
                            MobclickAgent.onEvent(getContext(), "findlocalfile");
                            // A tap resets the new-file count to 0 before LocalFileActivity opens,
                            // so the count badge is hidden on the next bind.
                            MainActivity.setNewFileNum(0);
                            YZActivityUtil.skipActivity(getContext(), LocalFileActivity.class);
                        });
                        // The name, size and time come from the file on disk at the first record's
                        // path, not from the record itself. For a missing file, java.io.File gives
                        // a length and lastModified of 0.
                        LocalFileChoose fileInfo = localFileInfoList.get(0);
                        File file = new File(fileInfo.getFilePath());
                        helper.setText(R.id.tv_file_name, file.getName());
                        String fileSize = CommonFunUtil.sizeToString(file.length());
                        helper.setText(R.id.tv_file_detail, DateUtils.getLongToFormatDate3(file.lastModified(), "MM-dd HH:mm") + "      来自" + FileUtil.getFileWay(fileInfo.getFileWay()) + "      " + fileSize);
                        TextView tvNum = helper.getView(R.id.tv_num);
                        // The count badge is hidden at 0, shows the count as is below 99, and
                        // shows "99" from 99 up. For example, 5 shows "5" and 150 shows "99".
                        if (MainActivity.getNewFileNum() == 0) {
                            tvNum.setVisibility(View.GONE);
                        } else {
                            tvNum.setVisibility(View.VISIBLE);
                            if (MainActivity.getNewFileNum() < 99) {
                                tvNum.setText(MainActivity.getNewFileNum() + "");
                            } else {
                                tvNum.setText("99");
                            }
                        }
                    }
                }
            });
        } else {
            // Ordinary rows show the swipe row and hide the local entry, which undoes what
            // position 0 set if this holder was recycled from it.
            swipeMenuLayout.setVisibility(View.VISIBLE);
            local_file_layout.setVisibility(View.GONE);
            ImageView iv_file_item_image = helper.getView(R.id.iv_file_item_image);
            ImageView stickTopImage = helper.getView(R.id.file_item_sticktop);
            ImageView shareMark = helper.getView(R.id.file_item_share_mark);
            TextView lastModifyUserText = helper.getView(R.id.lastmodify_user);
            ImageView unreadImage = helper.getView(R.id.unread_image);
            ImageView itemOperateImage = helper.getView(R.id.item_operate_image);
            ImageView itemCheckBoxImage = helper.getView(R.id.item_checkbox_image);
            ImageView approvalStatusImage = helper.getView(R.id.approval_status_image);

            LinearLayout shareFileLayout = helper.getView(R.id.share_file_layout);//分享文件
            LinearLayout deleteFileLayout = helper.getView(R.id.delete_file_layout);//删除文件

            if (FileCanDoUtil.isShare("", item)) {//文件分享权限
                shareFileLayout.setVisibility(View.VISIBLE);
            } else {
                shareFileLayout.setVisibility(View.GONE);
            }
            // The share and delete handlers are rebound on every bind so they capture the current
            // item, and each closes the swipe menu after acting.
            shareFileLayout.setOnClickListener(v -> {
                OperateFileUtils.shareFile(getContext(), item, "TheLastFragment");
                swipeMenuLayout.smoothClose();
            });
            deleteFileLayout.setOnClickListener(v -> {
                OperateFileUtils.deleteFile(getContext(), item, "TheLastFragment", "REFRESH_FILE_LIST");
                swipeMenuLayout.smoothClose();
            });

            // The position comes from getItemPosition at tap time, and itemClickListener must be
            // set before the first tap.
            fileItemLayout.setOnClickListener(v -> {
                itemClickListener.onClickListener(getItemPosition(item));
            });

            fileItemLayout.setOnLongClickListener(v -> {
                itemClickListener.onLongClickListener(getItemPosition(item));
                return true;
            });

            // The pin marker is always hidden in this list, whatever the item's pin state.
            stickTopImage.setVisibility(View.GONE);
            //加载文件图标
            YZGlideUtil.loadAnyImage(getContext(), "", iv_file_item_image, item.getFileTypeResourceId(), item.getFileTypeResourceId());
            helper.setText(R.id.file_item_name, item.getFileName());//文件名
            if (item.isSharing()) {//是否共享
                shareMark.setVisibility(View.VISIBLE);
            } else {
                shareMark.setVisibility(View.GONE);
            }

            // Status 0 hides the review badge. Status 10 shows the wait-start icon when the
            // current version evaluation is 0 and the reject icon otherwise. Statuses 11 and 12
            // have their own icons, and other values leave the badge unchanged.
            if (item.getEvaluationStatus() == 0) {//未评审
                approvalStatusImage.setVisibility(View.GONE);
            } else if (item.getEvaluationStatus() == 10) {//待开始或被拒绝
                approvalStatusImage.setVisibility(View.VISIBLE);
                if (item.getCurrentVersionEvaluation() == 0) {//待开始
                    approvalStatusImage.setBackgroundResource(R.mipmap.icon_waitstart);
                } else {//被拒绝
                    approvalStatusImage.setBackgroundResource(R.mipmap.icon_reject);
                }
            } else if (item.getEvaluationStatus() == 11) {//待评审
                approvalStatusImage.setVisibility(View.VISIBLE);
                approvalStatusImage.setBackgroundResource(R.mipmap.icon_waitapproval);
            } else if (item.getEvaluationStatus() == 12) {//已完结
                approvalStatusImage.setVisibility(View.VISIBLE);
                approvalStatusImage.setBackgroundResource(R.mipmap.icon_finalize);
            }

            // Shows the item's recent time, which is in seconds, multiplied by 1000L into
            // milliseconds.
            helper.setText(R.id.revise_time_text, DateUtils.longToString(item.getRecentTime() * 1000L, "MM-dd HH:mm"));
            lastModifyUserText.setText(item.getLastModifyUserName());
            // The modifier's name is filled in but its view stays hidden in this list.
            lastModifyUserText.setVisibility(View.GONE);

            // A file with a non-zero current version size shows that size. Folders, and files
            // whose version size is 0, show getFileSize.
            String fileSize = CommonFunUtil.sizeToString(item.getFileSize());
            if (!item.isDir() && item.getCurrentVersionSize() != 0) {//不是文件夹
                fileSize = CommonFunUtil.sizeToString(item.getCurrentVersionSize());
            }
            helper.setText(R.id.filesize_text, fileSize);

            if (item.getUnreadFileCount() > 0) {//未读文件
                unreadImage.setVisibility(View.VISIBLE);
            } else {
                unreadImage.setVisibility(View.GONE);
            }

            if (selectFlag) {
                itemCheckBoxImage.setVisibility(View.VISIBLE);
                itemOperateImage.setVisibility(View.GONE);
                if (item.isSelected()) {
                    itemCheckBoxImage.setBackgroundResource(R.mipmap.file_selected);
                } else {
                    itemCheckBoxImage.setBackgroundResource(R.mipmap.file_selected_no);
                }
                // With swiping off, the share and delete menu cannot be opened in select mode.
                // Swiping is turned back on in the other branch because holders are reused.
                swipeMenuLayout.setSwipeEnable(false);
            } else {
                itemCheckBoxImage.setVisibility(View.GONE);
                itemOperateImage.setVisibility(View.VISIBLE);
                swipeMenuLayout.setSwipeEnable(true);
            }
        }
    }

    /**
     * Starts false and becomes true once the position-0 callback finds local records.
     */
    private boolean isHaveLocalFileDoor;

    public boolean isLocalFileDoor() {
        return isHaveLocalFileDoor;
    }
}
