package com.drarevik.yozocloud.ui.file.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a TagCloudLayout as chips. Mode 0: a tap selects or unselects the tag and reports
 * the number selected; mode 1: the chip shows a remove mark and a tap reports its position; mode 2:
 * the chip shows an add mark and a tap reports its position; mode 3: the tags only show.
 */
public class TagCloudLayoutAdapter extends BaseAdapter {

    public interface OnTagItemActionListener {
        void onTagAction(int clickedTagItem);
    }

    private final Context mContext;
    private final int mMode;
    private final List<Tag> mTags;
    private OnTagItemActionListener mListener;

    public TagCloudLayoutAdapter(Context context, int mode, List<Tag> tags) {
        mContext = context;
        mMode = mode;
        mTags = tags;
    }

    public void setOnTagItemActionListener(OnTagItemActionListener listener) {
        mListener = listener;
    }

    /** The tags selected in mode 0. */
    public List<Tag> getSelectedTags() {
        List<Tag> list = new ArrayList<>();
        for (Tag tag : mTags) {
            if (tag.isSelected()) {
                list.add(tag);
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return mTags.size();
    }

    @Override
    public Tag getItem(int position) {
        return mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Tag tag = getItem(position);
        TextView chip = new TextView(mContext);
        int pad = (int) (6 * mContext.getResources().getDisplayMetrics().density);
        chip.setPadding(pad * 2, pad, pad * 2, pad);
        chip.setGravity(Gravity.CENTER);
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (mMode == 2) {
            text.append("+ ");
        }
        text.append(tag.getTagStrBySpannable());
        if (mMode == 1) {
            text.append(" ×");
        }
        chip.setText(text);
        chip.setBackgroundResource(mMode == 0 && tag.isSelected() ? R.color.color_blue_light : R.color.color_gray_light);
        if (mMode != 3) {
            chip.setOnClickListener(v -> {
                if (mMode == 0) {
                    tag.setSelected(!tag.isSelected());
                    notifyDataSetChanged();
                }
                if (mListener != null) {
                    mListener.onTagAction(mMode == 0 ? getSelectedTags().size() : position);
                }
            });
        }
        return chip;
    }
}
