/*
 * Binds FileInfo entries into a recent-files list where adapter position 0 is drawn as a header
 * instead of a file row, so the entry at index 0 is never shown as a file. The header holds a
 * search entry, a preview of the newest locally recorded file read synchronously from the
 * database, and an advertisement banner fed by setDatabeans. Every other position shows one file
 * with swipe actions for share and delete, approval and sharing marks, size and time. Flags and
 * lists set from outside are read only inside convert, so changes show after the affected rows are
 * bound again.
 */
package com.drarevik.yozocloud.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.db.database.YoZoDataBase;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.AdvertisementData;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.StatisticsBoBean;
import com.drarevik.yozocloud.model.filechooser.LocalFileChoose;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.ui.file.activity.SearchFileActivity;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.filechooser.activity.LocalFileActivity;
import com.drarevik.yozocloud.ui.filechooser.util.FileUtil;
import com.drarevik.yozocloud.ui.home.activity.AdvertisePreviewActivity;
import com.drarevik.yozocloud.ui.home.activity.MainActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.utils.OperateFileUtils;
import com.drarevik.yozocloud.utils.RxActivityUtil;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.drarevik.yozocloud.utils.RxScreenTool;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.utils.listener.onRefreshListener;
import com.drarevik.yozocloud.widget.swipemenulib.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 最近的文件Adapter
 */
