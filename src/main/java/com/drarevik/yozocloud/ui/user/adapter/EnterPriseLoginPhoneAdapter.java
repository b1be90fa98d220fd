/*
 * Backs an autocomplete field with a list of strings that narrows by case-insensitive prefix as
 * the user types. On its first run the filter copies the constructor's list into a master list,
 * and each published result replaces the list that getCount, getItem and getView read. Tapping a
 * row puts its text into the field and closes the drop-down, while the cancel icon only closes it.
 * Strings added to the passed list after the first filter run are never offered.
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

public class EnterPriseLoginPhoneAdapter extends BaseAdapter implements Filterable {
    private ArrayFilter arrayFilter;

    private List<String> nameList;
    /**
     * Rows shown now. This is null until a filter result is published or getView fills it.
     */
    private ArrayList<String> filterdName;
    /**
     * Master copy taken from nameList on the first filter run and searched by every later run.
     */
    private ArrayList<String> unfilterdName;
    private Context mcontext;
    private AdvancedAutoCompleteTextView enterPriseAdvancedAutoCompleteTextView;

    public EnterPriseLoginPhoneAdapter(Context context, List<String> nameList, AdvancedAutoCompleteTextView enterPriseAdvancedAutoCompleteTextView) {
        this.nameList = nameList;
        this.mcontext = context;
        this.enterPriseAdvancedAutoCompleteTextView = enterPriseAdvancedAutoCompleteTextView;
    }

    @Override
    public int getCount() {
        // Until a filter result is published the count is zero, so no rows show even when nameList
        // has entries.
        if (filterdName == null) {
            return 0;
        } else {
            return filterdName.size();
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Listeners are set only when a new row is inflated; the text is set for every row,
            // recycled or not.
            convertView = View.inflate(mcontext, R.layout.autoc_layout, null);
            TextView tv_autoc = convertView.findViewById(R.id.tv_autoc);
            // Each inflated row replaces the field's single item click listener with one that
            // copies the picked item's text.
            enterPriseAdvancedAutoCompleteTextView.getAutoCompleteTextView().setOnItemClickListener((parent1, view, position1, id) -> {
                enterPriseAdvancedAutoCompleteTextView.getAutoCompleteTextView().setText(parent1.getItemAtPosition(position1).toString());
                enterPriseAdvancedAutoCompleteTextView.getAutoCompleteTextView().dismissDropDown();
            });

            tv_autoc.setOnClickListener(v -> {
                enterPriseAdvancedAutoCompleteTextView.getAutoCompleteTextView().setText(tv_autoc.getText().toString());
                enterPriseAdvancedAutoCompleteTextView.getAutoCompleteTextView().dismissDropDown();
            });

            ImageView iv_cancel = convertView.findViewById(R.id.cancel);
            iv_cancel.setOnClickListener(v -> enterPriseAdvancedAutoCompleteTextView.getAutoCompleteTextView().dismissDropDown());
        }

        TextView tv_autoc = convertView.findViewById(R.id.tv_autoc);
        // If no filter result has been published yet, the rows fall back to a copy of the whole
        // name list.
        if (filterdName == null) {
            filterdName = new ArrayList<>(nameList);
        }

        if (filterdName != null) {
            tv_autoc.setText(filterdName.get(position));
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (arrayFilter == null) {
            arrayFilter = new ArrayFilter();
        }
        return arrayFilter;
    }

    public class ArrayFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // The copy is taken once, and later runs reuse it.
            if (unfilterdName == null) {
                unfilterdName = new ArrayList<String>(nameList);
            }

            if (constraint == null || constraint.length() == 0) {
                // An empty or null prefix returns the master list object itself, not a copy, so
                // the rows then read the same list the filter searches.
                ArrayList<String> list = unfilterdName;
                results.values = list;
                results.count = list.size();
            } else {
                // Both the typed prefix and each value are lowercased, so matching ignores case.
                String prefixString = constraint.toString().toLowerCase();

                ArrayList<String> values = unfilterdName;
                final int count = values.size();
                final ArrayList<String> newValues = new ArrayList<String>(count);

                // Example: with names Alpha, alfred and Beta, typing AL keeps Alpha and alfred in
                // their original order. Null entries are skipped.
                for (int i = 0; i < count; i++) {
                    final String value = values.get(i);
                    if (value != null && value.toLowerCase().startsWith(prefixString)) {
                        newValues.add(value);
                    }

                }
                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            filterdName = (ArrayList<String>) results.values;
            // A non-empty result redraws the rows, while an empty one marks the data set as no
            // longer valid.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
