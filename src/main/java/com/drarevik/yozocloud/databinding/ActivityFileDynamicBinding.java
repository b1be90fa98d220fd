/*
 * Binds the activity_file_dynamic layout to typed fields. An inflate overload loads the layout and
 * passes its root to bind. bind looks up each required child by id and throws if one is absent;
 * otherwise it builds the holder, whose final fields keep those views. The root must be a
 * LinearLayout. activityFileDynamic is that same root object rather than a child, so two fields
 * hold one view.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFileDynamicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set from the cast root in bind, not from a child lookup, so it is always the same reference as
   * rootView.
   */
  @NonNull
  public final LinearLayout activityFileDynamic;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView fileDynamicRecycleview;

  @NonNull
  public final SmartRefreshLayout fileDynamicSwipelayout;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  public ActivityFileDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityFileDynamic, @NonNull EmptyLayout emptyLayout,
      @NonNull RecyclerView fileDynamicRecycleview,
      @NonNull SmartRefreshLayout fileDynamicSwipelayout, @NonNull YZTitleNormalBar rxTitleBar) {
    this.rootView = rootView;
    this.activityFileDynamic = activityFileDynamic;
    this.emptyLayout = emptyLayout;
    this.fileDynamicRecycleview = fileDynamicRecycleview;
    this.fileDynamicSwipelayout = fileDynamicSwipelayout;
    this.rxTitleBar = rxTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root itself, which bind
    // needs. A given parent still supplies layout params, and the root is added to it only
    // afterwards.
    View root = inflater.inflate(R.layout.activity_file_dynamic, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileDynamicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Throws ClassCastException if the layout root is not a LinearLayout, before any child
      // lookup runs.
      LinearLayout activityFileDynamic = (LinearLayout) rootView;

      // Each step stores the id before searching, so a break leaves id naming the view that was
      // not found. The checks run in this fixed order: if both the empty layout and the title bar
      // are absent, only the empty layout is reported.
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.file_dynamic_recycleview;
      RecyclerView fileDynamicRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (fileDynamicRecycleview == null) {
        break missingId;
      }

      id = R.id.file_dynamic_swipelayout;
      SmartRefreshLayout fileDynamicSwipelayout = ViewBindings.findChildViewById(rootView, id);
      if (fileDynamicSwipelayout == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      return new ActivityFileDynamicBinding((LinearLayout) rootView, activityFileDynamic,
          emptyLayout, fileDynamicRecycleview, fileDynamicSwipelayout, rxTitleBar);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing recycler view yields a message ending in id/file_dynamic_recycleview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
