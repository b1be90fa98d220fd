/*
 * Binds the item_accout_logout_detail layout, a ConstraintLayout root holding one icon and two
 * text views. Both inflate overloads build the tree and pass it to bind. bind looks up the three
 * children in order and returns a binding holding them, or throws NullPointerException naming the
 * first absent id.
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

public final class ItemAccoutLogoutDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTipDetail;

  @NonNull
  public final TextView tvTipName;

  public ItemAccoutLogoutDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTipDetail, @NonNull TextView tvTipName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTipDetail = tvTipDetail;
    this.tvTipName = tvTipName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccoutLogoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent yields a detached root without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccoutLogoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below rather than the inflater, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_accout_logout_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccoutLogoutDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups proceed iv_icon, tv_tip_detail, tv_tip_name, and stop at the first one returning
    // null.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_tip_detail;
      TextView tvTipDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDetail == null) {
        break missingId;
      }

      id = R.id.tv_tip_name;
      TextView tvTipName = ViewBindings.findChildViewById(rootView, id);
      if (tvTipName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type triggers ClassCastException here rather
      // than the missing-view error.
      return new ItemAccoutLogoutDetailBinding((ConstraintLayout) rootView, ivIcon, tvTipDetail,
          tvTipName);
    }
    // Only a break reaches this point, so id names the child that was absent. For example, a
    // missing tv_tip_name is reported only after the other two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
