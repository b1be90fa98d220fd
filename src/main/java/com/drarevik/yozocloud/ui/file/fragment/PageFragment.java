/*
 * Shows one page of a document in an ImageScrollView and passes page-level commands and local
 * broadcasts on to it. newInstance writes the file id, page position and page data straight into
 * fields. onCreateView builds the view, loads the data into it and registers three
 * LocalBroadcastManager receivers. onDestroy unregisters those receivers and releases the view.
 * Most forwarding methods do nothing while the view is null. respondWindowsChangedInSalon and
 * startAnimationAtPoint also act only when the file id and position match this page.
 */
package com.drarevik.yozocloud.ui.file.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.ui.old.widget.ImageScrollView;

import java.util.List;

/**
 *
 * 文档页面中的每一页
 * */

public class PageFragment extends Fragment {
    private ImageScrollView mContainer;
    /**
     * Board or file id that incoming broadcasts and salon calls must match before this page
     * reacts.
     */
    private long mFileInfoId;
    private MolaObjectData mImgPdfData;          //具体的图片片段数据
    /**
     * Page slot this fragment occupies; salon calls must pass the same index to reach the view.
     */
    private int mPosition;

    /**
     * Values are assigned to fields only; nothing goes into the arguments Bundle.
     */
    public static PageFragment newInstance(long fileInfoId, int position, MolaObjectData data){
        PageFragment pageFragment = new PageFragment();
        pageFragment.mFileInfoId = fileInfoId;
        pageFragment.mImgPdfData = data;
        pageFragment.mPosition = position;
        return pageFragment;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Keeps the id used for broadcast matching and, if the view already exists, hands it the new
     * id as well.
     */
    public void setFileInfoId(long fileInfoId){
        mFileInfoId = fileInfoId;
        if(mContainer != null){
            mContainer.setFileInfoId(mFileInfoId);
        }
    }

    /**
     * Only stores the data; the view shows it after refreshPageFragment or the next onCreateView.
     */
    public void setImgPdfData(MolaObjectData data) {
        this.mImgPdfData = data;
    }

    public void refreshPageFragment(){
        if(mContainer != null){
            mContainer.initWithData(mImgPdfData);
        }
    }

    /**
     * No null check here or in showAllElments, so both may only be called while the view exists,
     * after onCreateView and before onDestroy.
     */
    public void hideAllElments(){
        mContainer.hideAllElements();
    }

    public void showAllElments(){
        mContainer.showAllElements();
    }

    public void clearScreen(){
        if(mContainer != null)
            mContainer.clearScreen();
    }

    public void windowsChangedInSalon(){
        if(mContainer != null)
            mContainer.windowsChangedInSalon();
    }

    public void refreshSalonScribble(){
        if(mContainer != null)
            mContainer.refreshSalonScribble();
    }

    /**
     * Example: a call with file 5 and index 2 moves the view only in the fragment whose
     * mFileInfoId is 5 and mPosition is 2; every other page ignores it.
     */
    public void respondWindowsChangedInSalon(long fileInfoId, int index, PointF p, float scale){
        if(fileInfoId == mFileInfoId && index == mPosition && mContainer != null){
            mContainer.respondWindowsChangedInSalon(p, scale);
        }
    }

    public void startAnimationAtPoint(long fileInfoId, int index, PointF p){
        if(fileInfoId == mFileInfoId && index == mPosition && mContainer != null){
            mContainer.startAnimationAtPoint(p);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    private BroadcastReceiver mScribbleCommentReceiver;
    private BroadcastReceiver mRefreshViewReceiver;
    private BroadcastReceiver mRefreshObjectsReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = ImageScrollView.newInstance(inflater, container, mFileInfoId);
        if(mImgPdfData != null){
            mContainer.initWithData(mImgPdfData);
        }
        // If the view is created again, the previous receiver is removed first so the same page
        // does not handle each broadcast twice.
        if(mScribbleCommentReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mScribbleCommentReceiver);
        }
        mScribbleCommentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extras carry the page object id, a JSON list of scribble ids and a visible
                // scope; visibleScope reads as 0 when absent.
                String imgpdfobjId = intent.getExtras().getString("imgPdfObjId");
                String objidlist = intent.getExtras().getString("scriblleObjIds");
                int visibleScope = intent.getExtras().getInt("visibleScope");

                // Matches by the page data's object id, so only the page the scribble belongs to
                // builds it.
                if (imgpdfobjId.equals(mImgPdfData.getObjId())) {
                    Gson gson = new Gson();
                    // A TypeToken is needed so Gson parses the JSON array into a List of ObjId
                    // rather than generic maps.
                    List<ObjId> objIds = gson.fromJson(objidlist, new TypeToken<List<ObjId>>() {
                    }.getType());
                    mContainer.createScribbleCommment(objIds, visibleScope);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("received add scribble file_comment");
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).registerReceiver(mScribbleCommentReceiver,intentFilter);

        if(mRefreshViewReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mRefreshViewReceiver);
        }
        if(mRefreshObjectsReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mRefreshObjectsReceiver);
        }
        mRefreshViewReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long boardId = intent.getExtras().getLong("boardId");
                int pageIndex = intent.getExtras().getInt("pageIndex");
                boolean b = intent.getExtras().getBoolean("b");
                // A pageIndex of -1 targets every page. Example: boardId equal to mFileInfoId with
                // pageIndex -1 refreshes all pages of that board, while pageIndex 3 refreshes only
                // the page whose data has index 3.
                if(boardId == mFileInfoId && (mImgPdfData.getPageIndex() == pageIndex || pageIndex == -1)){
                    mContainer.refreshViewWithNotification(boardId, pageIndex, b);
                }
            }
        };
        IntentFilter intentFilterView = new IntentFilter("com.drarevik.yozocloud.RefreshViewer");
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).registerReceiver(mRefreshViewReceiver, intentFilterView);

        mRefreshObjectsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The payload is a serialized MolaObjectData; only its page index is used to
                // decide which page refreshes.
                String dataString = intent.getStringExtra("imgPdfData");
                if(dataString != null){
                    Gson gson = new Gson();
                    MolaObjectData oldData = gson.fromJson(dataString, MolaObjectData.class);
                    // When the extra is missing, boardId is 0 and matches only a fragment whose
                    // file id is 0.
                    long boardId = intent.getLongExtra("fileId",0);
                    int tempIndex = oldData.getPageIndex();
                    if(boardId == mFileInfoId && (mImgPdfData.getPageIndex() == tempIndex || tempIndex == -1)){
                        // This path always passes true as the flag, unlike the RefreshViewer path,
                        // which forwards the sender's value.
                        mContainer.refreshViewWithNotification(boardId, tempIndex, true);
                    }
                }
            }
        };
        IntentFilter refreshObjectsFilter = new IntentFilter("com.drarevik.yozocloud.MsgPanelShouldRefresh");
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).registerReceiver(mRefreshObjectsReceiver, refreshObjectsFilter);
        return mContainer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three receivers are removed here, in onDestroy. Nulling the view afterwards turns
        // the later null-checked forwarding calls into no-ops.
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).unregisterReceiver(mScribbleCommentReceiver);
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).unregisterReceiver(mRefreshViewReceiver);
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).unregisterReceiver(mRefreshObjectsReceiver);
        if(mContainer != null){
            mContainer.doOnDestroy();
            mContainer = null;
        }
    }
}
