/*
 * Builds a full-screen selection popup that shows a title and a list of selectable StrSelectBean
 * items. The constructor inflates the layout, then binds views, fills the adapter and attaches
 * listeners, in that order, because each step uses what the previous one set up. Tapping an item
 * marks it as the only selected entry, refreshes the list and reports the position to the supplied
 * callback. Tapping either of two layout areas closes the popup.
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

import cn.beldelix.OnMultiClickListener;
import cn.beldelix.OnMultiItemClickListener;
import cn.zalrefen.AllShowRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.calendar.StrSelectBean;
import com.drarevik.yozocloud.ui.file.adapter.CenterPopAdapter;
import com.drarevik.yozocloud.ui.file.listener.SelectCallBackListener;

import java.util.List;

public class CenterPopWindow {

    private PopupWindow mPopupWindow;
    private Context mContext;
    private CenterPopAdapter mAdapter;
    private SelectCallBackListener mlistener;

    private String title;
    private List<StrSelectBean> selectInfos;
    private LinearLayout popup_down_layout;
    private TextView pop_title_text;
    private AllShowRecyclerView right_recyclerview;
    private LinearLayout dismiss_layout;

    public CenterPopWindow(Context mContext, String title, List<StrSelectBean> selectInfos, SelectCallBackListener mlistener) {
        this.mContext = mContext;
        this.title = title;
        this.selectInfos = selectInfos;
        this.mlistener = mlistener;
        // The context is cast to Activity to reach its layout inflater, so passing any other kind
        // of Context throws a ClassCastException.
        View mPopView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.popupwindow_right, null);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        initView(mPopView);
        initData();
        initListener();
    }

    private void initView(View mPopView) {
        popup_down_layout = mPopView.findViewById(R.id.popup_down_layout);
        pop_title_text = mPopView.findViewById(R.id.pop_title_text);
        right_recyclerview = mPopView.findViewById(R.id.right_recyclerview);
        dismiss_layout = mPopView.findViewById(R.id.dismiss_layout);
        right_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initData() {
        pop_title_text.setText(title);
        mAdapter = new CenterPopAdapter();
        mAdapter.addData(selectInfos);
        right_recyclerview.setAdapter(mAdapter);
    }

    private void initListener() {
        popup_down_layout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        mAdapter.setOnItemClickListener(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
                // Exactly one bean ends up selected: the tapped one is set true and every other
                // one false, e.g. tapping position 2 of 4 gives false, false, true, false.
                for (int i =0; i < selectInfos.size();i++) {
                    selectInfos.get(i).setSelect(position == i);
                }
                adapter.notifyDataSetChanged();
                // The callback gets only the index into selectInfos, and runs after the flags and
                // the list display are already updated.
                mlistener.selectItem(position);
            }
        });

        dismiss_layout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View view) {
        // Refreshes before showing so that selection flags changed on the beans since the last
        // display are drawn; the anchor view only supplies the window to attach to, and
        // Gravity.BOTTOM with zero offsets pins the popup to the bottom edge.
        mAdapter.notifyDataSetChanged();
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
        }
    }
}
