/*
 * Gives typed access to the views of the popupwindow_share layout: the root, five LinearLayout
 * rows, and two TextViews. An inflate overload builds the tree and hands it to bind. bind looks up
 * all eight children by id in a fixed order and either builds the binding or throws
 * NullPointerException naming the first id it could not find. Callers read the public final fields
 * after that, and the binding changes nothing in the views.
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

import com.drarevik.yozocloud.R;

/**
 * 分享
 */

public final class PopupwindowShareBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to RelativeLayout, and returned unchanged by getRoot.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout dismissLayout;

    /**
     * Like every field here, this is set once in the constructor and never reassigned. bind only
     * produces a binding after the lookup for this field's id has succeeded.
     */
    @NonNull
    public final LinearLayout ercodeLayout;

    @NonNull
    public final LinearLayout groupLayout;

    @NonNull
    public final LinearLayout interlinkingLayout;

    @NonNull
    public final TextView popTitleText;

    @NonNull
    public final LinearLayout popupDownLayout;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final LinearLayout wechatLayout;

    /**
     * The arguments are positional, and five of them share the type LinearLayout. Swapping two of
     * them still compiles but binds the wrong rows, so the order must match the field list.
     */
    public PopupwindowShareBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout dismissLayout, @NonNull LinearLayout ercodeLayout,
            @NonNull LinearLayout groupLayout, @NonNull LinearLayout interlinkingLayout,
            @NonNull TextView popTitleText, @NonNull LinearLayout popupDownLayout,
            @NonNull TextView tvSure, @NonNull LinearLayout wechatLayout) {
        this.rootView = rootView;
        this.dismissLayout = dismissLayout;
        this.ercodeLayout = ercodeLayout;
        this.groupLayout = groupLayout;
        this.interlinkingLayout = interlinkingLayout;
        this.popTitleText = popTitleText;
        this.popupDownLayout = popupDownLayout;
        this.tvSure = tvSure;
        this.wechatLayout = wechatLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; a true attachToParent adds the root afterwards. In
        // that case parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.popupwindow_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowShareBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run dismiss_layout, ercode_layout, group_layout, interlinking_layout,
        // pop_title_text, popup_down_layout, tv_sure, wechat_layout. Each one first stores its id
        // in id, so a break leaves id on the first one missing. For example, if both group_layout
        // and wechat_layout are absent, only group_layout is reported.
        missingId:
        {
            id = R.id.dismiss_layout;
            LinearLayout dismissLayout = ViewBindings.findChildViewById(rootView, id);
            if (dismissLayout == null) {
                break missingId;
            }

            id = R.id.ercode_layout;
            LinearLayout ercodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (ercodeLayout == null) {
                break missingId;
            }

            id = R.id.group_layout;
            LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupLayout == null) {
                break missingId;
            }

            id = R.id.interlinking_layout;
            LinearLayout interlinkingLayout = ViewBindings.findChildViewById(rootView, id);
            if (interlinkingLayout == null) {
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

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.wechat_layout;
            LinearLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
            if (wechatLayout == null) {
                break missingId;
            }

            // This throws ClassCastException if rootView is not a RelativeLayout, even when every
            // child was found.
            return new PopupwindowShareBinding((RelativeLayout) rootView, dismissLayout,
                    ercodeLayout, groupLayout, interlinkingLayout, popTitleText, popupDownLayout,
                    tvSure, wechatLayout);
        }
        // getResourceName turns the int id into a readable name for the message. It throws
        // Resources.NotFoundException instead if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
