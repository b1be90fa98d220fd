package com.drarevik.yozocloud.ui.home.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.ui.file.activity.SearchFileActivity;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.file.listener.SelectCallBackListener;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.OperateFileUtils;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.utils.listener.onRefreshListener;
import com.drarevik.yozocloud.widget.swipemenulib.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class TheShareFileAdapter extends CommonAdapter<FileInfo> {
    /**
     * Created once in initPopupWindow and reused, so the chooser keeps its checked state between
     * openings.
     */
    private PopupWindow mPopupWindow;
    /**
     * The first two belong to the popup; choose_value_text is taken from the header row each time
     * position 0 is bound.
     */
    private TextView partake_file_text, share_file_text, choose_value_text;
    private ImageView image_checked1, image_checked2;
    /**
     * top_search_layout stays null until the header row has been bound at least once.
     */
    private LinearLayout layout_checked1, layout_checked2, top_search_layout;

    /**
     * Receives 0 or 1 when a popup option is chosen; it must be set before the popup is used.
     */
    private SelectCallBackListener mlistener;
    /**
     * shareFlag 0:共享给我的文件 1:我共享的文件
     * deleteType 3:我共享的文件 4:共享他人文件
     */
    private int shareFlag = 0, deleteType = 4;
    /**
     * True while rows show checkboxes instead of the swipe menu.
     */
    private boolean selectFlag;

    /**
     * The context must be an Activity, because initPopupWindow casts it to get a LayoutInflater.
     */
    public TheShareFileAdapter(Context context, int layoutId, List<FileInfo> datas) {
        super(context, layoutId, datas);

        initPopupWindow();
    }

    /**
     * Returns null if called before the header row has been bound.
     */
    public LinearLayout getTop_search_layout() {
        return top_search_layout;
    }

    public void setMlistener(SelectCallBackListener mlistener) {
        this.mlistener = mlistener;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    /**
     * Only stores the flag; rows change mode the next time they are bound.
     */
    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    @Override
    protected void convert(ViewHolder holder, FileInfo item, int position) {
        LinearLayout file_item_layout = holder.getView(R.id.file_item_layout);//文件列表布局
        LinearLayout top_item_layout = holder.getView(R.id.top_item_layout);//首页搜索框布局
        SwipeMenuLayout swipemenulayout = holder.getView(R.id.swipemenulayout);
        // Each branch sets both layouts' visibility, because a recycled holder may last have shown
        // the other kind of row.
        if (position == 0) {
            swipemenulayout.setVisibility(View.GONE);
            top_item_layout.setVisibility(View.VISIBLE);
            top_search_layout = holder.getView(R.id.top_search_layout);
            top_search_layout.setOnClickListener(v -> {
                // The search screen opens only when the network check passes; otherwise the tap
                // does nothing here.
                if (TransferManager.getInstance().checkNetWork(mContext)) {
                    Intent intent_Search = new Intent(mContext, SearchFileActivity.class);
                    mContext.startActivity(intent_Search);
                }
            });
            LinearLayout choose_layout = holder.getView(R.id.choose_layout);
            choose_value_text = holder.getView(R.id.choose_value_text);//选择的标题
            RelativeLayout BGABannerLayout = holder.getView(R.id.BGABanner_layout);
            TextView title_text = holder.getView(R.id.title_text);//"所有文件"
            BGABannerLayout.setVisibility(View.GONE);
            choose_layout.setVisibility(View.VISIBLE);
            choose_layout.setOnClickListener(v -> {
                // Avoids reopening the popup while it is already showing.
                if (!mPopupWindow.isShowing()) {
                    ShowPopWindow(v);
                }
            });
            title_text.setText("所有文件");
            // Any shareFlag other than 0 or 1 leaves whatever text the view already held.
            if (shareFlag == 0) {
                choose_value_text.setText("共享给我的文件");
            } else if (shareFlag == 1) {
                choose_value_text.setText("我共享的文件");
            }
        } else {
            swipemenulayout.setVisibility(View.VISIBLE);
            top_item_layout.setVisibility(View.GONE);
            ImageView file_item_sticktop = holder.getView(R.id.file_item_sticktop);//置顶
            ImageView file_item_image = holder.getView(R.id.file_item_image);//文件图标
            TextView file_item_name = holder.getView(R.id.file_item_name);//文件名称
            ImageView file_item_share_mark = holder.getView(R.id.file_item_share_mark);// 共享标志
            TextView revise_time_text = holder.getView(R.id.revise_time_text);//修改时间
            TextView lastmodify_user = holder.getView(R.id.lastmodify_user);//最后一个编辑者
            TextView filesize_text = holder.getView(R.id.filesize_text);//文件大小
            ImageView unread_image = holder.getView(R.id.unread_image);//未读文件标志
            LinearLayout more_operate = holder.getView(R.id.more_operate);//更多操作
            ImageView item_operate_image = holder.getView(R.id.item_operate_image);//更多
            ImageView item_checkbox_image = holder.getView(R.id.item_checkbox_image);//选中图标
            ImageView approval_status_image = holder.getView(R.id.approval_status_image);//审批图标
            LinearLayout share_file_layout = holder.getView(R.id.share_file_layout);//共享文件按钮
            LinearLayout delete_file_layout = holder.getView(R.id.delete_file_layout);//删除文件按钮

            if (item.enableShare()) {
                share_file_layout.setVisibility(View.VISIBLE);
            } else {
                share_file_layout.setVisibility(View.GONE);
            }
            // Owners and creators always get the delete button. Anyone else gets it only in
            // shared-to-me mode (deleteType 4). For example, in my-shares mode (deleteType 3), a
            // file owned and created by another user has its delete button hidden.
            if (item.getOwnerId() == UserManager.getCurrentUserId() || item.getCreatorId() == UserManager.getCurrentUserId()) {
                delete_file_layout.setVisibility(View.VISIBLE);
            } else {
                if (deleteType == 4) {
                    delete_file_layout.setVisibility(View.VISIBLE);
                } else {
                    delete_file_layout.setVisibility(View.GONE);
                }
            }
            share_file_layout.setOnClickListener(v -> {
                // deleteType is read when the tap happens, not when the row was bound, so it
                // follows the mode chosen most recently.
                if (deleteType == 3) {
                    //我共享的文件
                    OperateFileUtils.shareFile(mContext, item, "ShareFileFragment");
                } else {//共享他人文件
                    OperateFileUtils.shareFile(mContext, item, "ShareFileFragmentOther");
                }
                // Closes the swipe menu so the row does not stay open after the action starts.
                swipemenulayout.smoothClose();
            });
            delete_file_layout.setOnClickListener(v -> {
                if (deleteType == 3) {//我共享的文件
                    OperateFileUtils.deleteFile(mContext, item, "ShareFileFragment", refreshListener);
                } else {//共享他人文件
                    OperateFileUtils.deleteFile(mContext, item, "ShareFileFragmentOther", refreshListener);
                }
                swipemenulayout.smoothClose();
            });

            file_item_layout.setOnClickListener(v -> {
                // getAdapterPosition gives the row's current index even if the list shifted after
                // binding.
                itemClickListener.onClickListener(holder.getAdapterPosition());
            });
            file_item_layout.setOnLongClickListener(v -> {
                itemClickListener.onLongClickListener(holder.getAdapterPosition());
                return true;
            });
            if (item.isStickOnTop()) {
                file_item_sticktop.setVisibility(View.VISIBLE);
            } else {
                file_item_sticktop.setVisibility(View.GONE);
            }

            // The file-type icon is used both as placeholder and as error image, and the URL is
            // empty, so only that icon shows.
            RxGlideUtil.loadImageView(mContext, "", file_item_image, item.getFileTypeResourceId(), item.getFileTypeResourceId());
            file_item_name.setText(item.getFileName());
            if (item.isSharing()) {
                file_item_share_mark.setVisibility(View.VISIBLE);
            } else {
                file_item_share_mark.setVisibility(View.GONE);
            }

            // 秒转换为毫秒，乘以 1000
            revise_time_text.setText(new SimpleDateFormat("MM-dd HH:mm").format(item.getLastModifyTime() * 1000L));
            lastmodify_user.setText(item.getLastModifyUserName());

            String sizeString = CommonFunUtil.sizeToString(item.getFileSize());
            String fileSize;
            // A file with a nonzero current-version size shows that size. Folders, and files whose
            // current-version size is 0, fall back to getFileSize.
            if (!item.isDir() && item.getCurrentVersionSize() != 0) {
                fileSize = CommonFunUtil.sizeToString(item.getCurrentVersionSize());
            } else {
                fileSize = sizeString;
            }
            filesize_text.setText(fileSize);
            // Only a count above zero marks the file unread.
            if (item.getUnreadFileCount() > 0) {
                unread_image.setVisibility(View.VISIBLE);
            } else {
                unread_image.setVisibility(View.GONE);
            }

            // Status 10 shows the waiting icon while the current version's evaluation is 0 and the
            // reject icon otherwise; 11 and 12 each have one icon. Any other status leaves the
            // image as this holder last set it.
            if (item.getEvaluationStatus() == 0) {
                approval_status_image.setVisibility(View.GONE);
            } else if (item.getEvaluationStatus() == 10) {
                approval_status_image.setVisibility(View.VISIBLE);
                if (item.getCurrentVersionEvaluation() == 0) {
                    //待批阅
                    approval_status_image.setBackgroundResource(R.mipmap.icon_waitstart);
                } else {
                    approval_status_image.setBackgroundResource(R.mipmap.icon_reject);
                }
            } else if (item.getEvaluationStatus() == 11) {
                approval_status_image.setVisibility(View.VISIBLE);
                approval_status_image.setBackgroundResource(R.mipmap.icon_waitapproval);
            } else if (item.getEvaluationStatus() == 12) {
                approval_status_image.setVisibility(View.VISIBLE);
                approval_status_image.setBackgroundResource(R.mipmap.icon_finalize);
            }

            // In select mode the more-operation button becomes a checkbox and swiping is turned
            // off, so the delete and share buttons cannot be reached.
            if (selectFlag) {
                item_checkbox_image.setVisibility(View.VISIBLE);
                item_operate_image.setVisibility(View.GONE);
                if (item.isSelected()) {
                    item_checkbox_image.setBackgroundResource(R.mipmap.file_selected);
                } else {
                    item_checkbox_image.setBackgroundResource(R.mipmap.file_selected_no);
                }
                swipemenulayout.setSwipeEnable(false);
            } else {
                item_checkbox_image.setVisibility(View.GONE);
                item_operate_image.setVisibility(View.VISIBLE);
                swipemenulayout.setSwipeEnable(true);
            }
            // The handler uses the position captured at bind time, unlike the row click, which
            // asks the holder for its current position.
            more_operate.setOnClickListener(v -> {
                if (selectFlag) {
                    // The same button sends checkbox taps in select mode and more-operation taps
                    // otherwise.
                    checkBoxListener.clickCheckBox(position);
                } else {
                    itemChildListener.onClickListener(position);
                }
            });
        }
    }

    /**
     * Builds the popup with the first option, files shared to me, shown as checked, matching the
     * starting shareFlag of 0 and deleteType of 4.
     */
    private void initPopupWindow() {
        LayoutInflater factory = ((Activity) mContext).getLayoutInflater();
        @SuppressLint("InflateParams") View popwindowLayout = factory.inflate(
                R.layout.popwindow_layout, null);
        mPopupWindow = new PopupWindow(popwindowLayout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_checked1 = popwindowLayout.findViewById(R.id.layout_checked1);
        layout_checked2 = popwindowLayout.findViewById(R.id.layout_checked2);
        image_checked1 = popwindowLayout.findViewById(R.id.image_checked1);
        image_checked2 = popwindowLayout.findViewById(R.id.image_checked2);
        share_file_text = popwindowLayout.findViewById(R.id.share_file_text);
        partake_file_text = popwindowLayout.findViewById(R.id.partake_file_text);
        // The two check icons and text colours are always set as a pair, so only one option looks
        // chosen.
        image_checked1.setVisibility(View.VISIBLE);
        image_checked2.setVisibility(View.GONE);
        share_file_text.setTextColor(mContext.getResources().getColor(R.color.color_blue));
        partake_file_text.setTextColor(mContext.getResources().getColor(R.color.color_gray));
        // With a background drawable set and outside touch enabled, a tap outside the popup closes
        // it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.popupwindow_bg));

        // Records the analytics event first, even when the network check then fails.
        layout_checked1.setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "share_to_me");
            // With no network the popup stays open and the mode does not change.
            if (TransferManager.getInstance().checkNetWork(mContext)) {
                // The host is told about the choice before the flags change, so a synchronous
                // reload inside selectItem still sees the old shareFlag and deleteType.
                mlistener.selectItem(0);
                image_checked1.setVisibility(View.VISIBLE);
                image_checked2.setVisibility(View.GONE);
                share_file_text.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                partake_file_text.setTextColor(mContext.getResources().getColor(R.color.color_gray));
                shareFlag = 0;
                mPopupWindow.dismiss();
                // deleteType 4 sets the tag ShareFileFragmentOther for share and delete, and shows
                // delete on every row.
                deleteType = 4;
            }
        });
        layout_checked2.setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "my_share_file");
            if (TransferManager.getInstance().checkNetWork(mContext)) {
                // Same steps as the first option, but reports 1 and selects the my-shares mode.
                mlistener.selectItem(1);
                image_checked1.setVisibility(View.GONE);
                image_checked2.setVisibility(View.VISIBLE);
                share_file_text.setTextColor(mContext.getResources().getColor(R.color.color_gray));
                partake_file_text.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                shareFlag = 1;
                mPopupWindow.dismiss();
                // deleteType 3 sets the tag ShareFileFragment and hides delete on rows the current
                // user neither owns nor created.
                deleteType = 3;
            }
        });
    }

    /**
     * Anchors the popup just below the tapped view.
     */
    public void ShowPopWindow(View parent) {
        mPopupWindow.showAsDropDown(parent);
    }

    /**
     * 0 while files shared to me are shown, 1 after the user picks the files they share.
     */
    public int getShareFlag() {
        return shareFlag;
    }

    /**
     * 勾选接口回调
     */
    public interface CheckBoxListener {
        /**
         * Receives the bind-time position of the row whose checkbox was tapped in select mode.
         */
        void clickCheckBox(int position);
    }

    /**
     * Must be set before select mode is used, because the tap handler calls it without a null
     * check.
     */
    private CheckBoxListener checkBoxListener;

    public void setCheckBoxListener(CheckBoxListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }

    /**
     * Gets both taps and long-presses on file rows, and each long-press is reported as consumed.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //操作选项的点击事件
    public interface ItemChildListener {
        /**
         * Called with the bind-time position when the more-operation button is tapped outside
         * select mode.
         */
        void onClickListener(int position);
    }

    /**
     * Must be set before a more-operation button can be tapped.
     */
    private ItemChildListener itemChildListener;

    public void setItemChildListener(ItemChildListener itemChildListener) {
        this.itemChildListener = itemChildListener;
    }

    /**
     * Passed to OperateFileUtils.deleteFile on each delete, so it should be set before the first
     * delete.
     */
    private onRefreshListener refreshListener;

    public void setRefreshListener(onRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
