/*
 * Gives typed access to the popupwindow_tasktype layout: a ConstraintLayout root holding a dismiss
 * LinearLayout and an AllShowRecyclerView. An inflate overload builds the views and passes them to
 * bind. bind finds both children by id or throws NullPointerException naming the first one
 * missing.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.AllShowRecyclerView;

import com.drarevik.yozocloud.R;

public final class PopupwindowTasktypeBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout dismissLayout;

    /**
     * The view with id task_type_recyclerview must be an AllShowRecyclerView or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AllShowRecyclerView taskTypeRecyclerview;

    public PopupwindowTasktypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout dismissLayout,
            @NonNull AllShowRecyclerView taskTypeRecyclerview) {
        this.rootView = rootView;
        this.dismissLayout = dismissLayout;
        this.taskTypeRecyclerview = taskTypeRecyclerview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowTasktypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowTasktypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. It is attached afterwards only when
        // asked, and it must not be null then.
        View root = inflater.inflate(R.layout.popupwindow_tasktype, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowTasktypeBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being looked up. dismiss_layout is checked before
        // task_type_recyclerview, so if both are missing, dismiss_layout is the one reported.
        missingId:
        {
            id = R.id.dismiss_layout;
            LinearLayout dismissLayout = ViewBindings.findChildViewById(rootView, id);
            if (dismissLayout == null) {
                break missingId;
            }

            id = R.id.task_type_recyclerview;
            AllShowRecyclerView taskTypeRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (taskTypeRecyclerview == null) {
                break missingId;
            }

            // This throws ClassCastException if the root is not a ConstraintLayout.
            return new PopupwindowTasktypeBinding((ConstraintLayout) rootView, dismissLayout,
                    taskTypeRecyclerview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
