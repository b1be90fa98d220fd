/*
 * Draws each StrSelectBean in a popup list as text with a check mark. The selected item shows the
 * check and blue text. Other items show gray text. An item with bean id -2 gets light red text and
 * a visible divider line.
 */
package com.drarevik.yozocloud.ui.old.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.StrSelectBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RightPopupAdapter extends CommonAdapter<StrSelectBean> {

    public RightPopupAdapter(Context context, int layoutId, List<StrSelectBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, StrSelectBean strSelectBean, final int position) {

        TextView tv_name = holder.getView(R.id.right_text);
        ImageView image_checked = holder.getView(R.id.image_checked);
        View line = holder.getView(R.id.line1);
        tv_name.setText(strSelectBean.getName());

        // Selection sets the check mark and a blue or gray base color. The -2 check below can then
        // replace that color.
        if (strSelectBean.isSelect()) {
            image_checked.setVisibility(View.VISIBLE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_blue));
        } else {
            image_checked.setVisibility(View.GONE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_gray));
        }

        // The -2 rule runs after the selection color, so an item with id -2 stays light red even
        // when selected. Only that item shows the divider line.
        if(strSelectBean.getBeanid()==-2){
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_light_red_color));
            line.setVisibility(View.VISIBLE);
        }else {
            line.setVisibility(View.GONE);
        }
    }

}
