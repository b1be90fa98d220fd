/*
 * Binds each FileInfo, a file shared by other users, into an item_common_file row. The row shows
 * an icon, name, modify time and user, size, badges for pinned, sharing, unread and review state,
 * and a swipe menu with share and delete buttons. deleteType picks the tag string passed to
 * OperateFileUtils: "ShareFileFragment" for 3 and "ShareFileFragmentOther" for any other value.
 * selectFlag switches rows between multi-select mode and normal swipe mode. convert reads both
 * flags, so rows already on screen need rebinding after either one changes.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welrolor.FileInfo;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.FileCanDoUtil;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.utils.OperateFileUtils;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.utils.listener.onRefreshListener;
import com.drarevik.yozocloud.widget.SwipeMenuLayout;

import java.text.SimpleDateFormat;

/**
 * 全部列表页   别人共享的文件
 */
public class TheShareFileAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {


    /**
     * Receives clicks and long clicks by adapter position. It must be set before any row is
     * tapped, because the row listeners call it without a null check.
     */
    private ItemClickListener itemClickListener;
    private onRefreshListener refreshListener;
    private boolean selectFlag = false;
    /**
     * The default of 4 falls into the "ShareFileFragmentOther" branch everywhere.
     */
    private int deleteType = 4;

    public TheShareFileAdapter() {
        super(R.layout.item_common_file);
        // Registers more_operate so BaseQuickAdapter sends its clicks to the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.more_operate);
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setRefreshListener(onRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfo info) {
        LinearLayout mLayout = helper.getView(R.id.file_item_layout);  // 文件整个item
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipemenulayout);
        swipeMenuLayout.setVisibility(View.VISIBLE);

        ImageView stickTopImage = helper.getView(R.id.file_item_sticktop); // 置顶标志
        ImageView iconIv = helper.getView(R.id.iv_file_item_image);// 文件图表
        TextView fileNameText = helper.getView(R.id.file_item_name);// 文件名
        ImageView shareMark = helper.getView(R.id.file_item_share_mark); // 共享标志
        TextView reviseTimeText = helper.getView(R.id.revise_time_text);// 修改时间
        TextView nameText = helper.getView(R.id.lastmodify_user);// 修改用户名
        TextView sizeText = helper.getView(R.id.filesize_text);// 文件大小
        ImageView unreadImage = helper.getView(R.id.unread_image); // 是否未读
        ImageView operateImage = helper.getView(R.id.item_operate_image); // 操作按钮
        ImageView checkboxImage = helper.getView(R.id.item_checkbox_image); // 多选应用
        ImageView iv_evaluation_status = helper.getView(R.id.approval_status_image);

        LinearLayout share_file_layout = helper.getView(R.id.share_file_layout); // 分享按钮
        LinearLayout delete_file_layout = helper.getView(R.id.delete_file_layout); // 删除按钮
        // The share button appears only when FileCanDoUtil.isShare accepts this file.
        boolean isShare = FileCanDoUtil.isShare("", info);
        if (isShare) {
            share_file_layout.setVisibility(View.VISIBLE);
        } else {
            share_file_layout.setVisibility(View.GONE);
        }
        //判断删除按钮是否显示
        if (deleteType == 3) {
            // A non-null result from isDelete shows the delete button. It uses the same tag that
            // the delete click handler below passes to deleteFile.
            if (OperateFileUtils.isDelete("ShareFileFragment", info) != null) {
                delete_file_layout.setVisibility(View.VISIBLE);
            } else {
                delete_file_layout.setVisibility(View.GONE);
            }
        } else {
            if (OperateFileUtils.isDelete("ShareFileFragmentOther", info) != null) {
                delete_file_layout.setVisibility(View.VISIBLE);
            } else {
                delete_file_layout.setVisibility(View.GONE);
            }
        }


        // Both handlers read deleteType when clicked, not when bound. Each one closes the swipe
        // menu after calling OperateFileUtils.
        share_file_layout.setOnClickListener(v -> {
            if (deleteType == 3) {
                OperateFileUtils.shareFile(getContext(), info, "ShareFileFragment");
            } else {
                OperateFileUtils.shareFile(getContext(), info, "ShareFileFragmentOther");
            }
            swipeMenuLayout.smoothClose();
        });
        delete_file_layout.setOnClickListener(v -> {
            if (deleteType == 3) {
                OperateFileUtils.deleteFile(getContext(), info, "ShareFileFragment", "REFRESH_FILE_LIST");
            } else {
                OperateFileUtils.deleteFile(getContext(), info, "ShareFileFragmentOther", "REFRESH_FILE_LIST");
            }
            swipeMenuLayout.smoothClose();
        });

        // The position is looked up from the FileInfo at click time, so it stays right after rows
        // shift. The long-click handler returns true to consume the event.
        mLayout.setOnClickListener(v -> {
            itemClickListener.onClickListener(getItemPosition(info));
        });
        mLayout.setOnLongClickListener(v -> {
            itemClickListener.onLongClickListener(getItemPosition(info));
            return true;
        });
        if (info.isStickOnTop()) {// 置顶
            stickTopImage.setVisibility(View.VISIBLE);
        } else {
            stickTopImage.setVisibility(View.GONE);
        }
        //图片
        YZGlideUtil.loadAnyImage(getContext(), "", iconIv,
                info.getFileTypeResourceId(), info.getFileTypeResourceId());
        //file name
        fileNameText.setText(info.getFileName());
        //是否是共享文件夹
        if (info.isSharing()) {
            shareMark.setVisibility(View.VISIBLE);
        } else {
            shareMark.setVisibility(View.GONE);
        }
        // 修改时间
        long revisetime = info.getLastModifyTime() * 1000L;
        // getLastModifyTime is in seconds and is scaled to milliseconds, so 90 becomes 90000. The
        // pattern has no year and uses the device's default time zone.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        reviseTimeText.setText(format.format(revisetime));
        //修改用户名
        nameText.setText(info.getLastModifyUserName());
        //文件大小
        String size = CommonFunUtil.sizeToString(info.getFileSize());
        // For a file, a non-zero current version size replaces getFileSize. With getFileSize 4096
        // and getCurrentVersionSize 1024, the text comes from sizeToString(1024). Folders always
        // use getFileSize.
        if (!info.isDir() && info.getCurrentVersionSize() != 0) {
            size = CommonFunUtil.sizeToString(info.getCurrentVersionSize());
        }
        sizeText.setText(size);
        //是否未读
        if (info.getUnreadFileCount() > 0) {
            unreadImage.setVisibility(View.VISIBLE);
        } else {
            unreadImage.setVisibility(View.GONE);
        }
        // 评审状态
        if (info.getEvaluationStatus() == 0) {
            // Status 0 hides the badge. Status 10 shows the waiting icon while
            // getCurrentVersionEvaluation is 0 and the reject icon otherwise. Status 11 shows
            // awaiting approval and status 12 shows finalized.
            iv_evaluation_status.setVisibility(View.GONE);
        } else if (info.getEvaluationStatus() == 10) {//主动提交待审核
            iv_evaluation_status.setVisibility(View.VISIBLE);
            if (info.getCurrentVersionEvaluation() == 0) {//没审核通过的时候
                iv_evaluation_status.setBackgroundResource(R.mipmap.icon_waitstart);
            } else {
                iv_evaluation_status.setBackgroundResource(R.mipmap.icon_reject);
            }
        } else if (info.getEvaluationStatus() == 11) {//待审批
            iv_evaluation_status.setVisibility(View.VISIBLE);
            iv_evaluation_status.setBackgroundResource(R.mipmap.icon_waitapproval);
        } else if (info.getEvaluationStatus() == 12) {//审核通过
            iv_evaluation_status.setVisibility(View.VISIBLE);
            iv_evaluation_status.setBackgroundResource(R.mipmap.icon_finalize);
        }

        // In multi-select mode the checkbox replaces the operate icon and swiping is off, so the
        // share and delete menu cannot open. The checkbox image follows info.isSelected, which the
        // row itself never changes.
        if (selectFlag) { // 多选模式
            checkboxImage.setVisibility(View.VISIBLE);
            operateImage.setVisibility(View.GONE);
            // checkbox当前的状态  选中?未选中
            if (info.isSelected()) {
                checkboxImage.setBackgroundResource(R.mipmap.file_selected);
            } else {
                checkboxImage.setBackgroundResource(R.mipmap.file_selected_no);
            }
            swipeMenuLayout.setSwipeEnable(false);
        } else {  // 非多选模式
            checkboxImage.setVisibility(View.GONE);
            operateImage.setVisibility(View.VISIBLE);
            swipeMenuLayout.setSwipeEnable(true);
        }


    }


    /**
     * The delete button's visibility is decided at bind time, so rows on screen keep the old
     * choice until rebound.
     */
    public void setDeleteType(int deleteType) {
        this.deleteType = deleteType;
    }
}
