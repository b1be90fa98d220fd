/*
 * Full-screen popup with a title and a single-choice list. Tapping a row updates the select flags
 * on the shared entries, redraws the list and reports the position to the SelectCallBackListener.
 * The constructor inflates the layout and runs initView, initData and initListener in that order,
 * since each step uses what the one before set up: first the views, then the adapter. Both
 * popup_down_layout and dismiss_layout close the popup.
 */
package com.drarevik.yozocloud.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zalrefen.AllShowRecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.calendar.StrSelectBean;
import com.drarevik.yozocloud.ui.file.adapter.RightPopupAdapter;
import com.drarevik.yozocloud.ui.file.listener.SelectCallBackListener;

import java.util.List;

/**
 * 描述:右滑列表popwindow
 */
public class RightPopupWindow {
    public Context mContext;
    public PopupWindow mPopupWindow;

    public LinearLayout popup_down_layout;
    /**
     * 标题
     */
    public TextView pop_title_text;

    public AllShowRecyclerView right_recyclerview;
    public RightPopupAdapter mAdapter;
    public LinearLayout dismiss_layout;
    public String title;
    public List<StrSelectBean> selectInfos;
    public SelectCallBackListener mlistener;

    public RightPopupWindow(Context context, String title, List<StrSelectBean> selectInfos, SelectCallBackListener mlistener) {
        this.mContext = context;
        this.title = title;
        this.selectInfos = selectInfos;
        this.mlistener = mlistener;

        // The context is cast to Activity, so it must be one.
        LayoutInflater mLayoutInflater = ((Activity) context).getLayoutInflater();
        View mPopView = mLayoutInflater.inflate(R.layout.popupwindow_right, null);
        mPopupWindow = new PopupWindow(mPopView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView(mPopView);
        initData();
        initListener();
    }

    public final void initView(View mPopView) {
        popup_down_layout = mPopView.findViewById(R.id.popup_down_layout);
        pop_title_text = mPopView.findViewById(R.id.pop_title_text);
        right_recyclerview = mPopView.findViewById(R.id.right_recyclerview);
        dismiss_layout = mPopView.findViewById(R.id.dismiss_layout);
        right_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public final void initData() {
        pop_title_text.setText(title);
        mAdapter = new RightPopupAdapter();
        mAdapter.setList(selectInfos);
        right_recyclerview.setAdapter(mAdapter);

    }

    public final void initListener() {
        popup_down_layout.setOnClickListener(v -> {
            mPopupWindow.dismiss();
        });

        // Every flag is cleared first, and the tapped entry is flagged only when its beanid is
        // above 0. A tap on an entry whose id is 0 therefore leaves no row marked, yet the
        // listener still receives the position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < selectInfos.size(); i++) {
                selectInfos.get(i).setSelect(false);
            }
            if (selectInfos.get(position).getBeanid() > 0) {
                selectInfos.get(position).setSelect(true);
            }
            mAdapter.notifyDataSetChanged();
            mlistener.selectItem(position);
        });

        dismiss_layout.setOnClickListener(v -> {
            dismiss();
        });

    }


    public void show(View view) {
        // Redraws the rows before showing, so flags changed on the shared list while the popup was
        // hidden appear. It then places the popup at the bottom of the window that holds the given
        // view.
        mAdapter.notifyDataSetChanged();
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Exposes the adapter so callers can change the list contents; show() redraws it.
     */
    public RightPopupAdapter getAdapter() {
        return mAdapter;
    }
}
