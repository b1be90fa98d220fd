/*
 * Supplies the drop-down of saved entries for an AdvancedAutoCompleteTextView, with prefix
 * filtering and per-entry removal. Three lists are involved: nameList as given, unfilterdName
 * copied from it on the first filtering, and filterdName, which the drop-down shows. ArrayFilter
 * fills filterdName from unfilterdName, and getView falls back to a copy of nameList if no
 * filtering has run yet. Picking a row puts its text into the field and closes the drop-down; the
 * cancel icon removes the entry from SharedPreferences, using the text as key, and from both
 * lists.
 */
package com.drarevik.yozocloud.ui.me.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.me.widget.AdvancedAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public class EnterPriseLoginPhoneAdapter extends BaseAdapter implements Filterable {

    private List<String> nameList;
    private ArrayFilter arrayFilter;
    private ArrayList<String> filterdName;
    private ArrayList<String> unfilterdName;

    private Context mcontext;
    private AdvancedAutoCompleteTextView enterPriseAdvancedAutoCompleteTextView;
    private SharedPreferences sp;

    public EnterPriseLoginPhoneAdapter(Context mcontext, List<String> mlist, AdvancedAutoCompleteTextView enterPriseAdvancedAutoCompleteTextView, SharedPreferences sp) {
        this.nameList = mlist;
        this.mcontext = mcontext;
        this.enterPriseAdvancedAutoCompleteTextView = enterPriseAdvancedAutoCompleteTextView;
        this.sp = sp;

    }

    @Override
    public int getCount() {
        // Until a filter result is published filterdName is null, so the drop-down reports no
        // rows.
        return this.filterdName == null ? 0 : this.filterdName.size();
    }

    @Override
    public Object getItem(int i) {
        return filterdName.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = View.inflate(mcontext, R.layout.autoc_layout, null);
        }
            TextView tv = view.findViewById(R.id.tv_autoc);
            // Every getView call replaces the field's item-click listener; it reads the clicked
            // row from the current filtered list through getItem.
            enterPriseAdvancedAutoCompleteTextView.getAutoCompleteTextView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    enterPriseAdvancedAutoCompleteTextView.getAutoCompleteTextView().setText(String.valueOf(getItem(i)));
                    enterPriseAdvancedAutoCompleteTextView.getAutoCompleteTextView().dismissDropDown();

                }
            });

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterPriseAdvancedAutoCompleteTextView.getAutoCompleteTextView().setText(tv.getText().toString());
                    enterPriseAdvancedAutoCompleteTextView.getAutoCompleteTextView().dismissDropDown();
                }
            });
            ImageView cancel = view.findViewById(R.id.cancel);
            if (this.filterdName == null) {
                this.filterdName = new ArrayList<String>(this.nameList);
            }
            if (this.filterdName != null) {
                ArrayList<String> arrayList = this.filterdName;
                tv.setText(arrayList.get(i));
            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The shown text doubles as the SharedPreferences key of the saved entry.
                    String name = tv.getText().toString();
                    sp.edit().remove(name).apply();
                    if (unfilterdName != null) unfilterdName.remove(name);
                    // With an empty prefix, filterdName is the same list object as unfilterdName,
                    // so the identity check keeps a second occurrence of a duplicate name from
                    // being removed as well.
                    if (filterdName != null && filterdName != unfilterdName) filterdName.remove(name);
                    notifyDataSetChanged();
                    enterPriseAdvancedAutoCompleteTextView.getAutoCompleteTextView().dismissDropDown();
                }
            });

        return view;
    }

    @Override
    public Filter getFilter() {
        if (arrayFilter == null) {
            arrayFilter = new ArrayFilter();
        }
        return arrayFilter;
    }

    class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults res = new FilterResults();
            // The copy is made once, so later changes to nameList are not seen by filtering.
            if (unfilterdName == null) {
                unfilterdName = new ArrayList<String>(nameList);
            }
            if (charSequence == null || charSequence.length() == 0) {
                ArrayList<String> arrayList = unfilterdName;
                res.values = arrayList;
                res.count = arrayList.size();

            } else {
                // Only the prefix is lowercased and items are matched as stored, so "Ab" becomes
                // "ab" and matches "abc" but not "Abc".
                String prefixString = charSequence.toString().toLowerCase();

                ArrayList<String> items = unfilterdName;
                int count = items.size();
                ArrayList<String> newItems = new ArrayList<String>(count);

                for (int i = 0; i < count; i++) {
                    String item = items.get(i);
                    if (item != null) {
                        if (item.startsWith(prefixString))
                            newItems.add(item);
                    }
                }

                res.values = newItems;
                res.count = newItems.size();
            }

            return res;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // A result with no entries invalidates the data set instead of just notifying a
            // change.
            filterdName = (ArrayList<String>) filterResults.values;
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

}
