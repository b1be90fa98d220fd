/*
 * Binds a list of FileInfo rows into a RecyclerView in which position 0 is a header and every
 * later position is a swipeable file row. Depending on the layout id and
 * CommonFunUtil.isEnterprise(), the header shows search, a sort chooser, and either a team strip
 * or enterprise entry points. The sort chooser is a PopupWindow built once in the constructor. Its
 * three options report 0, 1 or 2 to the SelectCallBackListener and store the choice in
 * comparatorFlag, which the header reads to pick its label. File rows send clicks to
 * ItemClickListener, ItemChildListener or CheckBoxListener according to selectFlag. Team creation
 * runs local checks, then a server name check, then creation, and posts all UI work back to the
 * main looper.
 */
package com.drarevik.yozocloud.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MessageInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.MessagePresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TeamPresenter;
import com.drarevik.yozocloud.ui.emailbox.activity.EmailBoxListActivity;
import com.drarevik.yozocloud.ui.file.activity.SearchFileActivity;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.message.activity.NotificationActivity;
import com.drarevik.yozocloud.ui.file.listener.SelectCallBackListener;
import com.drarevik.yozocloud.ui.team.activity.EnterPrisePubActivity;
import com.drarevik.yozocloud.ui.team.activity.TeamFileActivity;
import com.drarevik.yozocloud.ui.team.activity.TeamListActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.utils.OperateFileUtils;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.utils.listener.onRefreshListener;
import com.drarevik.yozocloud.widget.MolaDialog;
import com.drarevik.yozocloud.widget.ResizeImageView;
import com.drarevik.yozocloud.widget.ReviseDialog;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.drarevik.yozocloud.widget.swipemenulib.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The header and the file rows share one item layout, and each bind shows one part and hides the
 * other. Because holders are recycled, every branch below has to set visibility in both
 * directions.
 */
public class MyFileAdapter extends CommonAdapter<FileInfo> {

    private ItemChildListener itemChildListener;    //item子控件点击接口
    private onRefreshListener refreshListener;      //刷新数据接口
    private CheckBoxListener checkBoxListener;      //多选框子控件点击接口
    /**
     * Read on every bind and again when more_operate is tapped. setSelectFlag only assigns it, so
     * rows already on screen change only when they are bound again.
     */
    private boolean selectFlag ;                    //多选模式标志位
    private ItemClickListener itemClickListener;    //item单击/长按点击接口
    private SelectCallBackListener mlistener;
    /**
     * Captured from the header view when position 0 is bound; it is null before that.
     */
    private TextView choose_value_text;
    /**
     * Compared against 16 in the enterprise header to decide whether enterprise_enter_layout is
     * shown.
     */
    private long channelType;
    /**
     * Only 0, 1 or 2 are ever assigned, one for each popup option, and convert maps each value to
     * a header label string.
     */
    private int comparatorFlag = 0;                 //选择比较方式
    /**
     * Three states drive the team strip: null, empty and non-empty each lead to a different header
     * layout in convert.
     */
    private List<MessageInfo> mDatabeans;
    private HomeTabMyFileTeamAdapter homeTabMyFileTeamAdapter;
    private PopupWindow mPopupWindow;
    private LinearLayout layout_checked1;
    private LinearLayout layout_checked2;
    private LinearLayout layout_checked3;
    private ImageView image_checked1;
    private ImageView image_checked2;
    private ImageView image_checked3;
    private TextView comparator_name_text;
    private TextView comparator_time_text;
    private TextView comparator_size_text;
    /**
     * Assigned only in ToEnterprisePub. Inside convert the parameter of the same name shadows it,
     * so file rows never read this field.
     */
    private FileInfo fileInfo;
    private ReviseDialog reviseDialog;
    /**
     * Set when position 0 is bound, so this stays null until the header has been bound at least
     * once.
     */
    private LinearLayout top_search_layout;

