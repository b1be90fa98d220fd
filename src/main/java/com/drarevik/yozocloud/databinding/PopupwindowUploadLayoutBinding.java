/*
 * Gives typed access to the popupwindow_upload_layout views: a RelativeLayout root, two
 * LinearLayouts, a cancel TextView and a RecyclerView. Either inflate overload creates the tree
 * and passes it to bind. bind looks up the four children by id, in a fixed order, and returns a
 * binding or throws NullPointerException naming the first id it could not find. The binding only
 * holds references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class PopupwindowUploadLayoutBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to RelativeLayout and returned unchanged by getRoot.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout dismissLayout;

    @NonNull
    public final TextView popupCancelText;

    @NonNull
    public final LinearLayout popupDownLayout;

    /**
     * The field is typed as plain androidx RecyclerView, so any subclass with id
     * upload_recyclerview is accepted.
     */
    @NonNull
    public final RecyclerView uploadRecyclerview;

    /**
     * dismissLayout and popupDownLayout share a type, so swapping them compiles but binds the
     * wrong views. Nothing is null-checked here.
     */
    public PopupwindowUploadLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout dismissLayout, @NonNull TextView popupCancelText,
            @NonNull LinearLayout popupDownLayout, @NonNull RecyclerView uploadRecyclerview) {
        this.rootView = rootView;
        this.dismissLayout = dismissLayout;
        this.popupCancelText = popupCancelText;
        this.popupDownLayout = popupDownLayout;
        this.uploadRecyclerview = uploadRecyclerview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowUploadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowUploadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent is used only for layout params unless attachToParent
        // is true. In that case a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.popupwindow_upload_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowUploadLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is dismiss_layout, popup_cancel_text, popup_down_layout,
        // upload_recyclerview. id keeps the id of the current lookup, so the first miss is the one
        // reported.
        missingId:
        {
            id = R.id.dismiss_layout;
            LinearLayout dismissLayout = ViewBindings.findChildViewById(rootView, id);
            if (dismissLayout == null) {
                break missingId;
            }

            id = R.id.popup_cancel_text;
            TextView popupCancelText = ViewBindings.findChildViewById(rootView, id);
            if (popupCancelText == null) {
                break missingId;
            }

            id = R.id.popup_down_layout;
            LinearLayout popupDownLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupDownLayout == null) {
                break missingId;
            }

            id = R.id.upload_recyclerview;
            RecyclerView uploadRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (uploadRecyclerview == null) {
                break missingId;
            }

            // This throws ClassCastException if rootView is not a RelativeLayout.
            return new PopupwindowUploadLayoutBinding((RelativeLayout) rootView, dismissLayout,
                    popupCancelText, popupDownLayout, uploadRecyclerview);
        }
        // For example, a missing upload_recyclerview gives a message ending in
        // id/upload_recyclerview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
