/*
 * Builds the activity_collection view tree and binds five required views under its
 * ConstraintLayout root. bind checks the ids in a fixed order and either returns a filled instance
 * or throws, naming the first id it could not find.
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

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCollectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout collectionSwipeLayout;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recycleBinList;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  /**
   * Typed as plain View, so any kind of view carrying the view1 id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  public ActivityCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout collectionSwipeLayout, @NonNull EmptyLayout emptyLayout,
      @NonNull RecyclerView recycleBinList, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull View view1) {
    this.rootView = rootView;
    this.collectionSwipeLayout = collectionSwipeLayout;
    this.emptyLayout = emptyLayout;
    this.recycleBinList = recycleBinList;
    this.rxTitleBar = rxTitleBar;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent-specific layout params are made for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the attach is done by hand below, so a null
    // parent is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.collection_swipeLayout;
      // The generic lookup is cast to the variable's type, so a view of another class under this
      // id throws ClassCastException rather than breaking out.
      SmartRefreshLayout collectionSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionSwipeLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycle_bin_list;
      RecyclerView recycleBinList = ViewBindings.findChildViewById(rootView, id);
      if (recycleBinList == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ActivityCollectionBinding((ConstraintLayout) rootView, collectionSwipeLayout,
          emptyLayout, recycleBinList, rxTitleBar, view1);
    }
    // getResourceName gives the package:type/entry form, so if collection_swipeLayout is found and
    // empty_layout is not, the message ends in ":id/empty_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
