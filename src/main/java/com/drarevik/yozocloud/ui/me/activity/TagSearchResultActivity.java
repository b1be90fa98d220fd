/*
 * Shows every file that carries the tags passed in the "tags" intent extra and lets the user open
 * or act on each one. initHttp asks TagPresenter for the matching files, sorts them with
 * FileComparator(0), drops entries whose roaming mark is 1 and refills mData, the same list
 * SearchFileAdapter was built on. Pull-to-refresh, the sticky "UPDATE_TAGSEARCHRESULTACTIVITY"
 * RxBus event, the file popup's refresh listener and OpenFileUtils' listener all reload through
 * initHttp. Tapping an item opens a team, mailbox or folder screen, or opens the file.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.Tag;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TagPresenter;
import com.drarevik.yozocloud.ui.emailbox.activity.EmailBoxFileActivity;
import com.drarevik.yozocloud.ui.file.activity.FolderActivity;
import com.drarevik.yozocloud.ui.file.adapter.SearchFileAdapter;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.old.widget.FileComparator;
import com.drarevik.yozocloud.ui.team.activity.TeamFileActivity;
import com.drarevik.yozocloud.utils.OpenFileUtils;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.FileWorkPopupWindow;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 标签查询结果页面
 */
public class TagSearchResultActivity extends BaseActivity {
    private RecyclerView result_listview;
    private TextView reslut_count_text;
    private SmartRefreshLayout swipeRefreshLayout;
    //为空显示
    private EmptyLayout empty_layout;

    /**
     * Shared with the adapter by reference. It is cleared and refilled in place rather than
     * reassigned, so adapter positions always index into it.
     */
    private List<FileInfo> mData = new ArrayList<>();
    private SearchFileAdapter adapter;
    /**
     * Read from the launching intent and passed unchanged to every TagPresenter query.
     */
    private List<Tag>tags;


    @Override
    public int getLayoutId() {
        return R.layout.activity_tagsearchresult;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        result_listview = findViewById(R.id.result_listview);
        result_listview.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        reslut_count_text = findViewById(R.id.reslut_count_text);
        empty_layout = findViewById(R.id.empty_layout);
    }

    @Override
    public void initData() {
        tags = (List<Tag>)getIntent().getSerializableExtra("tags");

        adapter = new SearchFileAdapter(this,R.layout.item_just_file,mData);
        result_listview.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initHttp();
            }
        });
        // Loads once at startup. Later reloads come only from refresh, RxBus or the item
        // listeners.
        initHttp();

        // Sticky subscription: an "UPDATE_TAGSEARCHRESULTACTIVITY" event posted before this screen
        // opened causes one extra initHttp call as soon as it subscribes.
        registerRxBus();
    }

    @Override
    public void initEvent() {

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClickListener(int position) {
                // Items open only when checkNetWork returns true. Otherwise a toast is shown and
                // nothing opens.
                if (TransferManager.getInstance().checkNetWork(TagSearchResultActivity.this)){
                    FileInfo fileInfo = mData.get(position);
                    // When getType() is 2, the item goes to one of three activities. A team mark
                    // is checked first, then manuscriptBoxMark == 1, and anything else opens
                    // FolderActivity.
                    if (fileInfo.getType()==2){
                        if (fileInfo.isTeamMark()){
                            MobclickAgent.onEvent(TagSearchResultActivity.this, "into_team");
                            Intent intent = new Intent(TagSearchResultActivity.this,TeamFileActivity.class);
                            intent.putExtra("FileInfo",fileInfo);
                            intent.putExtra("teamInfo",fileInfo.getTeamInfo());
                            // Calls getTeamInfo().getTeamId() directly, which assumes every
                            // team-marked item has team info.
                            intent.putExtra("teamId",fileInfo.getTeamInfo().getTeamId());
                            intent.putExtra("teamName",fileInfo.getFileName());
                            startActivity(intent);
                        }else if (fileInfo.getManuscriptBoxMark()==1){
                            Intent intent = new Intent(TagSearchResultActivity.this, EmailBoxFileActivity.class);
                            intent.putExtra("fileInfo",fileInfo);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(TagSearchResultActivity.this, FolderActivity.class);
                            intent.putExtra("fileInfo",fileInfo);
                            startActivity(intent);
                        }
                    }else {
                        OpenFileUtils openFileUtils = OpenFileUtils.getInstance();
                        // The listener reloads the results after the file is handled. The file is
                        // passed as a one-item list, so only that file is offered.
                        openFileUtils.setmListener(()->initHttp());
                        List<FileInfo> newList = new ArrayList<>();
                        newList.add(fileInfo);
                        openFileUtils.openFile(TagSearchResultActivity.this,fileInfo,newList,"UPDATE_MYFILEFRAGMENT");
                    }
                }else {
                    ToastUtil.showMessage(TagSearchResultActivity.this,"点击过快请稍后点击哦~");
                }
            }

            @Override
            public void onLongClickListener(int position) {

            }
        });

        adapter.setItemChildListener(position -> {
            if (TransferManager.getInstance().checkNetWork(TagSearchResultActivity.this)){
                // Builds a new popup on each tap, and its refresh callback reloads the list after
                // an action.
                FileWorkPopupWindow mFileWorkPopupWindow = new FileWorkPopupWindow(this,mData.get(position),"TagSearchResultActivity");
                mFileWorkPopupWindow.show();
                mFileWorkPopupWindow.setRefereshListener(()->{
                    initHttp();
                });
            }
        });

    }

    private void initHttp(){
        ProgressDialogWork.getInstance(this).showProgressDialog();
        TagPresenter.getAllFilesWithTags(tags, new DaoCallback<List<FileInfo>>() {
            @Override
            public void onSuccess(List<FileInfo> info) {
                runOnUiThread(()->{
                    ProgressDialogWork.getInstance().closeProgressDialog();
                    swipeRefreshLayout.finishRefresh(true);
                    // Sorting happens before filtering, so the kept items stay in comparator
                    // order. For example, 5 results with 2 roaming-marked become 3 shown rows and
                    // the text "共找到3条相关结果".
                    Collections.sort(info, new FileComparator(0));
                    mData.clear();
                    for (FileInfo fileInfo:info){
                        if (fileInfo.getRoamingMark()!=1){
                            mData.add(fileInfo);
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // An empty result shows the empty layout and hides the count text, and a
                    // non-empty one does the reverse.
                    if (mData.size()>0){
                        empty_layout.setVisibility(View.GONE);
                        reslut_count_text.setVisibility(View.VISIBLE);
                        reslut_count_text.setText("共找到"+mData.size()+"条相关结果");
                    }else {
                        empty_layout.setVisibility(View.VISIBLE);
                        reslut_count_text.setVisibility(View.GONE);
                    }
                });

            }

            @Override
            public void onFailure(int errorCode) {
                // Closes the dialog and ends the refresh as failed, leaving mData and the list as
                // they were.
                ProgressDialogWork.getInstance().closeProgressDialog();
                ToastUtil.showMessage(TagSearchResultActivity.this, ResultCode.PomeloErrorString(errorCode));
                swipeRefreshLayout.finishRefresh(false);
            }
        });
    }

    private void registerRxBus(){
        RxBus.getDefault().subscribeSticky(this, "UPDATE_TAGSEARCHRESULTACTIVITY", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String labelTextString) {
               initHttp();
            }
        });
    }
}
