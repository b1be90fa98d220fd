/*
 * Gives typed access to the views of the dialog_recycler_select layout: a RecyclerView and two
 * TextViews under a ConstraintLayout root. Both inflate overloads end in bind, which looks up each
 * child by id. The caller gets either a binding with every field set or an exception naming the
 * first id that was not found.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class DialogRecyclerSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView selectRecycler;

  @NonNull
  public final TextView tvCreateErcode;

  @NonNull
  public final TextView tvDialogTitle;

  public DialogRecyclerSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView selectRecycler, @NonNull TextView tvCreateErcode,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.selectRecycler = selectRecycler;
    this.tvCreateErcode = tvCreateErcode;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecyclerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attachToRoot stays false
    // so that attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_recycler_select, parent, false);
    // When attachToParent is true, parent must be non-null because it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecyclerSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this block skips the return and reaches the error path with id still holding
    // the failed lookup; if several views are missing, the first in this order is the one
    // reported.
    missingId: {
      id = R.id.select_recycler;
      RecyclerView selectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectRecycler == null) {
        break missingId;
      }

      id = R.id.tv_create_ercode;
      TextView tvCreateErcode = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateErcode == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new DialogRecyclerSelectBinding((ConstraintLayout) rootView, selectRecycler,
          tvCreateErcode, tvDialogTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
