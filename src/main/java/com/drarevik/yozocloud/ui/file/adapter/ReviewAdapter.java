/*
 * Lists reviews in a RecyclerView, showing the reviewer's name, review time, review body and
 * avatar. The list starts empty and is replaced wholesale by setReviewsInfos, which refreshes
 * every row; getReviewsInfos hands back the same list the adapter reads.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.ReviewsInfo;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.drarevik.yozocloud.widget.RoundCornerImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewItemHolder> {

    private List<ReviewsInfo> reviewsInfos = new ArrayList<>();

    public List<ReviewsInfo> getReviewsInfos(){
        return reviewsInfos;
    }

    public void setReviewsInfos(List<ReviewsInfo> reviewsInfos){
        this.reviewsInfos = reviewsInfos;
        notifyDataSetChanged();
    }

    @Override
    public ReviewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false);
        return new ReviewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ReviewItemHolder holder, final int position) {
        holder.tvName.setText(reviewsInfos.get(position).getUserName());
        // getTime is taken as seconds since the epoch and multiplied by 1000 for Date, so 90
        // becomes 90000 milliseconds; the 1000L literal keeps the product in long arithmetic.
        holder.tvTime.setText(DateUtils.dateToString(new Date(reviewsInfos.get(position).getTime() * 1000L)));
        // When the review text is null, this clears tvCommentContent.
        if (reviewsInfos.get(position).getReviewText() != null){
            holder.tvCommentContent.setText(reviewsInfos.get(position).getReviewText().getBody());
        } else {
            holder.tvCommentContent.setText("");
        }
        // The avatar is looked up by the reviewer's user id, not by name.
        holder.avatarLoader.loadAvatar(reviewsInfos.get(position).getUserId());
    }

    @Override
    public int getItemCount() {
        if (reviewsInfos != null){
            return reviewsInfos.size();
        } else {
            return 0;
        }
    }

    class ReviewItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvCommentContent;
        RoundCornerImageView rciAvatar;
        AvatarLoader avatarLoader;

        public ReviewItemHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvCommentContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
            rciAvatar = (RoundCornerImageView)itemView.findViewById(R.id.rci_avatar);
            // Avatar loading goes to the rounded image view found above.
            avatarLoader = new AvatarLoader(rciAvatar);
        }
    }
}
