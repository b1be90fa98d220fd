/*
 * Holds typed references to the views of the include_pickerview_topbar layout, so callers reach
 * them without repeated id lookups. Both inflate overloads end in bind, and callers that already
 * have an inflated view can pass it to bind directly. bind checks the required children in a fixed
 * order and builds the binding only when every one is found. Otherwise it throws, naming the first
 * absent id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class IncludePickerviewTopbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by looking up a child.
   */
  @NonNull
  public final ConstraintLayout rvTopbar;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  public IncludePickerviewTopbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llClose, @NonNull ConstraintLayout rvTopbar, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.rvTopbar = rvTopbar;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent-derived layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params. Attaching is done
    // below, and it needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_pickerview_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePickerviewTopbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      // The root is used as the topbar container, and this cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout rvTopbar = (ConstraintLayout) rootView;

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludePickerviewTopbarBinding((ConstraintLayout) rootView, llClose, rvTopbar,
          tvSure, tvTitle);
    }
    // id still holds the last id tried, so the message names the child that failed. For example, a
    // root lacking tv_sure passes the ll_close check, stops at tv_sure, and reports that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
