/*
 * Wraps the activity_department_list layout: inflate builds the view tree under a ConstraintLayout
 * root and passes it to bind. bind looks up thirteen required children by ID, among them two
 * RecyclerViews, a SmartRefreshLayout and three plain Views, and stores them in final fields
 * through the constructor. If a lookup comes back null, bind throws a NullPointerException naming
 * that ID instead of returning a partly filled binding.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.ClearEditText;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityDepartmentListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llAddAll;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RecyclerView recycleBinList;

  @NonNull
  public final SmartRefreshLayout recycleBinSwipeLayout;

  @NonNull
  public final RecyclerView rvDepartmentName;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final YZTitleNormalBar yzTitleView;

  /**
   * Assigns the thirteen children by position without null checks. recycleBinList and
   * rvDepartmentName are both RecyclerViews, and view, view1 and view2 are all Views, so swapping
   * arguments within either group compiles silently.
   */
  public ActivityDepartmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivSearch, @NonNull LinearLayout llAddAll,
      @NonNull LinearLayout llStatus, @NonNull RecyclerView recycleBinList,
      @NonNull SmartRefreshLayout recycleBinSwipeLayout, @NonNull RecyclerView rvDepartmentName,
      @NonNull TextView tvAdd, @NonNull TextView tvNumber, @NonNull View view,
      @NonNull View view1, @NonNull View view2, @NonNull YZTitleNormalBar yzTitleView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.llAddAll = llAddAll;
    this.llStatus = llStatus;
    this.recycleBinList = recycleBinList;
    this.recycleBinSwipeLayout = recycleBinSwipeLayout;
    this.rvDepartmentName = rvDepartmentName;
    this.tvAdd = tvAdd;
    this.tvNumber = tvNumber;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.yzTitleView = yzTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepartmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepartmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind then casts.
    // Otherwise the inflater would return parent.
    View root = inflater.inflate(R.layout.activity_department_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepartmentListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still set to the ID just tried, and the code below
    // reports it. Checks run in alphabetical ID order, so if both iv_search and view2 are absent,
    // only iv_search is reported.
    missingId: {
      id = R.id.et_search;
      // The generic return of findChildViewById makes this assignment cast to ClearEditText, so a
      // view of another type at et_search throws a ClassCastException.
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_add_all;
      LinearLayout llAddAll = ViewBindings.findChildViewById(rootView, id);
      if (llAddAll == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.recycle_bin_list;
      RecyclerView recycleBinList = ViewBindings.findChildViewById(rootView, id);
      if (recycleBinList == null) {
        break missingId;
      }

      id = R.id.recycle_bin_swipeLayout;
      // A view at recycle_bin_swipeLayout must be a SmartRefreshLayout or subclass, or the
      // implicit cast throws a ClassCastException.
      SmartRefreshLayout recycleBinSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recycleBinSwipeLayout == null) {
        break missingId;
      }

      id = R.id.rv_department_name;
      RecyclerView rvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (rvDepartmentName == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.view;
      // view, view1 and view2 are typed as plain View, so any view type at those IDs passes. Only
      // a missing one fails.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.yz_title_view;
      YZTitleNormalBar yzTitleView = ViewBindings.findChildViewById(rootView, id);
      if (yzTitleView == null) {
        break missingId;
      }

      // Reached after all thirteen lookups succeed. A root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new ActivityDepartmentListBinding((ConstraintLayout) rootView, etSearch, ivSearch,
          llAddAll, llStatus, recycleBinList, recycleBinSwipeLayout, rvDepartmentName, tvAdd,
          tvNumber, view, view1, view2, yzTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name has the package:type/entry form, so the message ends in something like
    // ":id/ll_status".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
