/*
 * Gives typed access to the empty_search_content tree: a LinearLayout root, an ImageView and a
 * TextView. emptyLayout is filled from the root itself rather than from a lookup, so it is the
 * same view as rootView. bind checks empty_pic and then empty_title, throwing on the first absent
 * one, so a returned instance has all four fields set.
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

public final class EmptySearchContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyPic;

  @NonNull
  public final TextView emptyTitle;

  public EmptySearchContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView emptyPic,
      @NonNull TextView emptyTitle) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyPic = emptyPic;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here does not attach the view; the flag below alone decides that, and with it
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.empty_search_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySearchContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A non-LinearLayout root throws ClassCastException right here, before any id is looked up.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      id = R.id.empty_pic;
      ImageView emptyPic = ViewBindings.findChildViewById(rootView, id);
      if (emptyPic == null) {
        // Leaving the block here makes the error message name empty_pic.
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      // If only the title is missing, id was just set to empty_title, so that is the name
      // reported.
      if (emptyTitle == null) {
        break missingId;
      }

      return new EmptySearchContentBinding((LinearLayout) rootView, emptyLayout, emptyPic,
          emptyTitle);
    }
    // The name lookup happens only after a failed search and feeds the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
