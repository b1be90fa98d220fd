/*
 * Gives typed access to the empty_group layout: a ConstraintLayout root with an ImageView and a
 * TextView child. inflate builds the view tree and hands it to bind, which resolves empty_pic and
 * then tv_to_create. The first id not found aborts with an exception naming it, so callers never
 * see a partly filled holder.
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

public final class EmptyGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyPic;

  @NonNull
  public final TextView tvToCreate;

  public EmptyGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyPic,
      @NonNull TextView tvToCreate) {
    this.rootView = rootView;
    this.emptyPic = emptyPic;
    this.tvToCreate = tvToCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the flag below decides, and setting it true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.empty_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // empty_pic is checked first, so when both children are absent the error names empty_pic.
      id = R.id.empty_pic;
      ImageView emptyPic = ViewBindings.findChildViewById(rootView, id);
      if (emptyPic == null) {
        break missingId;
      }

      id = R.id.tv_to_create;
      TextView tvToCreate = ViewBindings.findChildViewById(rootView, id);
      // Reaching this check means empty_pic was found; only tv_to_create can be reported from
      // here.
      if (tvToCreate == null) {
        break missingId;
      }

      // The casted root must really be a ConstraintLayout, otherwise ClassCastException is thrown
      // before any holder exists.
      return new EmptyGroupBinding((ConstraintLayout) rootView, emptyPic, tvToCreate);
    }
    // The resource lookup runs only on the failure path, so binding a valid tree costs no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
