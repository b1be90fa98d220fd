/*
 * Fills each item_appliance_select row with the bean's name and an icon. The icon is given as a
 * drawable resource id, so every entry's image must be a packaged resource rather than a URL.
 */
package com.syrotro.pdf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrotro.pdf.R;
import com.syrotro.pdf.model.ApplianceSelectBean;

import org.jetbrains.annotations.NotNull;

public class ApplianceSelectAdapter extends BaseQuickAdapter<ApplianceSelectBean , BaseViewHolder> {



    public ApplianceSelectAdapter() {
        // The layout is fixed here and no data is passed, so callers supply the list later through
        // the base adapter.
        super(R.layout.item_appliance_select);
    }


    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ApplianceSelectBean imageTypeBean) {
        baseViewHolder.setText(R.id.select_tv,imageTypeBean.getName());
        baseViewHolder.setImageResource(R.id.select_image,imageTypeBean.getDrawableRsID());

    }
}
