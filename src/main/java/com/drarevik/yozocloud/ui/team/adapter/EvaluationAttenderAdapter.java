/*
 * Lists the attenders of one evaluation group, each a contact, group or department, with a delete
 * button. The button reports the row position together with this adapter's groupId to the
 * registered listener. The host sets groupId and the contacts, and setContacts redraws the list.
 */
package com.drarevik.yozocloud.ui.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.drarevik.yozocloud.widget.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAttenderAdapter extends RecyclerView.Adapter<EvaluationAttenderAdapter.ReviewItemHolder> {
    Context context;
    /**
     * setContacts stores the caller's list itself, so later changes to that list show after the
     * next notify.
     */
    private List<Contact> contacts = new ArrayList<>();
    /**
     * Passed back on delete so a host holding several of these adapters can tell which group the
     * tap came from; defaults to 0.
     */
    int groupId = 0;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }


    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public ReviewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for loading drawables in onBindViewHolder, which only runs after a holder has been
        // created.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation_attender, parent, false);
        return new ReviewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewItemHolder holder, final int position) {

        holder.tvName.setText(contacts.get(position).getName());
        holder.tvInfo.setText(contacts.get(position).getDisplayName());
        // Plain contacts load their avatar by id; groups use the enterprise icon when
        // getBelongToEnterprise is 1 and the private icon otherwise; the rest, departments, use
        // the department icon. isGroup is tested first, so an entry flagged as both is drawn as a
        // group.
        if(!contacts.get(position).isGroup() && !contacts.get(position).isDep()){

            holder.avatarLoader.loadAvatar(contacts.get(position).getId());
        }else if (contacts.get(position).isGroup()){
            if(contacts.get(position).getBelongToEnterprise() == 1){
                holder.rciAvatar.setImageDrawable(context.getResources().getDrawable(R.mipmap.group_enterprise));

            }else {
                holder.rciAvatar.setImageDrawable(context.getResources().getDrawable(R.mipmap.group_private));
            }
        }else {
            holder.rciAvatar.setImageDrawable(context.getResources().getDrawable(R.mipmap.department_my));
        }

        holder.imgDelete.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                // The position is the one captured at bind time; the listener is optional, so a
                // tap before setOnItemClickListener does nothing.
                mOnItemClickListener.onDeleteItemClick(view, position, groupId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list set through setContacts counts as empty.
        if (contacts != null){
            return contacts.size();
        }
        return 0;
    }

    class ReviewItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvInfo;
        ImageView imgDelete;
        RoundCornerImageView rciAvatar;
        AvatarLoader avatarLoader;

        public ReviewItemHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
            imgDelete = (ImageView) itemView.findViewById(R.id.img_delete);
            rciAvatar = (RoundCornerImageView) itemView.findViewById(R.id.rci_avatar);
            // One loader per holder, tied to its avatar view and reused when the holder is
            // recycled.
            avatarLoader = new AvatarLoader(rciAvatar);
        }
    }

    public interface OnItemClickListener {

        void onDeleteItemClick(View v, int position, int groupId);
    }
}
