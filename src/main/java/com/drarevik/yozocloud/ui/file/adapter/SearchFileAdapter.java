/*
 * Binds search-result rows for files and folders from FileInfo using a plain view holder. Only the
 * more-operate button is registered for child clicks, so the host handles it. For each row the
 * code sets the icon, name, share, unread, approval and overdue marks, and shows or hides the
 * operate button based on where the item came from. Times here are multiplied by 1000 before use.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welrolor.FileInfo;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SearchFileAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

    public SearchFileAdapter() {
        super(R.layout.item_just_file);
        addChildClickViewIds(R.id.more_operate);
    }

    @Override
    public void convert(BaseViewHolder holder, FileInfo item) {
        ImageView fileIconImage = (ImageView) holder.getView(R.id.iv_file_item_image);
        TextView fileNameText = (TextView) holder.getView(R.id.file_item_name);
        ImageView shareIcon = (ImageView) holder.getView(R.id.file_item_share_mark);
        TextView reviseTimeText = (TextView) holder.getView(R.id.revise_time_text);
        TextView lastmodifyUser = (TextView) holder.getView(R.id.lastmodify_user);
        TextView filesizeText = (TextView) holder.getView(R.id.filesize_text);
        ImageView unreadImage = (ImageView) holder.getView(R.id.unread_image);
        LinearLayout moreOperate = holder.getView(R.id.more_operate);
        ImageView approvalImage = (ImageView) holder.getView(R.id.approval_status_image);
        ImageView manuscriptImage = (ImageView) holder.getView(R.id.manuscriptTime_image);

        YZGlideUtil.loadAnyImage(getContext(), "", fileIconImage, item.getFileTypeResourceId(), item.getFileTypeResourceId());
        fileNameText.setText(item.getName());
        // Enterprise-published folders (type 2), team-marked items and department files lose the
        // operate button.
        if ((item.isEnterprisePub() && item.getType() == 2) || item.isTeamMark() || item.isDepartmentFile()) {
            //单位发布的原生文件夹和底下的文件禁止所有操作
            moreOperate.setVisibility(View.GONE);
        } else {
            moreOperate.setVisibility(View.VISIBLE);
        }
        if (item.getIsSharing() == 1) {
            //处理文件共享标
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
        // A button already hidden above stays hidden. Otherwise, source types equal to application
        // or containing application.pdf also hide it, and everything else shows it.
        if (moreOperate.getVisibility() == View.GONE || (!YZStringUtil.isEmpty(item.getSourceType())
                && (item.getSourceType().equals("application") || item.getSourceType().contains("application.pdf")))) {
            moreOperate.setVisibility(View.GONE);
        } else {
            moreOperate.setVisibility(View.VISIBLE);
        }
        // mtime is multiplied by 1000 before it is formatted. For example, an mtime of 60 becomes
        // 60000 milliseconds.
        reviseTimeText.setText(new SimpleDateFormat("MM-dd HH:mm").format(item.getMtime() * 1000L));
        lastmodifyUser.setText(item.getLastModifyUserName());
        String size = CommonFunUtil.sizeToString(item.getSize());
        // Type 1 items with a non-zero current version size show that size. All other items,
        // folders included, show getSize.
        filesizeText.setText(item.getType() == 1 && item.getCurrentVersionSize() != 0 ? CommonFunUtil.sizeToString(item.getCurrentVersionSize()) : size);

        // Statuses outside 0, 10, 11 and 12 leave the approval icon as a recycled row last set it.
        if (item.getEvaluationStatus() == 0) {
            //所有人审批未开始
            approvalImage.setVisibility(View.GONE);
        } else if (item.getEvaluationStatus() == 10) {
            //个人审批未开始
            approvalImage.setVisibility(View.VISIBLE);
            if (item.getCurrentVersionEvaluation() == 0) {
                approvalImage.setBackgroundResource(R.mipmap.icon_waitstart);
            } else {
                approvalImage.setBackgroundResource(R.mipmap.icon_reject);
            }
        } else if (item.getEvaluationStatus() == 11) {
            //审批中
            approvalImage.setVisibility(View.VISIBLE);
            approvalImage.setBackgroundResource(R.mipmap.icon_waitapproval);
        } else if (item.getEvaluationStatus() == 12) {
            //已审批
            approvalImage.setVisibility(View.VISIBLE);
            approvalImage.setBackgroundResource(R.mipmap.icon_finalize);
        }
        if (item.getUnreadFileCount() > 0) {
            //未读文档标
            unreadImage.setVisibility(View.VISIBLE);
        } else {
            unreadImage.setVisibility(View.GONE);
        }
        // Only manuscript-box items can show the overdue icon. Their deadline, scaled by 1000, is
        // compared with now, and the icon appears only once the deadline has passed. A deadline
        // equal to now still hides it.
        if (item.getManuscriptBoxMark() == 1) {
            long deadline = item.getManuscriptBoxTime() * 1000L;
            Date date = new Date();
            long nowTime = date.getTime();
            if (deadline >= nowTime) {
                manuscriptImage.setVisibility(View.GONE);
            } else {
                manuscriptImage.setVisibility(View.VISIBLE);
            }
        } else {
            manuscriptImage.setVisibility(View.GONE);
        }
    }

    /**
     * Callback shape that receives the id of a clicked child view.
     */
    public interface ItemChildListener {
        void onClickListener(int childclickid);
    }
}
