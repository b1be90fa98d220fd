/*
 * Shows recent local media as thumbnails loaded from each item's path, with a mark that switches
 * between the selected and unselected icons by the item's checked flag.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.widget.ImageView;

import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.drarevik.yozocloud.R;

public class LastImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public LastImageAdapter() {
        super(R.layout.latest_image_item);
    }
    @Override
    public void convert(BaseViewHolder holder, LocalMedia item) {

       YZGlideUtil.loadAnyImage(getContext(),item.getPath(),(ImageView) holder.getView(R.id.image));
       ImageView img= (ImageView) holder.getView(R.id.image_selected_mark);
       // Both branches set an icon, so a recycled cell never keeps the previous item's mark.
       if (item.isChecked()){
           img.setImageResource(R.mipmap.ic_file_selected);
       }else {
           img.setImageResource(R.mipmap.ic_file_selected_no);
       }
    }
}
