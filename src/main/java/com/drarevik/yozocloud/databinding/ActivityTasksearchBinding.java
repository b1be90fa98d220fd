/*
 * Connects the activity_tasksearch layout to typed fields. The static inflate methods create the
 * view tree and route its root through bind. bind resolves eight child ids one after another. If
 * every one is found it calls the constructor; otherwise it stops at the first absent id and
 * throws with that id's resource name. The fields are public and final, so a binding points at the
 * same views for its whole lifetime.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityTasksearchBinding implements ViewBinding {
  /**
   * The top-level view of the tree, which bind casts to ConstraintLayout. clSearchtask is a
   * separate ConstraintLayout found by id beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final ConstraintLayout clSearchtask;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  /**
   * bind requires only that the view with id search_edittext can be assigned to ClearEditText.
   */
  @NonNull
  public final ClearEditText searchEdittext;

  @NonNull
  public final TextView searchResult;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final RecyclerView taskRecycler;

  @NonNull
  public final View view;

  public ActivityTasksearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cancelLayout, @NonNull ConstraintLayout clSearchtask,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull ClearEditText searchEdittext,
      @NonNull TextView searchResult, @NonNull SmartRefreshLayout swipeLayout,
      @NonNull RecyclerView taskRecycler, @NonNull View view) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.clSearchtask = clSearchtask;
    this.rxTitleBar = rxTitleBar;
    this.searchEdittext = searchEdittext;
    this.searchResult = searchResult;
    this.swipeLayout = swipeLayout;
    this.taskRecycler = taskRecycler;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTasksearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached tree without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTasksearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Adding to parent is done explicitly below, so bind still
    // receives the layout's own root rather than the parent, which inflate returns when attaching.
    View root = inflater.inflate(R.layout.activity_tasksearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTasksearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either stores a view or breaks out. id is set first so that the throw below can
    // report which lookup failed.
    missingId: {
      id = R.id.cancel_layout;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.cl_searchtask;
      ConstraintLayout clSearchtask = ViewBindings.findChildViewById(rootView, id);
      if (clSearchtask == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      ClearEditText searchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.search_result;
      TextView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only if none of the eight lookups broke out, so every argument passed is non-null.
      return new ActivityTasksearchBinding((ConstraintLayout) rootView, cancelLayout, clSearchtask,
          rxTitleBar, searchEdittext, searchResult, swipeLayout, taskRecycler, view);
    }
    // For example, a tree lacking search_result stops after four successful lookups and reports
    // search_result's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
