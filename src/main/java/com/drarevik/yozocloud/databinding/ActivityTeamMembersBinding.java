/*
 * Binds the activity_team_members layout, whose root is a LinearLayout, to typed fields for its
 * title bar, RecyclerView and SmartRefreshLayout. Callers either inflate the layout, which passes
 * the new root on to bind, or hand an already inflated root straight to bind. bind builds the
 * binding only when all three child views are found, so every field is non-null once it returns.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTeamMembersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final RecyclerView teammemberRecycleview;

  @NonNull
  public final SmartRefreshLayout teammemberSwipelayout;

  public ActivityTeamMembersBinding(@NonNull LinearLayout rootView,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull RecyclerView teammemberRecycleview,
      @NonNull SmartRefreshLayout teammemberSwipelayout) {
    this.rootView = rootView;
    this.rxTitleBar = rxTitleBar;
    this.teammemberRecycleview = teammemberRecycleview;
    this.teammemberSwipelayout = teammemberSwipelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater take layout params from
    // parent yet return the layout's own root, so bind always receives that root; with
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_team_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamMembersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.teammember_recycleview;
      RecyclerView teammemberRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (teammemberRecycleview == null) {
        break missingId;
      }

      id = R.id.teammember_swipelayout;
      SmartRefreshLayout teammemberSwipelayout = ViewBindings.findChildViewById(rootView, id);
      if (teammemberSwipelayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityTeamMembersBinding((LinearLayout) rootView, rxTitleBar,
          teammemberRecycleview, teammemberSwipelayout);
    }
    // Reached only through a break, so id still holds the lookup that failed; if
    // teammember_recycleview is absent, the message names it and teammember_swipelayout is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
