/*
 * Gives typed access to the views of the popupwindow_taskdetail layout: a ConstraintLayout root,
 * three ConstraintLayout rows each with an ImageView and a TextView, a dismiss LinearLayout, a
 * cancel TextView and a plain View. Either inflate overload builds the tree and passes it to bind.
 * bind runs twelve lookups by id and either returns a binding holding all twelve children plus the
 * root, or throws on the first missing id. The binding only keeps references and never changes the
 * views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class PopupwindowTaskdetailBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout. getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAddExecutor;

    @NonNull
    public final ConstraintLayout clDeleteTask;

    @NonNull
    public final ConstraintLayout clEditTask;

    @NonNull
    public final LinearLayout dismissLayout;

    @NonNull
    public final ImageView imgAddExecutor;

    @NonNull
    public final ImageView imgDeleteTask;

    @NonNull
    public final ImageView imgEditTask;

    @NonNull
    public final TextView tvAddExecutor;

    @NonNull
    public final TextView tvCancelPopup;

    @NonNull
    public final TextView tvDeleteTask;

    @NonNull
    public final TextView tvEditTask;

    /**
     * The field is typed as plain View, so any view class carrying the id view is accepted without
     * a cast failure.
     */
    @NonNull
    public final View view;

    /**
     * There are thirteen positional arguments, with runs of the same type: three
     * ConstraintLayouts, three ImageViews and four TextViews. Passing two of the same type in
     * swapped order compiles but binds the wrong views. No null checks are made here.
     */
    public PopupwindowTaskdetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAddExecutor, @NonNull ConstraintLayout clDeleteTask,
            @NonNull ConstraintLayout clEditTask, @NonNull LinearLayout dismissLayout,
            @NonNull ImageView imgAddExecutor, @NonNull ImageView imgDeleteTask,
            @NonNull ImageView imgEditTask, @NonNull TextView tvAddExecutor,
            @NonNull TextView tvCancelPopup, @NonNull TextView tvDeleteTask,
            @NonNull TextView tvEditTask, @NonNull View view) {
        this.rootView = rootView;
        this.clAddExecutor = clAddExecutor;
        this.clDeleteTask = clDeleteTask;
        this.clEditTask = clEditTask;
        this.dismissLayout = dismissLayout;
        this.imgAddExecutor = imgAddExecutor;
        this.imgDeleteTask = imgDeleteTask;
        this.imgEditTask = imgEditTask;
        this.tvAddExecutor = tvAddExecutor;
        this.tvCancelPopup = tvCancelPopup;
        this.tvDeleteTask = tvDeleteTask;
        this.tvEditTask = tvEditTask;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowTaskdetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root has no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowTaskdetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand, so the inflater only uses parent for layout params.
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.popupwindow_taskdetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowTaskdetailBinding bind(@NonNull View rootView) {
        int id;
        // The lookups go in alphabetical order of id, from cl_add_executor to view. id is
        // reassigned before each one, so after a break it names the first id missing in that
        // order. For example, if img_delete_task and tv_edit_task are both absent, the sixth
        // lookup breaks, and only img_delete_task appears in the message.
        missingId:
        {
            id = R.id.cl_add_executor;
            ConstraintLayout clAddExecutor = ViewBindings.findChildViewById(rootView, id);
            if (clAddExecutor == null) {
                break missingId;
            }

            id = R.id.cl_delete_task;
            ConstraintLayout clDeleteTask = ViewBindings.findChildViewById(rootView, id);
            if (clDeleteTask == null) {
                break missingId;
            }

            id = R.id.cl_edit_task;
            ConstraintLayout clEditTask = ViewBindings.findChildViewById(rootView, id);
            if (clEditTask == null) {
                break missingId;
            }

            id = R.id.dismiss_layout;
            LinearLayout dismissLayout = ViewBindings.findChildViewById(rootView, id);
            if (dismissLayout == null) {
                break missingId;
            }

            id = R.id.img_add_executor;
            ImageView imgAddExecutor = ViewBindings.findChildViewById(rootView, id);
            if (imgAddExecutor == null) {
                break missingId;
            }

            id = R.id.img_delete_task;
            ImageView imgDeleteTask = ViewBindings.findChildViewById(rootView, id);
            if (imgDeleteTask == null) {
                break missingId;
            }

            id = R.id.img_edit_task;
            ImageView imgEditTask = ViewBindings.findChildViewById(rootView, id);
            if (imgEditTask == null) {
                break missingId;
            }

            id = R.id.tv_add_executor;
            TextView tvAddExecutor = ViewBindings.findChildViewById(rootView, id);
            if (tvAddExecutor == null) {
                break missingId;
            }

            id = R.id.tv_cancel_popup;
            TextView tvCancelPopup = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelPopup == null) {
                break missingId;
            }

            id = R.id.tv_delete_task;
            TextView tvDeleteTask = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteTask == null) {
                break missingId;
            }

            id = R.id.tv_edit_task;
            TextView tvEditTask = ViewBindings.findChildViewById(rootView, id);
            if (tvEditTask == null) {
                break missingId;
            }

            // The id is literally view. The lookup searches below rootView, so it matches a child
            // with that id and not the root.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // All twelve children were found by this point. The cast still throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new PopupwindowTaskdetailBinding((ConstraintLayout) rootView, clAddExecutor,
                    clDeleteTask, clEditTask, dismissLayout, imgAddExecutor, imgDeleteTask,
                    imgEditTask, tvAddExecutor, tvCancelPopup, tvDeleteTask, tvEditTask, view);
        }
        // The resource name of the id reached at the break, such as one ending in
        // id/img_delete_task, is appended to the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
