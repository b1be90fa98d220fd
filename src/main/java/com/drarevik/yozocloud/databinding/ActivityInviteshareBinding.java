/*
 * Wraps the activity_inviteshare layout, giving typed access to its ConstraintLayout root, a
 * YZTitleNormalBar and a ClearEditText. Both inflate overloads funnel into bind, which checks that
 * the two children exist before building the object. A successfully built instance therefore never
 * holds a null field.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.ClearEditText;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityInviteshareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final ClearEditText searchEdittext;

  public ActivityInviteshareBinding(@NonNull ConstraintLayout rootView,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull ClearEditText searchEdittext) {
    this.rootView = rootView;
    this.rxTitleBar = rxTitleBar;
    this.searchEdittext = searchEdittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteshareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView rather than by the inflater, so the returned view is
    // always the layout root. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inviteshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteshareBinding bind(@NonNull View rootView) {
    int id;
    // rx_title_bar is checked before search_edittext; the first lookup that returns null leaves
    // its id in id and jumps past the return.
    missingId: {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityInviteshareBinding((ConstraintLayout) rootView, rxTitleBar,
          searchEdittext);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