    /**
     * Stores the reference only. The header reads it on its next bind, so the caller must rebind
     * position 0 for the team strip to change.
     */
    public void setDatabeans(List<MessageInfo> teamBeans) {
        mDatabeans = teamBeans;
    }

    /**
     * Returns null if position 0 has not been bound yet.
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

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    /**
     * 多选框子控件点击监听器
     */
    public interface CheckBoxListener{
        /**
         * Receives the adapter position of the row whose more_operate area was tapped while
         * selectFlag was true.
         */
        void clickCheckBox(int position);
    }
    public void setCheckBoxListener(CheckBoxListener checkBoxListener){
        this.checkBoxListener = checkBoxListener;
    }

    public void setChannelType(long channelType) {
        this.channelType = channelType;
    }

    /**
     * item点击事件监听器
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * item子控件点击监听器
     */
    public interface ItemChildListener{
        /**
         * Receives the row position when more_operate is tapped outside selection mode.
         */
        void onClickListener(int position);
    }
    public void setItemChildListener(ItemChildListener itemChildListener){
        this.itemChildListener = itemChildListener;
    }

    public void setRefreshListener(onRefreshListener refreshListener){
        this.refreshListener = refreshListener;
    }

    /**
     * super must run first because initPopupWindow uses mContext. That method casts mContext to
     * Activity, so the context passed in must be an Activity.
     */
    public MyFileAdapter(Context context, int layoutId, List<FileInfo> datas) {
        super(context, layoutId, datas);
        initPopupWindow();
    }

