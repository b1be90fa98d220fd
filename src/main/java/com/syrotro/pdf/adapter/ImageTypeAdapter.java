/*
 * Lists ImageTypeBean options as a label plus a check mark. The mark's background switches between
 * the selected and unselected mipmaps according to isChecked. Selection state lives in the beans,
 * so the caller must update them and refresh the affected rows.
 */
package com.syrotro.pdf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrotro.pdf.R;
import com.syrotro.pdf.model.ImageTypeBean;

import java.util.List;

public class ImageTypeAdapter extends BaseQuickAdapter<ImageTypeBean, BaseViewHolder> {



    public ImageTypeAdapter(int layoutResId, @Nullable List<ImageTypeBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, ImageTypeBean rangeBean) {
        TextView showname = baseViewHolder.getView(R.id.item_showname);
        ImageView image = baseViewHolder.getView(R.id.item_check_image);
        showname.setText(rangeBean.getShowName());
        // Both branches set the image, so a recycled row never keeps the previous item's check
        // state.
        if (rangeBean.isChecked()) {
            image.setBackgroundResource(R.mipmap.file_selected);
        } else {
            image.setBackgroundResource(R.mipmap.file_selected_no);
        }
    }
}
