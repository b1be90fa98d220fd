/*
 * Gives typed access to the item_file_word layout, whose root is a ConstraintLayout with four
 * required children. An inflate overload creates the tree, bind checks it child by child, and the
 * constructor stores the found views in final fields that getRoot and callers read directly.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

/**
 * The constructor takes its arguments as given; only bind checks that each view exists before
 * constructing.
 */
public final class ItemFileWordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivWork;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvWorkName;

    @NonNull
    public final View viewDeleteLine;

    public ItemFileWordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWork,
            @NonNull TextView tvDelete, @NonNull TextView tvWorkName,
            @NonNull View viewDeleteLine) {
        this.rootView = rootView;
        this.ivWork = ivWork;
        this.tvDelete = tvDelete;
        this.tvWorkName = tvWorkName;
        this.viewDeleteLine = viewDeleteLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileWordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileWordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater build the root's layout params from
        // parent.
        View root = inflater.inflate(R.layout.item_file_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileWordBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        missingId: {
            id = R.id.iv_work;
            ImageView ivWork = ViewBindings.findChildViewById(rootView, id);
            if (ivWork == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_work_name;
            TextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkName == null) {
                break missingId;
            }

            // Checked last, so if view_delete_line and an earlier child such as tv_delete are both
            // missing, the exception names the earlier one.
            id = R.id.view_delete_line;
            View viewDeleteLine = ViewBindings.findChildViewById(rootView, id);
            if (viewDeleteLine == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null; the cast assumes the layout's
            // root is a ConstraintLayout.
            return new ItemFileWordBinding((ConstraintLayout) rootView, ivWork, tvDelete,
                    tvWorkName, viewDeleteLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
