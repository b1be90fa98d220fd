/*
 * Supplies the drop-down rows for an AdvancedAutoCompleteTextView from a list of phone strings.
 * getFilter hands the framework one lazily built ArrayFilter. Its performFiltering does a
 * case-insensitive prefix match against a copy of the list, and publishResults swaps the matches
 * into filterdName. getCount, getItem and getView all read filterdName, so the rows always reflect
 * the last published filter result. getView also wires row taps and the wrapped field's item
 * clicks so that a choice fills the text field and closes the drop-down.
 */
package com.drarevik.yozocloud.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.user.widget.AdvancedAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public class PhoneAdapter extends BaseAdapter implements Filterable {

    private List<String> nameList;
    private Context mcontext;
    private ArrayFilter arrayFilter;
    private ArrayList<String> filterdName;
    private ArrayList<String> unfilterdName;
    private AdvancedAutoCompleteTextView advancedAutoCompleteTextView;
    public PhoneAdapter(Context context, List<String> autoPhones, AdvancedAutoCompleteTextView advancedAutoCompleteTextView) {
        super();
        nameList = autoPhones;
        mcontext = context;
        this.advancedAutoCompleteTextView = advancedAutoCompleteTextView;
    }

    @Override
    public int getCount() {
        // Until a filter result is first published, filterdName is null, so the count is zero and
        // no rows are requested.
        return filterdName==null?0:filterdName.size();
    }

    @Override
    public Object getItem(int position) {
        // The position indexes the current filtered list, not the full list passed to the
        // constructor.
        return filterdName.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position within the filtered list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // One-time setup runs only for newly inflated rows; recycled rows skip straight to
        // rebinding their text below.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.autoc_layout, null);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_autoc);
            // This listener goes onto the wrapped AutoCompleteTextView and is replaced on every
            // inflation. It looks the entry up in the current filtered list, so it stays correct
            // after refiltering.
            advancedAutoCompleteTextView.getAutoCompleteTextView().setOnItemClickListener((parent1, view, position1, id) -> {
                advancedAutoCompleteTextView.getAutoCompleteTextView().setText(filterdName.get(position1));
                advancedAutoCompleteTextView.getAutoCompleteTextView().dismissDropDown();
            });
            //不管是静态还是Filter过滤后的数据，都放在filterdName这个列表里
            tv.setOnClickListener(view -> {
                // The text is read at click time, and recycled rows are rebound below, so this
                // gives the entry the row currently shows.
                advancedAutoCompleteTextView.getAutoCompleteTextView().setText(tv.getText().toString());
                advancedAutoCompleteTextView.getAutoCompleteTextView().dismissDropDown();
            });
            // The cancel icon only closes the drop-down and leaves the typed text as it is.
            ImageView cancel = (ImageView) convertView.findViewById(R.id.cancel);
            if(filterdName == null){
                filterdName = new ArrayList(nameList);
            }
            if (filterdName != null) {
                tv.setText(filterdName.get(position));
            }
            cancel.setOnClickListener(view -> advancedAutoCompleteTextView.getAutoCompleteTextView().dismissDropDown());
        }
        // This runs for both new and recycled views, so a reused view never keeps a stale entry.
        TextView rowText = (TextView) convertView.findViewById(R.id.tv_autoc);
        rowText.setText(filterdName.get(position));
        return convertView;
    }
    //定义Filter类
    @Override
    public Filter getFilter() {
        // One filter instance is created on first request and reused for every later constraint.
        if (arrayFilter == null) {
            arrayFilter = new ArrayFilter();
        }
        return arrayFilter;
    }

    public class ArrayFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The source list is copied on the first filtering run only. Later changes to the list
            // given to the constructor are not seen by filtering.
            if (unfilterdName == null) {
                unfilterdName = new ArrayList(nameList);
            }
            if (prefix == null || prefix.length() == 0) {
                results.values = unfilterdName;
                results.count = unfilterdName.size();
            } else {
                // Both the prefix and each entry are lowercased, so matching ignores case; null
                // entries never match.
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<String> unfilteredValues = unfilterdName;
                int count = unfilteredValues.size();
                // For example, with entries "138", "139" and "150" and prefix "13", newValues
                // becomes ["138", "139"] with a count of 2.
                ArrayList<String> newValues = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    String pw = unfilteredValues.get(i);
                    if (pw != null && pw.toLowerCase().startsWith(prefixString)) {
                        newValues.add(pw);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // When the prefix is empty, filterdName becomes the same object as unfilterdName
            // rather than a separate list.
            filterdName = (ArrayList<String>) results.values;
            // Any match refreshes the rows. Zero matches invalidates the data set so the drop-down
            // has nothing to show.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
