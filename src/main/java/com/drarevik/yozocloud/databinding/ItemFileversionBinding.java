/*
 * Binds the item_fileversion layout: a LinearLayout root holding two TextViews, an ImageView and a
 * nested LinearLayout, each looked up by ID in bind. inflate creates the tree without attaching,
 * optionally adds it to a parent, then calls bind, so every path to a binding passes through the
 * same missing-view check.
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

public final class ItemFileversionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView creatorName;

    @NonNull
    public final ImageView currentVersion;

    @NonNull
    public final LinearLayout lyOperate;

    @NonNull
    public final TextView versionTime;

    /**
     * Fields are assigned once here and are final, so a binding always refers to the views present
     * when it was built.
     */
    public ItemFileversionBinding(@NonNull LinearLayout rootView, @NonNull TextView creatorName,
            @NonNull ImageView currentVersion, @NonNull LinearLayout lyOperate,
            @NonNull TextView versionTime) {
        this.rootView = rootView;
        this.creatorName = creatorName;
        this.currentVersion = currentVersion;
        this.lyOperate = lyOperate;
        this.versionTime = versionTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileversionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileversionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fileversion, parent, false);
        // Attaching happens only after inflation finishes, and parent must not be null on this
        // path or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileversionBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path
        // with id set to the view that was not found.
        missingId: {
            id = R.id.creator_name;
            TextView creatorName = ViewBindings.findChildViewById(rootView, id);
            if (creatorName == null) {
                break missingId;
            }

            id = R.id.current_version;
            ImageView currentVersion = ViewBindings.findChildViewById(rootView, id);
            if (currentVersion == null) {
                break missingId;
            }

            id = R.id.ly_operate;
            // The result is assigned to a LinearLayout, so a view of another class under
            // ly_operate fails with ClassCastException at this assignment rather than returning
            // null.
            LinearLayout lyOperate = ViewBindings.findChildViewById(rootView, id);
            if (lyOperate == null) {
                break missingId;
            }

            id = R.id.version_time;
            TextView versionTime = ViewBindings.findChildViewById(rootView, id);
            if (versionTime == null) {
                break missingId;
            }

            return new ItemFileversionBinding((LinearLayout) rootView, creatorName, currentVersion,
                    lyOperate, versionTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
