/*
 * A MolaRecycleAdapter over Contact items that draws each contact's name into one item_flow view.
 * The contact list is replaced whole through setContactList, and getItemAtPosition reads the same
 * list that getItemCount sizes, so positions match the rows drawn.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleAdapter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleViewHolder;

import java.util.List;

public class AudienceAdapter extends MolaRecycleAdapter<Contact> {

    private List<Contact> contactList;

    /**
     * Keeps the given list by reference and redraws all rows; a null list shows no rows.
     */
    public void setContactList(List<Contact> contactList) {
        this.contactList = contactList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_flow, parent, false);
        AudienceViewHolder viewHolder = new AudienceViewHolder(view);
        // Hands this adapter to the holder as its listener; the holder also registers itself as
        // the row's click listener.
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only AudienceViewHolder rows are filled; this adapter creates no other holder type.
        if (holder instanceof AudienceViewHolder) {
            AudienceViewHolder viewHolder = (AudienceViewHolder) holder;
            Contact contact = contactList.get(position);
            viewHolder.nameTextView.setText(contact.getName());
        }
    }

    @Override
    public int getItemCount() {
        if (contactList != null) {
            return contactList.size();
        }
        return 0;
    }

    @Override
    public Contact getItemAtPosition(int position) {
        return contactList.get(position);
    }

    private class AudienceViewHolder extends MolaRecycleViewHolder {

        final TextView nameTextView;

        /**
         * The whole item view is clickable, not just the name text.
         */
        AudienceViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.tv_flow);
            itemView.setOnClickListener(this);
        }
    }
}
