/*
 * Builds a full-screen popup that lists the current uploads, newest first, in a RecyclerView
 * driven by UploadRecyclerAdapter. The constructor reads the list from TransferManager, sorts it
 * with UploadComparator, inflates the layout, and then sets up views, adapter and click listeners
 * in that order, since the later steps use the views found first. The given context must be an
 * Activity, because it is cast to inflate the layout and to finish the activity on cancel.
 */
package com.drarevik.yozocloud.ui.upload.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.UploadInfo;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.upload.adapter.UploadRecyclerAdapter;
import com.drarevik.yozocloud.ui.upload.util.UploadComparator;

import java.util.Collections;
import java.util.List;

public class UploadRecyclerWindow {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private TextView popup_cancel_text;
    private LinearLayout popup_down_layout,dismiss_layout;

    private RecyclerView upload_recyclerview;
    private UploadRecyclerAdapter adapter;

    private List<UploadInfo> uploadInfoList;
    public UploadRecyclerWindow(Context mContext){
     this.mContext=mContext;
     uploadInfoList=TransferManager.getInstance().getUploadInfos();
        // The list is sorted only here, once, and that same list object is handed to the adapter.
        Collections.sort(uploadInfoList,new UploadComparator());
     View view=((Activity)mContext).getLayoutInflater().inflate(R.layout.popupwindow_upload_layout,null);
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        initView(view);
        initData();
        initListener();
    }


    private void initListener(){
        popup_down_layout.setOnClickListener(v -> {
            mPopupWindow.dismiss();
        });
        // Cancel both closes the popup and finishes the host activity; setCancelListener replaces
        // this behaviour entirely.
        popup_cancel_text.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            ((Activity)mContext).finish();
        });
        dismiss_layout.setOnClickListener(v -> {
            mPopupWindow.dismiss();
        });

    }

    private void initView(View view){
        popup_down_layout=view.findViewById(R.id.popup_down_layout);
        upload_recyclerview=view.findViewById(R.id.upload_recyclerview);
        popup_cancel_text=view.findViewById(R.id.popup_cancel_text);
        dismiss_layout=view.findViewById(R.id.dismiss_layout);
        upload_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initData(){
        adapter=new UploadRecyclerAdapter(mContext,R.layout.item_uploadrecycler,uploadInfoList);
        upload_recyclerview.setAdapter(adapter);
    }

    public void show(View v) {
        // Shown at the bottom of the window that holds v, with no offset; because the popup
        // matches its parent in both directions, it covers that window.
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // Does nothing if the popup is not showing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        popup_cancel_text.setOnClickListener(listener);
    }
}
