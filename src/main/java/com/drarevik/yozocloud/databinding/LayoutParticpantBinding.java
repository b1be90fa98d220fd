/*
 * Binds the layout_particpant layout, a ConstraintLayout screen that combines a title bar, a
 * SmartRefreshLayout, a RecyclerView, an EmptyLayout, a RelativeLayout and two TextViews. inflate
 * produces the view tree and passes it to bind. bind looks up the seven children one after another
 * and stops at the first one that is absent. Callers then work on the list, refresh and
 * empty-state views through the public fields, and getRoot gives the ConstraintLayout to place in
 * the view hierarchy.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutParticpantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RelativeLayout lyApplyother;

  @NonNull
  public final RecyclerView recycleParticpant;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvQueding;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the eight views as passed; bind checks each one for null before calling this
   * constructor.
   */
  public LayoutParticpantBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RelativeLayout lyApplyother,
      @NonNull RecyclerView recycleParticpant, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull SmartRefreshLayout swipeLayout, @NonNull TextView tvQueding,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.lyApplyother = lyApplyother;
    this.recycleParticpant = recycleParticpant;
    this.rxTitleBar = rxTitleBar;
    this.swipeLayout = swipeLayout;
    this.tvQueding = tvQueding;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParticpantBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller places getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParticpantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here because the third argument is false, so root is the
    // inflated tree rather than the parent.
    View root = inflater.inflate(R.layout.layout_particpant, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParticpantBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ly_applyother;
      RelativeLayout lyApplyother = ViewBindings.findChildViewById(rootView, id);
      if (lyApplyother == null) {
        break missingId;
      }

      id = R.id.recycle_particpant;
      RecyclerView recycleParticpant = ViewBindings.findChildViewById(rootView, id);
      if (recycleParticpant == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById returns its result as whatever type the assignment expects,
      // so if the view under this ID is of another class, the assignment fails with
      // ClassCastException instead of returning null.
      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_queding;
      TextView tvQueding = ViewBindings.findChildViewById(rootView, id);
      if (tvQueding == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout for the
      // cast to pass.
      return new LayoutParticpantBinding((ConstraintLayout) rootView, emptyLayout, lyApplyother,
          recycleParticpant, rxTitleBar, swipeLayout, tvQueding, tvTitle);
    }
    // getResourceName turns the failed ID into "package:type/name", for example
    // "com.drarevik.yozocloud:id/tv_queding".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
