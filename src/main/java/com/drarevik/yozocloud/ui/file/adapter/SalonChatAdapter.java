/*
 * Shows a salon chat as a RecyclerView list of messages with sender name, time and text. Messages
 * are appended one at a time or the whole list is replaced, and each change is followed by a full
 * refresh. Name and time colors depend on whether the sender is the current user.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.SalonChatMessage;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleViewHolder;
import com.drarevik.yozocloud.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SalonChatAdapter extends RecyclerView.Adapter<SalonChatAdapter.SalonViewHolder> {

    private List<SalonChatMessage> salonChatMessages = new ArrayList<>();

    public List<SalonChatMessage> getSalonChatMessages(){
        return salonChatMessages;
    }

    /**
     * Adds to the end of the list in place, so a list given to setSalonChatMessages must support
     * add; every row rebinds, not only the new one.
     */
    public void addSalonChatMessages(SalonChatMessage message){
        this.salonChatMessages.add(message);
        notifyDataSetChanged();
    }

    public void setSalonChatMessages(List<SalonChatMessage> salonChatMessages){
        this.salonChatMessages = salonChatMessages;
        notifyDataSetChanged();
    }

    @Override
    public SalonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_salon_chat, parent, false);
        return new SalonViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(SalonViewHolder holder, int position) {
        SalonChatMessage message = salonChatMessages.get(position);
        holder.tvName.setText(message.getUserName());
        // Message time is epoch seconds, scaled by 1000 to milliseconds for Date.
        holder.tvTime.setText(DateUtils.dateToString(new Date(message.getTime() * 1000L)));
        // Compares the sender id with the current user id from UserManager. One color is used for
        // messages from others and the other for the current user's own, applied to both name and
        // time.
        if (message.getmUserId() != UserManager.getCurrentUserId()){
            holder.tvName.setTextColor(0xFF6EA4F0);
            holder.tvTime.setTextColor(0xFF6EA4F0);
        } else {
            holder.tvName.setTextColor(0xFF0C4E03);
            holder.tvTime.setTextColor(0xFF0C4E03);
        }
        holder.tvChatMessage.setText(message.getText());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (salonChatMessages != null){
            return salonChatMessages.size();
        }
        return 0;
    }

    public class SalonViewHolder extends MolaRecycleViewHolder{
        final TextView tvName;
        final TextView tvTime;
        final TextView tvChatMessage;

        SalonViewHolder(View rootView){
            super(rootView);
            tvName = (TextView)rootView.findViewById(R.id.tv_name);
            tvTime = (TextView)rootView.findViewById(R.id.tv_time);
            tvChatMessage = (TextView)rootView.findViewById(R.id.tv_chat_message);
        }
    }
}
