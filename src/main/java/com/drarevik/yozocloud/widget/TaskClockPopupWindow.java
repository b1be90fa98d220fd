package com.drarevik.yozocloud.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zalrefen.AllShowRecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.calendar.StrSelectBean;
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse;
import com.drarevik.yozocloud.ui.file.adapter.RightPopupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:设置提醒弹框
 */
public class TaskClockPopupWindow {

    public TextView mPopTitleText,mTvSure;
    public LinearLayout mPopupDownLayout, mDismissLayout;
    public AllShowRecyclerView mRightRecyclerview;
    public RightPopupAdapter mAdapter;
    public String title;
    public PopupWindow mPopupWindow;
    public OnTrueClickListener mListener;
    /**
     * Result list, rebuilt on each confirm; the same instance is passed to the listener and
     * cleared on the next confirm, so a listener that keeps it will see it change.
     */
    public List<TaskDetailResponse.TodoSetDtoListBean> listBeans;
    /**
     * Adapter data in a fixed order; index 0 is the no-reminder row, and the click handler relies
     * on that index.
     */
    public List<StrSelectBean> selectBeans = new ArrayList<StrSelectBean>();
    public Context mContext;
    public List<TaskDetailResponse.TodoSetDtoListBean> mTodoSetDtoListBeans;

    /**
     * beans must not be null, since initData calls size() on it.
     */
    public TaskClockPopupWindow(Context context, String title, List<TaskDetailResponse.TodoSetDtoListBean> beans) {
        this.mContext = context;
        this.title = title;
        mTodoSetDtoListBeans = beans;
        // 加载弹框的布局
        View menuView = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwindow_right, null);
        mPopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView(menuView);
        initData();
        initListener();
    }


    public void setmListener(OnTrueClickListener mListener) {
        this.mListener = mListener;
    }

    public final void initView(View mPopView) {
        mPopupDownLayout = mPopView.findViewById(R.id.popup_down_layout);
        mPopTitleText = mPopView.findViewById(R.id.pop_title_text);

        mRightRecyclerview = mPopView.findViewById(R.id.right_recyclerview);
        mDismissLayout = mPopView.findViewById(R.id.dismiss_layout);
        mTvSure = mPopView.findViewById(R.id.tv_sure);
        mTvSure.setVisibility(View.VISIBLE);
        mRightRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public final void initData() {
        listBeans = new ArrayList<>();
        if (mTodoSetDtoListBeans.size() > 0) {
            selectBeans.add(new StrSelectBean("无提醒", 0, -1, false));
        } else {
            selectBeans.add(new StrSelectBean("无提醒", 0, -1, false));
        }
        selectBeans.add(new StrSelectBean("截止前15分钟", 15, 0, false));
        selectBeans.add(new StrSelectBean("截止前30分钟", 30, 0, false));
        selectBeans.add(new StrSelectBean("截止前45分钟", 45, 0, false));
        selectBeans.add(new StrSelectBean("截止前1小时", 60, 0, false));
        selectBeans.add(new StrSelectBean("截止前1天", 1, 1, false));


        if (mTodoSetDtoListBeans.size() > 0) {
            for (TaskDetailResponse.TodoSetDtoListBean bean:mTodoSetDtoListBeans
                 ) {
                for (StrSelectBean selectBean:selectBeans
                     ) {
                    // A row is ticked when both its unit and begin equal those of an existing
                    // setting, so several settings can tick several rows, and a setting that
                    // matches no row ticks nothing.
                    if (bean.getUnit()==selectBean.getUnit()&&bean.getBegin()==selectBean.getBegin()){
                        selectBean.setSelect(true);
                    }

                }

            }

        }else {
            // With no existing settings, index 1, the 15-minutes-before-deadline row, starts
            // ticked.
            selectBeans.get(1).setSelect(true);
        }
        mPopTitleText.setText(title);
        mAdapter = new RightPopupAdapter();
        mAdapter.setList(selectBeans);
        mRightRecyclerview.setAdapter(mAdapter);
    }

    public final void initListener() {
        mPopupDownLayout.setOnClickListener((View v) -> {
            mPopupWindow.dismiss();
        });

        mDismissLayout.setOnClickListener((View v) -> {
            dismiss();
        });

        // Any row but the first toggles itself, and then row 0 is ticked only if no other row is
        // ticked. For example, with only the 30-minute row ticked, tapping it again leaves nothing
        // ticked, so row 0 becomes ticked; tapping the 1-hour row instead keeps row 0 unticked.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position != 0) {
                boolean selected = selectBeans.get(position).isSelect();
                selectBeans.get(position).setSelect(!selected);

                boolean isHave = false;
                for (StrSelectBean bean : selectBeans) {
                    if (bean.isSelect()) {
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) selectBeans.get(0).setSelect(true);
                else selectBeans.get(0).setSelect(false);

            } else {
                // Tapping row 0 clears every row and ticks only row 0, which makes it exclusive.
                for (StrSelectBean bean : selectBeans) {
                    bean.setSelect(false);
                }
                selectBeans.get(position).setSelect(true);
            }
            mAdapter.notifyDataSetChanged();

        });

        mTvSure.setOnClickListener((View v) -> {
            listBeans.clear();
            for (StrSelectBean bean : selectBeans) {
                // Rows whose begin is 0 are left out of the result.
                if (bean.isSelect()&&bean.begin!=0) {
                    listBeans.add(new TaskDetailResponse.TodoSetDtoListBean(bean.getBegin(), bean.getUnit()));

                }
            }
            // The window closes before the listener runs. The listener gets the list even when it
            // is empty, and nothing is reported when no listener was set.
            dismiss();
            if (null != mListener&&listBeans.size()>0) mListener.clickTrue(listBeans);
            else if (null != mListener) {
                mListener.clickTrue(listBeans);
            }
        });

    }


    public void show(View view) {
        // selectBeans is not reset on dismiss, so reopening shows the ticks as they were last
        // left, whether confirmed or not; this refresh redraws them.
        mAdapter.notifyDataSetChanged();
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public interface OnTrueClickListener {
        void clickTrue(List<TaskDetailResponse.TodoSetDtoListBean> beans);
    }
}
