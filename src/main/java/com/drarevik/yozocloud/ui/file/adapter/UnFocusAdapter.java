/*
 * Shows CanFocusUserInfo rows in a RecyclerView, each with a name, a display name, an avatar and
 * an add button whose tap goes to a listener the caller sets. The list starts empty.
 * setCanFocusUserInfos replaces it and redraws every row, and getCanFocusUserInfos returns that
 * same list object, so callers can look up the user behind a reported position.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.CanFocusUserInfo;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.drarevik.yozocloud.widget.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the users who can still be made to focus the file, each with an add button (the
 * counterpart of FocusAdapter).
 */
public class UnFocusAdapter extends RecyclerView.Adapter<UnFocusAdapter.UnFocusItemHolder> {

    /**
     * Starts empty so that getItemCount is 0 before any list is set.
     */
    private List<CanFocusUserInfo> canFocusUserInfos = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onAddItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public List<CanFocusUserInfo> getCanFocusUserInfos() {
        return canFocusUserInfos;
    }

    /**
     * Keeps the caller's list object itself and redraws every row; to show later changes to that
     * list, the caller has to notify the adapter.
     */
    public void setCanFocusUserInfos(List<CanFocusUserInfo> canFocusUserInfos) {
        this.canFocusUserInfos = canFocusUserInfos;
        notifyDataSetChanged();
    }

    @Override
    public UnFocusItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unfocus, parent, false);
        return new UnFocusItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final UnFocusItemHolder holder, final int position) {
        holder.tvName.setText(canFocusUserInfos.get(position).getName());
        // The display name goes into the view that is named for an email.
        holder.tvEmail.setText(canFocusUserInfos.get(position).getDisplayName());
        // The avatar is loaded by the user's id.
        holder.avatarLoader.loadAvatar(canFocusUserInfos.get(position).getId());
        holder.imgAdd.setOnClickListener(v -> {
            // With no listener set, a tap on the add button does nothing.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onAddItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Passing null to setCanFocusUserInfos leaves the list showing no rows.
        return canFocusUserInfos == null ? 0 : canFocusUserInfos.size();
    }

    /**
     * Looks up each row's views once, when the holder is created; the avatar view has to be a
     * RoundCornerImageView for AvatarLoader.
     */
    class UnFocusItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvEmail;
        ImageView imgAdd;
        AvatarLoader avatarLoader;

        public UnFocusItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvEmail = itemView.findViewById(R.id.tv_email);
            imgAdd = itemView.findViewById(R.id.img_add);
            avatarLoader = new AvatarLoader((RoundCornerImageView) itemView.findViewById(R.id.rci_avatar));
        }
    }
}
