/*
 * Gives typed access to the views of the activity_task layout. Either inflate overload turns the
 * layout resource into a view tree and passes the root to bind. bind checks twelve child ids in a
 * fixed order and builds the binding only if all of them are present; otherwise it throws for the
 * first absent id. The thirteen public final fields, including the ConstraintLayout root, are
 * assigned once by the constructor, so they stay tied to one inflated tree.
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

import com.drarevik.yozocloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTaskBinding implements ViewBinding {
  /**
   * The root of the inflated tree, which is not found by id. bind casts it, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView createTaskImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSortTask;

  @NonNull
  public final ImageView ivTopSearch;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llRightMore;

  @NonNull
  public final ConstraintLayout lyTitleView;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final RecyclerView taskRecycler;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so any widget class carrying the id view satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Stores the arguments as given. bind is the usual caller and passes only non-null views it has
   * already found.
   */
  public ActivityTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView createTaskImage, @NonNull ImageView ivBack, @NonNull ImageView ivSortTask,
      @NonNull ImageView ivTopSearch, @NonNull LinearLayout llBack, @NonNull LinearLayout llRight,
      @NonNull LinearLayout llRightMore, @NonNull ConstraintLayout lyTitleView,
      @NonNull SmartRefreshLayout swipeLayout, @NonNull RecyclerView taskRecycler,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.createTaskImage = createTaskImage;
    this.ivBack = ivBack;
    this.ivSortTask = ivSortTask;
    this.ivTopSearch = ivTopSearch;
    this.llBack = llBack;
    this.llRight = llRight;
    this.llRightMore = llRightMore;
    this.lyTitleView = lyTitleView;
    this.swipeLayout = swipeLayout;
    this.taskRecycler = taskRecycler;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's parent layout parameters are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so addView below adds the view,
    // and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup so that a break leaves the failing id for the error
    // message. Because the checks run in this order, the message names the first absent view only,
    // not all of them.
    missingId: {
      id = R.id.create_task_image;
      ImageView createTaskImage = ViewBindings.findChildViewById(rootView, id);
      if (createTaskImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_sort_task;
      ImageView ivSortTask = ViewBindings.findChildViewById(rootView, id);
      if (ivSortTask == null) {
        break missingId;
      }

      id = R.id.iv_top_search;
      ImageView ivTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSearch == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_right_more;
      LinearLayout llRightMore = ViewBindings.findChildViewById(rootView, id);
      if (llRightMore == null) {
        break missingId;
      }

      id = R.id.ly_title_view;
      ConstraintLayout lyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (lyTitleView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.task_recycler;
      RecyclerView taskRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taskRecycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast of rootView throws
      // ClassCastException if the root is some other type.
      return new ActivityTaskBinding((ConstraintLayout) rootView, createTaskImage, ivBack,
          ivSortTask, ivTopSearch, llBack, llRight, llRightMore, lyTitleView, swipeLayout,
          taskRecycler, tvTitle, view);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example ending in
    // id/task_recycler when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
