/*
 * Binds each EnterPriseListInfo to an enterprise list row that shows only its name, with no child
 * views registered for clicks.
 */
package com.drarevik.yozocloud.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.EnterPriseListInfo;

public class EnterPriseSelectAdapter extends BaseQuickAdapter<EnterPriseListInfo, BaseViewHolder> {
    public EnterPriseSelectAdapter() {
        super(R.layout.item_enterpriselist);
    }

    @Override
    public void convert(BaseViewHolder helper, EnterPriseListInfo item) {
        helper.setText(R.id.enterpriseName, item.getName());
    }
}