    /**
     * Position 0 builds the header and every other position builds a file row.
     */
    @Override
    protected void convert(ViewHolder holder, FileInfo fileInfo, int position) {

        LinearLayout top_item_layout = (LinearLayout) holder.getView(R.id.top_item_layout);
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.getView(R.id.swipemenulayout);
        LinearLayout file_item_layout = (LinearLayout) holder.getView(R.id.file_item_layout);
        // The header branch never reads the fileInfo argument, so the first list element is not
        // displayed as a file.
        if(position == 0){
            swipeMenuLayout.setVisibility(View.GONE);
            top_item_layout.setVisibility(View.VISIBLE);
            // Kept in a field so getTop_search_layout can expose it; the search click listener
            // below is attached to it in both layout variants.
            top_search_layout = holder.getView(R.id.top_search_layout);
            LinearLayout choose_layout = holder.getView(R.id.choose_layout);
            choose_value_text = holder.getView(R.id.choose_value_text);
            TextView title_text = holder.getView(R.id.title_text);
            LinearLayout enterprise_enter_layout = (LinearLayout) holder.getView(R.id.enterprise_enter_layout);
            LinearLayout enterprise_share_layout = (LinearLayout) holder.getView(R.id.enterprise_share_layout);
            LinearLayout enterprise_approval_layout = (LinearLayout) holder.getView(R.id.enterprise_approval_layout);
            LinearLayout enterprise_emailbox_layout = (LinearLayout) holder.getView(R.id.enterprise_emailbox_layout);
            LinearLayout enterprise_department_layout = (LinearLayout) holder.getView(R.id.enterprise_department_layout);
            // With item_myfile_layout the full header is built with the team strip or enterprise
            // entries; any other layout id only hides the banner and wires search.
            if(mLayoutId==R.layout.item_myfile_layout) {
                ResizeImageView create_team_layout = (ResizeImageView) holder.getView(R.id.create_team_layout);
                LinearLayout team_list_layout = (LinearLayout) holder.getView(R.id.team_list_layout);
                LinearLayout show_allteam_layout = (LinearLayout) holder.getView(R.id.show_allteam_layout);
                RecyclerView team_recyclerview = (RecyclerView) holder.getView(R.id.team_recyclerview);
                // A new horizontal LayoutManager is attached on every header bind.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                team_recyclerview.setLayoutManager(linearLayoutManager);
                if (!CommonFunUtil.isEnterprise()) {
                    enterprise_enter_layout.setVisibility(View.GONE);
                    // A non-empty list shows the team strip with a fresh adapter; null still shows
                    // the strip but assigns no adapter; an empty list shows the create-team image
                    // instead.
                    if (mDatabeans != null && mDatabeans.size() > 0) {
                        create_team_layout.setVisibility(View.GONE);
                        team_list_layout.setVisibility(View.VISIBLE);
                        // A new adapter wraps the current mDatabeans, and the click handler below
                        // indexes that same list by the tapped position.
                        homeTabMyFileTeamAdapter = new HomeTabMyFileTeamAdapter(mContext, R.layout.item_myfileteam, mDatabeans);
                        team_recyclerview.setAdapter(homeTabMyFileTeamAdapter);
                        homeTabMyFileTeamAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // Records an analytics event, then opens TeamFileActivity with the
                                // FileInfo, team info, team id and file name taken from the tapped
                                // entry.
                                MobclickAgent.onEvent(mContext, "into_team");
                                Intent intent = new Intent(mContext, TeamFileActivity.class);
                                intent.putExtra("FileInfo", mDatabeans.get(position).getFileInfo());
                                intent.putExtra("teamInfo", mDatabeans.get(position).getFileInfo().getTeamInfo());
                                intent.putExtra("teamId", mDatabeans.get(position).getFileInfo().getTeamInfo().getTeamId());
                                intent.putExtra("teamName", mDatabeans.get(position).getFileInfo().getFileName());
                                mContext.startActivity(intent);
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                    } else if (mDatabeans == null) {
                        create_team_layout.setVisibility(View.GONE);
                        team_list_layout.setVisibility(View.VISIBLE);
                    } else {
                        create_team_layout.setVisibility(View.VISIBLE);
                        team_list_layout.setVisibility(View.GONE);
                    }
                }else{
                    // Enterprise accounts never see the team strip; instead the share, approval,
                    // mailbox and department shortcuts are wired below.
                    team_list_layout.setVisibility(View.GONE);
                    // For example, a channelType of 15 shows the enterprise entry and 16 or more
                    // hides it.
                    if(channelType<16){
                        enterprise_enter_layout.setVisibility(View.VISIBLE);
                    }else{
                        enterprise_enter_layout.setVisibility(View.GONE);
                    }
                    enterprise_share_layout.setOnClickListener(v -> {
                        // Does not navigate directly: the message list is fetched first, and
                        // navigation happens in its callback.
                        ToEnterprisePub();
                    });
                    enterprise_approval_layout.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, NotificationActivity.class);
                        // Opens NotificationActivity with a "tag" extra of 1.
                        intent.putExtra("tag", 1);
                        mContext.startActivity(intent);
                    });
                    enterprise_emailbox_layout.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, EmailBoxListActivity.class);
                        mContext.startActivity(intent);
                    });
                    enterprise_department_layout.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, TeamListActivity.class);
                        mContext.startActivity(intent);
                    });
                }
                // These two listeners are set in both account branches, even though the enterprise
                // branch hides team_list_layout.
                create_team_layout.setOnClickListener(v -> showCreate());
                show_allteam_layout.setOnClickListener(v -> {
                    //点击跳转到所有团队列表
                    Intent intent = new Intent(mContext, TeamListActivity.class);
                    mContext.startActivity(intent);
                });
                top_search_layout.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, SearchFileActivity.class);
                    mContext.startActivity(intent);
                });
            }else{
                // Variant for other layout ids: only the banner is hidden here, and the team and
                // enterprise views are left as they are.
                RelativeLayout BGABanner_layout = (RelativeLayout) holder.getView(R.id.BGABanner_layout);
                BGABanner_layout.setVisibility(View.GONE);
                top_search_layout.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, SearchFileActivity.class);
                    mContext.startActivity(intent);
                });
            }
            choose_layout.setVisibility(View.VISIBLE);
            choose_layout.setOnClickListener(v -> {
                // The guard stops a second tap from re-showing a popup that is already open.
                if (!mPopupWindow.isShowing()) {
                    ShowPopWindow(v);
                }
            });
            title_text.setText("\u6211\u7684\u6587\u4ef6");
            // The label follows the last successful popup choice. For example, after the third
            // option sets comparatorFlag to 2, the next header bind shows the third label.
            if(comparatorFlag==0){
                choose_value_text.setText("\u65f6\u95f4");
            }else if(comparatorFlag==1){
                choose_value_text.setText("\u540d\u79f0");
            }else if(comparatorFlag==2){
                choose_value_text.setText("\u5927\u5c0f");
            }
        }else {
            // File row branch: the swipe container is shown and the header is hidden.
            swipeMenuLayout.setVisibility(View.VISIBLE);
            top_item_layout.setVisibility(View.GONE);
            ImageView file_item_stickTop = (ImageView) holder.getView(R.id.file_item_sticktop);
            ImageView file_item_image = (ImageView) holder.getView(R.id.file_item_image);
            TextView file_item_name = (TextView) holder.getView(R.id.file_item_name);
            ImageView file_item_share_mark = (ImageView) holder.getView(R.id.file_item_share_mark);
            TextView revise_time_text = (TextView) holder.getView(R.id.revise_time_text);
            TextView lastmodify_user = (TextView) holder.getView(R.id.lastmodify_user);
            TextView filesize_text = (TextView) holder.getView(R.id.filesize_text);
            ImageView unread_image = (ImageView) holder.getView(R.id.unread_image);
            LinearLayout more_operate = (LinearLayout) holder.getView(R.id.more_operate);
            ImageView item_operate_image = (ImageView) holder.getView(R.id.item_operate_image);
            ImageView item_checkbox_image = (ImageView) holder.getView(R.id.item_checkbox_image);
            ImageView approval_status_image = (ImageView) holder.getView(R.id.approval_status_image);
            LinearLayout share_file_layout = (LinearLayout) holder.getView(R.id.share_file_layout);
            LinearLayout delete_file_layout = (LinearLayout) holder.getView(R.id.delete_file_layout);
            // Share and delete act on this row's FileInfo and then close the swipe menu. Delete
            // passes refreshListener so the list can be reloaded afterwards.
            share_file_layout.setOnClickListener(v -> {
                OperateFileUtils.shareFile(mContext,fileInfo,"MyFileFragment");
                swipeMenuLayout.smoothClose();
            });
            delete_file_layout.setOnClickListener(v -> {
                OperateFileUtils.deleteFile(mContext,fileInfo,"MyFileFragment",refreshListener);
                swipeMenuLayout.smoothClose();
            });

            // Tap and long press both forward the row position. The long press returns true to
            // consume the event, so no tap is delivered after it.
            file_item_layout.setOnClickListener(v -> {
                itemClickListener.onClickListener(position);
            });
            file_item_layout.setOnLongClickListener(v -> {
                itemClickListener.onLongClickListener(position);
                return true;
            });

            if(fileInfo.isStickOnTop()){
                file_item_stickTop.setVisibility(View.VISIBLE);
            }else{
                file_item_stickTop.setVisibility(View.GONE);
            }
            RxGlideUtil.loadImageView(mContext, "", file_item_image, fileInfo.getFileTypeResourceId(), fileInfo.getFileTypeResourceId());
            file_item_name.setText(fileInfo.getFileName());
            if(fileInfo.isSharing()){
                file_item_share_mark.setVisibility(View.VISIBLE);
            }else {
                file_item_share_mark.setVisibility(View.GONE);
            }
            // Status 0 hides the badge. Status 10 picks one of two icons based on
            // getCurrentVersionEvaluation, and 11 and 12 each have a fixed icon. Any other status
            // sets nothing here.
            if(fileInfo.getEvaluationStatus()==0){
                approval_status_image.setVisibility(View.GONE);
            }else if(fileInfo.getEvaluationStatus()==10){
                approval_status_image.setVisibility(View.VISIBLE);
                if(fileInfo.getCurrentVersionEvaluation()==0){
                    approval_status_image.setBackgroundResource(R.mipmap.icon_waitstart);
                }else{
                    approval_status_image.setBackgroundResource(R.mipmap.icon_reject);
                }
            }else if(fileInfo.getEvaluationStatus()==11){
                approval_status_image.setVisibility(View.VISIBLE);
                approval_status_image.setBackgroundResource(R.mipmap.icon_waitapproval);
            }else if(fileInfo.getEvaluationStatus()==12){
                approval_status_image.setVisibility(View.VISIBLE);
                approval_status_image.setBackgroundResource(R.mipmap.icon_finalize);
            }
            // getLastModifyTime is multiplied by 1000, so it is treated as seconds; for example,
            // 60 becomes 60000 ms before formatting in the device's default time zone.
            revise_time_text.setText(new SimpleDateFormat("MM-dd HH:mm").format(fileInfo.getLastModifyTime() * 1000L));
            lastmodify_user.setText(fileInfo.getLastModifyUserName());
            // Directories show getFileSize. Files show getCurrentVersionSize unless it is 0; for
            // example, a current version size of 0 and a file size of 2048 fall back to the 2048
            // string.
            String fileSizeStr = CommonFunUtil.sizeToString(fileInfo.getFileSize());
            if(fileInfo.isDir()) {
                filesize_text.setText(fileSizeStr);
            }else{
                if(fileInfo.getCurrentVersionSize() == 0) {
                    filesize_text.setText(fileSizeStr);
                } else {
                    filesize_text.setText(CommonFunUtil.sizeToString(fileInfo.getCurrentVersionSize()));
                }
            }
            if(fileInfo.getUnreadFileCount()>0){
                unread_image.setVisibility(View.VISIBLE);
            }else{
                unread_image.setVisibility(View.GONE);
            }
            // In selection mode, application-sourced rows get no checkbox. more_operate stays
            // visible as the tap target while the operate icon is hidden, and swiping is disabled
            // so a swipe cannot compete with selection.
            if(selectFlag){
                if (!TextUtils.isEmpty(fileInfo.getSourceType()) && fileInfo.getSourceType().equals("application")) {
                    item_checkbox_image.setVisibility(View.GONE);
                }else {
                    item_checkbox_image.setVisibility(View.VISIBLE);
                }
                item_operate_image.setVisibility(View.GONE);
                more_operate.setVisibility(View.VISIBLE);
                if(fileInfo.isSelected()){
                    item_checkbox_image.setBackgroundResource(R.mipmap.file_selected);
                }else{
                    item_checkbox_image.setBackgroundResource(R.mipmap.file_selected_no);
                }
                swipeMenuLayout.setSwipeEnable(false);
            }else{
                item_checkbox_image.setVisibility(View.GONE);
                item_operate_image.setVisibility(View.VISIBLE);
                // Outside selection mode, application-sourced rows lose both the more button and
                // the swipe menu, so share and delete cannot be reached from them.
                if(!TextUtils.isEmpty(fileInfo.getSourceType()) && fileInfo.getSourceType().equals("application")) {
                    more_operate.setVisibility(View.GONE);
                    swipeMenuLayout.setSwipeEnable(false);
                } else {
                    more_operate.setVisibility(View.VISIBLE);
                    swipeMenuLayout.setSwipeEnable(true);
                }
            }
            // selectFlag is read when the tap happens, not when the row was bound, so a mode
            // switch takes effect before the row is rebound.
            more_operate.setOnClickListener(v -> {
                if(selectFlag){
                    checkBoxListener.clickCheckBox(position);
                }else{
                    itemChildListener.onClickListener(position);
                }
            });
        }
    }

    /**
     * 初始化popupwindow
     */
    private void initPopupWindow(){
        // Inflated without a parent. The cast requires mContext to be an Activity, which the
        // constructor inherits as a precondition.
        View mPopView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.popupwindow_myfile_layout, null);
        mPopupWindow = new PopupWindow(mPopView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_checked1 = (LinearLayout) mPopView.findViewById(R.id.layout_checked1);
        layout_checked2 = (LinearLayout) mPopView.findViewById(R.id.layout_checked2);
        layout_checked3 = (LinearLayout) mPopView.findViewById(R.id.layout_checked3);
        image_checked1 = (ImageView) mPopView.findViewById(R.id.image_checked1);
        image_checked2 = (ImageView) mPopView.findViewById(R.id.image_checked2);
        image_checked3 = (ImageView) mPopView.findViewById(R.id.image_checked3);
        comparator_time_text = (TextView) mPopView.findViewById(R.id.comparator_time_text);
        comparator_name_text = (TextView) mPopView.findViewById(R.id.comparator_name_text);
        comparator_size_text = (TextView) mPopView.findViewById(R.id.comparator_size_text);
        // The initial highlight matches the default comparatorFlag of 0.
        image_checked1.setVisibility(View.VISIBLE);
        image_checked2.setVisibility(View.GONE);
        image_checked3.setVisibility(View.GONE);
        comparator_time_text.setTextColor(mContext.getResources().getColor(R.color.color_blue));
        comparator_name_text.setTextColor(mContext.getResources().getColor(R.color.color_gray));
        comparator_size_text.setTextColor(mContext.getResources().getColor(R.color.color_gray));
        // Outside touch together with a background drawable lets a touch outside the popup close
        // it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.popupwindow_bg));
        // Each option acts only when checkNetWork returns true. Otherwise the popup stays open and
        // comparatorFlag is unchanged. The header label itself updates only when position 0 is
        // next bound.
        layout_checked1.setOnClickListener(v -> {
            if(TransferManager.getInstance().checkNetWork(mContext)){
                mlistener.selectItem(0);
                image_checked1.setVisibility(View.VISIBLE);
                image_checked2.setVisibility(View.GONE);
                image_checked3.setVisibility(View.GONE);
                comparator_time_text.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                comparator_name_text.setTextColor(mContext.getResources().getColor(R.color.color_gray));
                comparator_size_text.setTextColor(mContext.getResources().getColor(R.color.color_gray));
                comparatorFlag = 0;
                mPopupWindow.dismiss();
            }

        });
        // Same sequence as the first option, but it reports 1 and highlights the second row.
        layout_checked2.setOnClickListener(v -> {
            if(TransferManager.getInstance().checkNetWork(mContext)){
                mlistener.selectItem(1);
                image_checked1.setVisibility(View.GONE);
                image_checked2.setVisibility(View.VISIBLE);
                image_checked3.setVisibility(View.GONE);
                comparator_time_text.setTextColor(mContext.getResources().getColor(R.color.color_gray));
                comparator_name_text.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                comparator_size_text.setTextColor(mContext.getResources().getColor(R.color.color_gray));
                comparatorFlag = 1;
                mPopupWindow.dismiss();
            }

        });
        // Same sequence again, reporting 2 and highlighting the third row.
        layout_checked3.setOnClickListener(v -> {
            if(TransferManager.getInstance().checkNetWork(mContext)){
                mlistener.selectItem(2);
                image_checked1.setVisibility(View.GONE);
                image_checked2.setVisibility(View.GONE);
                image_checked3.setVisibility(View.VISIBLE);
                comparator_time_text.setTextColor(mContext.getResources().getColor(R.color.color_gray));
                comparator_name_text.setTextColor(mContext.getResources().getColor(R.color.color_gray));
                comparator_size_text.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                comparatorFlag = 2;
                mPopupWindow.dismiss();
            }

        });
    }
    /**
     * 显示popupwindow
     */
    public void ShowPopWindow(View view) {
        // Anchors the popup directly below the tapped view.
        mPopupWindow.showAsDropDown(view);
    }

    /**
     *  去团队文件页面
     */
    private void ToEnterprisePub(){
        // Every message whose FileInfo has getEnterprisePub() equal to 1 is stored in the field
        // and starts EnterPrisePubActivity, so each match launches one activity.
        MessagePresenter.getInstance().getMessageList(new DaoCallback<List<MessageInfo>>() {
            @Override
            public void onSuccess(List<MessageInfo> list) {
                for(MessageInfo messageInfo: list){
                    if(messageInfo.getFileInfo().getEnterprisePub()==1){
                        fileInfo = messageInfo.getFileInfo();
                        Intent intent = new Intent(mContext, EnterPrisePubActivity.class);
                        intent.putExtra("FileInfo", fileInfo);
                        intent.putExtra("teamName", fileInfo.getFileName());
                        mContext.startActivity(intent);

                    }
                }
            }
            @Override
            public void onFailure(int code) {
                Log.e("EnterprisePub", "get message list failed with code " + code);
                // Posting to the main looper runs the toast on the UI thread, whichever thread
                // delivers the failure.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> ToastUtil.showMessage(mContext, "\u52a0\u8f7d\u5931\u8d25"));
            }

        });
    }

    /**
     * 新建团队对话框
     */
    private void showCreate() {
        // A new dialog is created on every call and kept in a field so createTeam's callbacks can
        // dismiss it later.
        reviseDialog = new ReviseDialog((Activity) mContext, "\u65b0\u5efa\u56e2\u961f",
                "\u8bf7\u8f93\u5165\u540d\u79f0", "");
        reviseDialog.setQueDingClickListener(v -> {
            // The checks run in order: blank after trimming, then a length over 50 on the
            // untrimmed text, then the name pattern. For example, a 51-character name is rejected
            // before any network call, and every failure leaves the dialog open.
            String editValue = reviseDialog.getEditValue();
            if (TextUtils.isEmpty(editValue.trim())) {
                ToastUtil.showMessage(mContext, mContext.getString(R.string.A0648));
                return;
            }
            if (editValue.length() > 50) {
                ToastUtil.showMessage(mContext, mContext.getString(R.string.A0649));
                return;
            }
            if (!MMRegexUtil.checkTeamName(editValue)) {
                ToastUtil.showMessage(mContext, mContext.getString(R.string.A2007));
                return;
            }
            // 检查群名字是否重复
            TeamPresenter.getInstance().checkName(editValue, new DaoCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean bool) {
                    if (bool) {
                        createTeam(editValue);
                    } else {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> ToastUtil.showMessage(mContext, mContext.getString(R.string.createteam_name_exists)));
                    }
                }

                @Override
                public void onFailure(int code) {
                    Log.e("TeamCreate", "create team failed with code " + code);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> ToastUtil.showMessage(mContext, mContext.getString(R.string.teamcreate_create_failed)));
                }
            });
        });

        reviseDialog.setCancelOnClickListener(v -> reviseDialog.dismiss());
        reviseDialog.show();
    }

    /**
     * Success posts, on the main looper, an analytics event, a toast, closing the dialog and
     * refreshListener.refreshData(). Failure code 225 shows MolaDialog type 3, any other code
     * shows a toast, and the dialog is dismissed in both cases.
     */
    final void createTeam(String name) {
        TeamPresenter.getInstance().createTeam(name, "", new DaoCallback<Long>() {
            @Override
            public void onSuccess(Long teamId) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    MobclickAgent.onEvent(mContext, "create_team");
                    ToastUtil.showMessage(mContext, mContext.getString(R.string.teamcreate_create_succeed));
                    reviseDialog.dismiss();
                    refreshListener.refreshData();
                });
            }

            @Override
            public void onFailure(int code) {
                Log.e("TeamCreate", "create team failed with code " + code);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    if (code == 225) {
                        MolaDialog.showWithTipType(3,mContext);
                    } else {
                        ToastUtil.showMessage(mContext, mContext.getString(R.string.teamcreate_create_failed));
                    }
                    reviseDialog.dismiss();
                });
            }
        });
    }

}
