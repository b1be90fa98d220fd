/*
 * Shows a full-screen popup that lists upload tasks, taken once from TransferManager at
 * construction and sorted with UploadComparator. The constructor inflates the layout and creates
 * the PopupWindow, then runs initView, initData and initListener in that order, because the last
 * two use the views that initView looks up. Three views close the popup, and the cancel text also
 * finishes the hosting Activity unless setCancelListener replaces that handler.
 */
package com.drarevik.yozocloud.ui.file.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellazo.UploadManager;
import cn.db.model.UploadInfo;
import cn.beldelix.OnMultiClickListener;
import cn.beldelix.TransferManager;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.adapter.UploadRecyclerAdapter;
import com.drarevik.yozocloud.ui.file.util.UploadComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UploadRecyclerWindow {

    private LinearLayout popup_down_layout;
    private RecyclerView upload_recyclerview;
    private TextView popup_cancel_text;
    private LinearLayout dismiss_layout;
    private PopupWindow mPopupWindow;
    private Context mContext;
    private UploadRecyclerAdapter adapter;
    private UploadManager.OnUploadListener onUploadListener;
    private List<UploadInfo> uploadInfoList = new ArrayList<>();

    /**
     * 构造方法
     * @param context
     */
    public UploadRecyclerWindow(Context context, UploadManager.OnUploadListener onUploadListener) {
        // context must be an Activity, because the layout inflater and the cancel handler's finish
        // call both come from casting it.
        this.mContext = context;
        this.onUploadListener = onUploadListener;

        // A one-time snapshot: uploads added to TransferManager later do not appear through this
        // list.
        uploadInfoList.addAll(TransferManager.getInstance().getUploadInfos());
        Collections.sort(uploadInfoList, new UploadComparator());
        //加载布局
        View mPopView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.popupwindow_upload_layout, null);
        //实例化PopupWindow
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView(mPopView);
        initData();
        initListener();
    }

    private void initListener() {
        popup_down_layout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        popup_cancel_text.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mPopupWindow.dismiss();
                ((Activity) mContext).finish();
            }
        });
        dismiss_layout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void initView(View mPopView) {
        popup_down_layout = mPopView.findViewById(R.id.popup_down_layout);
        upload_recyclerview = mPopView.findViewById(R.id.upload_recyclerview);
        popup_cancel_text = mPopView.findViewById(R.id.popup_cancel_text);
        dismiss_layout = mPopView.findViewById(R.id.dismiss_layout);
        upload_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initData() {
        // The adapter receives the upload listener, and the data list it fills through addData is
        // what getUploadInfoList returns.
        adapter = new UploadRecyclerAdapter(onUploadListener);
        adapter.addData(uploadInfoList);
        upload_recyclerview.setAdapter(adapter);
    }

    public void show(View v){
        // Anchored at the bottom of v's window with no offset.
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM,0,0);
    }

    public void dismiss(){
        // Does nothing when the popup is missing or not showing.
        if(mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }


    /**
     * 取消上传popup的事件
     * @param listener
     */
    public void setCancelListener(OnMultiClickListener listener) {
        // A View holds one click listener, so this replaces the dismiss-and-finish handler set in
        // initListener.
        popup_cancel_text.setOnClickListener(listener);
    }

    public UploadRecyclerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(UploadRecyclerAdapter adapter) {
        // Only swaps the field: the RecyclerView keeps the adapter set in initData, while
        // getAdapter and getUploadInfoList use the new one.
        this.adapter = adapter;
    }

    public List<UploadInfo> getUploadInfoList() {
        // Reads the adapter's data instead of the uploadInfoList snapshot.
        return adapter.getData();
    }
}
