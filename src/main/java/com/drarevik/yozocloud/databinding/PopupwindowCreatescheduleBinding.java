/*
 * Wraps a popup layout whose RelativeLayout root holds an AllShowRecyclerView, two LinearLayouts
 * and a title TextView. Inflation always ends in bind, which looks up the four views by id in
 * field order. It builds the binding only when all four are present and otherwise throws, naming
 * the first missing id. Nothing is kept beyond the view references.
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

/**
 * 新建日程
 */
public final class PopupwindowCreatescheduleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The lookup is assigned to this declared type, so a view with this id but of another class
     * would fail the assignment with ClassCastException.
     */
    @NonNull
    public final AllShowRecyclerView createscheduleRecycler;

    @NonNull
    public final LinearLayout dismissLayout;

    @NonNull
    public final LinearLayout popupDownLayout;

    @NonNull
    public final TextView titleTv;

    public PopupwindowCreatescheduleBinding(@NonNull RelativeLayout rootView,
            @NonNull AllShowRecyclerView createscheduleRecycler,
            @NonNull LinearLayout dismissLayout, @NonNull LinearLayout popupDownLayout,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.createscheduleRecycler = createscheduleRecycler;
        this.dismissLayout = dismissLayout;
        this.popupDownLayout = popupDownLayout;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowCreatescheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowCreatescheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params. Attaching happens afterwards so that
        // bind sees the layout root and not parent; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.popupwindow_createschedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowCreatescheduleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Example: if createschedule_recycler and dismiss_layout are found but popup_down_layout
        // is not, break leaves id at popup_down_layout, and title_tv is never searched.
        missingId: {
            id = R.id.createschedule_recycler;
            AllShowRecyclerView createscheduleRecycler = ViewBindings.findChildViewById(rootView, id);
            if (createscheduleRecycler == null) {
                break missingId;
            }

            id = R.id.dismiss_layout;
            LinearLayout dismissLayout = ViewBindings.findChildViewById(rootView, id);
            if (dismissLayout == null) {
                break missingId;
            }

            id = R.id.popup_down_layout;
            LinearLayout popupDownLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupDownLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a RelativeLayout; any other root
            // type throws ClassCastException here.
            return new PopupwindowCreatescheduleBinding((RelativeLayout) rootView,
                    createscheduleRecycler, dismissLayout, popupDownLayout, titleTv);
        }
        // Turns the numeric id of the missing view into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
