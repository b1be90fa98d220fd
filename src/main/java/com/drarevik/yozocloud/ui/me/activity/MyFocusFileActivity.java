/*
 * Shows the user's marked files, fetched with NetdrivePresenter.allMyFocusFiles, in a list that is
 * sorted by time, name or size and narrowed by a search box. Each load in initHttp clears and
 * refills mData, sorts it with FileComparator using comparatorFlag, hands it to MyFocusFileAdapter
 * and reruns the current search text through the adapter's Filter, so both sort and query survive
 * reloads. Reloads come from pull-to-refresh, adapter and popup refresh listeners, a sticky RxBus
 * event and a sort choice in the popup. initView builds the popup before initEvent attaches the
 * handler that shows it, and initData creates the adapter and filter before initEvent registers
 * listeners on them.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.emailbox.activity.EmailBoxFileActivity;
import com.drarevik.yozocloud.ui.file.activity.FolderActivity;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.me.adapter.MyFocusFileAdapter;
import com.drarevik.yozocloud.ui.old.widget.FileComparator;
import com.drarevik.yozocloud.ui.team.activity.TeamFileActivity;
import com.drarevik.yozocloud.utils.OpenFileUtils;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.widget.ClearEditText;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.FileWorkPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyFocusFileActivity extends BaseActivity {
    /**
     * Rows of the sort popup for time, name and size, which set comparatorFlag to 0, 1 and 2 in
     * that order.
     */
    private LinearLayout layout_checked1, layout_checked2, layout_checked3;
    private ImageView image_checked1, image_checked2, image_checked3;
    /**
     * Label of each sort option; the selected one is coloured blue and the other two gray.
     */
    private TextView comparator_time_text, comparator_name_text, comparator_size_text;
    private LinearLayout search_layout;
    private LinearLayout choose_layout;
    private LinearLayoutManager linearLayoutManager;
    private TextView choose_value_text;
    private PopupWindow mPopupWindow;
    private ClearEditText search_edittext;
    private RecyclerView myfile_listview;
    private MyFocusFileAdapter mAdapter;
    /**
     * Taken from the adapter in initData. The search watcher and each reload both run the current
     * search text through it.
     */
    private Filter filter;
    /**
     * Never assigned in this class, so it is null when initData passes it to the adapter
     * constructor.
     */
    private FileInfo fileInfo;
    /**
     * List shared with the adapter and passed to OpenFileUtils. initHttp clears and refills it in
     * place, so every holder keeps the same reference.
     */
    private List<FileInfo> mData = new ArrayList<>();
    private EmptyLayout empty_layout;
    private SmartRefreshLayout  swipeRefreshLayout; //刷新View
    //默认排序方式 0时间，1名称，2大小
    private int comparatorFlag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myfocusfile;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        myfile_listview = findViewById(R.id.myfile_listview);
        linearLayoutManager = new LinearLayoutManager(this);
        myfile_listview.setLayoutManager(linearLayoutManager);
        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        choose_value_text = findViewById(R.id.choose_value_text);
        search_edittext = findViewById(R.id.search_edittext);
        choose_layout = findViewById(R.id.choose_layout);
        search_layout = findViewById(R.id.search_layout);
        empty_layout = findViewById(R.id.empty_layout);
        // Built here so mPopupWindow and its row views exist before initEvent's click handler can
        // show the popup.
        initPopupWindow();
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(this, "myCollect");
        initHttp();

        mAdapter = new MyFocusFileAdapter(this, R.layout.item_just_file, mData, fileInfo);
        // The adapter calls this after its data changes. The empty view is shown only when the
        // adapter's data list has no entries, and the visibility change is posted to the UI
        // thread.
        mAdapter.setRefereshEmpty(new MyFocusFileAdapter.RefereshEmptyListener() {
            @Override
            public void refereshLayout() {
                MyFocusFileActivity.this.runOnUiThread(()->{
                    if (mAdapter.getDatas().size()>0){
                        empty_layout.setVisibility(View.GONE);
                    }else {
                        empty_layout.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        filter = mAdapter.getFilter();
        myfile_listview.setAdapter(mAdapter);
        // Pull-to-refresh reloads from the server; initHttp's callbacks call finishRefresh to end
        // the refresh animation.
        swipeRefreshLayout.setOnRefreshListener(refreshlayout -> initHttp());
        // Because the subscription is sticky, an UPDATE_MYFOCUSFILEACTIVITY event posted before
        // this activity subscribed is still delivered and triggers a reload.
        registerRxBus();

    }

    @Override
    public void initEvent() {

        // Lets the adapter request a fresh server load after it changes an entry.
        mAdapter.setRefreshListener(() -> initHttp());

        mAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClickListener(int position) {
                // Taps are ignored when checkNetWork reports no network.
                if (TransferManager.getInstance().checkNetWork(MyFocusFileActivity.this)) {
                    //点击
                    FileInfo fileInfo = mAdapter.getDatas().get(position);

                    // Entries of type 2 open a container screen. The team mark is checked first,
                    // then a manuscript box mark of 1, and anything else opens FolderActivity.
                    if (fileInfo.getType()==2){
                        if (fileInfo.isTeamMark()){
                            MobclickAgent.onEvent(MyFocusFileActivity.this,
                                    "into_team");
                            Intent intent =
                                    new Intent(MyFocusFileActivity.this,
                                            TeamFileActivity.class);
                            // TeamFileActivity receives the entry, its team info, the team id, and
                            // the entry's file name as the team name.
                            intent.putExtra("FileInfo", fileInfo);
                            intent.putExtra("teamInfo", fileInfo.getTeamInfo());
                            intent.putExtra("teamId",
                                    fileInfo.getTeamInfo().getTeamId());
                            intent.putExtra("teamName", fileInfo.getFileName());
                            startActivity(intent);

                        }else if (fileInfo.getManuscriptBoxMark() == 1){
                            Intent intent = new Intent(MyFocusFileActivity.this,
                                    EmailBoxFileActivity.class);
                            intent.putExtra("fileInfo",fileInfo);
                            startActivity(intent);

                        }else {
                            Intent intent = new Intent(MyFocusFileActivity.this,
                                    FolderActivity.class);
                            intent.putExtra("fileInfo", fileInfo);
                            startActivity(intent);
                        }
                    }else {
                        // Every other type is opened through the OpenFileUtils singleton. Its
                        // listener is set to this activity's reload on each tap, and mData is
                        // passed along with the "UPDATE_THELASTFRAGMENT" tag.
                        OpenFileUtils openFileUtils = OpenFileUtils.getInstance();
                        openFileUtils.setmListener(() -> initHttp());
                        openFileUtils.openFile(MyFocusFileActivity.this, fileInfo,
                                mData, "UPDATE_THELASTFRAGMENT");
                    }
                }
            }

            @Override
            public void onLongClickListener(int position) {
            }
        });

        search_edittext.getmEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit reruns the filter with the whole box text. Filter.filter works
                // asynchronously, so this notifyDataSetChanged runs before the new results are
                // published.
                filter.filter(search_edittext.getText().toString());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //显示排列方式
        choose_layout.setOnClickListener(v -> {
            // Keeps a second tap from opening the sort popup again while it is already showing.
            if (!mPopupWindow.isShowing()) {
                ShowPopWindow(v);
            }
        });

        // A tap on an item's child view opens a FileWorkPopupWindow for that entry, tagged with
        // this activity's name. Its refresh listener reloads the list after an action;
        // checkNetWork gates this the same way as a normal tap.
        mAdapter.setItemChildListener(position -> {
            if (TransferManager.getInstance().checkNetWork(MyFocusFileActivity.this)) {
                FileWorkPopupWindow fileWorkPopupWindow =
                        new FileWorkPopupWindow(MyFocusFileActivity.this, mAdapter.getDatas().get(position),
                                "MyFocusFileActivity");
                fileWorkPopupWindow.show();
                fileWorkPopupWindow.setRefereshListener(() -> {
                    initHttp();
                });
            }
        });

    }

    /**
     * 获取被标记的数据
     */
    private void initHttp() {

        NetdrivePresenter.getInstance().allMyFocusFiles(new DaoCallback<List<FileInfo>>() {
            @Override
            public void onSuccess(List<FileInfo> list) {
                Log.v("111", "1111");
                // The server list is sorted with the current comparatorFlag before it is copied
                // into mData, so a new sort order takes effect only through a reload.
                mData.clear();
                //排序
                Collections.sort(list, new FileComparator(comparatorFlag));
                mData.addAll(list);
                MyFocusFileActivity.this.runOnUiThread(() -> {
                    swipeRefreshLayout.finishRefresh(true);
                    mAdapter.setmList(mData);
                    // Reapplying the search text keeps the shown list narrowed to the current
                    // query after each reload.
                    filter.filter(search_edittext.getText().toString());
                    mAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onFailure(int errCode) {
                // Ends the refresh animation in its failed state; mData and the shown list keep
                // their previous contents.
                swipeRefreshLayout.finishRefresh(false);
                System.out.println("获取星标文件失败 errorCode=" + errCode);
            }
        });
    }

    private void registerRxBus() {
        // The String payload is ignored, and every event on this tag causes a full reload.
        RxBus.getDefault().subscribeSticky(this, "UPDATE_MYFOCUSFILEACTIVITY", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                initHttp();
            }
        });
    }

    //初始化弹窗
    private void initPopupWindow() {
        // Inflated without a parent because the PopupWindow becomes its container; the window is
        // sized to wrap its content.
        View popupWindow = getLayoutInflater().inflate(R.layout.popupwindow_myfile_layout, null);

        mPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_checked1 = popupWindow.findViewById(R.id.layout_checked1);
        layout_checked2 = popupWindow.findViewById(R.id.layout_checked2);
        layout_checked3 = popupWindow.findViewById(R.id.layout_checked3);
        image_checked1 = popupWindow.findViewById(R.id.image_checked1);
        image_checked2 = popupWindow.findViewById(R.id.image_checked2);
        image_checked3 = popupWindow.findViewById(R.id.image_checked3);
        comparator_time_text = popupWindow.findViewById(R.id.comparator_time_text);
        comparator_name_text = popupWindow.findViewById(R.id.comparator_name_text);
        comparator_size_text = popupWindow.findViewById(R.id.comparator_size_text);
        // The starting check mark and colours select time, which matches the default
        // comparatorFlag of 0.
        image_checked1.setVisibility(View.VISIBLE);
        image_checked2.setVisibility(View.GONE);
        image_checked3.setVisibility(View.GONE);
        comparator_time_text.setTextColor(getResources().getColor(R.color.color_blue));
        comparator_name_text.setTextColor(getResources().getColor(R.color.color_gray));
        comparator_size_text.setTextColor(getResources().getColor(R.color.color_gray));

        // A background drawable is set together with outside-touchable because, on older Android
        // versions, a PopupWindow without a background does not close on touches outside it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.popupwindow_bg));

        // Each row works only when checkNetWork passes. It moves the check mark and the blue text
        // to itself, sets comparatorFlag, closes the popup, updates the label and reloads, since
        // sorting happens only inside initHttp. Choosing time sets flag 0 and the label "时间".
        layout_checked1.setOnClickListener(v -> {
            if (TransferManager.getInstance().checkNetWork(MyFocusFileActivity.this)) {
                image_checked1.setVisibility(View.VISIBLE);
                image_checked2.setVisibility(View.GONE);
                image_checked3.setVisibility(View.GONE);
                comparator_time_text.setTextColor(getResources().getColor(R.color.color_blue));
                comparator_name_text.setTextColor(getResources().getColor(R.color.color_gray));
                comparator_size_text.setTextColor(getResources().getColor(R.color.color_gray));
                comparatorFlag = 0;
                mPopupWindow.dismiss();
                choose_value_text.setText("时间");
                initHttp();
            }
        });

        // Choosing name sets comparatorFlag to 1 and the label "名称", then reloads so
        // FileComparator sorts by name.
        layout_checked2.setOnClickListener(v -> {
            if (TransferManager.getInstance().checkNetWork(MyFocusFileActivity.this)) {
                image_checked1.setVisibility(View.GONE);
                image_checked2.setVisibility(View.VISIBLE);
                image_checked3.setVisibility(View.GONE);
                comparator_time_text.setTextColor(getResources().getColor(R.color.color_gray));
                comparator_name_text.setTextColor(getResources().getColor(R.color.color_blue));
                comparator_size_text.setTextColor(getResources().getColor(R.color.color_gray));
                comparatorFlag = 1;
                mPopupWindow.dismiss();
                choose_value_text.setText("名称");
                initHttp();

            }
        });

        // Choosing size sets comparatorFlag to 2 and the label "大小", then reloads so
        // FileComparator sorts by size.
        layout_checked3.setOnClickListener(v -> {
            if (TransferManager.getInstance().checkNetWork(MyFocusFileActivity.this)) {
                image_checked1.setVisibility(View.GONE);
                image_checked2.setVisibility(View.GONE);
                image_checked3.setVisibility(View.VISIBLE);
                comparator_time_text.setTextColor(getResources().getColor(R.color.color_gray));
                comparator_name_text.setTextColor(getResources().getColor(R.color.color_gray));
                comparator_size_text.setTextColor(getResources().getColor(R.color.color_blue));
                comparatorFlag = 2;
                mPopupWindow.dismiss();
                choose_value_text.setText("大小");
                initHttp();
            }
        });

    }

    //显示弹窗
    public void ShowPopWindow(View view) {
        // Opens the popup anchored just below the tapped choose_layout.
        mPopupWindow.showAsDropDown((view));
    }


}
