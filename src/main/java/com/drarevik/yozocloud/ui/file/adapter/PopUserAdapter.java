/*
 * Shows contacts in a RecyclerView as avatar plus name. It is built on MolaRecycleAdapter, so row
 * clicks are routed through the base class, which can fetch the clicked Contact with
 * getItemAtPosition. The list is replaced wholesale by setContactList, which triggers a full
 * refresh.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleAdapter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleViewHolder;
import com.drarevik.yozocloud.widget.AvatarLoader;

import java.util.List;

public class PopUserAdapter extends MolaRecycleAdapter<Contact> {

    private List<Contact> contactList;
    /**
     * Stores the caller's list itself and refreshes every row; a null list leaves the view empty,
     * since getItemCount then returns 0.
     */
    public void setContactList(List<Contact> contactList){
        this.contactList = contactList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_avatar, parent, false);
        PopUserViewHolder viewHolder = new PopUserViewHolder(view);
        // Links the holder back to this adapter so the click listener set in the holder
        // constructor can reach it.
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only PopUserViewHolder is created here, so the check passes for every holder this
        // adapter makes.
        if (holder instanceof PopUserViewHolder) {
            PopUserViewHolder viewHolder = (PopUserViewHolder) holder;
            Contact contact = contactList.get(position);
            viewHolder.nameTextView.setText(contact.getName());
            viewHolder.avatarLoader.loadAvatar(contact.getId());
        }
    }

    @Override
    public int getItemCount() {
        if (contactList != null) {
            return contactList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Contact getItemAtPosition(int position) {
        return contactList.get(position);
    }

    private class PopUserViewHolder extends MolaRecycleViewHolder {
        final ImageView avatarImageView;
        final TextView nameTextView;
        final AvatarLoader avatarLoader;

        PopUserViewHolder(View itemView) {
            super(itemView);
            avatarImageView = (ImageView) itemView.findViewById(R.id.imv_avatar);
            nameTextView = (TextView) itemView.findViewById(R.id.tv_username);
            avatarLoader = new AvatarLoader(avatarImageView);
            itemView.setOnClickListener(this);
        }
    }
}
