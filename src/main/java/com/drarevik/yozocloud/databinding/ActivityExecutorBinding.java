/*
 * Gives typed access to the views of the activity_executor layout, whose root is a
 * ConstraintLayout. inflate creates the layout without attaching it during inflation, attaches it
 * afterwards only when asked, and hands the root to bind. bind looks up eleven child views in a
 * fixed order and returns a binding only when all are found. Otherwise it throws with the resource
 * name of the first absent id. Fields are final and set once, and getRoot returns the root passed
 * to bind.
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

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityExecutorBinding implements ViewBinding {
  /**
   * The layout root; bind casts its argument to ConstraintLayout, so passing a root of another
   * type fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFinishTag;

  @NonNull
  public final ConstraintLayout clUnFinishTag;

  @NonNull
  public final ConstraintLayout clUrge;

  /**
   * bind assigns a generic lookup to this type, so a view under executor_recycler that is not a
   * RecyclerView throws ClassCastException.
   */
  @NonNull
  public final RecyclerView executorRecycler;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvFinishTag;

  @NonNull
  public final TextView tvUnFinishTag;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewFinishTag;

  @NonNull
  public final View viewUnFinishTag;

  public ActivityExecutorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFinishTag, @NonNull ConstraintLayout clUnFinishTag,
      @NonNull ConstraintLayout clUrge, @NonNull RecyclerView executorRecycler,
      @NonNull LinearLayout llTab, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull TextView tvFinishTag, @NonNull TextView tvUnFinishTag, @NonNull View view1,
      @NonNull View viewFinishTag, @NonNull View viewUnFinishTag) {
    this.rootView = rootView;
    this.clFinishTag = clFinishTag;
    this.clUnFinishTag = clUnFinishTag;
    this.clUrge = clUrge;
    this.executorRecycler = executorRecycler;
    this.llTab = llTab;
    this.rxTitleBar = rxTitleBar;
    this.tvFinishTag = tvFinishTag;
    this.tvUnFinishTag = tvUnFinishTag;
    this.view1 = view1;
    this.viewFinishTag = viewFinishTag;
    this.viewUnFinishTag = viewUnFinishTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, narrowing ViewBinding's View return type so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static ActivityExecutorBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached with no parent to resolve its layout_* attributes against; the
    // caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExecutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root; with true it would return the
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_executor, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExecutorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Checks follow field order, so if cl_finish_tag and ll_tab are both absent only
      // cl_finish_tag is reported.
      id = R.id.cl_finish_tag;
      ConstraintLayout clFinishTag = ViewBindings.findChildViewById(rootView, id);
      if (clFinishTag == null) {
        break missingId;
      }

      id = R.id.cl_un_finish_tag;
      ConstraintLayout clUnFinishTag = ViewBindings.findChildViewById(rootView, id);
      if (clUnFinishTag == null) {
        break missingId;
      }

      id = R.id.cl_urge;
      ConstraintLayout clUrge = ViewBindings.findChildViewById(rootView, id);
      if (clUrge == null) {
        break missingId;
      }

      id = R.id.executor_recycler;
      RecyclerView executorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (executorRecycler == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_finish_tag;
      TextView tvFinishTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTag == null) {
        break missingId;
      }

      id = R.id.tv_un_finish_tag;
      TextView tvUnFinishTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUnFinishTag == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_finish_tag;
      View viewFinishTag = ViewBindings.findChildViewById(rootView, id);
      if (viewFinishTag == null) {
        break missingId;
      }

      id = R.id.view_un_finish_tag;
      View viewUnFinishTag = ViewBindings.findChildViewById(rootView, id);
      if (viewUnFinishTag == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException on this cast.
      return new ActivityExecutorBinding((ConstraintLayout) rootView, clFinishTag, clUnFinishTag,
          clUrge, executorRecycler, llTab, rxTitleBar, tvFinishTag, tvUnFinishTag, view1,
          viewFinishTag, viewUnFinishTag);
    }
    // The id still holds the failed lookup. For example, a missing ll_tab gives "Missing required
    // view with ID: com.drarevik.yozocloud:id/ll_tab".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException instead of a null return means a caller never holds a binding with an
    // unfound view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
