/*
 * Draws one image or PDF page as a zoomable, pannable view with three stacked full-size children:
 * a content view for the page bitmap, a path view for annotation paths and salon scribbles, and an
 * element layout for comment and tag markers. initWithData loads the file info and the page's
 * object list from BoardControl into mOtherDatas, the list every draw, hit test, create and delete
 * step reads or changes. setTransformer must run before refreshObjectViews, updateObjectViews or
 * the create callbacks, since they convert between logical page coordinates and device pixels
 * through it. A single tap either opens the text comment under the finger or shows a create button
 * and a selection panel in the parent view, and the panel's callbacks create hand-drawn comments,
 * scribble comments or tags. While the host activity reports the user as the current salon
 * speaker, taps and the ends of pans and zooms are broadcast as JSON messages.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.model.SalonScribbleInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.chat.activity.ChatActivity;
import com.drarevik.yozocloud.ui.chat.util.CoordinateTransformer;
import com.drarevik.yozocloud.ui.chat.widget.AudioRecordingView;
import com.drarevik.yozocloud.ui.chat.widget.CommentCreateToolbar;
import com.drarevik.yozocloud.ui.chat.widget.ContentView;
import com.drarevik.yozocloud.ui.file.activity.FileBoardCtlActivity;
import com.drarevik.yozocloud.ui.file.activity.ImgPdfMarkerActivity;
import com.drarevik.yozocloud.ui.file.util.SalonScribbleManager;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.RxScreenTool;
import com.drarevik.yozocloud.widget.CommonDialog;
import com.drarevik.yozocloud.widget.NiceTagInputToolbar;
import com.drarevik.yozocloud.widget.ZoomPanLayout;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own element layout listener and zoom/pan listener, both registered in init; it
 * becomes the create panel's listener when that panel is first built in onSingleTapConfirmed. Most
 * handlers cast the context to FileBoardCtlActivity, so this view can only be hosted by that
 * activity.
 */
public class ImagePdfRenderContainer extends ZoomPanLayout implements ElementCreateSelectPanel.OnClickCreateItemListener, ElementLayout.ElementLayoutListener, ZoomPanLayout.ZoomPanListener{
    /**
     * Marker made by the latest comment creation; the asynchronous create callbacks and
     * createScribbleCommment give it an object id on success, so a second creation started before
     * the first finishes replaces the marker those callbacks will use.
     */
    private CommentView commentView;
    /**
     * Null until setTransformer; it is shared with the path view and element layout so all three
     * convert coordinates the same way.
     */
    private CoordinateTransformer mTransformer;
    private Context mContext;
    private PathView mPathView;
    private ElementLayout mElementLayout;
    private ElementCreateSelectPanel mSelectCreatePanel;
    /**
     * Lazily created marker added to the parent view; dismissSelectPanel only hides it, so later
     * taps reuse the same instance.
     */
    private CreateCommentView mCreatButton;
    private boolean showCreatButton = false;
    /**
     * Page object that supplies the file version, page index and object id used in every
     * BoardControl query and create call.
     */
    private MolaObjectData mImgPdfData;
    private FileInfo mFileInfo;
    private long mFileId;
    /**
     * Page objects fetched from BoardControl for this file version and page; replaced on
     * notifications, appended to on create, pruned on delete. While it is null,
     * refreshObjectViews, updateObjectViews and pointInTextComment return without doing anything.
     */
    private List<MolaObjectData> mOtherDatas;
    private LayoutInflater mInflater;
    CommentCreateToolbar toolbar;
    /**
     * Document handle delivered by the newCommentObject callback; createScribbleCommment passes it
     * to createComment, so that method depends on an earlier onClickCreateScribbleCommentView
     * having completed.
     */
    private int commentCreatHandle;
    private ContentView mContentView;
    /**
     * Handed unchanged to each CommentCreateToolbar built in onClickCreateCommentView.
     */
    private AudioRecordingView chatmessage_view;

    public ImagePdfRenderContainer(Context context, AudioRecordingView chatmessage_view) {
        // Delegates with no attributes and a default style of 0.
        this(context, null, chatmessage_view);
    }

    public ImagePdfRenderContainer(Context context, AttributeSet attrs, int defStyle, AudioRecordingView chatmessage_view) {
        super(context, attrs, defStyle);
        mContext = context;
        // Assigned before init so the field is in place for the rest of construction.
        this.chatmessage_view =chatmessage_view;
        init();

    }

    public ImagePdfRenderContainer(Context context, AttributeSet attrs, AudioRecordingView chatmessage_view) {
        this(context, attrs, 0, chatmessage_view);
    }

    public void setInflater(LayoutInflater inflater) {
        mInflater = inflater;
    }

    /**
     * Loads the file info synchronously from DiskDao; only when it is found are the page data and
     * object list stored, so a missing file leaves the earlier values (possibly null) in place.
     */
    public void initWithData(long fileId, MolaObjectData imgPdfData) {
        this.mFileId = fileId;
        mFileInfo = DiskDao.getInstance().getFileInfoSync(fileId);
        if (mFileInfo != null) {
            mElementLayout.setFileInfo(mFileInfo);
            mImgPdfData = imgPdfData;
            // Objects are looked up by file id, file version and page index, so objects from other
            // versions or pages never enter the list.
            mOtherDatas = BoardControl.getInstance().getObjDatasByVersionInPageIndex(mFileInfo.getFileId(), imgPdfData.getFileVersion(), imgPdfData.getPageIndex());
        }else {
            Log.d("","");
        }
    }