public class TheLastFileAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

    /**
     * Handed on to OperateFileUtils.deleteFile by the swipe delete action; stays null until
     * setRefreshListener is called.
     */
    private onRefreshListener refreshListener;
    /**
     * Used by row click and long-click handlers with no null check, so it has to be set before the
     * user taps a file row.
     */
    private ItemClickListener itemClickListener;
    /**
     * Banner entries for the header; the header shows the banner only when this list is non-empty,
     * and the close button clears it in place, which also empties any list passed to setDatabeans,
     * since only the reference is stored.
     */
    private List<AdvertisementData.DataBean> databeans = new ArrayList<>();
    private BGABannerAdapter bannerAdapter;
    /**
     * Captured on each bind of position 0, so it is null until the header has been bound at least
     * once.
     */
    private LinearLayout top_search_layout;
    /**
     * Serializes a clicked banner entry's custom data into the click statistics payload.
     */
    private Gson gson = new Gson();
    /**
     * When true, file rows show a checkbox in place of the operate icon and swiping is switched
     * off.
     */
    private boolean selectFlag;
    /**
     * Set true when the header finds local file records; nothing here sets it back to false, so
     * once true it stays true for this adapter.
     */
    private boolean isHaveLocalFileDoor;

    /**
     * Header and file rows share one layout; convert shows either top_item_layout or the swipe
     * menu layout depending on position.
     */
    public TheLastFileAdapter() {
        super(R.layout.item_common_file);
    }

    public void setRefreshListener(onRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Re-sets every toggled view on both branches, because recycled holders keep whatever
     * visibility an earlier bind left.
     */
    @Override
    protected void convert(BaseViewHolder holder, FileInfo file) {
        // Clicks on more_operate reach the base adapter's child-click callback rather than the
        // handlers set below.
        holder.addOnClickListener(R.id.more_operate);
        ConstraintLayout clLocalFile = holder.getView(R.id.cl_local_file);
        LinearLayout layout = holder.getView(R.id.file_item_layout);
        LinearLayout topItemLayout = holder.getView(R.id.top_item_layout);
        SwipeMenuLayout menuLayout = holder.getView(R.id.swipemenulayout);
        // Position 0 is always the header, so the FileInfo bound there is not used for display.
        if (holder.getPosition() == 0) {
            menuLayout.setVisibility(View.GONE);
            topItemLayout.setVisibility(View.VISIBLE);
            top_search_layout = holder.getView(R.id.top_search_layout);
            top_search_layout.setOnClickListener(v -> {
                // The search screen opens only when the transfer manager's network check passes.
                if (TransferManager.getInstance().checkNetWork(mContext)) {
                    Intent intent = new Intent(mContext, SearchFileActivity.class);
                    mContext.startActivity(intent);
                }
            });
            //  查询本地数据库是否有记录本地文件
            List<LocalFileChoose> localFileChooses = YoZoDataBase.getInstance().localFileDao().queryAllSync(UserManager.getCurrentUserId());
            // The query runs on the binding thread for the current user; with no records the
            // local-file entry is hidden.
            if (localFileChooses != null && localFileChooses.size() > 0) {
                clLocalFile.setVisibility(View.VISIBLE);
                isHaveLocalFileDoor = true;
                clLocalFile.setOnClickListener(v -> {
                    MobclickAgent.onEvent(mContext, "findlocalfile");
                    MainActivity.setNewFileNum(0);//查看本地文件后，新文件数归零
                    RxActivityUtil.skipActivity(mContext, LocalFileActivity.class);
                });
                // The first returned record is the one previewed; which record that is depends on
                // the DAO's ordering.
                LocalFileChoose localFileChoose = localFileChooses.get(0);
                File file1 = new File(localFileChoose.getFilePath());
                holder.setText(R.id.tv_file_name, file1.getName());
                String size = CommonFunUtil.sizeToString(file1.length());
                // Detail reads as modified time, source and size, e.g. "03-14 09:30      来自…
                // 1.2MB" style text built from the file on disk.
                holder.setText(R.id.tv_file_detail,
                        DateUtils.getStringToFormatDate3(file1.lastModified(), "MM-dd HH:mm") +
                                "      来自" + FileUtil.getFileWay(localFileChoose.getFileWay()) + "      " + size);
                TextView tvNum = holder.getView(R.id.tv_num);
                // Badge rule: 0 hides it, 1 to 98 are shown as-is, 99 and above are shown as "99";
                // e.g. 5 shows "5", 150 shows "99".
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
            } else {
                clLocalFile.setVisibility(View.GONE);
            }
            BGABanner bgaBanner = holder.getView(R.id.bGABanner);
            RelativeLayout bGAbannerLayout = holder.getView(R.id.BGABanner_layout);
            //设置比例高度
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Banner height is the screen width minus 32dp, times 0.24489796; e.g. 1080px wide at
            // density 3 gives (1080 − 96) × 0.24489796 ≈ 240.98, cast to 240px.
            int height = (int) ((dm.widthPixels - RxScreenTool.dp2px(mContext, 32)) * 0.24489796F);
            ViewGroup.LayoutParams layoutParams = bGAbannerLayout.getLayoutParams();
            layoutParams.height = height;
            bGAbannerLayout.setLayoutParams(layoutParams);
            if (databeans.size() > 0) {
                // Autoplay is turned on only for two or more entries; with one entry it is left as
                // the banner already had it.
                if (databeans.size() > 1) {
                    bgaBanner.setAutoPlayAble(true);
                }
                bGAbannerLayout.setVisibility(View.VISIBLE);
                // A new banner adapter is created and attached on every header bind.
                bannerAdapter = new BGABannerAdapter();
                bannerAdapter.setParames(mContext);
                bgaBanner.setAdapter(bannerAdapter);
                //设置数据
                bgaBanner.setData(R.layout.item_bgabanner, databeans, null);
                //设置Item点击回调
                bgaBanner.setDelegate((banner, itemView, model, position) -> {
                    MobclickAgent.onEvent(mContext, "clickBanner");
                    // Each banner click sends a statistics record holding the entry's resource id
                    // and its custom data as JSON, before any navigation.
                    StatisticsBoBean admon = new StatisticsBoBean();
                    admon.setData(gson.toJson(databeans.get(position).getCustomData()));
                    admon.setMenu("yCloud/app/event");
                    admon.setResourceId(databeans.get(position).getResourceId());
                    addClickStatistics(admon);
                    String targetUrl = databeans.get(position).getCustomData().getTargetUrl();
                    // Without a target URL the click is only counted and no screen opens.
                    if (targetUrl != null) {
                        Intent intent = new Intent(mContext, AdvertisePreviewActivity.class);
                        intent.putExtra("targetUrl", targetUrl);
                        intent.putExtra("ISLOGIN", false);
                        intent.putExtra("isBanner", true);
                        mContext.startActivity(intent);
                    }

                });
            } else {
                bGAbannerLayout.setVisibility(View.GONE);
            }

            holder.getView(R.id.close_bannergg).setOnClickListener(v -> {
                MobclickAgent.onEvent(mContext, "close_Advertising");
                // Clearing and notifying rebinds the header, which then takes the empty-list
                // branch and hides the banner.
                databeans.clear();
                notifyDataSetChanged();
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Stored as "yyyy-MM-dd" followed by "_" and the current user id, tying the close
                // to both the day and the user.
                UserCache.setCloseAdvTime(sdf.format(date) + "_" + UserManager.getCurrentUserId());
            });


        } else {
            // Ordinary file row: swipe menu visible, header parts hidden.
            menuLayout.setVisibility(View.VISIBLE);
            topItemLayout.setVisibility(View.GONE);
            clLocalFile.setVisibility(View.GONE);

            ImageView ivFileShareMark = holder.getView(R.id.file_item_share_mark);
            TextView tvLastmodifyUser = holder.getView(R.id.lastmodify_user);
            ImageView ivUnreadImage = holder.getView(R.id.unread_image);
            ImageView ivRightOpera = holder.getView(R.id.item_operate_image);
            ImageView ivOperaCheckbox = holder.getView(R.id.item_checkbox_image);
            ImageView ivApproveStatusImage = holder.getView(R.id.approval_status_image);

            LinearLayout shareFilelayout = holder.getView(R.id.share_file_layout);
            LinearLayout deleteFilelayout = holder.getView(R.id.delete_file_layout);

            // The share action in the swipe menu appears only for files whose enableShare returns
            // true.
            if (file.enableShare()) {
                shareFilelayout.setVisibility(View.VISIBLE);
            } else {
                shareFilelayout.setVisibility(View.GONE);
            }

            // Both swipe actions close the menu after starting their operation.
            shareFilelayout.setOnClickListener(v -> {
                OperateFileUtils.shareFile(mContext, file, "TheLastFragment");
                menuLayout.smoothClose();
            });

            deleteFilelayout.setOnClickListener(v -> {
                OperateFileUtils.deleteFile(mContext, file, "TheLastFragment", refreshListener);
                menuLayout.smoothClose();
            });

            // The position is read when the click happens, not when bound, so it matches the
            // item's current place in the adapter.
            layout.setOnClickListener(v -> itemClickListener.onClickListener(holder.getAdapterPosition()));
            layout.setOnLongClickListener(v -> {
                itemClickListener.onLongClickListener(holder.getAdapterPosition());
                return true;
            });

            holder.getView(R.id.file_item_sticktop).setVisibility(View.GONE);

            // No URL is given; the file-type resource serves as both placeholder and error image.
            RxGlideUtil.loadImageView(mContext, "", holder.getView(R.id.file_item_image),
                    file.getFileTypeResourceId(), file.getFileTypeResourceId());
            holder.setText(R.id.file_item_name, file.getFileName());

            if (file.isSharing()) {
                ivFileShareMark.setVisibility(View.VISIBLE);
            } else {
                ivFileShareMark.setVisibility(View.GONE);
            }

            // Status 0 hides the icon; 10 shows wait-start when the current version's evaluation
            // is 0 and reject otherwise; 11 and 12 show their own icons; any other value leaves
            // the icon as the recycled view had it.
            if (file.getEvaluationStatus() == 0) {
                ivApproveStatusImage.setVisibility(View.GONE);
            } else if (file.getEvaluationStatus() == 10) {
                ivApproveStatusImage.setVisibility(View.VISIBLE);
                if (file.getCurrentVersionEvaluation() == 0) {
                    ivApproveStatusImage.setBackgroundResource(R.mipmap.icon_waitstart);
                } else {
                    ivApproveStatusImage.setBackgroundResource(R.mipmap.icon_reject);
                }
            } else if (file.getEvaluationStatus() == 11) { //审批中
                ivApproveStatusImage.setVisibility(View.VISIBLE);
                ivApproveStatusImage.setBackgroundResource(R.mipmap.icon_waitapproval);
            } else if (file.getEvaluationStatus() == 12) { //已通过
                ivApproveStatusImage.setVisibility(View.VISIBLE);
                ivApproveStatusImage.setBackgroundResource(R.mipmap.icon_finalize);
            }

            // The recent time is treated as seconds and scaled to milliseconds before formatting.
            holder.setText(R.id.revise_time_text, new SimpleDateFormat("MM-dd HH:mm").format(file.getRecentTime() * 1000L));
            tvLastmodifyUser.setText(file.getLastModifyUserName());
            // The modifier's name is filled in but kept hidden.
            tvLastmodifyUser.setVisibility(View.GONE);
            String fileSize = CommonFunUtil.sizeToString(file.getFileSize());
            // Directories keep getFileSize; files show the current version size unless it is 0,
            // e.g. size 2048 with version size 1024 shows 1024's text, version size 0 shows
            // 2048's.
            fileSize = file.isDir() ? fileSize : file.getCurrentVersionSize() == 0 ? fileSize : CommonFunUtil.sizeToString(file.getCurrentVersionSize());
            holder.setText(R.id.filesize_text, fileSize);

            if (file.getUnreadFileCount() > 0) {
                ivUnreadImage.setVisibility(View.VISIBLE);
            } else {
                ivUnreadImage.setVisibility(View.GONE);
            }

            // In selection mode the checkbox image reflects file.isSelected.
            if (selectFlag) {
                ivOperaCheckbox.setVisibility(View.VISIBLE);
                ivRightOpera.setVisibility(View.GONE);
                if (file.isSelected()) {
                    ivOperaCheckbox.setBackgroundResource(R.mipmap.file_selected);
                } else {
                    ivOperaCheckbox.setBackgroundResource(R.mipmap.file_selected_no);
                }
                // Swiping is disabled during selection so the swipe actions cannot open while
                // files are being picked.
                menuLayout.setSwipeEnable(false);
            } else {
                ivOperaCheckbox.setVisibility(View.GONE);
                ivRightOpera.setVisibility(View.VISIBLE);
                menuLayout.setSwipeEnable(true);
            }
            holder.setText(R.id.title_text, "最近的文件");
        }
    }

    /**
     * Only the reference is stored; the banner changes when position 0 is next bound.
     */
    public void setDatabeans(List<AdvertisementData.DataBean> databeans) {
        this.databeans = databeans;
    }

    /**
     * Returns the search view from the last header bind, or null before any.
     */
    public LinearLayout getTop_search_layout() {
        return top_search_layout;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    /**
     * Read only in convert, so rows already on screen change only when they are bound again.
     */
    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public boolean isLocalFileDoor() {
        return isHaveLocalFileDoor;
    }

    /**
     * Sends the banner click record; both callbacks are empty, so the outcome is not acted on.
     */
    private void addClickStatistics(StatisticsBoBean admon) {
        UserPresenter.addClickStatistics(admon, new DaoCallback<Void>() {
            @Override
            public void onFailure(int errorCode) {
            }

            @Override
            public void onSuccess(Void object) {
            }
        });
    }
}
