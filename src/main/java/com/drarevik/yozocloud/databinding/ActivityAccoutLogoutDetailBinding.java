/*
 * Holds typed references to the root ConstraintLayout and the five child views of the account
 * logout detail layout, so callers reach them without their own id lookups. Both inflate overloads
 * end in bind, which can also be handed an existing view tree. bind looks up each child by id and
 * builds the holder only when all five are found; otherwise it throws, so an instance returned by
 * bind never holds a null view.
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

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityAccoutLogoutDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecycleView;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  public ActivityAccoutLogoutDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRecycleView, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull TextView tvAccount, @NonNull TextView tvNext, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.rvRecycleView = rvRecycleView;
    this.rxTitleBar = rxTitleBar;
    this.tvAccount = tvAccount;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccoutLogoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccoutLogoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root rather than the parent,
    // while a non-null parent still supplies matching LayoutParams. Attaching is then done by
    // hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_accout_logout_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccoutLogoutDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.rv_recycle_view;
      RecyclerView rvRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycleView == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityAccoutLogoutDetailBinding((ConstraintLayout) rootView, rvRecycleView,
          rxTitleBar, tvAccount, tvNext, tvTips);
    }
    // Lookups run in field order and stop at the first gap: if tv_next and tv_tips are both
    // absent, only tv_next is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
