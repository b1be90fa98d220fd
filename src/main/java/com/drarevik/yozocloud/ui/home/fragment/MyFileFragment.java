/*
 * Shows the user's root file list on the home screen and runs its multi-select mode. initHttp
 * loads directory 0, sorts it by comparatorFlag, drops roaming and manuscript-box entries, and
 * rebuilds mData behind a placeholder at index 0. It also loads messages or, for enterprise users,
 * the company logo and name. It reruns on resume, on pull-to-refresh, on sort changes, on the
 * sticky UPDATE_MYFILEFRAGMENT bus event and after file operations. A long press enters select
 * mode with two popups, and per-file permission counters decide which batch actions stay enabled.
 */
package com.drarevik.yozocloud.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MessageInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.MessagePresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.activity.FolderActivity;
import com.drarevik.yozocloud.ui.file.activity.SearchFileActivity;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.home.adapter.MyFileAdapter;
import com.drarevik.yozocloud.ui.home.widget.BatchPopupWindow;
import com.drarevik.yozocloud.ui.home.widget.SelectModelPopupWindow;
import com.drarevik.yozocloud.ui.message.activity.MessageActivity;
import com.drarevik.yozocloud.ui.old.widget.FileComparator;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.OpenFileUtils;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.FileWorkPopupWindow;
import com.drarevik.yozocloud.widget.RoundCornerImageView;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * initView binds the views, initData builds the adapter and both popups, and initEvent wires the
 * listeners. initEvent and initHttp use mAdapter and the popups, so initData must run before
 * either of them.
 */
public class MyFileFragment extends BaseFragment {

    private RecyclerView myfile_listview;
    private int iResult;
    /**
     * Shared with the adapter and the batch popup. After each load, index 0 holds an empty
     * FileInfo placeholder, so real files start at position 1.
     */
    private List<FileInfo> mData = new ArrayList<FileInfo>();
    private MyFileAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Sort mode handed to FileComparator. It stays 0 until the adapter's sort listener changes it.
     */
    private int comparatorFlag = 0;

    private LinearLayout message_layout;
    private LinearLayout search_layout;
    private RelativeLayout fragment_layout;

    private EmptyLayout empty_layout;

    private static long lastClickTime;
    private static final int Delay = 2000;

    private SelectModelPopupWindow selectModelPopupWindow;

    private BatchPopupWindow batchPopupWindow;

    private boolean allselected = false;
    /**
     * Selected files that cannot be moved or are being shared. A batch action is enabled only
     * while its counter is zero, and the download, copy and delete counters below work the same
     * way.
     */
    private int moveFalseCount = 0;
    private int downloadFalseCount = 0;
    private int createFolderFalseCount =0;
    private int deleteFalseCount = 0;
    private int selectCount = 0;

    private SmartRefreshLayout swipeRefreshLayout;

    private TextView my_file_title;
    private TextPaint my_file_title_paint;