    /**
     * Children are added in the order content, paths, elements; in Android the last-added child
     * draws on top and receives touches first, so markers sit above paths, which sit above the
     * bitmap.
     */
    private void init() {
        this.setBackgroundColor(Color.WHITE);
        this.addZoomPanListener(this);

        mContentView = new ContentView(mContext);
        this.addView(mContentView);

        mPathView = new PathView(mContext);
        mPathView.setInterceptTouch(true);
        this.addView(mPathView);


        mElementLayout = new ElementLayout(mContext);
        mElementLayout.setElementLayoutListener(this);
        this.addView(mElementLayout);


        // Gives all three children MATCH_PARENT with zero margins so they share one coordinate
        // space with this container.
        updateContentView();
    }



    public void refreshSubviewsByImg(Bitmap img){
        // Invalidate right after setting the bitmap so the new page image is drawn on the next
        // frame.
        mContentView.setImageBitmap(img);
        mContentView.invalidate();
    }

    public void updateContentView(){

        RelativeLayout.LayoutParams contentViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentViewLayoutParams.topMargin = 0;
        contentViewLayoutParams.leftMargin = 0;
        mContentView.setLayoutParams(contentViewLayoutParams);

        RelativeLayout.LayoutParams elementLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        elementLayoutParams.topMargin = 0;;
        elementLayoutParams.leftMargin = 0;
        mElementLayout.setLayoutParams(elementLayoutParams);
        // Turning off clipping lets markers near the page edge draw past the element layout's
        // bounds.
        mElementLayout.setClipChildren(false);

        RelativeLayout.LayoutParams pathViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        elementLayoutParams.topMargin = 0;;
        elementLayoutParams.leftMargin = 0;
        mPathView.setLayoutParams(pathViewParams);


    }

    public void refresh(){
        mContentView.invalidate();
    }

    /**
     * Rebuilds every marker and path from mOtherDatas: both layers are cleared, then each object
     * that passes the visibility filter is added again, and the salon scribbles and the overall
     * show/hide state are reapplied at the end.
     */
    public void refreshObjectViews(){

        if (mOtherDatas == null){
            return;
        }

        mElementLayout.removeAllElement();
        mPathView.clearAll();

        long userId = UserManager.getCurrentUserId();
        for (int i = 0; i < mOtherDatas.size(); ++i) {
            List<Float> points = mOtherDatas.get(i).getPoints();
            // Visibility filter. In enterprise mode, scope 2 is kept only when this is a current
            // enterprise file created by the current user, scope 1 only when this is a current
            // enterprise file and the user's guest mark is 0, and any other scope passes; outside
            // enterprise mode only scope 0 is kept. Example: a non-enterprise object with scope 1
            // is skipped.
            if(CommonFunUtil.isEnterprise()){
                if(mOtherDatas.get(i).getVisibleScope() == 2){
                    if(! mFileInfo.isCurEnterpriseFile() || mOtherDatas.get(i).getCreatorId() != userId){
                        continue;
                    }
                }else if(mOtherDatas.get(i).getVisibleScope() == 1){
                    if(! mFileInfo.isCurEnterpriseFile() || CommonFunUtil.getEnterpriseGuestMark(userId) != 0){

                        continue;
                    }
                }
            }else{
                if(mOtherDatas.get(i).getVisibleScope() != 0){
                    continue;
                }
            }

            // Comments and tags are anchored at their first logical (x, y) pair converted to
            // device pixels; objects with fewer than two point values get no marker.
            if (mOtherDatas.get(i).isComment() || mOtherDatas.get(i).isNiceTag()){

                if (points.size() >= 2) {
                    PointF devPt = new PointF(points.get(0), points.get(1));
                    devPt = mTransformer.logic2Dev(devPt);
                    mElementLayout.addElement(mOtherDatas.get(i),devPt);

                }
            }else if(mOtherDatas.get(i).isTextComment()){
                // Text comments exist only as drawn paths, with no marker.
                mPathView.addMolaObjData(mOtherDatas.get(i));
            }else if(mOtherDatas.get(i).isGraphComment()){
                // Graph comments get both a marker at their graph position and a path; a null
                // position skips both.
                PointF position = mOtherDatas.get(i).getGraphCommentPosition();
                if (position != null) {
                    PointF devPt = mTransformer.logic2Dev(position);
                    mElementLayout.addElement(mOtherDatas.get(i),devPt);
                    mPathView.addMolaObjData(mOtherDatas.get(i));
                }


            }
        }


        if(mImgPdfData != null){
            // Salon scribbles come from SalonScribbleManager, not mOtherDatas, and are filtered by
            // file id and page index.
            List<SalonScribbleInfo> salonScribbleInfos = SalonScribbleManager.getInstance().getSalonScribbleInfoByFileIdInPageIndex(mFileId, mImgPdfData.getPageIndex());
            mPathView.setmFileInfoId(mFileId);
            mPathView.setSalonScribbleInfos(salonScribbleInfos);
            mPathView.postInvalidate();
        }


        FileBoardCtlActivity activity = (FileBoardCtlActivity) getContext();
        // Applied after the rebuild so new markers follow the file's comment permission: all are
        // hidden when comments are disabled.
        if(!mFileInfo.enableComment()){
            hideAllElements();
        }else{
            showAllElements();
        }
    }

