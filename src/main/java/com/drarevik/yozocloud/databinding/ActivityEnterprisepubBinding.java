/*
 * Wraps the activity_enterprisepub layout: a LinearLayout root holding a FragmentContainerView and
 * a title bar. inflate creates the tree and passes it to bind. bind requires both children, checks
 * fragment_list before rx_title_bar, and throws a NullPointerException naming the first one that
 * is missing.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityEnterprisepubBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentList;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  public ActivityEnterprisepubBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentList, @NonNull YZTitleNormalBar rxTitleBar) {
    this.rootView = rootView;
    this.fragmentList = fragmentList;
    this.rxTitleBar = rxTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterprisepubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterprisepubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned tree has no parent unless attachToParent
    // triggers addView. With attachToParent true, a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.activity_enterprisepub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterprisepubBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_list;
      FragmentContainerView fragmentList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentList == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      // Only the root is cast. If both children exist but the root is not a LinearLayout, bind
      // fails with ClassCastException rather than with the missing-view error.
      return new ActivityEnterprisepubBinding((LinearLayout) rootView, fragmentList, rxTitleBar);
    }
    // Example: with fragment_list present but rx_title_bar absent, id still holds the value of
    // rx_title_bar here, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
