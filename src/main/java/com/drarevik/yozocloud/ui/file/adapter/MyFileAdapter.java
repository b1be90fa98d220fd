/*
 * Binds file rows for a paged file list whose look depends on the page it is shown from and on a
 * multi-select flag. The constructor registers the more-operate button and the row itself for
 * child clicks and the row for long clicks, so the host handles those. The share and delete
 * buttons in the swipe menu get their listeners here, and these call the shared file helpers.
 * convert reads mFromPage and selectFlag on every bind, so changes made through the setters show
 * only on rows bound after them.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import cn.welrolor.FileInfo;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.FileActionUtil;
import cn.beldelix.FileCanDoUtil;
import cn.beldelix.OnMultiClickListener;
import cn.beldelix.YZDateUtils;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;
import cn.zalrefen.BaseBindingAdapter;
import cn.zalrefen.VBViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.ItemMyfileLayoutBinding;
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment;
import com.drarevik.yozocloud.utils.FileWorkFromUtils;
import com.drarevik.yozocloud.utils.OperateFileUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyFileAdapter extends BaseBindingAdapter<ItemMyfileLayoutBinding, FileInfo> implements LoadMoreModule {
    /**
     * When true, rows show a selection checkbox instead of the operate icon and cannot be swiped.
     * The setter does not refresh rows itself.
     */
    private boolean selectFlag;
    /**
     * Page the list is shown from. Its name() is passed to the share, delete and permission
     * helpers, so it must be non-null before any row is bound.
     */
    private BaseFileListFragment.PageFrom mFromPage;

    public void setmFromPage(BaseFileListFragment.PageFrom mFromPage) {
        this.mFromPage = mFromPage;
    }

    public MyFileAdapter(BaseFileListFragment.PageFrom fromPage) {
        this.mFromPage = fromPage;
        addChildClickViewIds(R.id.more_operate, R.id.file_item_layout);
        addChildLongClickViewIds(R.id.file_item_layout);
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void convert(@NonNull VBViewHolder<ItemMyfileLayoutBinding> holder, FileInfo item) {
        ItemMyfileLayoutBinding mBinding = holder.getVb();
        // Both collect-folder pages show a deadline label and hide the share mark. Other pages
        // show the modified time and show the share mark when isSharing is 1.
        if (mFromPage == BaseFileListFragment.PageFrom.CollectFolderToContribute
                || mFromPage == BaseFileListFragment.PageFrom.CollectFolderToReview) {
            String txt = "截止日期：";
            long manuscriptBoxTime = item.getManuscriptBoxTime();
            // A new formatter is made on each bind. The deadline goes to format as epoch
            // milliseconds and is compared with the current time in the same unit.
            Format f = new SimpleDateFormat("MM-dd HH:mm");
            String DateStr = "--";
            Date date = new Date();
            long nowTime = date.getTime();
            // A zero or negative deadline counts as none, so the label reads the dash placeholder
            // and the overdue icon is hidden. For example, a deadline one minute before now shows
            // the icon, while one equal to now hides it because of the >= test.
            if (manuscriptBoxTime > 0) {
                DateStr = f.format(manuscriptBoxTime);
                if (manuscriptBoxTime >= nowTime) {
                    mBinding.manuscriptTimeImage.setVisibility(View.GONE);
                } else {
                    mBinding.manuscriptTimeImage.setVisibility(View.VISIBLE);
                }
            } else {
                mBinding.manuscriptTimeImage.setVisibility(View.GONE);
            }
            mBinding.reviseTimeText.setText(txt + DateStr);
            mBinding.fileItemShareMark.setVisibility(View.GONE);
        } else {
            mBinding.reviseTimeText.setText(YZDateUtils.longToString(item.getMtime(), "MM-dd HH:mm"));
            if (item.getIsSharing() == 1) {
                mBinding.fileItemShareMark.setVisibility(View.VISIBLE);
            } else {
                mBinding.fileItemShareMark.setVisibility(View.GONE);
            }
        }
        // Search pages never allow swiping. The select-mode block below sets the final swipe state
        // for each row.
        mBinding.swipemenulayout.setSwipeEnable(mFromPage != BaseFileListFragment.PageFrom.SearchFileActivity);
        // Closes a menu that was left open on a recycled row.
        mBinding.swipemenulayout.smoothClose();
        mBinding.lastmodifyUser.setText(item.getLastModifyUserName());
        mBinding.fileItemName.setText(item.getName());
        // Only type 1 items show a size, and a non-zero current version size is preferred. For
        // example, a size of 2048 with a current version size of 4096 shows the text for 4096.
        if (item.getType() == 1) {
            String size = CommonFunUtil.sizeToString(item.getSize());
            if (item.getType() == 1 && item.getCurrentVersionSize() != 0) {
                size = CommonFunUtil.sizeToString(item.getCurrentVersionSize());
            }
            mBinding.filesizeText.setText(size);
            mBinding.filesizeText.setVisibility(View.VISIBLE);
        } else {
            mBinding.filesizeText.setVisibility(View.GONE);
        }
        YZGlideUtil.loadAnyImage(getContext(), "", mBinding.ivFileItemImage, item.getFileTypeResourceId(), item.getFileTypeResourceId());
        // Status 10 picks its icon from the current version's evaluation. Statuses other than 0,
        // 10, 11 and 12 leave the icon as a recycled row last set it.
        if (item.getEvaluationStatus() == 0) {
            //所有人审批未开始
            mBinding.approvalStatusImage.setVisibility(View.GONE);
        } else if (item.getEvaluationStatus() == 10) {
            mBinding.approvalStatusImage.setVisibility(View.VISIBLE);
            if (item.getCurrentVersionEvaluation() == 0) {
                mBinding.approvalStatusImage.setBackgroundResource(R.mipmap.icon_waitstart);
            } else {
                mBinding.approvalStatusImage.setBackgroundResource(R.mipmap.icon_reject);
            }
        } else if (item.getEvaluationStatus() == 11) {
            //审批中
            mBinding.approvalStatusImage.setVisibility(View.VISIBLE);
            mBinding.approvalStatusImage.setBackgroundResource(R.mipmap.icon_waitapproval);
        } else if (item.getEvaluationStatus() == 12) {
            mBinding.approvalStatusImage.setVisibility(View.VISIBLE);
            mBinding.approvalStatusImage.setBackgroundResource(R.mipmap.icon_finalize);
        }
        if (item.getUnreadFileCount() > 0) {
            mBinding.unreadImage.setVisibility(View.VISIBLE);
        } else {
            mBinding.unreadImage.setVisibility(View.GONE);
        }
        //处理选择框
        if (selectFlag) {
            //移动的文件夹不能被选择
            if (!YZStringUtil.isEmpty(item.getSourceType()) && item.getSourceType().equals("application")) {
                mBinding.itemCheckboxImage.setVisibility(View.GONE);
            } else {
                mBinding.itemCheckboxImage.setVisibility(View.VISIBLE);
            }
            mBinding.itemOperateImage.setVisibility(View.GONE);
            if (item.isSelected()) {
                mBinding.itemCheckboxImage.setBackgroundResource(R.mipmap.file_selected);
            } else {
                mBinding.itemCheckboxImage.setBackgroundResource(R.mipmap.file_selected_no);
            }
            mBinding.swipemenulayout.setSwipeEnable(false);
        } else {
            mBinding.itemCheckboxImage.setVisibility(View.GONE);
            mBinding.itemOperateImage.setVisibility(View.VISIBLE);
            // Normal mode uses the looser contains test. Manuscript-box items are also locked here
            // and lose both the operate button and swipe.
            if ((!YZStringUtil.isEmpty(item.getSourceType()) && item.getSourceType().contains("application"))
                    || item.getManuscriptBoxMark() == 1) {
                mBinding.moreOperate.setVisibility(View.GONE);
                mBinding.swipemenulayout.setSwipeEnable(false);
            } else {
                mBinding.moreOperate.setVisibility(View.VISIBLE);
                mBinding.swipemenulayout.setSwipeEnable(mFromPage != BaseFileListFragment.PageFrom.SearchFileActivity);
            }
        }
        // Each swipe-menu button appears only when its helper allows the action for this page and
        // item. For delete, any non-null result counts as allowed.
        if (FileCanDoUtil.isShare(mFromPage.name(), item)) {
            mBinding.shareFileLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.shareFileLayout.setVisibility(View.GONE);
        }
        if (OperateFileUtils.isDelete(mFromPage.name(), item) != null) {
            mBinding.deleteFileLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.deleteFileLayout.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so each one captures the item now shown in this
        // recycled row.
        mBinding.shareFileLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                OperateFileUtils.shareFile(getContext(), item, mFromPage.name());
                mBinding.swipemenulayout.smoothClose();
            }
        });
        mBinding.deleteFileLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // deleteType is a static field read right after chooseDeleteType. Keep this call ahead
                // of the read.
                FileWorkFromUtils.chooseDeleteType(mFromPage.name(), item);
                int shareMark = FileWorkFromUtils.deleteType;
                // Deletes just this one file. The two FileActionUtil flags tell deleteFile whether
                // the user may delete the file or only leave its share.
                List<Long> fileIds = new ArrayList<>();
                fileIds.add(item.getFileId());
                boolean isCurrentUser = FileActionUtil.INSTANCE.canDelete(item);
                boolean isUserSharedRecycle = FileActionUtil.INSTANCE.canLeaveShare(item);
                OperateFileUtils.deleteFile(getContext(), shareMark, isCurrentUser, isUserSharedRecycle, fileIds, mFromPage.name(), "", null);
                mBinding.swipemenulayout.smoothClose();
            }
        });
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
