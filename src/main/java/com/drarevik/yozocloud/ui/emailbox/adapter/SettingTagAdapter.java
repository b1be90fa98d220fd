/*
 * Shows tags as rows, each with its text and a check mark when the tag is selected, and offers a
 * text filter over them. setmList loads the tags into both the source list and the filtered list.
 * The filter later rebuilds the filtered list from the source list, so tags must be loaded before
 * any key can match. Each filter run also copies its result into mDatas.
 */
package com.drarevik.yozocloud.ui.emailbox.adapter;

import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welrolor.FileInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;

import java.util.ArrayList;
import java.util.List;

public class SettingTagAdapter extends BaseQuickAdapter<FileInfo.TagsDTO, BaseViewHolder> implements Filterable {
    /**
     * Full set of tags that every filter run searches.
     */
    private List<FileInfo.TagsDTO> mSourceList=new ArrayList<>();
    /**
     * Result of the latest filter run, returned as FilterResults.values.
     */
    private List<FileInfo.TagsDTO> mFilterList=new ArrayList<>();
    private List<FileInfo.TagsDTO> mDatas=new ArrayList<>();
    public SettingTagAdapter() {
        super(R.layout.item_settingtag);
    }

    /**
     * Copies the items into both lists, so later changes to the caller's list do not reach them;
     * an empty list empties both.
     */
    public void setmList(List<FileInfo.TagsDTO> mList) {
        mSourceList.clear();
        mFilterList.clear();
        mSourceList.addAll(mList);
        mFilterList.addAll(mList);
    }

    public List<FileInfo.TagsDTO> getmSourceList() {
        return mSourceList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up in
     * the next filter run.
     */
    public void setmSourceList(List<FileInfo.TagsDTO> mSourceList) {
        this.mSourceList = mSourceList;
    }

    @Override
    public void convert(BaseViewHolder helper, FileInfo.TagsDTO item) {
        ImageView image_checked =helper.getView(R.id.image_checked);
        TextView tag_name_text =helper.getView(R.id.tag_name_text);
        // Rows are recycled, so both branches are needed to clear a check mark left over from a
        // previous item.
        if(item.isSelected==true){
            image_checked.setVisibility(View.VISIBLE);
        }else {
            image_checked.setVisibility(View.GONE);
        }
        tag_name_text.setText(item.tagStr);
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String keyStr = charSequence.toString();
                // An empty key restores every tag.
                if (keyStr.isEmpty()) {
                    mFilterList.clear();
                    mFilterList.addAll(mSourceList);
                } else {
                    List<FileInfo.TagsDTO> tempFilterList = new ArrayList<>();
                    for (FileInfo.TagsDTO taginfo : mSourceList) {
                        String stationName = taginfo.tagStr;
                        // Tags with no text never match a non-empty key.
                        if (stationName == null) continue;
                        // Case-sensitive substring match: the key "ab" matches "tab" but not
                        // "TAB".
                        if (stationName.contains(keyStr)) {
                            tempFilterList.add(taginfo);
                        }
                    }
                    // The matches are gathered in a temporary list first and only then replace the
                    // current result.
                    mFilterList.clear();
                    mFilterList.addAll(tempFilterList);
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = mFilterList;
                mDatas.clear();
                mDatas.addAll(mFilterList);
                return filterResults;
            }
            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {

            }
        };
    }

}
