/*
 * Binds the item_folderitem layout, a LinearLayout root with three required children: two
 * TextViews and an ImageView. The inflate overloads produce the tree and pass it to bind. bind
 * resolves the children in a fixed order and constructs the binding only after all are found;
 * otherwise it throws with the name of the first missing ID.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

/**
 * Holding the binding keeps all four views reachable through its final fields.
 */
public final class ItemFolderitemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView folderDesp;

    @NonNull
    public final ImageView folderImage;

    @NonNull
    public final TextView folderName;

    public ItemFolderitemBinding(@NonNull LinearLayout rootView, @NonNull TextView folderDesp,
            @NonNull ImageView folderImage, @NonNull TextView folderName) {
        this.rootView = rootView;
        this.folderDesp = folderDesp;
        this.folderImage = folderImage;
        this.folderName = folderName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFolderitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFolderitemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false regardless of attachToParent; attachment is done separately
        // so the method can still call bind on the inflated root.
        View root = inflater.inflate(R.layout.item_folderitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFolderitemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Lookups run in the order folder_desp, folder_image, folder_name; when two are missing,
        // the earlier one decides the message.
        missingId: {
            id = R.id.folder_desp;
            TextView folderDesp = ViewBindings.findChildViewById(rootView, id);
            if (folderDesp == null) {
                break missingId;
            }

            id = R.id.folder_image;
            ImageView folderImage = ViewBindings.findChildViewById(rootView, id);
            if (folderImage == null) {
                break missingId;
            }

            id = R.id.folder_name;
            TextView folderName = ViewBindings.findChildViewById(rootView, id);
            if (folderName == null) {
                break missingId;
            }

            return new ItemFolderitemBinding((LinearLayout) rootView, folderDesp, folderImage,
                    folderName);
        }
        // getResourceName turns the numeric ID into its full resource name, in the form
        // package:id/folder_name, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
