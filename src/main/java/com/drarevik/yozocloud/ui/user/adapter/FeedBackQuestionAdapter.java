/*
 * Shows feedback questions as rows with a shortened title and an icon telling whether the question
 * has any replies.
 */
package com.drarevik.yozocloud.ui.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.FeedBackList;

public class FeedBackQuestionAdapter extends BaseQuickAdapter<FeedBackList, BaseViewHolder> {
    public FeedBackQuestionAdapter() {
        super(R.layout.item_feedbackresponse);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedBackList item) {
        TextView tv_feedbackName = helper.getView(R.id.question_name);
        ImageView iv_status = helper.getView(R.id.question_status);
        String feedbackname = item.getTitle();
        // Titles of up to 15 characters show whole. Longer ones keep the first 14 characters and
        // add an ellipsis, so a 20-character title shows 14 characters followed by "...".
        if (feedbackname.length() <= 15) {
            tv_feedbackName.setText(feedbackname);
        } else {
            tv_feedbackName.setText(feedbackname.substring(0, 14) + "...");
        }

        // Any entry in the feedbacks list counts as answered.
        if (item.getFeedbacks().size() != 0) {
            iv_status.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.answer));
        } else {
            iv_status.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.no_answer));
        }

    }
}
