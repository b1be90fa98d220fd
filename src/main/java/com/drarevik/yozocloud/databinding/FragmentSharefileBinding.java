/*
 * Gives typed access to the three views of the shared-file list layout: an empty-state layout, a
 * list and a refresh container. inflate creates the tree and hands its root to bind. bind resolves
 * each child by ID and throws, naming the first missing ID, before any holder exists.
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

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSharefileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView shareListview;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  /**
   * Stores the given views without checks; bind resolves and verifies them before calling this.
   */
  public FragmentSharefileBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView shareListview,
      @NonNull SmartRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.shareListview = shareListview;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharefileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharefileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach; parent only supplies layout params, and the manual
    // addView below runs only when requested, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_sharefile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharefileBinding bind(@NonNull View rootView) {
    // After a break this keeps the ID of the failed lookup for the message below.
    int id;
    missingId: {
      // Lookups run in this order, so with several views absent the first one here is the one
      // reported.
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.share_listview;
      RecyclerView shareListview = ViewBindings.findChildViewById(rootView, id);
      if (shareListview == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a LinearLayout; any other
      // class throws ClassCastException.
      return new FragmentSharefileBinding((LinearLayout) rootView, emptyLayout, shareListview,
          swipeLayout);
    }
    // Only reachable by breaking out of the block, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
