/*
 * Collects the four child views of the activity_feedbackquestion layout under a LinearLayout root:
 * an EmptyLayout, a RecyclerView, a SmartRefreshLayout and a title bar. inflate creates the view
 * tree and passes its root to bind. bind resolves each ID in turn, then either builds the holder
 * through the constructor or throws naming the first ID it did not find. Nothing here sets data or
 * listeners; the fields only give direct references to the views.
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

public final class ActivityFeedbackquestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView myfileListview;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final YZTitleNormalBar title;

  public ActivityFeedbackquestionBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView myfileListview,
      @NonNull SmartRefreshLayout swipeLayout, @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.myfileListview = myfileListview;
    this.swipeLayout = swipeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackquestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a layout that is not placed in any parent yet; the caller attaches getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackquestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, not parent.
    // When attachToParent is true, that root is then appended as the last child of parent.
    View root = inflater.inflate(R.layout.activity_feedbackquestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackquestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      // The target variable's type fixes the generic return type. A view that carries this ID but
      // is of another class raises a ClassCastException here instead of taking the missing-ID
      // path.
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.myfile_listview;
      RecyclerView myfileListview = ViewBindings.findChildViewById(rootView, id);
      if (myfileListview == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFeedbackquestionBinding((LinearLayout) rootView, emptyLayout,
          myfileListview, swipeLayout, title);
    }
    // Reached only through a break, so id still holds the last ID tried, which is the missing one;
    // the lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
