/*
 * Lists the files that carry the tags chosen on the filter screen. startActivity stores the tags
 * in the static sSelectedList, which onCreate binds to a removable tag cloud and passes to
 * getTagFilterResult. That method requests the tagged files; a non-empty result goes on to
 * getAccessInfos, which loads the returned entries into resultData, sorts them and refreshes the
 * list view. An empty result is shown directly. Success and failure paths end in showEmptyOrNot,
 * which dismisses the progress dialog and switches between empty view and list. Removing a tag
 * from the cloud reruns the whole query with the tags left.
 */
package com.drarevik.yozocloud.ui.file.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.trinea.android.common.util.ListUtils;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.Tag;
import com.drarevik.yozocloud.oldbase.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TagPresenter;
import com.drarevik.yozocloud.ui.file.adapter.MolaFileAdapter;
import com.drarevik.yozocloud.ui.file.adapter.TagCloudLayoutAdapter;
import com.drarevik.yozocloud.ui.file.widget.TagCloudLayout;
import com.drarevik.yozocloud.ui.old.widget.FileComparator;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TagFilterResultActivity extends BaseActivity implements MolaFileAdapter.OnSelectedFileChangedListener, MolaFileAdapter.OnOpenFileListener {

    private MolaFileAdapter resultAdapter;
    private TextView mFileResultLabelTv;
    private boolean flag = false;
    /**
     * The same instance is given to the list adapter, so results are loaded with clear and addAll
     * followed by a notify; reassigning the field would detach it from the adapter.
     */
    private List<FileInfo> resultData = new ArrayList<>();
    private TagCloudLayoutAdapter mTagCloudLayoutAdapter;
    private FragmentManager fm;
    private EmptyLayout mEmptyLayout;
    private ListView lvResults;
    /**
     * Static and shared by every instance; it is the very list object the caller passed in, so
     * removals made here also change the caller's list.
     */
    private static List<Tag> sSelectedList;
    /**
     * Null until the first query; each query creates a new dialog here.
     */
    private ProgressDialog progressDialog;

    public static void startActivity(Activity activity, List<Tag> selectedTags){
        Intent intent = new Intent(activity, TagFilterResultActivity.class);
        activity.startActivity(intent);
        // Assigned after startActivity returns; the new activity's onCreate runs later on the main
        // thread, so it reads the list set here.
        sSelectedList = selectedTags;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_result);
        setTitle(getString(R.string.A0638));
        mFileResultLabelTv = (TextView) findViewById(R.id.tag_result_label_resultCount);
        mEmptyLayout = findViewById(R.id.tag_result_empty);
        TextView mSelectedCountTv = findViewById(R.id.tag_result_label_selectedCount);//已选择**标签
        TagCloudLayout tagCloudLayout = findViewById(R.id.tag_result_tagcloudlayout);
        // The adapter wraps sSelectedList itself, so removing from that list and calling
        // notifyDataSetChanged updates the cloud.
        mTagCloudLayoutAdapter = new TagCloudLayoutAdapter(this, 1, sSelectedList);
        mTagCloudLayoutAdapter.setOnTagItemActionListener((itemCount) -> {
            // The callback argument is used as a list index: remove(int) drops the tag at that
            // position. The count text is then updated and the query rerun with the remaining
            // tags.
            sSelectedList.remove(itemCount);
            mTagCloudLayoutAdapter.notifyDataSetChanged();
            mSelectedCountTv.setText(String.format(getString(R.string.A0639), sSelectedList.size()));
            getTagFilterResult(sSelectedList);
        });
        tagCloudLayout.setAdapter(mTagCloudLayoutAdapter);

        mSelectedCountTv.setText( String.format(getString(R.string.A0639), sSelectedList.size()));
        lvResults = findViewById(R.id.tag_result_listview);
        // Rows are read from resultData, the same list the adapter shows; folders go to openDir
        // and other entries to openFile.
        lvResults.setOnItemClickListener((parent, view, position, id) -> {
            if(!ListUtils.isEmpty(this.resultData)&&position<=this.resultData.size()){
                FileInfo sysFiles = this.resultData.get(position);
                long parentId = sysFiles.getFileId();
                if (sysFiles.isDir()) {
                    openDir(sysFiles);
                } else {
                    openFile(sysFiles);
                }
            }
        });
        getTagFilterResult(sSelectedList);
    }

    private void openDir(FileInfo file) {

        CommonFunUtil.openFolder(this, file);
    }


    private void openFile(FileInfo file) {
        long parentId = file.getFileId();

        List<Long> allFileIds = new ArrayList<>();
        for(int i=0;i<this.resultData.size();i++){
            if(resultData.get(i).getType() == 1){
                allFileIds.add(resultData.get(i).getFileId());
            }
        }


        // Opens the tapped file by its id only.
        CommonFunUtil.openFile(this, file.getFileId());
    }

    @Override
    public void onOpenFile(FileInfo file) {
        if (file.isDir()) {
            openDir(file);
        } else {
            openFile(file);
        }
    }

    /**
     * These listener callbacks are left empty, so the adapter's selection, edit, toolbar, scroll
     * and action-button events have no effect on this screen.
     */
    @Override
    public void onSelectedFileChanged(List<FileInfo> selected) {

    }

    @Override
    public void onEditStatusChanged(boolean editable) {

    }

    @Override
    public void resetFileToolBar() {

    }

    @Override
    public void scrollList(List<FileInfo> files, int currentIndex) {

    }

    @Override
    public void onClickFileActionButton(FileInfo file, View anchor) {


    }



    /**
     * 根据选中的标签获取请求该标签的结果集
     */
    private void getTagFilterResult(List<Tag> list) {
        // With no tags no request is made and no new dialog is created; showEmptyOrNot still shows
        // the empty view because sSelectedList is then empty.
        if (list == null || list.size() ==0){
            showEmptyOrNot();
            return;
        }
        // Reassigning the field makes showEmptyOrNot dismiss the dialog of the latest query.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.A0637));
        progressDialog.show();

        TagPresenter.getAllFilesWithTags(list, new DaoCallback<List<FileInfo>>() {
            @Override
            public void onSuccess(List<FileInfo> results) {
                // Non-empty results go through the access-info request, which is the only step
                // that fills resultData for them.
                if (results.size() > 0){
                    //获取权限信息
                    getAccessInfos(results);
                }else {
                    // An empty result clears resultData, so rows from an earlier query disappear
                    // and the count shows 0.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        mFileResultLabelTv.setText(String.format(getString(R.string.A0636), results.size()));
                        resultData.clear();
                        resultData.addAll(results);
                        refreshListView();
                        showEmptyOrNot();
                    });
                }
            }
            @Override
            public void onFailure(int errorCode) {
                ToastUtil.showMessage(TagFilterResultActivity.this, ResultCode.PomeloErrorString(errorCode));
                new Handler(Looper.getMainLooper()).post(() -> {
                    showEmptyOrNot();
                });
            }
        });
    }

    private void getAccessInfos(List<FileInfo> fileInfoList) {
        NetdrivePresenter.getInstance().getAccessInfosForFileList(fileInfoList, new DaoCallback<List<FileInfo>>() {
            @Override
            public void onSuccess(List<FileInfo> accessInfoList) {

                new Handler(Looper.getMainLooper()).post(() -> {
                    // The count comes from the tagged-file list, not from the access-info list.
                    // Example: 5 tagged files show 5 whatever size accessInfoList has.
                    mFileResultLabelTv.setText(String.format(getString(R.string.A0636), fileInfoList.size()));
                    resultData.clear();
                    // The list view shows, and row clicks open, the entries returned by the
                    // access-info request.
                    resultData.addAll(accessInfoList);
                    //将得到的结果按时间降序排列
                    FileComparator fileComparator = new FileComparator(R.id.file_sort_by_modify_d);
                    // Sorted in place before the refresh, so the adapter shows the sorted order.
                    Collections.sort(resultData, fileComparator);
                    refreshListView();
                    showEmptyOrNot();
                });
            }

            @Override
            public void onFailure(int errorCode) {
                ToastUtil.showMessage(TagFilterResultActivity.this, ResultCode.PomeloErrorString(errorCode));
                new Handler(Looper.getMainLooper()).post(() -> {
                    showEmptyOrNot();
                });
            }
        });
    }

    /**
     * 决定是否需要显示空视图
     */
    private void showEmptyOrNot(){
        // 未选择标签时不会创建等待Dialog
        if (progressDialog != null) {
            progressDialog.dismiss();//点击搜索按钮之后显示等待Dialog,数据加载完之后进入该方法，消除Dialog
        }
        // The last test covers removing every tag. Example: removing the last tag makes
        // getTagFilterResult return early with the old rows still in resultData, but the empty tag
        // list still shows the empty view and resets the count to 0.
        if (resultData == null || resultData.size() == 0 || sSelectedList.size() == 0){
            mEmptyLayout.setVisibility(View.VISIBLE);//没有搜索到数据
            lvResults.setVisibility(View.GONE);
            mFileResultLabelTv.setText( String.format(getString(R.string.A0636), 0));
        }else{
            mEmptyLayout.setVisibility(View.GONE);//有数据
            lvResults.setVisibility(View.VISIBLE);
        }
    }


    private void refreshListView() {
        // The adapter is created once and bound to resultData; later refreshes only notify it, so
        // the open-file listener is also registered once.
        if (lvResults.getAdapter() == null) {
            resultAdapter = new MolaFileAdapter(this, resultData);
            lvResults.setAdapter(resultAdapter);
            resultAdapter.setOnOpenFileListener(this);
        }else {
            resultAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like the back key.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection is static, so clearing it here affects any later instance. A new instance
        // only has a list again after startActivity has set one; a screen recreated (e.g. on
        // rotation) keeps it.
        if (isFinishing()) {
            sSelectedList = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case TagActivity.TagActivityRequestCode:
                // An OK result from the TagActivity request code reruns the query with the current
                // sSelectedList.
                if (resultCode == RESULT_OK){
                    getTagFilterResult(sSelectedList);
                }
                break;
        }
    }

}
