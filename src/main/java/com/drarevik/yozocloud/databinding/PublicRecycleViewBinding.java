/*
 * Gives typed access to the views of the public_recycle_view layout: a RecyclerView, a
 * SmartRefreshLayout and a YZTitleNormalBar under a LinearLayout root. The inflate overloads build
 * the layout and pass its root to bind. bind resolves the three views by id in a fixed order and
 * throws a NullPointerException naming the first one that is absent. The binding keeps no other
 * state, so each inflate call yields a separate view tree.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PublicRecycleViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The list and the refresh layout are held as separate references, so callers can reach the list
   * directly without going through the refresh layout.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final YZTitleNormalBar yzTitleView;

  public PublicRecycleViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull YZTitleNormalBar yzTitleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.smartRefresh = smartRefresh;
    this.yzTitleView = yzTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout parameters; a null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.public_recycle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicRecycleViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The three lookups must all succeed before construction. Any null jumps past the return to
    // the exception below, so the constructor is never called with a missing view.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.yz_title_view;
      YZTitleNormalBar yzTitleView = ViewBindings.findChildViewById(rootView, id);
      if (yzTitleView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though every child
      // was found.
      return new PublicRecycleViewBinding((LinearLayout) rootView, recycleView, smartRefresh,
          yzTitleView);
    }
    // For example, if recycle_view and smart_refresh are found but yz_title_view is not, id holds
    // R.id.yz_title_view and its package:id/yz_title_view name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
