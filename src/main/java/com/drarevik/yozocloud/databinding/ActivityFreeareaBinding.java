/*
 * Binds the activity_freearea layout, whose root is a ConstraintLayout, to a holder of four child
 * views. inflate passes the inflated root to bind. bind finds each child by id, stops at the first
 * that is missing, and otherwise constructs the holder with all four.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.google.android.material.tabs.TabLayout;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.main.widget.CustomScrollViewPager;

public final class ActivityFreeareaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomScrollViewPager modelViewpager;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TabLayout tabFreeare;

  /**
   * Declared as plain View, so any widget carrying the id view satisfies the lookup, whatever its
   * class.
   */
  @NonNull
  public final View view;

  public ActivityFreeareaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomScrollViewPager modelViewpager, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull TabLayout tabFreeare, @NonNull View view) {
    this.rootView = rootView;
    this.modelViewpager = modelViewpager;
    this.rxTitleBar = rxTitleBar;
    this.tabFreeare = tabFreeare;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeareaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflated root as the return value by not attaching during inflation; parent, when
    // present, only provides layout params at this step.
    View root = inflater.inflate(R.layout.activity_freearea, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeareaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The view pager is looked up first, so if it is absent the error names it even when other
      // views are missing too.
      id = R.id.model_viewpager;
      CustomScrollViewPager modelViewpager = ViewBindings.findChildViewById(rootView, id);
      if (modelViewpager == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tab_freeare;
      TabLayout tabFreeare = ViewBindings.findChildViewById(rootView, id);
      if (tabFreeare == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The ConstraintLayout cast is done only once all four lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ActivityFreeareaBinding((ConstraintLayout) rootView, modelViewpager, rxTitleBar,
          tabFreeare, view);
    }
    // For example, if the tab layout is missing, id holds R.id.tab_freeare and the message ends in
    // id/tab_freeare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
