/*
 * Binds the item_model_file_tag layout to typed fields: the root ConstraintLayout, an ImageView
 * and a TextView. The inflate overloads build the tree and pass it to bind, which looks up the two
 * children by id and throws an exception naming the first one it cannot find.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemModelFileTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemAppliance;

  @NonNull
  public final ImageView ivModelTag;

  @NonNull
  public final TextView tvModelTag;

  public ItemModelFileTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemAppliance, @NonNull ImageView ivModelTag,
      @NonNull TextView tvModelTag) {
    this.rootView = rootView;
    this.clItemAppliance = clItemAppliance;
    this.ivModelTag = ivModelTag;
    this.tvModelTag = tvModelTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelFileTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelFileTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; with
    // attachToParent true, parent must be non-null or addView below fails.
    View root = inflater.inflate(R.layout.item_model_file_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelFileTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // clItemAppliance is the root itself, taken by a cast rather than a child lookup, so it and
      // rootView are the same object; a root of another type throws ClassCastException here,
      // before any lookup runs.
      ConstraintLayout clItemAppliance = (ConstraintLayout) rootView;

      id = R.id.iv_model_tag;
      ImageView ivModelTag = ViewBindings.findChildViewById(rootView, id);
      if (ivModelTag == null) {
        break missingId;
      }

      id = R.id.tv_model_tag;
      TextView tvModelTag = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTag == null) {
        break missingId;
      }

      return new ItemModelFileTagBinding((ConstraintLayout) rootView, clItemAppliance, ivModelTag,
          tvModelTag);
    }
    // Reached only by a break; id then holds R.id.iv_model_tag or R.id.tv_model_tag, whichever
    // lookup failed first, and getResourceName turns it into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
