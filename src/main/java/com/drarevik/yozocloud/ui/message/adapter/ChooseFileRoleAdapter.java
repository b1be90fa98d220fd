/*
 * Shows a list of roles and highlights the one whose id matches the role passed to setRoleInfo.
 * The highlighted row shows a check icon and blue text, and every other row is gray with no icon.
 */
package com.drarevik.yozocloud.ui.message.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.file.RoleInfo;

public class ChooseFileRoleAdapter extends BaseQuickAdapter<RoleInfo, BaseViewHolder> {
    /**
     * Must be set through setRoleInfo before any row is bound, since convert reads its id with no
     * null check.
     */
    private RoleInfo mRoleInfo;

    public ChooseFileRoleAdapter() {
        super(R.layout.item_file_choose_type);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, RoleInfo item) {
        // The selected flag is recomputed from the id match on every bind, overwriting whatever
        // the item carried before.
        if (mRoleInfo.getId() == item.getId()) {
            item.setSelected(true);
        } else {
            item.setSelected(false);
        }
        if (item.isSelected()) {
            helper.setVisible(R.id.iv_choose, true);
            helper.setText(R.id.tv_file_type, item.getName());
            helper.setTextColor(R.id.tv_file_type, getContext().getResources().getColor(R.color.color_blue));
        } else {
            helper.setVisible(R.id.iv_choose, false);
            helper.setText(R.id.tv_file_type, item.getName());
            helper.setTextColor(R.id.tv_file_type, getContext().getResources().getColor(R.color.color_gray));
        }

    }

    /**
     * Only stores the role. Rows already on screen keep their old highlight until the adapter
     * redraws them.
     */
    public void setRoleInfo(RoleInfo roleInfo) {
        mRoleInfo = roleInfo;
    }

}
