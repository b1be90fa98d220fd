/*
 * Binds the fragment_local_file layout, a ConstraintLayout root holding an EmptyLayout, a
 * RecyclerView and a SmartRefreshLayout, to typed final fields. inflate builds the tree and passes
 * its root to bind, which finds the three children by ID and throws NullPointerException naming
 * the first one it cannot find.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentLocalFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView rvRecycleView;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  public FragmentLocalFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView rvRecycleView,
      @NonNull SmartRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rvRecycleView = rvRecycleView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts and searches.
    // A given parent only supplies its layout params, and a true flag needs that parent to be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_local_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalFileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Lookups run empty_layout, rv_recycle_view, swipeLayout. If only the RecyclerView is missing,
    // the break leaves id at R.id.rv_recycle_view and swipeLayout is never searched.
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_recycle_view;
      RecyclerView rvRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycleView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a ConstraintLayout. Any other class throws
      // ClassCastException here, after all three lookups have passed.
      return new FragmentLocalFileBinding((ConstraintLayout) rootView, emptyLayout, rvRecycleView,
          swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
