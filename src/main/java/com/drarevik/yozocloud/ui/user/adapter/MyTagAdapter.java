/*
 * Shows tags as rows with their name and count, highlighted when selected, and filters them by
 * substring. setmList loads a master list and a working copy but does not change what is
 * displayed. Only a published filter result replaces the shown data, after which the registered
 * listener is called so the host can refresh its layout. Each filter run clears the selection on
 * every tag it returns.
 */
package com.drarevik.yozocloud.ui.user.adapter;

import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.network.model.TagListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签管理适配器
 */


public class MyTagAdapter extends BaseQuickAdapter<TagListModel, BaseViewHolder> implements Filterable {
    private List<TagListModel> mSourceList = new ArrayList<>();
    private List<TagListModel> mFilterList = new ArrayList<>();
    private RefereshEmptyListener refereshEmptyListener;

    public MyTagAdapter() {
        super(R.layout.item_tagmanage);

    }

    /**
     * The given list's entries are copied into both lists, so later additions or removals in the
     * caller's list do not reach the adapter.
     */
    public void setmList(List<TagListModel> mList) {
        this.mSourceList.clear();
        this.mFilterList.clear();
        this.mSourceList.addAll(mList);
        this.mFilterList.addAll(mList);
    }

    public void setRefereshEmptyListener(RefereshEmptyListener refereshEmptyListener) {
        this.refereshEmptyListener = refereshEmptyListener;
    }

    @Override
    public void convert(BaseViewHolder helper, TagListModel item) {
        TextView tv_tag = helper.getView(R.id.item_manage_tv);
        LinearLayout ll_layout = helper.getView(R.id.item_manage_layout);
        // Example: a tag named Work with count 3 shows as "Work  (3)", with two spaces before the
        // bracket.
        tv_tag.setText(item.getText() + "  (" + item.getCount() + ")");
        if (item.isSelected()) {
            tv_tag.setTextColor(getContext().getResources().getColor(R.color.color_blue));
            ll_layout.setBackgroundResource(R.drawable.bg_btn_white_4dp);
        } else {
            tv_tag.setTextColor(getContext().getResources().getColor(R.color.color_gray_text));
            ll_layout.setBackgroundResource(R.color.color_white);
        }
    }

    @Override
    public Filter getFilter() {
        // A new filter object is made on every call, so nothing carries over between calls except
        // the two lists.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String text = charSequence.toString();
                // An empty query restores every tag and clears every selection flag.
                if (text.isEmpty()) {
                    mFilterList.clear();
                    for (TagListModel model : mSourceList) {
                        model.setSelected(false);
                    }
                    mFilterList.addAll(mSourceList);
                } else {
                    List<TagListModel> filteredList = new ArrayList<>();
                    for (TagListModel model : mSourceList) {
                        // The match is case-sensitive and may fall anywhere in the name, so "art"
                        // finds Smart but not Art. Tags that do not match keep their selection
                        // flag.
                        if (model.getText() != null && model.getText().contains(text)) {
                            model.setSelected(false);
                            filteredList.add(model);
                        }
                    }
                    mFilterList.clear();
                    mFilterList.addAll(filteredList);
                }
                FilterResults filterResults = new FilterResults();
                // A copy is handed on, so publishResults does not share the working list.
                filterResults.values = new ArrayList<>(mFilterList);
                // performFiltering runs off the main thread; the displayed data is swapped in
                // publishResults, on the main thread.
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The displayed list is replaced in place rather than swapped for a new list
                // object.
                getData().clear();
                getData().addAll((List<TagListModel>) filterResults.values);
                notifyDataSetChanged();
                refereshEmptyListener.refereshLayout();
            }
        };
    }

    public interface RefereshEmptyListener {
        void refereshLayout();
    }
}
