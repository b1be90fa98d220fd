/*
 * Binds the item_head_search_file layout, whose LinearLayout root holds two nested LinearLayouts
 * and one TextView. Callers either inflate a new tree or pass an existing root to bind. Both
 * routes end in the same lookup sequence, which yields a fully populated binding or a
 * NullPointerException naming the first absent ID.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemHeadSearchFileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout chooseLayout;

    @NonNull
    public final TextView chooseValueText;

    @NonNull
    public final LinearLayout llTopSearch;

    public ItemHeadSearchFileBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout chooseLayout, @NonNull TextView chooseValueText,
            @NonNull LinearLayout llTopSearch) {
        this.rootView = rootView;
        this.chooseLayout = chooseLayout;
        this.chooseValueText = chooseValueText;
        this.llTopSearch = llTopSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout passed to the constructor, typed narrower than View so
        // callers need no cast.
        return rootView;
    }

    @NonNull
    public static ItemHeadSearchFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout_ attributes on the root are not turned into layout params,
        // which matters if the result is later added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeadSearchFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_head_search_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeadSearchFileBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        missingId: {
            id = R.id.choose_layout;
            // choose_layout is looked up first, so if it is missing the lookups for
            // choose_value_text and ll_top_search never run.
            LinearLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
            if (chooseLayout == null) {
                break missingId;
            }

            id = R.id.choose_value_text;
            TextView chooseValueText = ViewBindings.findChildViewById(rootView, id);
            if (chooseValueText == null) {
                break missingId;
            }

            id = R.id.ll_top_search;
            LinearLayout llTopSearch = ViewBindings.findChildViewById(rootView, id);
            if (llTopSearch == null) {
                break missingId;
            }

            // Each local is non-null here because every null result broke out of the block before
            // reaching this return.
            return new ItemHeadSearchFileBinding((LinearLayout) rootView, chooseLayout,
                    chooseValueText, llTopSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
