/*
 * Lists users in a RecyclerView with name, display name and avatar; each row has a delete icon
 * whose clicks are reported with the row position to an optional OnItemClickListener. The list
 * starts empty and is replaced wholesale by setCanFocusUserInfos, which refreshes every row.
 * getCanFocusUserInfos returns the same list object the adapter reads from.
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

public class FocusAdapter extends RecyclerView.Adapter<FocusAdapter.ReviewItemHolder> {

    private List<CanFocusUserInfo> canFocusUserInfos = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    /**
     * Callback for a row's delete icon; view is the tapped icon and position is the row index at
     * bind time.
     */
    public interface OnItemClickListener {
        void onDeleteItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public List<CanFocusUserInfo> getCanFocusUserInfos(){
        return canFocusUserInfos;
    }

    public void setCanFocusUserInfos(List<CanFocusUserInfo> canFocusUserInfos){
        this.canFocusUserInfos = canFocusUserInfos;
        notifyDataSetChanged();
    }

    @Override
    public ReviewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_focus, parent, false);
        return new ReviewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ReviewItemHolder holder, final int position) {
        holder.tvName.setText(canFocusUserInfos.get(position).getName());
        holder.tvEmail.setText(canFocusUserInfos.get(position).getDisplayName());
        holder.avatarLoader.loadAvatar(canFocusUserInfos.get(position).getId());
        // A new listener is set on every bind, so a recycled holder reports the position of its
        // current row. The listener field is read at click time, so a listener set after binding
        // still receives clicks.
        holder.imgDelete.setOnClickListener(v -> {
            if (mOnItemClickListener != null){
                mOnItemClickListener.onDeleteItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which setCanFocusUserInfos can store, counts as empty.
        if (canFocusUserInfos != null){
            return canFocusUserInfos.size();
        } else {
            return 0;
        }
    }

    class ReviewItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvEmail;
        ImageView imgDelete;
        RoundCornerImageView rciAvatar;
        AvatarLoader avatarLoader;

        public ReviewItemHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvEmail = (TextView) itemView.findViewById(R.id.tv_email);
            imgDelete = (ImageView)itemView.findViewById(R.id.img_delete);
            rciAvatar = (RoundCornerImageView)itemView.findViewById(R.id.rci_avatar);
            // The avatar loader targets the rounded image view, not a plain ImageView.
            avatarLoader = new AvatarLoader(rciAvatar);
        }
    }
}
