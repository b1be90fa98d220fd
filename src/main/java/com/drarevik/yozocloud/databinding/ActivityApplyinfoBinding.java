/*
 * Binds the activity_applyinfo layout, whose root is a LinearLayout, to fields for its
 * RecyclerView, EmptyLayout and title bar. Inflation always ends in bind, which checks the ids in
 * the order apply_recyclerview, empty_layout, rx_title_bar. It either returns a filled binding or
 * throws for the first id it cannot find.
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

public final class ActivityApplyinfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView applyRecyclerview;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  /**
   * Does no null checks itself, so any caller other than bind must supply every view.
   */
  public ActivityApplyinfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView applyRecyclerview, @NonNull EmptyLayout emptyLayout,
      @NonNull YZTitleNormalBar rxTitleBar) {
    this.rootView = rootView;
    this.applyRecyclerview = applyRecyclerview;
    this.emptyLayout = emptyLayout;
    this.rxTitleBar = rxTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps attachment under this
    // method's control; with attachToParent true and parent null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_applyinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rootView is not a ViewGroup, no child lookup can succeed, so the first id,
      // apply_recyclerview, is the one reported.
      id = R.id.apply_recyclerview;
      RecyclerView applyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (applyRecyclerview == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      return new ActivityApplyinfoBinding((LinearLayout) rootView, applyRecyclerview, emptyLayout,
          rxTitleBar);
    }
    // The resource name, not the integer id, goes into the message so the failing view can be
    // identified directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
