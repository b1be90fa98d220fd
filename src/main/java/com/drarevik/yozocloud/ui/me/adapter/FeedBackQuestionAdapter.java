/*
 * Binds each feedback question row with its title, shortened when long, and an icon that shows
 * whether it has replies.
 */
package com.drarevik.yozocloud.ui.me.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.FeedBackResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FeedBackQuestionAdapter extends CommonAdapter<FeedBackResponse> {


    public FeedBackQuestionAdapter(Context context, int layoutId, List<FeedBackResponse> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, FeedBackResponse feedBackResponse, int position) {

        TextView questionName = holder.getView(R.id.question_name);
        ImageView imageView = holder.getView(R.id.question_status);

        String getTile = feedBackResponse.getTitle();
        // Titles up to 15 characters are shown whole; a longer one, say 20 characters, shows its
        // first 14 followed by "...".
        if (getTile.length() <= 15) {
            questionName.setText(getTile);
        } else {
            String newTiTle = getTile.substring(0, 14) + "...";
            questionName.setText(newTiTle);
        }
        // Any entry in getFeedbacks selects the answered icon; an empty list selects the
        // unanswered one.
        if (feedBackResponse.getFeedbacks().size() != 0) {
            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.answer));
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.no_answer));
        }
    }
}
