/*
 * Renders StrSelectBean items in a popup list with the name, a check icon and blue text when
 * selected, and gray text otherwise.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.calendar.StrSelectBean;

public class CenterPopAdapter extends BaseQuickAdapter<StrSelectBean, BaseViewHolder> {
    public CenterPopAdapter() {
        super(R.layout.item_centerpop);
    }
    @Override
    public void convert(BaseViewHolder helper, StrSelectBean item) {
        TextView tv = helper.getView(R.id.right_text);
        ImageView imv=helper.getView(R.id.image_checked);
        View line1=helper.getView(R.id.line1);
        tv.setText(item.getName());
        // Selection sets the icon and the default text color.
        if ( item.isSelect()){
            imv.setVisibility(View.VISIBLE);
            tv.setTextColor(this.getContext().getResources().getColor(R.color.color_blue));
        }else {
            imv.setVisibility(View.GONE);
            tv.setTextColor(this.getContext().getResources().getColor(R.color.color_gray));
        }
        // A bean id of -2 runs after the selection colors, so such a row always shows red text and
        // its line1 divider, even when it is selected. Every other row hides the divider.
        if (item.getBeanid()==-2){
            tv.setTextColor(getContext().getResources().getColor(R.color.color_red_text));
            line1.setVisibility(View.VISIBLE);
        } else {
            line1.setVisibility(View.GONE);
        }
    }
}
