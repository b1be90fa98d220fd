/*
 * Shows a full-screen popup at the bottom that lists reminder times as selectable rows, backed by
 * a StrSelectBean list shared with the caller and changed in place. Row 0 is exclusive: choosing
 * it clears every other row. Choosing any other row toggles that row and unchecks row 0. On
 * confirm, the caller's mCallTimeModels list is rebuilt from the selected rows other than 0, and
 * the listener receives a joined label. The constructor must run initView, then initData, which
 * creates mAdapter, and only then initListener, which uses it.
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

import cn.beldelix.YZStringUtil;
import cn.zalrefen.AllShowRecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.calendar.StrSelectBean;
import com.drarevik.yozocloud.model.user.ScheduleCheckMessage;
import com.drarevik.yozocloud.ui.file.adapter.RightPopupAdapter;

import java.util.List;

public class AlarmClockPopupWindow {
    public Context mContext;
    public PopupWindow mPopupWindow;
    public LinearLayout mPopupDownLayout;
    public TextView mPopTitleText;
    public LinearLayout mDismissLayout;
    public AllShowRecyclerView mRightRecyclerview;
    public RightPopupAdapter mAdapter;
    public List<StrSelectBean> mCallTimeBeans;
    public List<ScheduleCheckMessage.TaskInfoBean.CallTimesBean> mCallTimeModels;
    public String title;
    public TextView mTvSure;

    public void setmListener(OnTrueClickListener mListener) {
        this.mListener = mListener;
    }

    public OnTrueClickListener mListener;

    /**
     * The context is cast to Activity to get its inflater, so any other kind of Context throws
     * ClassCastException.
     */
    public AlarmClockPopupWindow(Context context, String title, List<StrSelectBean> mCallTimes, List<ScheduleCheckMessage.TaskInfoBean.CallTimesBean> mCallTimeModels) {
        this.mContext = context;
        this.title = title;
        this.mCallTimeBeans = mCallTimes;
        this.mCallTimeModels = mCallTimeModels;
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View inflate = inflater.inflate(R.layout.popupwindow_right, null);
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView(inflate);
        initData();
        initListener();
    }

    public final void initView(View mPopView) {
        mPopupDownLayout = mPopView.findViewById(R.id.popup_down_layout);
        mPopTitleText = mPopView.findViewById(R.id.pop_title_text);
        mRightRecyclerview = mPopView.findViewById(R.id.right_recyclerview);
        mDismissLayout = mPopView.findViewById(R.id.dismiss_layout);
        mTvSure = mPopView.findViewById(R.id.tv_sure);
        // The popupwindow_right layout is shared with other popups, and this one forces its
        // confirm button to show.
        mTvSure.setVisibility(View.VISIBLE);
        mRightRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public final void initListener() {
        mPopupDownLayout.setOnClickListener(view -> mPopupWindow.dismiss());
        // With rows [0, A, B] and row 0 selected, tapping B unchecks 0 and checks B; tapping B
        // again unchecks it and leaves nothing selected; tapping 0 resets to only 0.
        mAdapter.setOnItemClickListener((adapter, view, index) -> {
            if (index == 0) {
                for (StrSelectBean model : mCallTimeBeans) {
                    model.setSelect(false);
                }
                mCallTimeBeans.get(index).setSelect(true);
            } else {
                mCallTimeBeans.get(0).setSelect(false);
                boolean select = mCallTimeBeans.get(index).isSelect();
                mCallTimeBeans.get(index).setSelect(!select);
            }
            mAdapter.notifyDataSetChanged();
        });
        mDismissLayout.setOnClickListener(view -> dismiss());
        mTvSure.setOnClickListener(view -> {
            // The caller's own list is cleared and refilled, so the caller sees the result through
            // its existing reference, and that list must be mutable.
            mCallTimeModels.clear();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mCallTimeBeans.size(); i++) {
                if(i==0){
                    continue;
                }else{
                    if (mCallTimeBeans.get(i).isSelect()) {
                        ScheduleCheckMessage.TaskInfoBean.CallTimesBean callTimesBean = new ScheduleCheckMessage.TaskInfoBean.CallTimesBean();
                        callTimesBean.setBegin(mCallTimeBeans.get(i).getBegin());
                        callTimesBean.setCallTimeDate(mCallTimeBeans.get(i).getCallTimeDate());
                        mCallTimeModels.add(callTimesBean);
                        // Each selected name is followed by "、", including the last one: A and B
                        // selected gives "A、B、".
                        sb.append(mCallTimeBeans.get(i).getName()).append("、");
                    }
                }
            }
            dismiss();
            // The popup is dismissed before the listener runs. If no row after 0 is selected, sb
            // is empty and the listener gets row 0's name instead, which needs a non-empty list.
            if(mListener != null && !YZStringUtil.isEmpty(sb.toString())) {
                mListener.clickTrue(sb.toString());
            }else if (mListener != null) {
                mListener.clickTrue(mCallTimeBeans.get(0).getName());
            }
        });

    }

    public final void initData() {
        mPopTitleText.setText(title);
        mAdapter = new RightPopupAdapter();
        mAdapter.setList(mCallTimeBeans);
        mRightRecyclerview.setAdapter(mAdapter);
    }

    public void show(View view) {
        // The adapter is refreshed before each show so that changes made to the shared beans while
        // hidden appear.
        mAdapter.notifyDataSetChanged();
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Click handlers read the mCallTimeBeans field when they run, so both toggling and confirm use
     * the new list; the adapter is refreshed again on the next show.
     */
    public void refereshData(List<StrSelectBean> mCallTimeBeans) {
        mAdapter.setList(mCallTimeBeans);
        this.mCallTimeBeans = mCallTimeBeans;
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public interface OnTrueClickListener {
        void clickTrue(String data);
    }

}
