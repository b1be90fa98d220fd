/*
 * Binds a mixed list of departments and contacts for picking members, each row with a
 * tap-to-toggle check mark, and filters it by a text query. Three lists take part: mSourceList
 * holds everything given to setmList, mFilterList the last match set, and the inherited mDatas the
 * rows actually shown. performFiltering matches against mSourceList and publishResults copies the
 * matches into mDatas, so setmList must come before filtering for the filter to see any rows.
 */
package com.drarevik.yozocloud.ui.team.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.chat.DepartmentModel;
import com.drarevik.yozocloud.model.share.DepOrContact;
import com.drarevik.yozocloud.ui.emailbox.widget.CircleImageView;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddMemberAdapter extends CommonAdapter<DepOrContact> implements Filterable {

    private List<DepOrContact> mSourceList = new ArrayList<>();
    private List<DepOrContact> mFilterList = new ArrayList<>();
    /**
     * Value 1 switches display and matching to user name and login account; any other value uses
     * name, phone and email.
     */
    private int fragmenttag;//标识哪个fragment的标识

    public AddMemberAdapter(Context context, int layoutId, List<DepOrContact> datas, int tag) {
        super(context, layoutId, datas);
        fragmenttag = tag;
    }

    /**
     * Fills the source and filter lists only; the shown rows in mDatas change when a filter result
     * is published, not here.
     */
    public void setmList(List<DepOrContact> mConstats) {
        mSourceList.clear();
        mFilterList.clear();
        mSourceList.addAll(mConstats);
        mFilterList.addAll(mConstats);
    }


    @Override
    protected void convert(ViewHolder holder, DepOrContact contact, int position) {
        ImageView dep_icon = holder.getView(R.id.addshare_dep_image);
        CircleImageView image = holder.getView(R.id.addshare_contact_image);
        ImageView check = holder.getView(R.id.item_checkbox_image);
        TextView name = holder.getView(R.id.addshare_name);
        TextView phone = holder.getView(R.id.addshare_phone);
        LinearLayout checkLayout = holder.getView(R.id.checkbox_layout);
        // A row with a department model is drawn as a department; the else branch treats the row
        // as a contact, so each row needs one of the two set.
        if (contact.getModel() != null) {

            image.setVisibility(View.GONE);
            dep_icon.setVisibility(View.VISIBLE);
            DepartmentModel model = contact.getModel();
            dep_icon.setImageResource(R.mipmap.file_folder_department);
            name.setText(model.getName());
            // 成员数 means member count; getMembers must not be null here.
            phone.setText("成员数：" + model.getMembers().size());

        } else {

            image.setVisibility(View.VISIBLE);
            dep_icon.setVisibility(View.GONE);
            Contact model = contact.getContact();

            AvatarLoader avatarLoader = new AvatarLoader(image);
            avatarLoader.loadAvatar(model.getId());

            if (fragmenttag==1){
                name.setText(model.getUserName());
                phone.setText(model.getLoginAccount());
            }else {
                name.setText(model.getName());
                // Falls back to email when the contact has no phone.
                if (model.getPhone() != null) {
                    phone.setText(model.getPhone());
                } else {
                    phone.setText(model.getEmail());
                }
            }
        }
        if (contact.isSelected()) {
            check.setImageResource(R.mipmap.file_selected);
        } else {
            check.setImageResource(R.mipmap.file_selected_no);
        }
        // 点击切换选中状态
        checkLayout.setOnClickListener(view -> {
            // The listener is set again on each bind, so a recycled view toggles the row bound
            // now; notifyDataSetChanged redraws every row to update the check mark.
            contact.setSelected(!contact.isSelected());
            notifyDataSetChanged();
        });
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores every source row; otherwise matching is a case-sensitive
                // substring test, e.g. "Li" matches the name "Lily" but not "lily".
                if (charString.isEmpty()) {
                    mFilterList.clear();
                    mFilterList.addAll(mSourceList);
                } else {

                    List<DepOrContact> filteredList = new ArrayList<>();

                    for (DepOrContact row : mSourceList) {

                        // name match condition
                        Contact model = null;
                        if (row.getContact() != null) {
                            model = row.getContact();
                            // User name and login account must be non-null here; in the other
                            // branch only phone may be null, while name and email must be set.
                            if (fragmenttag==1){
                                if (model.getUserName().contains(charString)||model.getLoginAccount().contains(charString)) {
                                    filteredList.add(row);
                                }
                            }else {
                                if (model.getName().contains(charString)||(model.getPhone() != null && model.getPhone().contains(charString))||model.getEmail().contains(charString)) {
                                    filteredList.add(row);
                                }
                            }

                        } else {
                            // Rows without a contact are matched as departments by name.
                            DepartmentModel model1 = row.getModel();
                            if (model1.getName().contains(charString)) {
                                filteredList.add(row);
                            }
                        }
                    }

                    mFilterList.clear();
                    mFilterList.addAll(filteredList);
                }

                FilterResults filterResults = new FilterResults();
                // The displayed rows are swapped in publishResults, on the main thread.
                filterResults.values = new ArrayList<>(mFilterList);
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clears and refills mDatas in place, so the list the adapter binds from stays the
                // same object.
                mDatas.clear();
                mDatas.addAll((List<DepOrContact>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
