/*
 * Binds the activity_select_department layout to typed fields for two RecyclerViews, a
 * SmartRefreshLayout, a RelativeLayout, a TextView, a plain View and a YZTitleNormalBar. The
 * inflate methods create the tree from that layout, and bind finds each view by id under the root
 * and passes them all to the constructor. A single absent view makes bind throw rather than return
 * a partly filled object. Fields are final and set once, and getRoot returns the ConstraintLayout
 * root that bind was given.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySelectDepartmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleBinList;

  @NonNull
  public final SmartRefreshLayout recycleBinSwipeLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvDepartmentName;

  @NonNull
  public final TextView tvQueding;

  @NonNull
  public final View view1;

  @NonNull
  public final YZTitleNormalBar yzTitleView;

  public ActivitySelectDepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleBinList, @NonNull SmartRefreshLayout recycleBinSwipeLayout,
      @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rvDepartmentName,
      @NonNull TextView tvQueding, @NonNull View view1, @NonNull YZTitleNormalBar yzTitleView) {
    this.rootView = rootView;
    this.recycleBinList = recycleBinList;
    this.recycleBinSwipeLayout = recycleBinSwipeLayout;
    this.rlBottom = rlBottom;
    this.rvDepartmentName = rvDepartmentName;
    this.tvQueding = tvQueding;
    this.view1 = view1;
    this.yzTitleView = yzTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree whose root has no layout params from a container, and the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done below and needs
    // a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDepartmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      id = R.id.recycle_bin_list;
      // Lookups go in a fixed order and stop at the first null, which leaves id pointing at that
      // view for the error message.
      RecyclerView recycleBinList = ViewBindings.findChildViewById(rootView, id);
      if (recycleBinList == null) {
        break missingId;
      }

      id = R.id.recycle_bin_swipeLayout;
      // findChildViewById is generic, so the check against the declared type happens at this
      // assignment: a view with this id but another class throws ClassCastException here instead
      // of yielding null.
      SmartRefreshLayout recycleBinSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recycleBinSwipeLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_department_name;
      RecyclerView rvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (rvDepartmentName == null) {
        break missingId;
      }

      id = R.id.tv_queding;
      TextView tvQueding = ViewBindings.findChildViewById(rootView, id);
      if (tvQueding == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.yz_title_view;
      YZTitleNormalBar yzTitleView = ViewBindings.findChildViewById(rootView, id);
      if (yzTitleView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, and the root itself must be a
      // ConstraintLayout or the cast throws.
      return new ActivitySelectDepartmentBinding((ConstraintLayout) rootView, recycleBinList,
          recycleBinSwipeLayout, rlBottom, rvDepartmentName, tvQueding, view1, yzTitleView);
    }
    // getResourceName gives package:type/entry, so a missing rl_bottom is reported with a name
    // ending in :id/rl_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
