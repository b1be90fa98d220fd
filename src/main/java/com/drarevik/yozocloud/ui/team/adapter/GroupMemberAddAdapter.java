/*
 * Lists contacts that can be added to a group, each row showing a name, a display name, an avatar
 * and an action label. setContacts swaps the list and refreshes the view, while addedContacts is
 * only read during binding: a row whose contact id matches an entry there switches to a grey,
 * non-clickable label. Clicking the action label forwards the clicked view and the row position to
 * the registered listener.
 */
package com.drarevik.yozocloud.ui.team.adapter;

import android.content.Context;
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

public class GroupMemberAddAdapter extends RecyclerView.Adapter<GroupMemberAddAdapter.FocusSearchHolder> {
    private OnItemClickListener mOnItemClickListener;

    public List<Contact> getAddedContacts() {
        return addedContacts;
    }

    public void setAddedContacts(List<Contact> addedContacts) {
        // Unlike setContacts this does not call notifyDataSetChanged, so rows already on screen
        // keep their old label until something refreshes them.
        this.addedContacts = addedContacts;
    }

    private List<Contact> addedContacts = new ArrayList<>();
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }
    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
        // Redraws every row, which also re-applies the added-contact check against the current
        // addedContacts.
        this.notifyDataSetChanged();
    }

    private List<Contact> contacts =new ArrayList<>();
    Context context;
@Override
public FocusSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for the string and colour lookups done in onBindViewHolder.
        context=parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_focus_search, parent, false);
        return new FocusSearchHolder(view);

        }

@Override
public void onBindViewHolder(final FocusSearchHolder holder, final int position) {
                holder.tvName.setText(contacts.get(position).getName());
                holder.tvEmail.setText(contacts.get(position).getDisplayName());
                holder.avatarLoader.loadAvatar(contacts.get(position).getId());
                // Every row starts in the blue, clickable state and is downgraded below if its
                // contact was already added.
                holder.tvFocusStatus.setText(context.getString(R.string.A0231));
               holder.tvFocusStatus.setTextColor(context.getResources().getColor(R.color.color_blue));
               // Setting a click listener also makes the view clickable again, so a recycled row
               // that was disabled by an earlier bind becomes clickable before the loop below
               // runs.
               holder.tvFocusStatus.setOnClickListener(view -> {
                   if (mOnItemClickListener != null) {
                       mOnItemClickListener.onItemClick(view,position);
                   }
               });
               // Linear scan of addedContacts on every bind, so binding costs grow with the number
               // of added contacts.
               for (Contact contact :addedContacts){
                if(contacts.get(position).getId()==contact.getId()){
                holder.tvFocusStatus.setText(context.getString(R.string.A0141));
                holder.tvFocusStatus.setTextColor(context.getResources().getColor(R.color.color_gray_text));
                // Disabling clicks means the listener registered above no longer fires for this
                // row.
                holder.tvFocusStatus.setClickable(false);
            }
        }
}

@Override
public int getItemCount() {
        // A null list counts as zero rows.
        if(contacts!=null){return contacts.size();}else {return 0;}
        
        }
class FocusSearchHolder extends RecyclerView.ViewHolder{
    TextView tvName,tvEmail,tvFocusStatus;
    RoundCornerImageView rciAvatar;
AvatarLoader avatarLoader;
    public FocusSearchHolder(View view){
        super(view);
        tvName=(TextView)view.findViewById(R.id.tv_name);
        tvEmail=(TextView) view.findViewById(R.id.tv_email);
        tvFocusStatus=(TextView) view.findViewById(R.id.tv_focus_status);
        rciAvatar=(RoundCornerImageView) view.findViewById(R.id.rci_avatar);
        avatarLoader = new AvatarLoader(rciAvatar);
    }
}
public interface OnItemClickListener{
    void onItemClick(View view, int position);
}
}
