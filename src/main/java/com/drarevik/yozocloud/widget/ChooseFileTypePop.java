/*
 * Shows a focusable, wrap-content PopupWindow that lists sort options. When no list is passed,
 * three default options for time, name and size are used. Callers attach click handling and read
 * the options through getAdapter.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.file.FileSortBean;
import com.drarevik.yozocloud.ui.file.adapter.ChooseFileTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseFileTypePop extends PopupWindow {
    public Context mContext;
    public List<FileSortBean> mList;
    public ChooseFileTypeAdapter mAdapter;
    public RecyclerView mRecycleViewRv;

    public ChooseFileTypePop(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * mList is assigned before init because init decides between this list and the defaults.
     */
    public ChooseFileTypePop(Context context, List<FileSortBean> typeList) {
        super(context);
        this.mContext = context;
        this.mList = typeList;
        init();
    }

    public final void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_file_choose_type, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Being focusable with a background set lets outside touches and the back key close the
        // popup.
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.popupwindow_bg));
        setContentView(view);
        mRecycleViewRv = view.findViewById(R.id.rv_recycle_view);
        mRecycleViewRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChooseFileTypeAdapter();
        mRecycleViewRv.setAdapter(mAdapter);
        if (mList != null) {
            mAdapter.setList(mList);
        } else {
            // The defaults pair each label with a key string and two flags, and are used only when
            // no list was supplied.
            List<FileSortBean> typeList = new ArrayList<>();
            typeList.add(new FileSortBean("时间", "mTime", true, false));
            typeList.add(new FileSortBean("名称", "pinyin", false, true));
            typeList.add(new FileSortBean("大小", "currentVersionSize", false, false));
            mAdapter.setList(typeList);
        }
    }

    public ChooseFileTypeAdapter getAdapter() {
        return mAdapter;
    }
}
