/*
 * Ties the activity_watermark layout to three fields: the title bar, a TabLayout and a ViewPager
 * under a ConstraintLayout root. This class only finds and holds these views and does nothing to
 * connect the tabs with the pager. bind requires all three and names the first one absent.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.zalrefen.YZTitleNormalBar;

import com.google.android.material.tabs.TabLayout;
import com.syrotro.pdf.R;

public final class ActivityWatermarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TabLayout tabWatermark;

  @NonNull
  public final ViewPager vpWatermark;

  public ActivityWatermarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull TabLayout tabWatermark,
      @NonNull ViewPager vpWatermark) {
    this.rootView = rootView;
    this.rxTitleBar = rxTitleBar;
    this.tabWatermark = tabWatermark;
    this.vpWatermark = vpWatermark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root carries no container layout params until it is added to a view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here; addView below does it and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatermarkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // If tab_watermark is missing, rx_title_bar is found first and then the block exits with id
    // holding R.id.tab_watermark.
    missingId: {
      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tab_watermark;
      TabLayout tabWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tabWatermark == null) {
        break missingId;
      }

      id = R.id.vp_watermark;
      ViewPager vpWatermark = ViewBindings.findChildViewById(rootView, id);
      if (vpWatermark == null) {
        break missingId;
      }

      return new ActivityWatermarkBinding((ConstraintLayout) rootView, rxTitleBar, tabWatermark,
          vpWatermark);
    }
    // Only reached by a break, so id is always the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
