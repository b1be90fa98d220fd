/*
 * Binds the activity_invitesharefile layout: a LinearLayout root holding a YZTitleNormalBar, a
 * material TabLayout and a ViewPager. Both inflate overloads go through the three-argument
 * inflate, which always ends in bind. bind resolves the three children in order and either returns
 * a fully populated instance or throws an error naming the first absent id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.zalrefen.YZTitleNormalBar;

import com.google.android.material.tabs.TabLayout;
import com.drarevik.yozocloud.R;

public final class ActivityInvitesharefileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TabLayout tabInviteshare;

  @NonNull
  public final ViewPager vpInviteshare;

  public ActivityInvitesharefileBinding(@NonNull LinearLayout rootView,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull TabLayout tabInviteshare,
      @NonNull ViewPager vpInviteshare) {
    this.rootView = rootView;
    this.rxTitleBar = rxTitleBar;
    this.tabInviteshare = tabInviteshare;
    this.vpInviteshare = vpInviteshare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitesharefileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitesharefileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind
    // expects; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_invitesharefile, parent, false);
    if (attachToParent) {
      // Runs before bind, so a layout with a missing child is already in parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitesharefileBinding bind(@NonNull View rootView) {
    int id;
    // If tab_inviteshare is missing, rx_title_bar resolves, id becomes R.id.tab_inviteshare, and
    // the break skips the vp_inviteshare lookup and the constructor to reach the throw below.
    missingId: {
      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tab_inviteshare;
      TabLayout tabInviteshare = ViewBindings.findChildViewById(rootView, id);
      if (tabInviteshare == null) {
        break missingId;
      }

      id = R.id.vp_inviteshare;
      ViewPager vpInviteshare = ViewBindings.findChildViewById(rootView, id);
      if (vpInviteshare == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityInvitesharefileBinding((LinearLayout) rootView, rxTitleBar, tabInviteshare,
          vpInviteshare);
    }
    // The resource name gives the full package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
