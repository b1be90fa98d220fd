/*
 * Wraps a layout whose LinearLayout root holds one RecyclerView and exposes both as fields. Both
 * inflate overloads end in bind, which finds the list by id and throws before construction if it
 * is absent, so an instance reached through bind always carries a non-null list.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class PopupFlowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The only child view bound. Items appear only after the caller gives it a layout manager and
     * an adapter.
     */
    @NonNull
    public final RecyclerView rcvPopFlow;

    public PopupFlowBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvPopFlow) {
        this.rootView = rootView;
        this.rcvPopFlow = rcvPopFlow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so bind receives the layout root, then adds that root when
     * attachToParent is true. A null parent with attachToParent true throws at addView.
     */
    @NonNull
    public static PopupFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupFlowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.rcv_pop_flow;
            RecyclerView rcvPopFlow = ViewBindings.findChildViewById(rootView, id);
            if (rcvPopFlow == null) {
                break missingId;
            }

            return new PopupFlowBinding((LinearLayout) rootView, rcvPopFlow);
        }
        // Reached only when the single lookup fails. id then holds the rcv_pop_flow identifier,
        // whose full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
