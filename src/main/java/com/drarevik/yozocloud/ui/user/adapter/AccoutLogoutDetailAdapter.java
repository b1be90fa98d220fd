/*
 * Binds each logout tip to a row, showing its name and detail text, and applies
 * YZStringUtil.setTextPaint to the name view.
 */
package com.drarevik.yozocloud.ui.user.adapter;

import android.widget.TextView;

import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.AccoutLogoutDetailTips;

public class AccoutLogoutDetailAdapter extends BaseQuickAdapter<AccoutLogoutDetailTips, BaseViewHolder> {
    public AccoutLogoutDetailAdapter() {
        super(R.layout.item_accout_logout_detail);
    }

    @Override
    public void convert(BaseViewHolder helper, AccoutLogoutDetailTips item) {
        TextView tv_tip_name = helper.getView(R.id.tv_tip_name);
        TextView tv_tip_detaile = helper.getView(R.id.tv_tip_detail);
        // Applied on every bind, before the text is set, so recycled holders get the same
        // treatment.
        YZStringUtil.setTextPaint(tv_tip_name);
        tv_tip_name.setText(item.getTipName());
        tv_tip_detaile.setText(item.getTipDetail());
    }
}
