/*
 * Gives typed access to the popwindow_bubble layout: a ConstraintLayout root holding one
 * RecyclerView. An inflate overload builds the tree and passes it to bind. bind finds the single
 * child by id and returns the binding, or throws NullPointerException naming the missing id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class PopwindowBubbleBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by the camel-case id bubbleRecycleView, not a snake-case one.
     */
    @NonNull
    public final RecyclerView bubbleRecycleView;

    public PopwindowBubbleBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView bubbleRecycleView) {
        this.rootView = rootView;
        this.bubbleRecycleView = bubbleRecycleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopwindowBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params, and the root is attached by hand only when
        // attachToParent is true. parent must be non-null in that case.
        View root = inflater.inflate(R.layout.popwindow_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopwindowBubbleBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break always leaves id at R.id.bubbleRecycleView.
        missingId:
        {
            id = R.id.bubbleRecycleView;
            RecyclerView bubbleRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (bubbleRecycleView == null) {
                break missingId;
            }

            return new PopwindowBubbleBinding((ConstraintLayout) rootView, bubbleRecycleView);
        }
        // The message ends with "id/bubbleRecycleView", the only name that can appear here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