    /**
     * Repositioning pass used after zooming and object updates: markers are moved with
     * updateElement rather than rebuilt, while the path layer is still cleared and refilled with
     * the same visibility filter as refreshObjectViews.
     */
    public void updateObjectViews(){
        if (mOtherDatas == null){
            return;
        }

        mPathView.clearAll();

        long userId = UserManager.getCurrentUserId();
        for (int i = 0; i < mOtherDatas.size(); ++i) {

            List<Float> points = mOtherDatas.get(i).getPoints();
            if(CommonFunUtil.isEnterprise()){
                if(mOtherDatas.get(i).getVisibleScope() == 2){
                    if(! mFileInfo.isCurEnterpriseFile() || mOtherDatas.get(i).getCreatorId() != userId){
                        continue;
                    }
                }else if(mOtherDatas.get(i).getVisibleScope() == 1){
                    if(! mFileInfo.isCurEnterpriseFile() || CommonFunUtil.getEnterpriseGuestMark(userId) != 0){
                        continue;
                    }
                }
            }else{
                if(mOtherDatas.get(i).getVisibleScope() != 0){
                    continue;
                }
            }

            if (mOtherDatas.get(i).isComment() || mOtherDatas.get(i).isNiceTag()){

                if (points.size() >= 2) {
                    PointF devPt = new PointF(points.get(0), points.get(1));
                    devPt = mTransformer.logic2Dev(devPt);
                    mElementLayout.updateElement(mOtherDatas.get(i),devPt);

                }
            }else if(mOtherDatas.get(i).isTextComment()){
                mPathView.addMolaObjData(mOtherDatas.get(i));
            }else if(mOtherDatas.get(i).isGraphComment()){
                // Here graph comments need at least four point values; their path is added even
                // when the graph position is null, though the marker is then left where it was.
                if(points.size() >= 4){
                    PointF position = mOtherDatas.get(i).getGraphCommentPosition();
                    if (position != null) {
                        PointF devPt = mTransformer.logic2Dev(position);
                        mElementLayout.updateElement(mOtherDatas.get(i),devPt);

                    }
                    mPathView.addMolaObjData(mOtherDatas.get(i));
                }

            }
        }
    }

    public void setTransformer(CoordinateTransformer transformer) {
        // The same transformer instance goes to both children so marker and path positions stay
        // consistent with this container's conversions.
        mTransformer = transformer;
        mElementLayout.setTransformer(mTransformer);
        mPathView.setTransformer(mTransformer);
    }

    /**
     * Ignores other files and only fills page data and file info on the first call (while
     * mImgPdfData is null); later calls change nothing and the object list is never reloaded here.
     */
    public void refreshData(long fileId,MolaObjectData imgPdfData){

        if(fileId != mFileId){
            return;
        }

        if (mImgPdfData == null){
            mImgPdfData = imgPdfData;
            mFileInfo = DiskDao.getInstance().getFileInfoSync(mFileId);
            mElementLayout.setFileInfo(mFileInfo);
        }
    }

    public void refreshViewWithNotification(long fileId, int pageIndex,boolean bDelete){
        if(fileId != mFileId){
            return;
        }
        if(mFileInfo == null){
            return;
        }
        // A pageIndex of -1 matches any page. Example: while page 3 is shown, a notification for
        // page 5 is ignored, but one for page 3 or -1 reloads the list and rebuilds the views.
        if (mImgPdfData == null || (mImgPdfData.getPageIndex() != pageIndex && pageIndex != -1)){
            return;
        }

        if (mOtherDatas != null){
            // The old list is emptied before the field is reassigned to the freshly fetched list.
            mOtherDatas.clear();
        }

        mOtherDatas = BoardControl.getInstance().getObjDatasByVersionInPageIndex(fileId,mImgPdfData.getFileVersion(),mImgPdfData.getPageIndex());
        refreshObjectViews();
    }


    public void hideAllElements() {
        // Hides markers and paths unconditionally, unlike showAllElements.
        mElementLayout.changeElementVisibility(false);
        mPathView.setShowPaths(false);
        mPathView.invalidate();
    }

    public void showAllElements(){
        // Shows nothing unless the file info is loaded and comments are enabled, so hidden content
        // stays hidden otherwise.
        if (mFileInfo == null){
            return;
        }
        if (mFileInfo.enableComment()){
            mElementLayout.changeElementVisibility(true);
            mPathView.setShowPaths(true);
            mPathView.invalidate();
        }
    }

    /**
     * Converts the tap to logical coordinates and returns the first text comment, in list order,
     * whose area contains it; returns null without a transformer or object list.
     */
    public MolaObjectData pointInTextComment(PointF devPt) {
        if (mTransformer == null || mOtherDatas == null){
            return null;
        }
        //计算点击位置是否有批注存在

        PointF lgPt = mTransformer.dev2Logic(devPt);
        for (int i = 0; i < mOtherDatas.size(); ++i) {

            if (mOtherDatas.get(i).isTextComment() && mOtherDatas.get(i).containsLgPt(lgPt)) {

                return mOtherDatas.get(i);
            }
        }
        return null;
    }



    public ObjectView objectViewAtPoint(PointF devPt) {
        // An empty object list short-circuits to null without asking the element layout to
        // hit-test.
        if (mOtherDatas == null || mOtherDatas.size() == 0) {
            return null;
        }

        return mElementLayout.getViewFromTap(devPt);

    }


    //取消选择面板
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // A double tap dismisses the create button and panel, asks the host activity to toggle its
        // top bar, and consumes the event by returning true.
        onClearScreen();

