/*
 * Screen for marking up an image or PDF page. It decodes JSON page, comment and related-object
 * data from the launching Intent, hands them to an ImageMarkerScrollView, and routes four header
 * buttons to that view. initData writes to the views found in initView, so it depends on initView
 * having run. Done commits through the view's onDone and then closes. Back clears the view and
 * calls unScription before leaving, while Close just finishes. Scribble works one time until
 * enableScribbleBtn is called.
 */
package com.drarevik.yozocloud.ui.file.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.ui.old.widget.ImageMarkerScrollView;

import java.util.List;

public class ImgPdfMarkerActivity extends BaseActivity implements View.OnClickListener {

    private Button mDoneBtn;
    private Button mClearBtn;
    private Button mScribbleBtn;
    private Button mCloseBtn;
    /**
     * Page to draw on. It is decoded from the "imgPdfData" extra or, when that yields null, looked
     * up through BoardControl.
     */
    private MolaObjectData mImgPdfData;
    private MolaObjectData mCommentData;
    private ImageMarkerScrollView mContainer;
    /**
     * Related objects decoded from "otherDatas". A non-empty list switches the visible header from
     * mHeader1 to mHeader2.
     */
    private List<MolaObjectData> mOtherData;
    private long mFileInfoId;
    private RelativeLayout mHeader1;
    private RelativeLayout mHeader2;
    /**
     * Value of the "visibleScope" extra, or 0 when that extra is absent. It is read only through
     * getVisibleScope.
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
            // Gson.fromJson returns null for a null string, so a missing extra leaves the field
            // null instead of throwing.
            mImgPdfData = gson.fromJson(imgData, MolaObjectData.class);
            String otherData = (String)bundle.getSerializable("otherDatas");
            // The TypeToken keeps the element type, so Gson builds MolaObjectData items rather
            // than generic maps.
            mOtherData = gson.fromJson(otherData, new TypeToken<List<MolaObjectData>>(){}.getType());
            String commentData = (String)bundle.getSerializable("commentData");
            mCommentData = gson.fromJson(commentData, new TypeToken<MolaObjectData>(){}.getType());
            if(bundle.getSerializable("visibleScope")!=null)
                mVisibleScope = (int)bundle.getSerializable("visibleScope");
            else
                mVisibleScope = 0;
            // The fallback lookup uses the file id plus the comment's file version and page index.
            // A launch without "imgPdfData" therefore needs "commentData".
            if(mImgPdfData == null) {
                mImgPdfData = BoardControl.getInstance().getImgPdfObjByVersionWithPageIndex(mFileInfoId, mCommentData.getFileVersion(), mCommentData.getPageIndex());
            }
        }
        // With 2 other objects, mHeader2 shows; with a null or empty list, mHeader1 shows.
        // INVISIBLE keeps the hidden header's space in the layout.
        if(mOtherData!=null && mOtherData.size() > 0) {
            mHeader1.setVisibility(View.INVISIBLE);
            mHeader2.setVisibility(View.VISIBLE);
        }
        else {
            mHeader1.setVisibility(View.VISIBLE);
            mHeader2.setVisibility(View.INVISIBLE);
        }
        // This still runs when the bundle was null; the id is then 0 and all three objects are
        // null.
        mContainer.initWithData(mFileInfoId, mImgPdfData, mOtherData, mCommentData);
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
        // Clears unfinished marks and calls unScription before the activity closes. The Close
        // button in onClick skips both calls.
        mContainer.onClear();
        mContainer.unScription();
        super.onBackPressed();
    }

    /**
     * Restores the full-opacity enabled state that the scribble branch of onClick removes. Nothing
     * else in this class re-enables that button.
     */
    public void enableScribbleBtn() {
        mScribbleBtn.setEnabled(true);
        mScribbleBtn.setAlpha(1.0F);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Every button is disabled for 500 ms to drop repeated taps, except scribble, which
        // stays disabled until enableScribbleBtn.
        v.setEnabled(false);
        if (viewId != R.id.img_pdf_marker_scribble) {
            v.postDelayed(() -> v.setEnabled(true), 500);
        }
        switch (viewId) {
            case R.id.img_pdf_marker_done:
                // Done is the only button that calls onDone; the activity closes right after.
                mContainer.onDone();
                finish();
                break;
            case R.id.img_pdf_marker_clear:
                mContainer.onClear();
                break;
            case R.id.img_pdf_marker_scribble:
                mContainer.onScribble();
                // Dims scribble to half opacity while it waits for enableScribbleBtn.
                mScribbleBtn.setEnabled(false);
                mScribbleBtn.setAlpha(0.5F);
                break;
            case R.id.img_pdf_marker_close:
                finish();
                break;
        }
    }

    /**
     * Not read anywhere inside the activity; it is public for other components.
     */
    public int getVisibleScope() {
        return mVisibleScope;
    }
}
