/*
 * Lists plain strings in a popup and marks the row whose adapter position equals selectIndex with
 * a visible check icon and blue text. Every other row gets gray text and no icon.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;

public class BubbListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is marked until another index is set.
     */
    private int selectIndex=0;

    public BubbListAdapter() {
        super(R.layout.popwindow_layout);

    }

    /**
     * Only stores the index; rows pick it up the next time they are bound.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.popwindow_text);
        ImageView imv=helper.getView(R.id.image_checked);
        tv.setText(item);
        // The row's position in the adapter is compared, not its text, so two identical strings
        // can still be told apart.
        if (helper.getAdapterPosition()==selectIndex){
            imv.setVisibility(View.VISIBLE);
            tv.setTextColor(getContext().getResources().getColor(R.color.color_blue));
        }else {
            imv.setVisibility(View.GONE);
            tv.setTextColor(getContext().getResources().getColor(R.color.color_gray));
        }
        item.equals("0");
    }
}
