/*
 * Shows a dimmed dialog listing departments for one enterprise and lets the user pick exactly one.
 * On the create button it opens ErCodeApplyActivity with the enterprise name, the udid, and the
 * picked department's id and name. The constructor builds the whole window, list and listeners, so
 * show() and dismiss() only toggle it. The first department starts selected. Each tap moves both
 * the select flag and selectBean, so the button always sends the row that is shown as selected.
 */
package com.drarevik.yozocloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelix.YZActivityUtil;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.calendar.StrSelectBean;
import com.drarevik.yozocloud.model.user.EnterPriseInfoResponse;
import com.drarevik.yozocloud.ui.user.activity.ErCodeApplyActivity;
import com.drarevik.yozocloud.ui.user.adapter.DepartmentSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:选择部门后生成二维码的弹窗
 */

public class RecyclerSelectDialog {
    public RecyclerView mSelectRecycler;
    public List<StrSelectBean> mDatas = new ArrayList<>();
    public Context context;
    public DepartmentSelectAdapter mAdapter;
    public Dialog dialog;
    public TextView mTvCreateErcode;
    public EnterPriseInfoResponse.CorplistBean corplistBean;
    public StrSelectBean selectBean;

    /**
     * datas must hold at least one entry, because the first one is preselected. Its objects are
     * shared with the caller, whose select flags change as the user taps.
     */
    public RecyclerSelectDialog(Context context, List<StrSelectBean> datas, EnterPriseInfoResponse.CorplistBean corplistBean) {
        this.context = context;
        this.mDatas = datas;
        this.corplistBean = corplistBean;
        dialog = new Dialog(context, R.style.dialog);                            //window风格
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside the window closes it without starting anything.
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();  //获取dialog布局参数
        DisplayMetrics d = context.getResources().getDisplayMetrics();           //获取屏幕尺寸
        // The window takes 90% of each screen side, truncated to whole pixels; on a 1080 x 1920
        // screen that is 972 x 1728.
        params.width = (int) (d.widthPixels * 0.9);
        params.height = (int) (d.heightPixels * 0.9);
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;               //背景变暗
        params.dimAmount = 0.5f;                                         //设置半透明透明度
        dialog.getWindow().setAttributes(params);       //设置生效
        dialog.setContentView(R.layout.dialog_recycler_select);
        // 获取控件
        mSelectRecycler = (RecyclerView) dialog.findViewById(R.id.select_recycler);
        mTvCreateErcode = (TextView) dialog.findViewById(R.id.tv_create_ercode);

        mSelectRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new DepartmentSelectAdapter();
        mAdapter.setList(mDatas);
        mSelectRecycler.setAdapter(mAdapter);
        selectBean = mDatas.get(0);
        selectBean.setSelect(true);
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            // Clears the flag on every entry except the tapped one, so at most one row is marked,
            // then redraws all rows.
            for (int i = 0; i < mDatas.size(); i++) {
                if (i == position) {
                    mDatas.get(i).setSelect(true);
                    selectBean = mDatas.get(position);
                } else {
                    mDatas.get(i).setSelect(false);

                }
            }
            mAdapter.notifyDataSetChanged();
        }));
        mTvCreateErcode.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("corpName",corplistBean.getName());
            bundle.putString("udid",corplistBean.getUdid());
            // The department id is narrowed to int by intValue() before it goes into the bundle.
            bundle.putInt("departId",selectBean.getBeanid().intValue());
            bundle.putString("departName",selectBean.getName());
            YZActivityUtil.skipActivity(context, ErCodeApplyActivity.class,bundle);
            dialog.dismiss();
        });

    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }


}
