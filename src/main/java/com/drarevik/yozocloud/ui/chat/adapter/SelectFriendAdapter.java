/*
 * Lists Contact entries as name-and-avatar rows and reports taps through the base adapter's item
 * listener. setContactList replaces the backing list and redraws every row. Each holder created
 * here registers the adapter as its click target and itself as the row's click listener, so a tap
 * flows from row to holder to adapter.onClick, then getItemAtPosition, then OnClickItemListener.
 */
package com.drarevik.yozocloud.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.widget.AvatarLoader;

import java.util.List;

public class SelectFriendAdapter extends MolaRecycleAdapter<Contact> {
    private List<Contact> contactList;

    public void setContactList(List<Contact> contactList) {
        // The list is kept by reference. Later changes by the caller are drawn only after another
        // notify call.
        this.contactList = contactList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_friend_item,parent,false);
        FriendViewHolder viewHolder = new FriendViewHolder(view);
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FriendViewHolder) {
            FriendViewHolder viewHolder = (FriendViewHolder) holder;
            Contact contact = contactList.get(position);
            viewHolder.nameTextView.setText(contact.getName());
            // Each holder owns one AvatarLoader, bound to its ImageView at creation and reused on
            // every rebind with the contact id.
            viewHolder.avatarLoader.loadAvatar(contact.getId());
        }
    }

    @Override
    public int getItemCount() {
        // Before setContactList is called the list is null, so the count is 0 and no binding or
        // lookup can happen.
        if(contactList!= null){
            return contactList.size();
        }
        return 0;
    }

    @Override
    public Contact getItemAtPosition(int position) {
        return contactList.get(position);
    }

    private class FriendViewHolder extends MolaRecycleViewHolder {
        final ImageView avatarImageView;
        final TextView nameTextView;
        final AvatarLoader avatarLoader;

        FriendViewHolder(View itemView) {
            super(itemView);

            avatarImageView = itemView.findViewById(R.id.select_friend_avatar);
            nameTextView = itemView.findViewById(R.id.select_friend_username);
            avatarLoader = new AvatarLoader(avatarImageView);

            // The holder is the row's click listener; its onClick resolves the adapter position
            // and forwards it to the adapter.
            itemView.setOnClickListener(this);
        }
    }
}
