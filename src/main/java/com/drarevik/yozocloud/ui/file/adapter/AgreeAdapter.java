/*
 * A RecyclerView adapter that lists PraisingUser entries, one row per user from the item_agree
 * layout, showing the user's name and email and an avatar loaded by user id. The list is swapped
 * in whole through the setter, which redraws every row.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.PraisingUser;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.drarevik.yozocloud.widget.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class AgreeAdapter extends RecyclerView.Adapter<AgreeAdapter.AgreeItemHolder> {

    public interface OnItemClickListener {
        void onClickItem(View view, int position);
    }

    private List<PraisingUser> praisingUsers = new ArrayList<>();
    private AgreeAdapter.OnItemClickListener mOnItemClickListener;

    public List<PraisingUser> getPraisingUsers() {
        return praisingUsers;
    }

    public void setPraisingUsers(List<PraisingUser> praisingUsers) {
        // Keeps the caller's list by reference, not a copy, so any later change to it made outside
        // this setter needs another notify call before the rows show it.
        this.praisingUsers = praisingUsers;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(AgreeAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public AgreeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_agree, parent, false);
        return new AgreeItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AgreeItemHolder holder, int position) {
        holder.tvName.setText(praisingUsers.get(position).getUserName());
        holder.tvEmail.setText(praisingUsers.get(position).getEmail());
        holder.avatarLoader.loadAvatar(praisingUsers.get(position).getUserId());
    }

    @Override
    public int getItemCount() {
        // A null list, for example one passed to setPraisingUsers, counts as empty, so no rows are
        // bound.
        if (praisingUsers != null) {
            return praisingUsers.size();
        }
        return 0;
    }

    /**
     * Created once per recycled row; the AvatarLoader is tied to this row's image view, so each
     * rebind only asks it to load another user id.
     */
    class AgreeItemHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvEmail;
        RoundCornerImageView rciAvatar;
        AvatarLoader avatarLoader;

        public AgreeItemHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvEmail = (TextView) itemView.findViewById(R.id.tv_email);
            rciAvatar = (RoundCornerImageView) itemView.findViewById(R.id.rci_avatar);
            avatarLoader = new AvatarLoader(rciAvatar);
        }
    }

}
