/*
 * Gives typed access to the views of the popupwindow_right layout so callers need no lookups of
 * their own. Either inflate overload builds the view tree and passes it to bind. bind fetches five
 * required children by id and wraps them with the root in a new binding, or throws at the first
 * child it cannot find. A binding only holds view references and keeps no other state.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.AllShowRecyclerView;

import com.drarevik.yozocloud.R;

public final class PopupwindowRightBinding implements ViewBinding {
    /**
     * The layout root itself: the View given to bind, cast to RelativeLayout, and the object
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout dismissLayout;

    @NonNull
    public final TextView popTitleText;

    @NonNull
    public final LinearLayout popupDownLayout;

    /**
     * The view with id right_recyclerview must be an AllShowRecyclerView or a subclass of it,
     * because the generic lookup in bind casts on assignment and throws ClassCastException
     * otherwise.
     */
    @NonNull
    public final AllShowRecyclerView rightRecyclerview;

    @NonNull
    public final TextView tvSure;

    public PopupwindowRightBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout dismissLayout, @NonNull TextView popTitleText,
            @NonNull LinearLayout popupDownLayout,
            @NonNull AllShowRecyclerView rightRecyclerview, @NonNull TextView tvSure) {
        // The constructor stores the references exactly as given. @NonNull is not checked at run
        // time, so anyone calling the constructor directly must pass real views.
        this.rootView = rootView;
        this.dismissLayout = dismissLayout;
        this.popTitleText = popTitleText;
        this.popupDownLayout = popupDownLayout;
        this.rightRecyclerview = rightRecyclerview;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowRightBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below, but
        // parent is still used to build the root's layout params. When attachToParent is true,
        // parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.popupwindow_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowRightBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the id that was not found. The
        // lookups run in a fixed order and stop at the first miss.
        missingId:
        {
            id = R.id.dismiss_layout;
            LinearLayout dismissLayout = ViewBindings.findChildViewById(rootView, id);
            if (dismissLayout == null) {
                break missingId;
            }

            id = R.id.pop_title_text;
            TextView popTitleText = ViewBindings.findChildViewById(rootView, id);
            if (popTitleText == null) {
                break missingId;
            }

            id = R.id.popup_down_layout;
            LinearLayout popupDownLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupDownLayout == null) {
                break missingId;
            }

            id = R.id.right_recyclerview;
            AllShowRecyclerView rightRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (rightRecyclerview == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // This cast throws ClassCastException if rootView is not a RelativeLayout.
            return new PopupwindowRightBinding((RelativeLayout) rootView, dismissLayout,
                    popTitleText, popupDownLayout, rightRecyclerview, tvSure);
        }
        // For example, if only tv_sure is absent, the first four lookups succeed, id is left at
        // R.id.tv_sure, and the message ends with "id/tv_sure".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
