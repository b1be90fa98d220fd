/*
 * Shows contacts and departments with a selection checkbox and filters them by text. Selection
 * state lives on each Contact object and is flipped in place when its checkbox row is tapped,
 * except for the current user's own entry. setmList fills the source and filtered lists. Each
 * filter pass rebuilds mFilterList and mDatas from mSourceList and then calls
 * RefereshEmptyListener. The rows the base adapter shows come from its own data, which the filter
 * does not change.
 */
package com.drarevik.yozocloud.ui.emailbox.adapter;

import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.db.UserCache;
import cn.beldelix.YZStringUtil;
import cn.beldelix.YZToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.Contact;
import com.drarevik.yozocloud.widget.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

public class AddContactAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> implements Filterable {
    /**
     * Full list from setmList. It is the base for every filter pass and is never narrowed.
     */
    private List<Contact> mSourceList = new ArrayList<>();
    /**
     * Outcome of the latest filter pass, or the full list before any pass.
     */
    private List<Contact> mFilterList = new ArrayList<>();
    /**
     * Copy of mFilterList made at the end of each filter pass.
     */
    private List<Contact> mDatas = new ArrayList<>();

    public AddContactAdapter() {
        super(R.layout.item_addshare);
    }


    /**
     * Copies the caller's entries into both lists, so the caller's list object is not kept.
     */
    public void setmList(List<Contact> mList) {
        mSourceList.clear();
        mFilterList.clear();
        mSourceList.addAll(mList);
        mFilterList.addAll(mList);

    }

    /**
     * Called at the end of every filter pass. It must be set before filtering, or performFiltering
     * throws NullPointerException.
     */
    private RefereshEmptyListener refereshEmptyListener;

    public void setRefereshEmptyListener(RefereshEmptyListener refereshEmptyListener) {
        this.refereshEmptyListener = refereshEmptyListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        ImageView addshare_dep_image = helper.getView(R.id.addshare_dep_image);
        ImageView addshare_contact_image = helper.getView(R.id.addshare_contact_image);
        ImageView item_checkbox_image = helper.getView(R.id.item_checkbox_image);
        TextView addshare_name = helper.getView(R.id.addshare_name);
        TextView addshare_phone = helper.getView(R.id.addshare_phone);
        LinearLayout checkbox_layout = helper.getView(R.id.checkbox_layout);

        // 1：部门
        if (item.getParticipantType() == 1) {
            addshare_contact_image.setVisibility(View.GONE);
            addshare_dep_image.setVisibility(View.VISIBLE);
            addshare_dep_image.setImageResource(R.mipmap.file_folder_department);
            addshare_name.setText(item.getName());
            // For departments, the second line shows the member count instead of an account.
            addshare_phone.setText("成员数：" + item.getMembersCount());
        } else {
            addshare_contact_image.setVisibility(View.VISIBLE);
            addshare_dep_image.setVisibility(View.GONE);
            new AvatarLoader(getContext(), addshare_contact_image).loadAvatar(item.getId());
            // A person with an empty name falls back to the user name.
            if (YZStringUtil.isEmpty(item.getName())) {
                addshare_name.setText(item.getUserName());
            } else {
                addshare_name.setText(item.getName());
            }
            addshare_phone.setText(item.getLoginAccount());

        }

        if (item.isSelected()) {
            item_checkbox_image.setImageResource(R.mipmap.file_selected);
        } else {
            item_checkbox_image.setImageResource(R.mipmap.file_selected_no);
        }
        checkbox_layout.setOnClickListener(v -> {
            // The current user's own entry cannot be toggled and shows a toast instead.
            // notifyDataSetChanged rebinds every row so the checkbox image follows the flipped
            // flag.
            if (item.getId() != UserCache.getCurrentUser().getUserId()) {
                item.setSelected(!item.isSelected());
                notifyDataSetChanged();
            } else {
                YZToastUtil.showMessage(getContext(), "投件人不可选择自己");
            }
        });


    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                //执行过滤操作
                String charString = constraint.toString();
                // An empty query restores the full source list.
                if (charString.isEmpty()) {
                    //没有过滤的内容，则使用源数据
                    mFilterList.clear();
                    mFilterList.addAll(mSourceList);
                } else {
                    List<Contact> filteredList = new ArrayList<>();
                    for (Contact s : mSourceList) {

                        //按用户名、名称、手机号、邮箱或账号匹配
                        if (s.getName() != null && (("" + s.getUserName()).contains(charString)
                                || ("" + s.getName()).contains(charString) || ("" + s.getPhone()).contains(charString)
                                || ("" + s.getEmail()).contains(charString) || ("" + s.getLoginAccount()).contains(charString))) {
                            filteredList.add(s);
                        }
                    }
                    mFilterList.clear();
                    mFilterList.addAll(filteredList);

                }
                // values refers to mFilterList itself, while mDatas receives a separate copy.
                FilterResults filterResults = new FilterResults();
                filterResults.values = mFilterList;
                mDatas.clear();
                mDatas.addAll(mFilterList);
                refereshEmptyListener.refereshLayout();
                return filterResults;
            }

            // Nothing is applied here. The filtered entries exist only in mFilterList and mDatas.
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        };
    }

    /**
     * Lets the host react after each filter pass, for example to refresh an empty-state layout.
     */
    public interface RefereshEmptyListener {
        void refereshLayout();
    }
}
