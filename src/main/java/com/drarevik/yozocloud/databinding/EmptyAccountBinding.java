/*
 * Wraps the empty_account layout: a RelativeLayout root holding an ImageView and a TextView, found
 * by id. Callers can inflate a fresh copy, optionally adding it to a parent, or hand an existing
 * root to bind. Both paths validate the two children and throw on the first one missing, so a
 * returned instance always has non-null fields.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class EmptyAccountBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyPic;

  @NonNull
  public final TextView tvToCreate;

  public EmptyAccountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyPic,
      @NonNull TextView tvToCreate) {
    this.rootView = rootView;
    this.emptyPic = emptyPic;
    this.tvToCreate = tvToCreate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; the view is attached by the explicit
    // addView below, and only when asked.
    View root = inflater.inflate(R.layout.empty_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_pic;
      ImageView emptyPic = ViewBindings.findChildViewById(rootView, id);
      // A null result means the inflated tree lacks this id, so the code jumps to the error path
      // with id pointing at empty_pic.
      if (emptyPic == null) {
        break missingId;
      }

      id = R.id.tv_to_create;
      TextView tvToCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvToCreate == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a RelativeLayout; any other
      // root type throws ClassCastException here.
      return new EmptyAccountBinding((RelativeLayout) rootView, emptyPic, tvToCreate);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message names
    // tv_to_create when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
