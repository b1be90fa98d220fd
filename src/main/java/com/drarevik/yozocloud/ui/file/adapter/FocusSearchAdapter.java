/*
 * Shows user search results in a RecyclerView with name, display name, avatar and a status label.
 * Rows whose isFocusFile is 0 get a blue, clickable label that reports the row position to an
 * optional OnItemClickListener; any other value gets a gray label with no click handling. The
 * context captured when holders are created supplies the strings and colors during binding.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.CanFocusUserInfo;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.drarevik.yozocloud.widget.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class FocusSearchAdapter extends RecyclerView.Adapter<FocusSearchAdapter.FocusSearchHolder> {

    Context context;
    private List<CanFocusUserInfo> canFocusUserInfos = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * Fired only from the status label of a row whose isFocusFile is 0.
         */
        void onItemClick(View view, int position);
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
    public FocusSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder; RecyclerView creates a holder before binding it, so context
        // is set whenever binding runs.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_focus_search, parent, false);
        return new FocusSearchHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FocusSearchHolder holder, final int position) {
        holder.tvName.setText(canFocusUserInfos.get(position).getName());
        holder.tvEmail.setText(canFocusUserInfos.get(position).getDisplayName());
        holder.avatarLoader.loadAvatar(canFocusUserInfos.get(position).getId());
        // Recycled holders keep whatever text, color and listener the previous row set, so both
        // branches set all three every time.
        if (canFocusUserInfos.get(position).getIsFocusFile() == 0){
            holder.tvFocusStatus.setText(context.getString(R.string.A0231));
            holder.tvFocusStatus.setTextColor(context.getResources().getColor(R.color.color_blue));
            holder.tvFocusStatus.setOnClickListener(v -> {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v,position);
                }
            });
        } else {
            holder.tvFocusStatus.setText(context.getString(R.string.A0141));
            holder.tvFocusStatus.setTextColor(context.getResources().getColor(R.color.color_gray_text));
            // Clearing the listener stops a holder that last showed a clickable row from staying
            // clickable here.
            holder.tvFocusStatus.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (canFocusUserInfos != null){
            return canFocusUserInfos.size();
        } else {
            return 0;
        }
    }

    class FocusSearchHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvEmail;
        TextView tvFocusStatus;
        RoundCornerImageView rciAvatar;
        AvatarLoader avatarLoader;

        public FocusSearchHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvEmail = (TextView) itemView.findViewById(R.id.tv_email);
            // The status label is both the display and the click target for this row.
            tvFocusStatus = (TextView) itemView.findViewById(R.id.tv_focus_status);
            rciAvatar = (RoundCornerImageView)itemView.findViewById(R.id.rci_avatar);
            avatarLoader = new AvatarLoader(rciAvatar);
        }
    }
}