    private RelativeLayout personal_layout;
    private TextView enterprise_name_text;
    private TextPaint enterprise_name_text_paint;
    private LinearLayout enterprise_layout;
    private RoundCornerImageView enterpriseinfo_logo;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_myfile;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Leaves select mode before reloading, so a fresh list never shows stale selection popups.
        rusumeStates();
        initHttp();
    }

    private void initHttp() {
        // Results arrive in a callback and are applied on the main thread, because the adapter
        // reads mData there.
        NetdrivePresenter.getInstance().listDir(0, new DaoCallback<List<FileInfo>>() {
            @Override
            public void onSuccess(final List<FileInfo> data) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        mData.clear();
                        swipeRefreshLayout.finishRefresh(true);
                        // Sorting happens before filtering, so the kept entries stay in comparator
                        // order.
                        FileComparator comparator = new FileComparator(comparatorFlag);
                        Collections.sort(data, comparator);
                        // The placeholder goes in first, which is why file positions start at 1
                        // and counts elsewhere subtract one.
                        mData.add(new FileInfo());
                        for (FileInfo fileInfo : data) {
                            // Entries whose roaming mark or manuscript-box mark equals 1 are left
                            // out of this list.
                            if (fileInfo.getRoamingMark()!=1&&fileInfo.getManuscriptBoxMark()!=1){
                                mData.add(fileInfo);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // A size above 1 means at least one real file besides the placeholder. A
                        // size of exactly 1 shows the empty view.
                        if (mData.size() > 1) {
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                // Stops the refresh spinner on failure too. mData is not touched, so the previous
                // list stays visible.
                swipeRefreshLayout.finishRefresh(true);
                System.out.println("\u83b7\u53d6\u6211\u7684\u5171\u4eab\u6587\u4ef6\u5931\u8d25 errorCode=" + errorCode);
                ToastUtil.showMessage(getContext(), ResultCode.PomeloErrorString(errorCode));
                if (ResultCode.PomeloErrorString(errorCode).equals("\u7f51\u7edc\u9519\u8bef")) {

                }

            }
        });

        // Enterprise users get no message list. Their header shows the company logo and name
        // instead.
        if(!CommonFunUtil.isEnterprise()) {
            MessagePresenter.getInstance().getMessageList(new DaoCallback<List<MessageInfo>>() {
                @Override
                public void onSuccess(final List<MessageInfo> data) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            mAdapter.setDatabeans(data);
                            mAdapter.notifyDataSetChanged();

                        }
                    });
                }

                @Override
                public void onFailure(int errorCode) {
                }
            });
        }else{

            AvatarLoader avatarLoader = new AvatarLoader(enterpriseinfo_logo);
            avatarLoader.loadAvatar(-2L);
            enterprise_name_text.setText(UserManager.getInstance().getCurrentUser().getCorp().getName());
        }


    }

    /**
     * 更新文件显示列表
     */
    private void registerRxBus() {
        // Sticky subscription: an event posted before this call still triggers a reload once it is
        // registered. openFile passes this same tag.
        RxBus.getDefault().subscribeSticky(this, "UPDATE_MYFILEFRAGMENT", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String name) {
                initHttp();
            }
        });
    }

    //选择项多选状态
    private void refereshItem(boolean result) {

        // All counters are recomputed from scratch over mData, so their earlier values do not
        // matter.
        selectCount = 0;
        moveFalseCount = 0;
        downloadFalseCount = 0;
        createFolderFalseCount =0;
        deleteFalseCount = 0;

        for (FileInfo fileInfo : mData) {

            // Entries with file id 0 are neither selected nor counted.
            if(fileInfo.getFileId()==0){
                continue;
            }

            // Application-source entries are always forced to unselected and are kept out of every
            // count.
            if(!TextUtils.isEmpty(fileInfo.getSourceType())&&fileInfo.getSourceType().equals("application")){
                fileInfo.setSelected(false);
                continue;
            }

            fileInfo.setSelected(result);
            if (result) {
                selectCount++;
            }

            // Only ids above 0 feed the permission counters. Entries with negative ids are still
            // selected and added to selectCount.
            if (result && fileInfo.getFileId()>0) {
                if (!fileInfo.enableMove()||fileInfo.isSharing()) {
                    moveFalseCount++;
                }
                if (!fileInfo.enableDownLoad()) {
                    downloadFalseCount++;
                }
                if (!fileInfo.enableCopy()) {
                    createFolderFalseCount++;
                }
                if (!fileInfo.enableDelete()) {
                    deleteFalseCount++;
                }
            }
        }
        if (!result) {
            selectCount = 0;
        }


        mAdapter.notifyDataSetChanged();
        // Example: select-all over three files, one of them not downloadable, gives
        // downloadFalseCount 1. Download is disabled while move, copy and delete stay enabled.
        batchPopupWindow.referesh(moveFalseCount == 0, downloadFalseCount == 0, createFolderFalseCount==0, deleteFalseCount == 0);
        selectModelPopupWindow.setRightText(result);
        selectModelPopupWindow.setSelectCounts(selectCount);

    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

        myfile_listview = (RecyclerView) v.findViewById(R.id.myfile_listview);
        linearLayoutManager = new LinearLayoutManager(getContext());
        myfile_listview.setLayoutManager(linearLayoutManager);
        swipeRefreshLayout = (SmartRefreshLayout) v.findViewById(R.id.swipeLayout);
        message_layout = (LinearLayout) v.findViewById(R.id.message_layout);
        fragment_layout = (RelativeLayout) v.findViewById(R.id.fragment_layout);
        search_layout = (LinearLayout) v.findViewById(R.id.search_layout);
        empty_layout = (EmptyLayout) v.findViewById(R.id.empty_layout);
        personal_layout = (RelativeLayout) v.findViewById(R.id.personal_layout);
        enterprise_layout = (LinearLayout) v.findViewById(R.id.enterprise_layout);
        enterpriseinfo_logo = (RoundCornerImageView)v.findViewById(R.id.enterpriseinfo_logo);
        enterprise_name_text = (TextView) v.findViewById(R.id.enterprise_name_text);
        my_file_title = (TextView) v.findViewById(R.id.my_file_title);


    }

    @Override
    public void initData() {

        enterprise_name_text_paint = enterprise_name_text.getPaint();
        enterprise_name_text_paint.setFakeBoldText(true);

        my_file_title_paint = my_file_title.getPaint();
        my_file_title_paint.setFakeBoldText(true);

        mAdapter = new MyFileAdapter(getContext(), R.layout.item_myfile_layout, mData);
        mAdapter.setChannelType(0);
        myfile_listview.setAdapter(mAdapter);

        // While select mode is showing, a pull only stops the spinner, so mData is not rebuilt
        // under the current selections.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {

            if (selectModelPopupWindow != null && selectModelPopupWindow.isShow()) {
                swipeRefreshLayout.finishRefresh();
            } else {
                initHttp();
            }
        });

        selectModelPopupWindow = new SelectModelPopupWindow(getContext());

        // The batch popup is given mData, so it sees the same selection flags the adapter toggles.
        batchPopupWindow = new BatchPopupWindow(getContext(), 1, mData);

        if(CommonFunUtil.isEnterprise()){
            personal_layout.setVisibility(View.GONE);
            enterprise_layout.setVisibility(View.VISIBLE);
        }else{
            personal_layout.setVisibility(View.VISIBLE);
            enterprise_layout.setVisibility(View.GONE);
        }

        registerRxBus();
    }

    @Override
    public void initEvent() {


        mAdapter.setRefreshListener(() -> initHttp());

        // A new sort mode leaves select mode and reloads, so the comparator is applied to fresh
        // data.
        mAdapter.setMlistener(comparatorFlag -> {
            MyFileFragment.this.comparatorFlag = comparatorFlag;
            rusumeStates();
            initHttp();
        });

        myfile_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Estimates the scrolled distance by assuming every row is as tall as the first
                // visible one. Example: item 2 at height 100 with top -30 gives 2*100+30=230.
                int firstVisibilityItem = linearLayoutManager.findFirstVisibleItemPosition();
                View firstVisibilityView = linearLayoutManager.findViewByPosition(firstVisibilityItem);
                int itemHeight = firstVisibilityView.getHeight();
                int firstVisibleItemTop = firstVisibilityView.getTop();

                // 估算列表已滚动的距离，超过顶部搜索栏高度时显示悬浮搜索栏
                iResult = firstVisibilityItem * itemHeight - firstVisibleItemTop;
                // The floating search bar appears once the list has scrolled past the height of
                // the adapter's in-list search layout.
                if (iResult >= mAdapter.getTop_search_layout().getHeight()) {
                    search_layout.setVisibility(View.VISIBLE);
                } else {
                    search_layout.setVisibility(View.GONE);

                }
            }
        });


        mAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClickListener(int position) {

                // Taps are ignored in select mode, because there the checkboxes handle selection.
                if (mAdapter.isSelectFlag()) {
                    return;
                }

                // Position 0 is the placeholder and is never opened. Nothing opens without network
                // either.
                if (TransferManager.getInstance().checkNetWork(MyFileFragment.this.getContext()) && position > 0) {

                    FileInfo fileInfo = mData.get(position);

                    // Type 2 opens as a folder in FolderActivity. Every other type goes to
                    // OpenFileUtils, which reloads this list through its listener.
                    if (fileInfo.getType() == 2) {
                        Intent intent = new Intent(getContext(), FolderActivity.class);
                        intent.putExtra("fileInfo", fileInfo);

                        startActivity(intent);

                    } else {
                        OpenFileUtils openFileUtils = OpenFileUtils.getInstance();
                        openFileUtils.setmListener(() -> initHttp());
                        openFileUtils.openFile(getContext(), fileInfo, mData, "UPDATE_MYFILEFRAGMENT");

                    }

                }
            }

            @Override
            public void onLongClickListener(int position) {

                // Both popup button listeners are reinstalled on every long press, replacing the
                // ones set earlier.
                selectModelPopupWindow.initListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击了取消按钮
                        batchPopupWindow.dismiss();
                        selectModelPopupWindow.dismiss();
                        //退出选择项多选状态
                        mAdapter.setSelectFlag(false);
                        //并且重置各个属性  不禁用
                        refereshItem(false);
                        // 通知activity 切换viewpager
                        RxBus.getDefault().post(false, "HOMETABACTIVITY_VIEWPAGER_SCROLL");
                        // 通知activity 显示 创建按钮
                        RxBus.getDefault().post(true, "HOMETABACTIVITY_CREATEFILE");

                    }

                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击了全选按钮
                        allselected = !allselected;
                        // Each press flips between selecting all eligible files and clearing them.
                        // refereshItem then rebuilds the counters.
                        refereshItem(allselected);

                    }
                });

                // A long press while already in select mode does nothing more. Otherwise the
                // counters reset, all batch actions start enabled, and the host activity is told
                // to lock paging and hide its create button.
                if (!selectModelPopupWindow.isShow()) {
                    selectCount = 0;
                    moveFalseCount = 0;
                    downloadFalseCount = 0;
                    createFolderFalseCount = 0;
                    deleteFalseCount = 0;
                    allselected = false;
                    batchPopupWindow.referesh(true, true, true, true);
                    //显示当前的这个pop
                    selectModelPopupWindow.show(myfile_listview);

                    //显示下面的这个选项操作的pop
                    batchPopupWindow.show(myfile_listview);
                    mAdapter.setSelectFlag(true);
                    mAdapter.notifyDataSetChanged();

                    // 通知activity 禁用viewpager
                    RxBus.getDefault().post(true, "HOMETABACTIVITY_VIEWPAGER_SCROLL");
                    // 通知activity 隐藏 创建按钮
                    RxBus.getDefault().post(false, "HOMETABACTIVITY_CREATEFILE");
                }
            }

        });

        mAdapter.setCheckBoxListener(i -> {
            //先取出之前的状态
            boolean selected = mData.get(i).isSelected();
            // Toggles the tapped entry, then adjusts the counters by one instead of rescanning
            // mData as refereshItem does.
            mData.get(i).setSelected(!selected);
            mAdapter.notifyDataSetChanged();

            allselected = true;

            FileInfo fileInfo =mData.get(i);

            // Newly selected: increment selectCount and each counter whose permission is missing.
            // Only ids above 0 touch the permission counters.
            if(fileInfo.isSelected()){
                selectCount++;

                if (fileInfo.getFileId() > 0) {
                    if (!fileInfo.enableMove() || fileInfo.isSharing()) {
                        moveFalseCount++;
                    }
                    if (!fileInfo.enableDownLoad()) {
                        downloadFalseCount++;
                    }
                    if (!fileInfo.enableCopy()) {
                        createFolderFalseCount++;
                    }
                    if (!fileInfo.enableDelete()) {
                        deleteFalseCount++;
                    }

                }
            }else{
                // Unselected: decrement the same counters, which undoes exactly what was added
                // when the entry was selected.
                selectCount--;

                if (fileInfo.getFileId() > 0) {
                    if (!fileInfo.enableMove() || fileInfo.isSharing()) {
                        moveFalseCount--;
                    }
                    if (!fileInfo.enableDownLoad()) {
                        downloadFalseCount--;
                    }
                    if (!fileInfo.enableCopy()) {
                        createFolderFalseCount--;
                    }
                    if (!fileInfo.enableDelete()) {
                        deleteFalseCount--;
                    }

                }
            }

            // mData.size()-1 excludes the placeholder. Example: 4 files plus the placeholder make
            // size 5, so selecting the fourth gives 4 == 4 and the button shows the all-selected
            // state.
            if(selectCount == mData.size()-1){
                allselected=true;
            }else{
                allselected=false;
            }

            // Re-enables each batch action whose counter has dropped back to zero.
            batchPopupWindow.referesh(moveFalseCount == 0, downloadFalseCount == 0, createFolderFalseCount==0, deleteFalseCount == 0);
            selectModelPopupWindow.setRightText(allselected);
            selectModelPopupWindow.setSelectCounts(selectCount);
        });


        message_layout.setOnClickListener(v -> { // 点击进入消息页面
            startActivity(new Intent(getContext(), MessageActivity.class));
        });

        // 点击进入搜索页面
        search_layout.setOnClickListener(v -> startActivity(new Intent(getContext(), SearchFileActivity.class)));

        batchPopupWindow.setOperateItem("\u79fb\u52a8", "\u4e0b\u8f7d", "\u521b\u5efa\u526f\u672c", "\u5220\u9664");

        // Any completed batch operation leaves select mode and reloads. from 2 also shows a toast,
        // and from 3 with a true status also tells the share-file list to update.
        batchPopupWindow.setmListener((from, status) -> {
            rusumeStates();
            if (from==2) {
                initHttp();

                ToastUtil.showMessage(getContext(),"\u521b\u5efa\u6587\u4ef6\u526f\u672c\u6210\u529f");

            } else if (from == 3) {
                initHttp();
                if (status) {
                    RxBus.getDefault().post("", "UPDATE_SHAREFILEFRAGMENT");
                }
            } else {
                initHttp();

            }


            // 通知activity 切换viewpager
            RxBus.getDefault().post(false, "HOMETABACTIVITY_VIEWPAGER_SCROLL");
            // 通知activity 显示 创建按钮
            RxBus.getDefault().post(true, "HOMETABACTIVITY_CREATEFILE");

        });

        // The per-item action popup is tagged with this fragment's name and reloads the list when
        // it reports a change.
        mAdapter.setItemChildListener(position -> {
            if (TransferManager.getInstance().checkNetWork(getActivity())) {
                FileWorkPopupWindow httpWorkPopupWindow = new FileWorkPopupWindow(getActivity(), mData.get(position), "MyFileFragment");
                httpWorkPopupWindow.show();
                httpWorkPopupWindow.setRefereshListener(() -> initHttp());
            }
        });


    }

    /**
     * 退出多选状态并重置选择弹窗
     */
    private void rusumeStates(){

        // Shared exit from select mode, used on resume, on a sort change and after batch
        // operations. Unlike the cancel button, it does not reset the selection flags or the
        // counters.
        batchPopupWindow.dismiss();
        selectModelPopupWindow.dismiss();
        mAdapter.setSelectFlag(false);
        selectModelPopupWindow.setSelectCounts(0);
        selectModelPopupWindow.setRightText(false);

    }


}
