/*
 * Turns the fragment_home layout into a typed holder of its views. inflate builds the view tree
 * from that resource, optionally adds it to a parent, and passes the tree's root to bind. bind
 * finds each required child by ID and hands them all to the constructor, so callers read ten final
 * fields instead of searching the tree. If any child is absent, bind throws NullPointerException
 * naming it, so an instance is never built with a null view.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.main.widget.CustomScrollViewPager;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind casts the passed view to
   * ConstraintLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMessageCount;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final CustomScrollViewPager myViewpager;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvShare;

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMessage, @NonNull ConstraintLayout clSearch,
      @NonNull ImageView ivMessage, @NonNull ImageView ivMessageCount, @NonNull ImageView ivSearch,
      @NonNull CustomScrollViewPager myViewpager, @NonNull TextView tvFocus,
      @NonNull TextView tvLast, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.clMessage = clMessage;
    this.clSearch = clSearch;
    this.ivMessage = ivMessage;
    this.ivMessageCount = ivMessageCount;
    this.ivSearch = ivSearch;
    this.myViewpager = myViewpager;
    this.tvFocus = tvFocus;
    this.tvLast = tvLast;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater uses the parent only to
    // build the root's layout params. It then returns the layout's own root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true flag needs a non-null parent; the one-argument inflate pairs its null parent with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cl_message;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_message_count;
      ImageView ivMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageCount == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.my_viewpager;
      CustomScrollViewPager myViewpager = ViewBindings.findChildViewById(rootView, id);
      if (myViewpager == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, clMessage, clSearch, ivMessage,
          ivMessageCount, ivSearch, myViewpager, tvFocus, tvLast, tvShare);
    }
    // Lookups run in alphabetical ID order, so only the first gap is reported. With cl_search and
    // tv_share both absent, id stops at R.id.cl_search and tv_share is never checked.
    // getResourceName turns the int into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
