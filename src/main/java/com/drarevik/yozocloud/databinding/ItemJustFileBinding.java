/*
 * Binds the item_just_file layout, the largest of these bindings: a LinearLayout root with twelve
 * required descendants, namely six ImageViews, four TextViews and two LinearLayouts. Both inflate
 * overloads create the tree and pass it to bind. bind resolves the children one by one in a fixed
 * order and either builds the binding or throws on the first absent ID. Fields are final and set
 * once, so a binding reflects the tree it was bound to.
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
 * The constructor checks none of its twelve view arguments; the non-null guarantee comes from
 * bind, which calls it only after every lookup succeeds.
 */
public final class ItemJustFileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView approvalStatusImage;

    @NonNull
    public final LinearLayout fileItemLayout;

    @NonNull
    public final TextView fileItemName;

    @NonNull
    public final ImageView fileItemShareMark;

    @NonNull
    public final ImageView fileItemSticktop;

    @NonNull
    public final TextView filesizeText;

    @NonNull
    public final ImageView ivFileItemImage;

    @NonNull
    public final TextView lastmodifyUser;

    @NonNull
    public final ImageView manuscriptTimeImage;

    @NonNull
    public final LinearLayout moreOperate;

    @NonNull
    public final TextView reviseTimeText;

    @NonNull
    public final ImageView unreadImage;

    public ItemJustFileBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView approvalStatusImage, @NonNull LinearLayout fileItemLayout,
            @NonNull TextView fileItemName, @NonNull ImageView fileItemShareMark,
            @NonNull ImageView fileItemSticktop, @NonNull TextView filesizeText,
            @NonNull ImageView ivFileItemImage, @NonNull TextView lastmodifyUser,
            @NonNull ImageView manuscriptTimeImage, @NonNull LinearLayout moreOperate,
            @NonNull TextView reviseTimeText, @NonNull ImageView unreadImage) {
        this.rootView = rootView;
        this.approvalStatusImage = approvalStatusImage;
        this.fileItemLayout = fileItemLayout;
        this.fileItemName = fileItemName;
        this.fileItemShareMark = fileItemShareMark;
        this.fileItemSticktop = fileItemSticktop;
        this.filesizeText = filesizeText;
        this.ivFileItemImage = ivFileItemImage;
        this.lastmodifyUser = lastmodifyUser;
        this.manuscriptTimeImage = manuscriptTimeImage;
        this.moreOperate = moreOperate;
        this.reviseTimeText = reviseTimeText;
        this.unreadImage = unreadImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJustFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root whose layout_ attributes are not applied, because no parent is
        // supplied to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJustFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here; attaching happens in the next step
        // so root stays the layout's own root for bind.
        View root = inflater.inflate(R.layout.item_just_file, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJustFileBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Every failed lookup breaks here with id still set to the ID it searched for, so the code
        // after the block knows which view was missing.
        missingId: {
            id = R.id.approval_status_image;
            ImageView approvalStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (approvalStatusImage == null) {
                break missingId;
            }

            id = R.id.file_item_layout;
            // file_item_layout and more_operate are assigned to LinearLayout, so a view with
            // either ID that is not a LinearLayout fails with ClassCastException at its assignment
            // rather than returning null.
            LinearLayout fileItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (fileItemLayout == null) {
                break missingId;
            }

            id = R.id.file_item_name;
            TextView fileItemName = ViewBindings.findChildViewById(rootView, id);
            if (fileItemName == null) {
                break missingId;
            }

            id = R.id.file_item_share_mark;
            ImageView fileItemShareMark = ViewBindings.findChildViewById(rootView, id);
            if (fileItemShareMark == null) {
                break missingId;
            }

            id = R.id.file_item_sticktop;
            ImageView fileItemSticktop = ViewBindings.findChildViewById(rootView, id);
            if (fileItemSticktop == null) {
                break missingId;
            }

            id = R.id.filesize_text;
            TextView filesizeText = ViewBindings.findChildViewById(rootView, id);
            if (filesizeText == null) {
                break missingId;
            }

            id = R.id.iv_file_item_image;
            ImageView ivFileItemImage = ViewBindings.findChildViewById(rootView, id);
            if (ivFileItemImage == null) {
                break missingId;
            }

            id = R.id.lastmodify_user;
            TextView lastmodifyUser = ViewBindings.findChildViewById(rootView, id);
            if (lastmodifyUser == null) {
                break missingId;
            }

            // This ID keeps its mixed-case resource name, and getResourceName reports it exactly
            // as declared if the view is missing.
            id = R.id.manuscriptTime_image;
            ImageView manuscriptTimeImage = ViewBindings.findChildViewById(rootView, id);
            if (manuscriptTimeImage == null) {
                break missingId;
            }

            id = R.id.more_operate;
            LinearLayout moreOperate = ViewBindings.findChildViewById(rootView, id);
            if (moreOperate == null) {
                break missingId;
            }

            id = R.id.revise_time_text;
            TextView reviseTimeText = ViewBindings.findChildViewById(rootView, id);
            if (reviseTimeText == null) {
                break missingId;
            }

            // unread_image is the twelfth and last lookup; the binding is created only if it also
            // succeeds.
            id = R.id.unread_image;
            ImageView unreadImage = ViewBindings.findChildViewById(rootView, id);
            if (unreadImage == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; binding a view of another
            // class fails with ClassCastException even when all twelve children exist.
            return new ItemJustFileBinding((LinearLayout) rootView, approvalStatusImage,
                    fileItemLayout, fileItemName, fileItemShareMark, fileItemSticktop,
                    filesizeText, ivFileItemImage, lastmodifyUser, manuscriptTimeImage, moreOperate,
                    reviseTimeText, unreadImage);
        }
        // For example, if file_item_name and unread_image are both missing, the lookups stop at
        // file_item_name, the third check, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
