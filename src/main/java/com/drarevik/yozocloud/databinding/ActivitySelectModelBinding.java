/*
 * Binds the activity_select_model layout to typed fields: a RecyclerView, a LinearLayout, a
 * TextView, a YZTitleNormalBar, a FragmentContainerView and two plain Views. Either inflate method
 * builds the tree from that layout and hands the root to bind, which finds every view by id and
 * calls the constructor only after all are found. The object holds nothing but the final
 * references set once in the constructor, and getRoot returns the ConstraintLayout root.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivitySelectModelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView labelRecyclerView;

  @NonNull
  public final LinearLayout lySort;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final FragmentContainerView selectModelList;

  @NonNull
  public final TextView textSort;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  public ActivitySelectModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView labelRecyclerView, @NonNull LinearLayout lySort,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull FragmentContainerView selectModelList,
      @NonNull TextView textSort, @NonNull View view, @NonNull View view1) {
    this.rootView = rootView;
    this.labelRecyclerView = labelRecyclerView;
    this.lySort = lySort;
    this.rxTitleBar = rxTitleBar;
    this.selectModelList = selectModelList;
    this.textSort = textSort;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so it can shape the root's layout params while attaching
    // stays under attachToParent below, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectModelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      id = R.id.label_recyclerView;
      // The order of lookups decides which id is reported, because the first one that comes back
      // null stops the search.
      RecyclerView labelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (labelRecyclerView == null) {
        break missingId;
      }

      id = R.id.ly_sort;
      LinearLayout lySort = ViewBindings.findChildViewById(rootView, id);
      if (lySort == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.select_model_list;
      FragmentContainerView selectModelList = ViewBindings.findChildViewById(rootView, id);
      if (selectModelList == null) {
        break missingId;
      }

      id = R.id.text_sort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      id = R.id.view;
      // view and view1 are separate ids and each must be present; the plain View type accepts any
      // view class found under that id.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new ActivitySelectModelBinding((ConstraintLayout) rootView, labelRecyclerView, lySort,
          rxTitleBar, selectModelList, textSort, view, view1);
    }
    // The message carries the full resource name of the first missing view, such as
    // "com.drarevik.yozocloud:id/text_sort".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
