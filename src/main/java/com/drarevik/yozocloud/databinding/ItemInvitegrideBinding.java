/*
 * Binds the item_invitegride layout: a LinearLayout root with five required descendants, namely
 * two LinearLayouts, an ImageView and two TextViews. inflate builds the tree, optionally attaches
 * it to a parent and calls bind. bind looks each child up by ID, stops at the first that is
 * missing, and otherwise hands all five to the constructor. Each binding holds references to the
 * one tree it was bound to.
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

public final class ItemInvitegrideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout addLayout;

    @NonNull
    public final ImageView contactImage;

    @NonNull
    public final LinearLayout contactLayout;

    @NonNull
    public final TextView contactName;

    @NonNull
    public final TextView contactRoleText;

    /**
     * Parameters follow the same order as the lookups in bind, and each is stored unchanged in the
     * matching final field.
     */
    public ItemInvitegrideBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addLayout, @NonNull ImageView contactImage,
            @NonNull LinearLayout contactLayout, @NonNull TextView contactName,
            @NonNull TextView contactRoleText) {
        this.rootView = rootView;
        this.addLayout = addLayout;
        this.contactImage = contactImage;
        this.contactLayout = contactLayout;
        this.contactName = contactName;
        this.contactRoleText = contactRoleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInvitegrideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInvitegrideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned root is the inflated item itself, not parent, because attachment is
        // deferred to addView below.
        View root = inflater.inflate(R.layout.item_invitegride, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInvitegrideBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // The labeled block gives all five failures a single exit, so one exception path covers
        // every missing view.
        missingId: {
            id = R.id.add_layout;
            LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
            if (addLayout == null) {
                break missingId;
            }

            id = R.id.contact_image;
            ImageView contactImage = ViewBindings.findChildViewById(rootView, id);
            if (contactImage == null) {
                break missingId;
            }

            id = R.id.contact_layout;
            LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactLayout == null) {
                break missingId;
            }

            id = R.id.contact_name;
            TextView contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }

            // contact_role_text is checked last; it only affects the message when every earlier
            // child was found.
            id = R.id.contact_role_text;
            TextView contactRoleText = ViewBindings.findChildViewById(rootView, id);
            if (contactRoleText == null) {
                break missingId;
            }

            return new ItemInvitegrideBinding((LinearLayout) rootView, addLayout, contactImage,
                    contactLayout, contactName, contactRoleText);
        }
        // For example, a tree that has add_layout but lacks contact_image throws with
        // contact_image's resource name, even if later children are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
