/*
 * Binds the item_needtobe layout into typed fields: its ConstraintLayout root, a nested
 * ConstraintLayout, an ImageView and three TextViews. inflate creates the tree and passes it to
 * bind, which looks up the children by id and throws an exception naming the first one that is
 * absent. The root is held twice, as rootView and as clDetail.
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

public final class ItemNeedtobeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the root itself in bind, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ConstraintLayout clTaskDetail;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  public ItemNeedtobeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDetail, @NonNull ConstraintLayout clTaskDetail,
      @NonNull ImageView ivSelect, @NonNull TextView tvMember, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clDetail = clDetail;
    this.clTaskDetail = clTaskDetail;
    this.ivSelect = ivSelect;
    this.tvMember = tvMember;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNeedtobeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNeedtobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView attaches the root
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_needtobe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNeedtobeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // clDetail comes from casting the root, not from a child lookup, so no id is recorded for
      // it; a root that is not a ConstraintLayout throws ClassCastException here, before id is
      // ever assigned.
      ConstraintLayout clDetail = (ConstraintLayout) rootView;

      id = R.id.cl_task_detail;
      ConstraintLayout clTaskDetail = ViewBindings.findChildViewById(rootView, id);
      if (clTaskDetail == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemNeedtobeBinding((ConstraintLayout) rootView, clDetail, clTaskDetail, ivSelect,
          tvMember, tvName, tvTime);
    }
    // Only a break reaches here, and every break follows an id assignment, so id names the failed
    // lookup; for example, a layout lacking iv_select fails on the second lookup and reports that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
