/*
 * Shows saved history entries in a drop-down under an AdvancedAutoCompleteTextView, filtered by
 * the typed text. ArrayFilter takes a one-time copy of nameList and keeps the entries that start
 * with the typed text. publishResults stores them in filterdName, the list that getCount, getItem
 * and getView read. Tapping a row writes its text into the text box and closes the drop-down.
 * Tapping its cancel icon removes the SharedPreferences key equal to the row text.
 */
package com.drarevik.yozocloud.ui.me.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.me.widget.AdvancedAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容摘要：历史记录适配器
 */
public class PhoneAdapter extends BaseAdapter implements Filterable {

    /**
     * Read only when the copies are made. The filter copies it on its first run, so later changes
     * to this list do not reach it.
     */
    private List<String> nameList;
    private Context mcontext;
    private ArrayFilter arrayFilter;                     //Filter
    private ArrayList<String> unfilterdName;         //filter前的数据
    private  ArrayList<String> filterdName;           //filter后的数据
    private SharedPreferences sp;
    private AdvancedAutoCompleteTextView advancedAutoCompleteTextView;

    public PhoneAdapter(Context mcontext, List<String> objects,AdvancedAutoCompleteTextView advancedAutoCompleteTextView,SharedPreferences sp) {
        nameList = objects;
        this.mcontext = mcontext;
        this.advancedAutoCompleteTextView=advancedAutoCompleteTextView;
        this.sp=sp;
    }

    @Override
    public int getCount() {
        // Stays 0 while filterdName is null, that is, before any filter result has been published.
        return filterdName==null?0:filterdName.size();
    }

    @Override
    public Object getItem(int position) {
        return filterdName.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.autoc_layout, null);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_autoc);

            // Set again on the shared text box each time a row is inflated; it looks up the item
            // in filterdName at click time.
            advancedAutoCompleteTextView.getAutoCompleteTextView().setOnItemClickListener((parent1, view, position1, id) -> {
                advancedAutoCompleteTextView.getAutoCompleteTextView().setText(String.valueOf(getItem(position1)));
                advancedAutoCompleteTextView.getAutoCompleteTextView().dismissDropDown();
            });

            // Listeners are attached only when a row is inflated, but they read tv's text at click
            // time, so a reused row acts on the text it shows now.
            tv.setOnClickListener(v -> {
                advancedAutoCompleteTextView.getAutoCompleteTextView().setText(tv.getText().toString());
                advancedAutoCompleteTextView.getAutoCompleteTextView().dismissDropDown();
            });
            ImageView image = (ImageView) convertView.findViewById(R.id.cancel);


            if (filterdName==null){
                filterdName = new ArrayList<>(nameList);
            }
            // Removes the preference key that matches the row's text; filterdName and
            // unfilterdName are not changed here.
            image.setOnClickListener(v -> {
                sp.edit().remove(tv.getText().toString()).apply();
                advancedAutoCompleteTextView.getAutoCompleteTextView().dismissDropDown();
            });
        }
        // 复用的视图也要刷新为当前位置的文字
        if (filterdName!=null){
            ((TextView) convertView.findViewById(R.id.tv_autoc)).setText(filterdName.get(position));
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // One filter is created on first use and then reused, so every filter run shares
        // unfilterdName.
        if (arrayFilter == null) {
            arrayFilter = new ArrayFilter();
        }
        return arrayFilter;
    }

    class ArrayFilter extends Filter {

        //执行刷选
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (unfilterdName == null) {
                //创建新的数据源（这里为String，可以为其他的内容），用于存放备份数据
                unfilterdName = new ArrayList<>(nameList);
            }
            //若autotextview中没有内容，则直接显示原数据源
            if (prefix == null || prefix.length() == 0) {
                // An empty or null prefix returns the snapshot list itself, so filterdName and
                // unfilterdName then share one list.
                ArrayList<String> list = unfilterdName;
                results.values = list;
                results.count = list.size();
            }
            //若autotextview中有内容，则显示过滤后的内容
            else {
                // Only the prefix is lowercased and stored values are compared as they are, so
                // "Ab" becomes "ab" and keeps "abc" but not "Abc".
                String prefixString = prefix.toString().toLowerCase();

                //创建过滤后的数据源，将过滤后的数据存放入数据源内
                ArrayList<String> values = unfilterdName;
                final int count = values.size();
                ArrayList<String> newValues = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {
                    final String value = values.get(i);
                    // Null entries are skipped.
                    if (value != null) {
                        //判断是否满足条件，满足则存放入新的集合中
                        if (value.startsWith(prefixString)) {
                            newValues.add(value);
                        }
                    }
                }   //将修改结果返回给FilterResults
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        //刷选的结果
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            //将筛选后的结果赋给filterdName
            filterdName = (ArrayList<String>) filterResults.values;

            // A non-empty result refreshes the list; an empty one invalidates the adapter's data
            // instead.
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
