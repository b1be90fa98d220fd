/*
 * Lists contacts by name, email and avatar, and reports the view and position of a tapped row to
 * an optional listener. The caller supplies rows through setContacts. The list starts empty, so
 * the adapter shows 0 rows before any data is set.
 */
package com.drarevik.yozocloud.ui.old.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.drarevik.yozocloud.widget.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class TransferSalonAdapter extends RecyclerView.Adapter<TransferSalonAdapter.TansferSalonItemHolder> {

    /**
     * Starts as an empty list so that binding and counting work before setContacts is called.
     */
    private List<Contact> contacts = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public List<Contact> getContacts() {
        return contacts;
    }

    /**
     * Stores the list but does not notify the RecyclerView, so the caller has to refresh it after
     * calling this.
     */
    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }


    /**
     * The listener is optional. Clicks are ignored until one is set.
     */
    public void setOnClickItemListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public TansferSalonItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agree, parent, false);
        return new TansferSalonItemHolder(view);
    }

    @Override
    public void onBindViewHolder(TansferSalonItemHolder holder, int position) {
        // The listener gets the position captured at bind time together with the clicked view.
        holder.itemView.setOnClickListener((view) -> {
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onClickItem(view,position);
            }
        });
        holder.tvName.setText(contacts.get(position).getName());
        holder.tvEmail.setText(contacts.get(position).getEmail());
        // The avatar is loaded by contact id through the holder's AvatarLoader.
        holder.avatarLoader.loadAvatar(contacts.get(position).getId());
    }

    @Override
    public int getItemCount() {
        // The null check covers a null list passed to setContacts.
        return contacts != null ? contacts.size() : 0;
    }

    class TansferSalonItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvEmail;

        RoundCornerImageView rciAvatar;

        AvatarLoader avatarLoader;

        /**
         * Looks up the row views once and wraps the round-corner avatar in an AvatarLoader.
         */
        public TansferSalonItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvEmail = itemView.findViewById(R.id.tv_email);
            rciAvatar = itemView.findViewById(R.id.rci_avatar);
            avatarLoader = new AvatarLoader(rciAvatar);
        }
    }

    public interface OnItemClickListener{
        void onClickItem(View view ,int position);
    }
}
