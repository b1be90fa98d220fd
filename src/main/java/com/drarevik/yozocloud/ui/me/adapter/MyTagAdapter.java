/*
 * Shows Tag rows as a name with its reference count, highlights selected tags, and filters the
 * rows by name. setmList fills mSourceList and mFilterList. performFiltering narrows mSourceList
 * and clears the selected flag on each tag it keeps. publishResults puts the result into mDatas,
 * redraws and calls refereshEmptyListener.
 */
package com.drarevik.yozocloud.ui.me.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.Tag;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容摘要：标签适配器
 */
public class MyTagAdapter extends CommonAdapter<Tag> implements Filterable {

    //过滤后集合
    private List<Tag> mFilterList = new ArrayList<>();

    private List<Tag> mSourceList = new ArrayList<>();

    private RefereshEmptyListener refereshEmptyListener;

    public MyTagAdapter(Context context, int layoutId, List<Tag> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Does not change mDatas, so the rows change only when a filter run publishes.
     */
    public void setmList(List<Tag> list) {
        mSourceList.clear();
        mFilterList.clear();
        mSourceList.addAll(list);
        mFilterList.addAll(list);
    }

    public void setRefereshEmptyListener(RefereshEmptyListener refereshEmptyListener) {
        this.refereshEmptyListener = refereshEmptyListener;
    }

    @Override
    protected void convert(ViewHolder holder, Tag item, int position) {
        TextView tv_lable = holder.getView(R.id.item_manage_tv);
        LinearLayout layout = holder.getView(R.id.item_manage_layout);
        // For example, a tag "work" referenced 3 times reads "work  (3)", with two spaces before
        // the bracket.
        tv_lable.setText(item.getTagStr() + "  (" + item.getNumOfReference() + ")");
        if (item.isSelected()) {
            tv_lable.setTextColor(mContext.getResources().getColor(R.color.color_blue));
            layout.setBackgroundResource(R.drawable.bg_btn_white_4dp);
        } else {
            tv_lable.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            layout.setBackgroundResource(R.color.color_white);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                //执行过滤操作
                String charString = charSequence.toString();
                // Clears isSelected on every source tag, since all of them are shown again.
                if (charString.isEmpty()) {
                    //没有过滤的内容，则使用源数据
                    mFilterList.clear();
                    for (Tag str : mSourceList) {
                        str.setSelected(false);
                    }
                    mFilterList.addAll(mSourceList);


                } else {

                    List<Tag> filteredList = new ArrayList<>();
                    // Case-sensitive substring match on getTagStr. Only kept tags lose their
                    // selected flag; hidden tags keep theirs.
                    for (Tag str : mSourceList) {

                        //这里根据需求，添加匹配规则
                        if (str.getTagStr() != null && str.getTagStr().contains(charString)) {
                            str.setSelected(false);
                            filteredList.add(str);
                        }
                    }

                    mFilterList.clear();
                    mFilterList.addAll(filteredList);

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = new ArrayList<>(mFilterList);
                // The shown list is replaced in publishResults, on the main thread.
                // refereshEmptyListener must be set before filtering.
                return filterResults;
            }

            //刷选的结果
            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // mDatas gets the snapshot copied in performFiltering, not mFilterList itself.
                mDatas.clear();
                mDatas.addAll((List<Tag>) filterResults.values);
                notifyDataSetChanged();
                refereshEmptyListener.refereshLayout();
            }
        };
    }

    public interface RefereshEmptyListener {
        void refereshLayout();
    }
}
