/*
 * Shows the user's followed tags and the remaining visible tags in two tag clouds and lets the
 * user pick tags to filter files by. onCreate shows a progress dialog and requests all visible
 * tags. On success it chains into getMyFavoriteTagInfo, which requests the followed tags, takes
 * them out of the all-tags list and builds both adapters. Each callback posts its view work to the
 * main looper, and each load path ends in showEmptyLayoutOrNot, which dismisses the dialog.
 * Selection changes come back through onTagAction, and the filter button hands the combined
 * selection to TagFilterResultActivity.
 */
package com.drarevik.yozocloud.ui.file.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.Tag;
import com.drarevik.yozocloud.oldbase.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TagPresenter;
import com.drarevik.yozocloud.ui.file.adapter.TagCloudLayoutAdapter;
import com.drarevik.yozocloud.ui.file.widget.TagCloudLayout;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *标签过滤器
 **/
public class TagFilterActivity extends BaseActivity implements View.OnClickListener, TagCloudLayoutAdapter.OnTagItemActionListener {

    private TagCloudLayout mTagCloudLayoutUp;
    private TagCloudLayout mTagCloudLayoutDown;
    private TagCloudLayoutAdapter mTagCloudLayoutUpAdapter;
    private TagCloudLayoutAdapter mTagCloudLayoutDownAdapter;

    /**
     * Holds the followed tags; this list instance is handed to the upper adapter, so the cloud
     * shows this object directly.
     */
    private List<Tag> mUpTags = new ArrayList<>();// 我关注的标签集合

    /**
     * Filled with every visible tag first, then reduced by the followed tags before the lower
     * adapter is built on this same instance.
     */
    private List<Tag> mDownTags = new ArrayList<>();// 所有标签集合
    private View mFilterBtn;
    private View mEmptyLayout;

    private ProgressDialog mProgressDialog;

    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity, TagFilterActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_filter);
        mTagCloudLayoutUp = findViewById(R.id.tagcloudlayout_up);
        mTagCloudLayoutDown = findViewById(R.id.tagcloudlayout_down);
        mEmptyLayout = findViewById(R.id.tag_scrollview_downEmpty);
        // The dialog is created and shown before the request starts so showEmptyLayoutOrNot can
        // dismiss it from any callback path.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.A0634));
        mProgressDialog.show();
        //获取所有标签
        TagPresenter.getAllTagsICanSee(new DaoCallback<List<Tag>>() {
            @Override
            public void onSuccess(List<Tag> tags) {
                // A null or empty result skips the followed-tags request, so no adapter is built;
                // both lists stay empty, which makes showEmptyLayoutOrNot show the empty view and
                // hide the upper cloud.
                if (tags == null || tags.size() == 0){
                    // View work is posted to the main looper instead of running in the callback,
                    // so it runs on the main thread whatever thread delivers the result.
                    new Handler(Looper.getMainLooper()).post(() -> showEmptyLayoutOrNot());
                    return;
                }

                // Filled before the followed tags are requested, so the subtraction in
                // getMyFavoriteTagInfo has the full list to work on.
                mDownTags.addAll(tags);

                //获取我关注的标签信息
                getMyFavoriteTagInfo();

            }

            @Override
            public void onFailure(int errorCode) {
                ToastUtil.showMessage(TagFilterActivity.this, ResultCode.PomeloErrorString( errorCode));
                new Handler(Looper.getMainLooper()).post(() -> showEmptyLayoutOrNot());
            }
        });

        mFilterBtn = findViewById(R.id.tag_filter_filterBtn);
        mFilterBtn.setOnClickListener(this);
        setTitle(getString(R.string.A0635));
    }

    private void getMyFavoriteTagInfo() {
        TagPresenter.getMyFavoriteTagInfo(new DaoCallback<List<Tag>>() {
            @Override
            public void onSuccess(List<Tag> tags) {
                mUpTags.addAll(tags);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mUpTags.size() == 0) {//没有关注的标签
                        hideTagCloudLayoutUp();
                    }else{
                        // Example: all tags {A, B, C} and followed {B} give an upper cloud of {B}
                        // and a lower cloud of {A, C}; matching depends on Tag equality.
                        mDownTags.removeAll(mUpTags);
                        mTagCloudLayoutUpAdapter = new TagCloudLayoutAdapter(TagFilterActivity.this, 0, mUpTags);
                        mTagCloudLayoutUpAdapter.setOnTagItemActionListener(TagFilterActivity.this);
                        mTagCloudLayoutUp.setAdapter(mTagCloudLayoutUpAdapter);
                    }
                    // Built in both branches, so the lower cloud gets an adapter whenever the
                    // followed-tags request succeeds.
                    mTagCloudLayoutDownAdapter = new TagCloudLayoutAdapter(TagFilterActivity.this, 0, mDownTags);
                    mTagCloudLayoutDownAdapter.setOnTagItemActionListener(TagFilterActivity.this);
                    mTagCloudLayoutDown.setAdapter(mTagCloudLayoutDownAdapter);
                    showEmptyLayoutOrNot();
                });
            }

            @Override
            public void onFailure(int errorCode) {
                ToastUtil.showMessage(TagFilterActivity.this, ResultCode.PomeloErrorString(errorCode));
                new Handler(Looper.getMainLooper()).post(() -> showEmptyLayoutOrNot());

            }
        });
    }

    private void hideTagCloudLayoutUp() {
        // The divider is hidden together with the upper cloud so no separator is left above the
        // lower cloud.
        findViewById(R.id.tag_scrollview_divider).setVisibility(View.GONE);
        mTagCloudLayoutUp.setVisibility(View.GONE);
    }

    /**
     * Gathers the lower cloud's selection first, then the upper one's, into a fresh list on each
     * call. The null checks are needed because adapters exist only after the followed-tags request
     * succeeds, and the upper one only when tags are followed.
     */
    private List<Tag> getAllTagSelected(){
        List<Tag> allTagSelected = new ArrayList<>();
        if (mTagCloudLayoutDownAdapter != null){
            allTagSelected.addAll(mTagCloudLayoutDownAdapter.getSelectedTags());
        }
        if (mTagCloudLayoutUpAdapter != null){
            allTagSelected.addAll(mTagCloudLayoutUpAdapter.getSelectedTags());
        }
        return allTagSelected;
    }

    //相当于一个关闭进度条的方法
    private void showEmptyLayoutOrNot() {
        // This is the last step of every load path, so the dialog is dismissed first. The empty
        // view appears only when both lists are empty, for example after the all-tags request
        // fails.
        mProgressDialog.dismiss();//从加载中状态变为加载成功
        if (mUpTags.size() == 0 && mDownTags.size() == 0){
            mEmptyLayout.setVisibility(View.VISIBLE);
            hideTagCloudLayoutUp();
        }else{
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tag_filter_filterBtn:
                TagFilterResultActivity.startActivity(this, getAllTagSelected());
                break;
        }
    }

    @Override
    public void onTagAction(int itemCount) {
        // The argument is ignored and the selection is recounted across both clouds, because
        // chosen tags can be split between them; the button is enabled only while at least one tag
        // is selected.
        if (getAllTagSelected().size() == 0){
            mFilterBtn.setEnabled(false);
        }else{
            mFilterBtn.setEnabled(true);
        }
    }
}
