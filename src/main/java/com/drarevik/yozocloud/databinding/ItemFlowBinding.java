/*
 * Binds the item_flow layout, a RelativeLayout root with a single required TextView; inflate
 * builds the tree and bind looks up that child, returning a binding or throwing if it is absent.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemFlowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvFlow;

    public ItemFlowBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvFlow) {
        this.rootView = rootView;
        this.tvFlow = tvFlow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the layout's own root, which bind needs; with
        // attachToParent true, addView then attaches it to a parent that must be non-null.
        View root = inflater.inflate(R.layout.item_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlowBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        missingId: {
            id = R.id.tv_flow;
            TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
            if (tvFlow == null) {
                break missingId;
            }

            return new ItemFlowBinding((RelativeLayout) rootView, tvFlow);
        }
        // Only tv_flow can be missing here, so the message always names it; for example, binding a
        // view tree without that ID fails with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
