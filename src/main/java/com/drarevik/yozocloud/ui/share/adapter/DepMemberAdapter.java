/*
 * Binds a list of rows that are each either a department or a contact, tracks a selected flag on
 * each row, and narrows the rows by a search text. setmList fills two private lists, a full source
 * list and a filter list, but does not change the rows on screen. Each filter pass rebuilds
 * mFilterList from mSourceList, and publishResults copies that snapshot into the adapter's
 * displayed mDatas and then calls the refresh listener. The selected flag lives on the shared
 * DepOrContact objects, so a selection made before filtering still shows once the row reappears.
 * fragmenttag decides which contact fields are shown and searched.
 */
package com.drarevik.yozocloud.ui.share.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.ui.emailbox.widget.CircleImageView;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DepMemberAdapter extends CommonAdapter<DepOrContact> implements Filterable{
    /**
     * Full unfiltered set that every filter pass searches; only setmList changes it.
     */
    private List<DepOrContact> mSourceList = new ArrayList<>();
    /**
     * Result of the latest filter pass; a copy of it becomes the published FilterResults.
     */
    private List<DepOrContact> mFilterList = new ArrayList<>();
    /**
     * A value of 1 shows and searches user name and login account; any other value uses name,
     * phone and mail fields.
     */
    private int fragmenttag;
    /**
     * Called after every published filter result so the host can update its layout, for example an
     * empty state.
     */
    private RefereshEmptyListener refereshEmptyListener;

    public DepMemberAdapter(Context context, int layoutId, List<DepOrContact> datas, int tag) {
        super(context, layoutId, datas);
        fragmenttag = tag;
    }

    /**
     * Both lists get the same items, so an empty search right after this call restores exactly
     * this list.
     */
    public void setmList(List<DepOrContact> list){
        mSourceList.clear();
        mFilterList.clear();
        mSourceList.addAll(list);
        mFilterList.addAll(list);
    }

    public void setRefereshEmptyListener(RefereshEmptyListener refereshEmptyListener) {
        this.refereshEmptyListener = refereshEmptyListener;
    }

    @Override
    protected void convert(ViewHolder holder, DepOrContact depOrContact, int position) {

        ImageView depImage = holder.getView(R.id.addshare_dep_image);
        CircleImageView headimage = holder.getView(R.id.addshare_contact_image);
        ImageView checkboximg =  holder.getView(R.id.item_checkbox_image);

        TextView name = holder.getView(R.id.addshare_name);
        TextView phone = holder.getView(R.id.addshare_phone);
        LinearLayout checkedlayout = holder.getView(R.id.checkbox_layout);


        // A non-null department model marks a department row; otherwise the row is treated as a
        // contact and getContact is dereferenced.
        if (depOrContact.getModel() != null) {
            headimage.setVisibility(View.GONE);
            depImage.setVisibility(View.VISIBLE);
            DepartmentModel departmentModel = depOrContact.getModel();
            depImage.setImageResource(R.mipmap.file_folder_department);
            name.setText(departmentModel.getName());
            // The subtitle is a member-count label followed by the size of the department's member
            // list, e.g. 3 members gives the label then 3.
            phone.setText("成员数："+departmentModel.getMembers().size());
        }else {
            headimage.setVisibility(View.VISIBLE);
            depImage.setVisibility(View.GONE);
            Contact contact = depOrContact.getContact();
            // The avatar is loaded by the contact's id.
            new AvatarLoader(headimage).loadAvatar(contact.getId());
            // With tag 1 the user name is preferred and the plain name is used only when the user
            // name is empty; the subtitle is always the login account.
            if (fragmenttag == 1){
                if(!TextUtils.isEmpty(contact.getUserName())) {
                    name.setText(contact.getUserName());
                }else{
                    name.setText(contact.getName());
                }
                phone.setText(contact.getLoginAccount());
            }else {
                name.setText(contact.getName());
                // Subtitle fallback order is phone, then mailbox, then login account; e.g. empty
                // phone and a non-empty mailbox shows the mailbox.
                if(!TextUtils.isEmpty(contact.getPhone())) {
                    phone.setText(contact.getPhone());
                }else {
                    if (TextUtils.isEmpty(contact.getMailbox())) {
                        phone.setText(contact.getLoginAccount());
                    }else {
                        phone.setText(contact.getMailbox());
                    }
                }
            }
        }
        // Both checkbox states are set on every bind, because a recycled view would otherwise keep
        // the previous row's image.
        if (depOrContact.isSelected()) {
            checkboximg.setImageResource(R.mipmap.file_selected);
        }else {
            checkboximg.setImageResource(R.mipmap.file_selected_no);
        }

        // Department rows always toggle; contact rows toggle only when their id differs from the
        // current user's id, otherwise a toast is shown and nothing changes. The whole list is
        // redrawn after a toggle.
        checkedlayout.setOnClickListener(v -> {
            if (depOrContact.getContact() == null){
                depOrContact.setSelected(!depOrContact.isSelected());
                notifyDataSetChanged();
            }else if (depOrContact.getContact().getId() != UserManager.getCurrentUserId()){
                depOrContact.setSelected(!depOrContact.isSelected());
                notifyDataSetChanged();
            }else {
                ToastUtil.showMessage(mContext,"不可对自己共享文件");
            }
        });

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty search text restores every source item instead of running the match
                // loop.
                String charString = constraint.toString();
                if (charString.isEmpty()) {
                    mFilterList.clear();
                    mFilterList.addAll(mSourceList);
                } else {
                    List<DepOrContact> filteredList = new ArrayList<>();
                    // Matching uses String.contains, so it is a case-sensitive substring test.
                    // Contacts with tag 1 match on user name or login account; other tags match on
                    // name, phone or getEmail, which is not the getMailbox field shown in the row.
                    for (DepOrContact item : mSourceList) {
                        if (item.getContact() != null) {
                            Contact contact = item.getContact();
                            if (fragmenttag == 1) {
                                if (contact.getUserName().contains(charString)
                                        || contact.getLoginAccount().contains(charString)) {
                                    filteredList.add(item);
                                }
                            } else {
                                if (contact.getName().contains(charString)
                                        || contact.getPhone().contains(charString) || contact.getEmail().contains(charString)) {
                                    filteredList.add(item);
                                }
                            }
                        } else {
                            // Department rows match on their name only.
                            if (item.getModel().getName().contains(charString)) {
                                filteredList.add(item);
                            }
                        }
                    }
                    mFilterList.clear();
                    mFilterList.addAll(filteredList);
                }
                // mDatas is refilled and the listener called in publishResults, on the main thread.
                // The listener has no null check, so setRefereshEmptyListener must be called before
                // any filtering.
                FilterResults filterResults = new FilterResults();
                // The published list is a separate copy, so a later pass that clears and refills
                // mFilterList does not alter a result already handed to publishResults.
                filterResults.values = new ArrayList<>(mFilterList);
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the rows on screen with the filter snapshot; performFiltering runs on a
                // worker thread, this method on the main thread.
                mDatas.clear();
                mDatas.addAll((List<DepOrContact>) results.values);
                notifyDataSetChanged();
                refereshEmptyListener.refereshLayout();
            }
        };
    }

    /**
     * Implemented by the host to react after each filter result is shown.
     */
    public interface RefereshEmptyListener{
        void refereshLayout();
    }

}
