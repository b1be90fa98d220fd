/*
 * Draws the chosen recipients as rows. The row at adapter position 0 always shows an add entry,
 * whatever data item sits there, and every later row shows a contact's name with an avatar or a
 * department icon. The casting flag only chooses which of the two add-entry labels is shown.
 */
package com.drarevik.yozocloud.ui.emailbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.Contact;
import com.drarevik.yozocloud.widget.AvatarLoader;

public class ChangeContactAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {
    /**
     * Set once in the constructor. True selects the 投件人 label for the add row, and false selects
     * the 收件人 label.
     */
    private boolean casting;

    public ChangeContactAdapter(boolean casting) {
        super(R.layout.item_changecontact);
        this.casting = casting;
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        LinearLayout add_layout = helper.getView(R.id.add_layout);
        LinearLayout contact_layout = helper.getView(R.id.contact_layout);
        // 第一项为添加入口
        if (helper.getAdapterPosition() == 0) {
            add_layout.setVisibility(View.VISIBLE);
            contact_layout.setVisibility(View.GONE);
            TextView add_ren_text = helper.getView(R.id.add_ren_text);
            if (casting) {
                add_ren_text.setText("添加投件人");
            } else {
                add_ren_text.setText("添加收件人");
            }
        } else {
            add_layout.setVisibility(View.GONE);
            contact_layout.setVisibility(View.VISIBLE);
            ImageView contact_image = helper.getView(R.id.contact_image);
            TextView contact_name = helper.getView(R.id.contact_name);
            // Falls back to the user name when the display name is empty.
            if (YZStringUtil.isEmpty(item.getName())) {
                contact_name.setText(item.getUserName());
            } else {
                contact_name.setText(item.getName());
            }
            // Departments get a fixed folder icon, because the empty URL leaves only the given
            // resource to show. People get an avatar looked up by their id.
            if (item.isDep()) {
                YZGlideUtil.loadCircleImage(getContext(), "", contact_image, R.mipmap.file_folder_department);
            } else {
                new AvatarLoader(getContext(), contact_image).loadAvatar(item.getId());
            }


        }


    }
}