        FileBoardCtlActivity activity = (FileBoardCtlActivity)getContext();
        activity.changeTopBarStatus();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {


        // Scroll offsets are added so the point is in content coordinates, the space the
        // transformer and element layout work in; windowsChangedInSalon uses the same convention.
        float pointX = e.getX()+this.getScrollX();
        float pointY = e.getY()+this.getScrollY();
        PointF devPt = new PointF(pointX, pointY);
        if(mFileInfo == null){
            return false;
        }
        String strFileId = String.valueOf(mFileId);

        if(mTransformer != null){
             PointF logicPt = mTransformer.dev2Logic(devPt);

            FileBoardCtlActivity activity = (FileBoardCtlActivity)mContext;
            // As salon speaker, plays a local tap animation and broadcasts a type 16 message with
            // the logical click position and the file's display version; the callbacks are empty,
            // so send results are not reported.
            if(activity.isCurrentSpeakerInSalon()) {
                startAnimationAtPoint(logicPt);
                // Floats are written through Java string concatenation; a JSONException while
                // parsing the text is only printed.
                String msg = "{\"fileId\": \"" + strFileId + "\", \"fileDim\":\"2D\", \"type\":16, \"versionDisp\":" + YoZoApplication.getInstance().getDisplayVersionByFileId(mFileId) + ",\"clickPos\":{\"x\":" + logicPt.x + ", \"y\":" + logicPt.y + "}}";

                JSONObject dataJson;
                try {
                    dataJson = new JSONObject(msg);
                    NetdrivePresenter.getInstance().broadcastSalon(strFileId, dataJson, new DaoCallback<Void>() {

                        @Override
                        public void onSuccess(Void data) {

                        }

                        @Override
                        public void onFailure(int errorCode) {

                        }
                    });
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        }

        // Hit-testing runs whether or not a salon message was sent.
        MolaObjectData textCommentObj = pointInTextComment(devPt);
        if (textCommentObj == null) {

            //如果不在批注处，则弹出批注类型选择按钮
            if (mFileInfo.enableCreateComment()){
                View contentParent = (View)this.getParent();
                // The first tap creates the button and adds it to the parent; later taps remove
                // and re-add it so it becomes the parent's last child and draws above the other
                // children.
                if (mCreatButton == null){
                    mCreatButton = new CreateCommentView(mContext);
                    if (this.getParent() instanceof ViewGroup)
                        ((ViewGroup)this.getParent()).addView(mCreatButton);
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mCreatButton.setLayoutParams(rl);
                }else{

                    if (this.getParent() instanceof ViewGroup){
                        ((ViewGroup)this.getParent()).removeView(mCreatButton);
                        ((ViewGroup)this.getParent()).addView(mCreatButton);
                    }
                }
                mCreatButton.setVisibility(VISIBLE);
                mCreatButton.setPosition(devPt);
                // Margins need the parent's coordinates, which include this view's position,
                // scale, translation and scroll.
                PointF pt2Parent = transformPt2Parent(devPt);
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mCreatButton.getLayoutParams();
                // Button size of 19dp; subtracting half of it centers the button on the tap.
                // Example: pt2Parent.x 300 and dim 50 gives leftMargin 275.
                int dim = RxScreenTool.dp2px(mContext,19);
                // Near the right edge the button is anchored to the parent's right side instead.
                // The opposite rule and margin are cleared first because the layout params are
                // reused from earlier taps. Example: parent width 1080, pt2Parent.x 1070, dim 50
                // gives rightMargin -1070 - 25 + 1080 = -15.
                if (devPt.x + dim/2 > contentParent.getWidth()){
                    rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    rl.leftMargin = 0;
                    rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rl.rightMargin = (int) (-pt2Parent.x - dim/2 + contentParent.getWidth());
                }else{
                    rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    rl.rightMargin = 0;
                    rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    rl.leftMargin = (int) (pt2Parent.x - dim/2);
                }

                // Same edge switch vertically: anchored to the bottom when the tap is within half
                // the button size of the parent's bottom edge, otherwise to the top.
                if (devPt.y + dim/2 > contentParent.getHeight()){
                    rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    rl.topMargin = 0;
                    rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rl.bottomMargin = (int) (contentParent.getHeight() - pt2Parent.y - dim/2);
                }else{
                    rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    rl.bottomMargin = 0;
                    rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    rl.topMargin = (int) (pt2Parent.y - dim/2);
                }
                // The panel is offered only while the file has no deleting user name (null or
                // empty); it is built once at full parent size and only repositioned on later taps
                // until dismissSelectPanel drops it.
                if (mFileInfo.getDeleteByUserName() == null || mFileInfo.getDeleteByUserName().equals("")){
                    if (mSelectCreatePanel == null) {
                        mSelectCreatePanel = new ElementCreateSelectPanel(mContext);
                        if (this.getParent() instanceof ViewGroup)
                            ((ViewGroup)this.getParent()).addView(mSelectCreatePanel);
                        RelativeLayout.LayoutParams rlPanel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        mSelectCreatePanel.setLayoutParams(rlPanel);
                        mSelectCreatePanel.setmOnClickCreateItemListener(this);
                    }
                    mSelectCreatePanel.setPosition(devPt);
                }

            }
        } else{
            if (mFileInfo.enableComment()){
                // Tapping an existing text comment marks it read, then opens the comment screen,
                // but only when comments are enabled.
                BoardControl.getInstance().setReadForComment(mFileInfo.getFileId(), textCommentObj.getObjId());

                ChatActivity.showCommentActivity(mContext, mFileInfo.getFileId(), textCommentObj.getObjId(),mImgPdfData);
            }

        }

        return true;
    }

    /**
     * A long press over a text comment offers deletion if the file is not in deleted status and
     * the user either may delete comments or created this comment.
     */
    @Override
    public void onLongPress(MotionEvent e){
        float pointX = e.getX()+this.getScrollX();
        float pointY = e.getY()+this.getScrollY();
        PointF p = new PointF(pointX, pointY);
        if(mFileInfo == null){
            return;
        }

        final MolaObjectData textCommentObj = pointInTextComment(p);
        if (textCommentObj == null){
            return;
        }
        if (textCommentObj.isTextComment() && !mFileInfo.isDeletedStatus() && (mFileInfo.enableDeleteComment() || (textCommentObj.getCreatorId() == UserManager.getCurrentUserId()))){
            final CommonDialog commonDialog = new CommonDialog(mContext);
            commonDialog.setContent(mContext.getString(R.string.A0278));
            commonDialog.setLeftBtnText("取消");
            commonDialog.setRightBtnText("确定");
            commonDialog.setRightListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonDialog.dismiss();
                    // Deletes on the server side first, then drops every local entry with the same
                    // id; iterator.remove avoids a ConcurrentModificationException while looping,
                    // and the path layer is redrawn without the comment.
                    BoardControl.getInstance().deleteElement(mFileInfo.getFileId(), textCommentObj.getObjId());
                    for (Iterator<MolaObjectData> iterator = mOtherDatas.iterator(); iterator.hasNext();) {
                        MolaObjectData data = iterator.next();
                        if (data.getObjId().equals(textCommentObj.getObjId())) {
                            iterator.remove();
                        }
                    }
                    mPathView.removeMolaObjData(textCommentObj);
                    mPathView.invalidate();
                }
            });
            commonDialog.show();

        }


    }

    /**
     * Maps a point in this view's content to the parent's coordinates: scale about the pivot, then
     * add left/top and translation, then subtract scroll. Example: left 0, pivotX 500, scaleX 2, x
     * 600, no translation, scrollX 100 gives 500 + 100*2 - 100 = 600.
     */
    private PointF transformPt2Parent(PointF fromPt){

        PointF toPt = new PointF();
        float mScrollX = this.getScrollX();
        float mScrollY = this.getScrollY();

        float curLeft = this.getLeft();
        float curTop = this.getTop();
        float pivotX = this.getPivotX();
        float pivotY = this.getPivotY();
        float transX = this.getTranslationX();
        float transY = this.getTranslationY();
        float scaleX = this.getScaleX();
        float scaleY = this.getScaleY();

        toPt.x = curLeft + pivotX + (fromPt.x - pivotX)*scaleX + transX - mScrollX;
        toPt.y = curTop + pivotY + (fromPt.y - pivotY)*scaleY + transY - mScrollY;

        return toPt;
    }



    @Override
    public void onDeleteCommentPanel(final ObjectView objectView){
        // Dialog title and message depend on object type: 32 uses one string pair, 31 and 34
        // another; any other type leaves the title empty, so no dialog is shown.
        if (objectView == null){
            return;
        }

        String strPhoneItem = "";
        String strMsgItem = "";
        if( objectView.getObjType() == 32 ) {
            strPhoneItem = mContext.getString(R.string.A0275);
            strMsgItem = mContext.getString(R.string.A0276);
        } else if (objectView.getObjType() == 31 || objectView.getObjType() == 34) {
            strPhoneItem = mContext.getString(R.string.A0277);
            strMsgItem = mContext.getString(R.string.A0278);
        }


        if (strPhoneItem.length() > 0) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            dialog.setTitle(strPhoneItem)
                    .setMessage(strMsgItem)
                    .setNegativeButton(R.string.cancel, null);
            dialog.setPositiveButton(R.string.ensure, (dlg, which) -> {
                // On confirmation the object is deleted in BoardControl and locally, type 34 also
                // loses its path, and the marker is removed before the remaining comment indexes
                // are renumbered.
                BoardControl.getInstance().deleteElement(mFileInfo.getFileId(), objectView.getObjId());
                for (Iterator<MolaObjectData> iterator = mOtherDatas.iterator(); iterator.hasNext();) {
                    MolaObjectData data = iterator.next();
                    if (data.getObjId().equals(objectView.getObjId())) {
                        iterator.remove();
                    }
                }
                if(objectView.getObjType() == 34){
                    mPathView.removeMolaObjDataById(objectView.getObjId());
                    mPathView.postInvalidate();
                }

                mElementLayout.removeElement(objectView);
                mElementLayout.updateCommentIndex();
            });
            dialog.show();

        }

    }

    @Override
    public void onUpdateObjectData(String objId){
        // Reloads the whole page list for the current version and page, then repositions markers
        // and redraws paths without rebuilding them.
        mOtherDatas = BoardControl.getInstance().getObjDatasByVersionInPageIndex(mFileInfo.getFileId(), mImgPdfData.getFileVersion(), mImgPdfData.getPageIndex());
        updateObjectViews();

    }

    public void clearScreen(){
        // Clearing the screen currently means dismissing the create panel and hiding the create
        // button.
        dismissSelectPanel();
    }

    //其他View要求清空界面
    @Override
    public void onClearScreen(){
        clearScreen();
    }



    @Override
    public void onOpenCommentPanel(CommentView commentView){
        // Animations stop even when no object list is loaded; otherwise the first object with the
        // same id is marked with status 1 and read in BoardControl before the comment screen
        // opens.
        commentView.removeAllAnimation();
        if (mOtherDatas == null){
            return;
        }
        for (int i=0;i<mOtherDatas.size();++i){
           if (mOtherDatas.get(i).getObjId().equals(commentView.getObjId())){
               mOtherDatas.get(i).setCommentStatus(1);
               BoardControl.getInstance().setReadForComment(mFileInfo.getFileId(), commentView.getObjId());
               break;
           }
        }
        ChatActivity.showCommentActivity(mContext, mFileInfo.getFileId(), commentView.getObjId(),mImgPdfData);
    }

    //确定创建批注
    @Override
    public void onClickCreateCommentView(PointF devPt){
        // The panel closes and the marker is created at once at the tap, before the server object
        // exists; newCommentObject reports a document handle asynchronously, which is stored and
        // used to build and show the comment toolbar.
        dismissSelectPanel();

        FileBoardCtlActivity activity = (FileBoardCtlActivity)mContext;
        activity.changeHideCommentsImage();


        PointF logicPt = mTransformer.dev2Logic(devPt);

        final long fileId = mFileInfo.getFileId();
        commentView = mElementLayout.createComment(devPt);
        Log.d("Container", "创建手绘批注");
        BoardControl.getInstance().newCommentObject(fileId, mImgPdfData.getFileVersion(), mImgPdfData.getPageIndex(),logicPt.x, logicPt.y, 0, new BoardControl.OnNewComment() {
            @Override
            public void call(int doc_handle) {
                commentCreatHandle = doc_handle;
                toolbar = CommentCreateToolbar.newInstance(mContext,mInflater,fileId,doc_handle,chatmessage_view);
                toolbar.setmImgPdfData(mImgPdfData);
                toolbar.show(mContext, new CommentCreateToolbar.CommentCreateListener(){

                    @Override
                    public void onCommentCreate(boolean isSuccess, MolaObjectData molaObjectData) {
                        if(toolbar != null){
                            // The toolbar is torn down on both success and failure.
                            toolbar.doOnDestroy();
                        }
                        if (isSuccess) {
                            // On success the pending marker takes the new object id, joins
                            // mOtherDatas and the element index, and is attached to the view tree
                            // through post so addView runs from the UI queue.
                            commentView.setObjId(molaObjectData.getObjId());
                            mOtherDatas.add(molaObjectData);
                            mElementLayout.addElement(molaObjectData, commentView);
                            mElementLayout.post(()->{
                                mElementLayout.addView(commentView);
                            });
                        }else {
                            // The failure dialog is posted to the main looper so it is shown on
                            // the main thread whatever thread runs this callback.
                            new Handler(mContext.getMainLooper()).post(() -> {
                                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                dialog.setTitle(mContext.getString(R.string.A1084))
                                        .setMessage(mContext.getString(R.string.A0273))
                                        .setNegativeButton(R.string.ensure, null);
                                dialog.show();
                            });
                        }
                        Log.d("MainActivity", "create file_comment callback");
                    }

                    @Override
                    public void commentCreateShowAt() {

                    }
                });

            }
        });
    }

    /**
     * Finishes a scribble comment using commentCreatHandle and commentView from an earlier
     * onClickCreateScribbleCommentView; the wrapped mark carries the given object ids, the page id
     * parsed from the page object's id and a caption string.
     */
    public void createScribbleCommment(List<ObjId> objIds,int type) {
        UserManager manager = UserManager.getInstance();
        MolaUser currentUser = manager.getCurrentUser();
        ObjId pageId = new ObjId();
        pageId.fromString(mImgPdfData.getObjId());
        String wrapMark = MolaMessage.wrapSendMark(objIds, pageId, mContext.getString(R.string.A0271),type);
        Log.d("Container","begin create file_comment");
        BoardControl.getInstance().createComment(mFileInfo.getFileId(), commentCreatHandle, currentUser.getName(), currentUser.getUserId(),wrapMark, type,new BoardControl.OnCreateComment() {
            @Override
            public void call(boolean isSuccess, long objHandle,MolaObjectData molaObjectData) {
                Log.d("Container","create file_comment "+(isSuccess?"succeed":"false"));
                // Success attaches the pending marker as in onClickCreateCommentView; failure
                // shows an alert directly, with no main-looper post.
                if (isSuccess) {
                    commentView.setObjId(molaObjectData.getObjId());
                    mOtherDatas.add(molaObjectData);
                    mElementLayout.addElement(molaObjectData,commentView);
                    mElementLayout.post(()->{
                        mElementLayout.addView(commentView);
                    });
                }else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setTitle(mContext.getString(R.string.A0272))
                            .setMessage(mContext.getString(R.string.A0273))
                            .setNegativeButton(R.string.ensure, null);
                    dialog.show();
                }

            }
        });

    }


    //创建截图批注回调
    public void onClickCreateScribbleCommentView(PointF devPt){
        // Starts like onClickCreateCommentView, but once the document handle arrives it opens
        // ImgPdfMarkerActivity instead of a toolbar; the scribble is then finished through
        // createScribbleCommment.
        dismissSelectPanel();

        FileBoardCtlActivity activity = (FileBoardCtlActivity)mContext;
        activity.changeHideCommentsImage();

        PointF logicPt = mTransformer.dev2Logic(devPt);

        final long fileId = mFileInfo.getFileId();
        commentView = mElementLayout.createComment(devPt);
        Log.d("Container", "创建手绘批注");
        BoardControl.getInstance().newCommentObject(fileId, mImgPdfData.getFileVersion(), mImgPdfData.getPageIndex(), logicPt.x, logicPt.y, 0, new BoardControl.OnNewComment() {
            @Override
            public void call(int doc_handle) {
                commentCreatHandle = doc_handle;

                Intent intent = new Intent(getContext(), ImgPdfMarkerActivity.class);
                Bundle bundle = new Bundle();
                // The "fileInfo" extra carries the file id (a boxed long), and the page data goes
                // as a Gson JSON string.
                bundle.putSerializable("fileInfo",fileId);
                Gson gson = new Gson();
                String imgPdfDataStr = gson.toJson(mImgPdfData);
                bundle.putSerializable("imgPdfData", imgPdfDataStr);
                intent.putExtras(bundle);
                getContext().startActivity(intent);

            }
        });

    }

    @Override
    public void onClickVisibleCommentView() {
        // Closes the panel before handing comment hiding to the host activity.
        dismissSelectPanel();
        FileBoardCtlActivity activity = (FileBoardCtlActivity)mContext;
        activity.handleHideComments();
    }

    @Override
    public void onClickSalonView() {
        // Closes the panel before the host activity starts the salon.
        dismissSelectPanel();
        FileBoardCtlActivity activity = (FileBoardCtlActivity)mContext;
        activity.initSalon();
    }

    @Override
    public void onClickCreateTagView(PointF devPt){

        // Unlike comment creation, the marker is built only after the server confirms the tag, and
        // the document handle here is the file's display version rather than a newCommentObject
        // handle.
        dismissSelectPanel();
        FileBoardCtlActivity activity = (FileBoardCtlActivity)mContext;
        activity.changeHideCommentsImage();

        PointF logicPt = mTransformer.dev2Logic(devPt);

        final long fileId = mFileInfo.getFileId();
        int doc_handle = YoZoApplication.getInstance().getDisplayVersionByFileId(mFileInfo.getFileId());

        NiceTagInputToolbar toolbar = NiceTagInputToolbar.newInstance(mInflater, (text)->{

            Log.d("NiceTag", "send: " + text);
            BoardControl.getInstance().createNiceTag(mFileInfo.getFileId(), doc_handle, mImgPdfData.getPageIndex(), logicPt.x, logicPt.y, text, (isSuccess, object) -> {

                if (isSuccess) {
                    // On success the new tag view is registered with its object and attached
                    // through post; on failure only an alert is shown.
                    NiceTagView tagView = mElementLayout.createNiceTag(devPt, text);
                    mOtherDatas.add(object);
                    mElementLayout.addElement(object, tagView);
                    mElementLayout.post(()->{
                        mElementLayout.addView(tagView);
                    });
                    Log.v("BoardControl", "create nicetag");
                } else {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setTitle(mContext.getString(R.string.A0274))
                            .setMessage(mContext.getString(R.string.A0273))
                            .setNegativeButton(mContext.getString(R.string.confirm_text), null);
                    dialog.show();

                }

            });

        });

        toolbar.show((Activity) mContext);

    }

    @Override
    public void dismissPanel () {
        // Panel requests to close are routed to the same cleanup as taps and gestures.
        dismissSelectPanel();
    }


    /**
     * The panel is removed from the parent and dropped so the next tap builds a fresh one; the
     * create button is only made invisible.
     */
    private void dismissSelectPanel(){

        if (mSelectCreatePanel != null) {
            if (this.getParent() instanceof ViewGroup){
                ((ViewGroup)this.getParent()).removeView(mSelectCreatePanel);
            }
            mSelectCreatePanel = null;
        }

        if (mCreatButton != null){
            mCreatButton.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onScaleChanged(float newScaleX,float newScaleY){
        super.onScaleChanged(newScaleX,newScaleY);
        // Resizing this view's own layout params to the scaled size lets the parent scroll over
        // the whole zoomed page.
        this.getLayoutParams().width = getScaledWidth();
        this.getLayoutParams().height = getScaledHeight();
        this.requestLayout();
        updateViewport();
    }

    /**
     * Gives the transformer the new device size before repositioning, so logic2Dev uses the zoomed
     * dimensions; nothing happens without a transformer.
     */
    protected void updateViewport() {
        if(mTransformer != null){
            mTransformer.setDevSize(getScaledWidth(), getScaledHeight());
            updateObjectViews();
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onPanBegin(int x, int y, Origination origination) {
        // Starting a pan closes the create panel so it does not stay at a stale position.
        clearScreen();
    }

    @Override
    public void onPanUpdate(int x, int y, Origination origination) {

    }


    @Override
    public void onPanEnd(int x, int y, Origination origination) {
        // When a pan ends, the new viewport is broadcast if this user is the salon speaker.
        windowsChangedInSalon();
    }


    @Override
    public void onZoomBegin(float scale, Origination origination) {
        // Starting a zoom closes the create panel for the same reason as a pan.
        clearScreen();
    }


    @Override
    public void onZoomUpdate(float scale, Origination origination) {

    }


    @Override
    public void onZoomEnd(float scale, Origination origination) {
        // When a zoom ends, the new viewport is broadcast if this user is the salon speaker.
        windowsChangedInSalon();
    }

    /**
     * As salon speaker, broadcasts a type 15 message carrying the logical point at the viewport
     * center and the current scale as winW2DocW. Example: half width 540 and scrollX 200 give a
     * device x of 740 before conversion to logical coordinates.
     */
    public void windowsChangedInSalon(){
        FileBoardCtlActivity activity = (FileBoardCtlActivity)mContext;
        if(activity.isCurrentSpeakerInSalon()){
            String strFileId = String.valueOf(mFileId);
            //- 发送窗口移动消息(type = 15)
            PointF devPt = new PointF(getHalfWidth(),getHalfHeight());
            devPt.x += this.getScrollX();
            devPt.y += this.getScrollY();

            PointF logicPt = mTransformer.dev2Logic(devPt);
            int doc_handle = YoZoApplication.getInstance().getDisplayVersionByFileId(mFileId);
            float scale = this.getScale();

            String msg = "{\"fileId\": \""+strFileId+"\", \"fileDim\":\"2D\", \"type\":15, \"versionDisp\":"+doc_handle+",\"lgCenter\":{\"x\":"+logicPt.x+", \"y\":"+logicPt.y+"},\"winW2DocW\":"+scale+"}";

            JSONObject dataJson;
            try {
                dataJson = new JSONObject(msg);
                NetdrivePresenter.getInstance().broadcastSalon(strFileId, dataJson, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                    }

                    @Override
                    public void onFailure(int errorCode) {
                    }
                });
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }
    }

    public void refreshSalonScribble(){
        // Same scribble reload as the end of refreshObjectViews, without touching markers or
        // comment paths; nothing happens before page data is set.
        SalonScribbleManager manager = SalonScribbleManager.getInstance();
        if(mImgPdfData != null){
            List<SalonScribbleInfo> salonScribbleInfos = manager.getSalonScribbleInfoByFileIdInPageIndex(mFileId, mImgPdfData.getPageIndex());
            mPathView.setmFileInfoId(mFileId);
            mPathView.setSalonScribbleInfos(salonScribbleInfos);
            mPathView.postInvalidate();
        }

    }

    public void startAnimationAtPoint(PointF logicPt){
        // Converts the logical point to device pixels first; a null point or missing transformer
        // plays nothing.
        if( logicPt != null && mTransformer != null) {

            PointF point = mTransformer.logic2Dev(logicPt);
            addAnimationViewAtPoint(point);

        }

    }

    /**
     * Adds a one-off animation view to the parent, centered on the point, and removes it when the
     * animation ends or is cancelled so overlays do not pile up.
     */
    private void addAnimationViewAtPoint(PointF devPt){
        if( devPt == null ) {
            return;
        }

        final SalonAnimationView salonAnimationView = new SalonAnimationView(mContext);

        View contentParent = (View)this.getParent();

        if (contentParent instanceof ViewGroup){
            ((ViewGroup)contentParent).addView(salonAnimationView);
        }

        PointF pt2Parent = transformPt2Parent(devPt);

        if (pt2Parent == null){
            return ;
        }

        final float dim = salonAnimationView.getViewWidth();
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(salonAnimationView.getViewWidth(), salonAnimationView.getViewWidth());
        // Horizontal placement uses the same right-edge switch as the create button. Example: dim
        // 100 and pt2Parent (200, 300) give leftMargin 150 and topMargin 250.
        if (pt2Parent.x + dim/2 > contentParent.getWidth()){
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl.rightMargin = (int) (-pt2Parent.x - dim/2 + contentParent.getWidth());
            rl.topMargin = (int) (pt2Parent.y - dim/2);
        }else{
            rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rl.leftMargin = (int) (pt2Parent.x - dim/2);
            rl.topMargin = (int) (pt2Parent.y - dim/2);
        }

        // Vertical anchoring is decided after the horizontal block and sets topMargin again when
        // anchoring to the top.
        if (devPt.y + dim/2 > contentParent.getHeight()){
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl.bottomMargin = (int) (contentParent.getHeight() - pt2Parent.y - dim/2);
        }else{
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rl.topMargin = (int) (pt2Parent.y - dim/2);
        }

        rl.width = salonAnimationView.getViewWidth();
        rl.height = salonAnimationView.getViewWidth();
        
        salonAnimationView.setLayoutParams(rl);
        
        salonAnimationView.setAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                salonAnimationView.clearAnimation();
                if (ImagePdfRenderContainer.this.getParent() instanceof ViewGroup){
                    ((ViewGroup)ImagePdfRenderContainer.this.getParent()).removeView(salonAnimationView);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                salonAnimationView.clearAnimation();
                if (ImagePdfRenderContainer.this.getParent() instanceof ViewGroup){
                    ((ViewGroup)ImagePdfRenderContainer.this.getParent()).removeView(salonAnimationView);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        salonAnimationView.startAnimation();

    }

    /***
     * 关闭 v 及其所有父 view 的 clipChildren
     * @param v
     */
    public void disableClipOnParents(View v) {
        // Recursion stops at a view with no parent, which is left unchanged, and also after the
        // first ancestor whose parent is not a View.
        if (v.getParent() == null) {
            return;
        }

        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setClipChildren(false);
        }

        if (v.getParent() instanceof View) {
            disableClipOnParents((View) v.getParent());
        }
    }

    /**
     * Receiving side of the window-change message: the broadcast logical center is converted to
     * device pixels, and the view slides to center on it at the received scale.
     */
    public void respondWindowsChangedInSalon(PointF logicPt,float w2ds) {
        if( logicPt != null && mTransformer != null) {
            PointF point = mTransformer.logic2Dev(logicPt);
            this.slideToAndCenterWithScale((int)point.x, (int)point.y, w2ds);
        }
    }



}
