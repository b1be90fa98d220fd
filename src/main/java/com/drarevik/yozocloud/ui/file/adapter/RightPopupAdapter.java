/*
 * Binds the rows of a right-side popup list. The selected row gets a check image and its own
 * colour, and rows are styled further by their bean id.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.calendar.StrSelectBean;

public class RightPopupAdapter extends BaseQuickAdapter<StrSelectBean, BaseViewHolder> {
    public RightPopupAdapter() {
        super(R.layout.item_rightpopup);
    }

    @Override
    public void convert(BaseViewHolder helper, StrSelectBean item) {
        TextView text = (TextView) helper.getView(R.id.right_text);
        ImageView imageView = (ImageView) helper.getView(R.id.image_checked);
        View view = helper.getView(R.id.line1);
        text.setText(item.getName());
        // The selection colour set here is overridden below for ids -1, -2 and -3.
        if (item.isSelect()) {
            imageView.setVisibility(View.VISIBLE);
            text.setTextColor(getContext().getResources().getColor(R.color.color_blue));
        } else {
            imageView.setVisibility(View.GONE);
            text.setTextColor(getContext().getResources().getColor(R.color.color_gray));
        }
        // The divider is hidden by default, and a null id skips this block and keeps it hidden.
        view.setVisibility(View.GONE);
        // Id -1 gets the gray text and a divider, -2 gets red text and a divider, and -3 gets red
        // text without one. Any other id keeps the divider hidden. For example, a selected row
        // with id -2 shows the check but has red text.
        if (item.getBeanid() != null) {
            if (item.getBeanid() == -1L) {
                view.setVisibility(View.VISIBLE);
                text.setTextColor(getContext().getResources().getColor(R.color.color_gray));
            } else if (item.getBeanid() == -2L) {
                text.setTextColor(getContext().getResources().getColor(R.color.color_red_text));
                view.setVisibility(View.VISIBLE);
            } else if (item.getBeanid() == -3L) {
                text.setTextColor(getContext().getResources().getColor(R.color.color_red_text));
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

    }
}
