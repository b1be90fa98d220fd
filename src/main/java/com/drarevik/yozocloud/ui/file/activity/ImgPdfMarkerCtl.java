/*
 * Controller screen for marking up an image or PDF page. It turns JSON extras from the Intent into
 * page, comment and related-object data, passes them to an ImageMarkerScrollView, and maps the
 * done, clear, scribble and close buttons onto that view. initData fills views looked up in
 * initView. The header shown depends on whether related objects arrived. Scribble stays disabled
 * after one tap until enableScribbleBtn runs.
 */
package com.drarevik.yozocloud.ui.file.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.ui.old.widget.ImageMarkerScrollView;

import java.util.List;

public class ImgPdfMarkerCtl extends BaseActivity implements View.OnClickListener {

    private Button mDoneBtn;
    private Button mClearBtn;
    private Button mScribbleBtn;
    private Button mCloseBtn;
    /**
     * Target page. It comes from "imgPdfData", or from BoardControl when decoding gives null.
     */
    private MolaObjectData mImgPdfData;
    private MolaObjectData mCommentData;
    private ImageMarkerScrollView mContainer;
    /**
     * Decoded from "otherDatas"; its size picks which header is visible.
     */
    private List<MolaObjectData> mOtherData;
    private long mFileInfoId;
    private RelativeLayout mHeader1;
    private RelativeLayout mHeader2;
    /**
     * Taken from "visibleScope", defaulting to 0.
     */
    private int mVisibleScope;
    @Override
    public int getLayoutId() {
        return R.layout.activity_img_pdf_marker_ctl;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mContentView) {
        mContainer = (ImageMarkerScrollView) findViewById(R.id.imgPdfMarker);
        mDoneBtn = (Button) findViewById(R.id.img_pdf_marker_done);
        mClearBtn = (Button) findViewById(R.id.img_pdf_marker_clear);
        mScribbleBtn = (Button) findViewById(R.id.img_pdf_marker_scribble);
        mCloseBtn = (Button) findViewById(R.id.img_pdf_marker_close);
        mHeader1 = (RelativeLayout) findViewById(R.id.img_pdf_marker_header1);
        mHeader2 = (RelativeLayout) findViewById(R.id.img_pdf_marker_header2);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFileInfoId = (Long) bundle.getSerializable("fileInfo");
            String imgData = (String)bundle.getSerializable("imgPdfData");
            Gson gson = new Gson();
            // Gson yields null for a null JSON string, so absent extras simply leave fields null.
            mImgPdfData = gson.fromJson(imgData, MolaObjectData.class);
            String otherData = (String)bundle.getSerializable("otherDatas");
            mOtherData = gson.fromJson(otherData, new TypeToken<List<MolaObjectData>>(){}.getType());
            String commentData = (String)bundle.getSerializable("commentData");
            mCommentData = gson.fromJson(commentData, new TypeToken<MolaObjectData>(){}.getType());
            if(bundle.getSerializable("visibleScope")!=null)
                mVisibleScope = (int)bundle.getSerializable("visibleScope");
            else
                mVisibleScope = 0;
            if(mImgPdfData == null) {
                // Looked up by file id, the comment's file version and its page index. This reads
                // mCommentData, so "commentData" must be present when "imgPdfData" is missing.
                mImgPdfData = BoardControl.getInstance().getImgPdfObjByVersionWithPageIndex(mFileInfoId, mCommentData.getFileVersion(), mCommentData.getPageIndex());
            }
        }
        // The view is initialised before the header visibility is set. With a null bundle it
        // receives id 0 and null objects.
        mContainer.initWithData(mFileInfoId, mImgPdfData, mOtherData, mCommentData);
        // A non-empty list, for example 1 item, selects mHeader2; a null or empty one selects
        // mHeader1.
        if(mOtherData!=null && mOtherData.size() > 0) {
            mHeader1.setVisibility(View.INVISIBLE);
            mHeader2.setVisibility(View.VISIBLE);
        }
        else {
            mHeader1.setVisibility(View.VISIBLE);
            mHeader2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initEvent() {
        mDoneBtn.setOnClickListener(this);
        mClearBtn.setOnClickListener(this);
        mScribbleBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back discards marks and calls unScription before closing. Close finishes without these.
        mContainer.onClear();
        mContainer.unScription();
        super.onBackPressed();
    }

    /**
     * The only path that re-enables and un-dims the scribble button after onClick disabled it.
     */
    public void enableScribbleBtn() {
        mScribbleBtn.setEnabled(true);
        mScribbleBtn.setAlpha(1.0F);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Tapped buttons are blocked for 500 ms against double taps. Scribble stays blocked until
        // enableScribbleBtn.
        v.setEnabled(false);
        if (viewId != R.id.img_pdf_marker_scribble) {
            v.postDelayed(() -> v.setEnabled(true), 500);
        }
        switch (viewId) {
            case R.id.img_pdf_marker_done:
                // onDone is called only by this button, just before the activity finishes.
                mContainer.onDone();
                finish();
                break;
            case R.id.img_pdf_marker_clear:
                mContainer.onClear();
                break;
            case R.id.img_pdf_marker_scribble:
                mContainer.onScribble();
                mScribbleBtn.setEnabled(false);
                // Half opacity shows that scribble is waiting to be re-armed.
                mScribbleBtn.setAlpha(0.5F);
                break;
            case R.id.img_pdf_marker_close:
                finish();
                break;
        }
    }

    /**
     * Exposed for other components; unused inside the activity.
     */
    public int getVisibleScope() {
        return mVisibleScope;
    }
}
