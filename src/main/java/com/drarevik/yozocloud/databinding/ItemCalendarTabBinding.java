/*
 * Binds the item_calendar_tab layout: a LinearLayout root that holds a tab icon and a tab label.
 * The inflate overloads create the tree and pass its root to bind. bind finds the two children by
 * id and exposes the root twice, as rootView and as llTabItem.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemCalendarTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTabIcon;

  @NonNull
  public final LinearLayout llTabItem;

  @NonNull
  public final TextView tvTabText;

  public ItemCalendarTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTabIcon,
      @NonNull LinearLayout llTabItem, @NonNull TextView tvTabText) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.llTabItem = llTabItem;
    this.tvTabText = tvTabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the tab root itself instead of parent, so bind searches the right
    // view.
    View root = inflater.inflate(R.layout.item_calendar_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarTabBinding bind(@NonNull View rootView) {
    int id;
    // iv_tab_icon is looked up before tv_tab_text. If both are missing, only iv_tab_icon is named,
    // because the block is left at the first null.
    missingId: {
      id = R.id.iv_tab_icon;
      ImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIcon == null) {
        break missingId;
      }

      // llTabItem is the root itself, not a child found by id, so it has no lookup and cannot be
      // missing. rootView and llTabItem are the same object, so a change made through one shows
      // through the other.
      LinearLayout llTabItem = (LinearLayout) rootView;

      id = R.id.tv_tab_text;
      TextView tvTabText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabText == null) {
        break missingId;
      }

      return new ItemCalendarTabBinding((LinearLayout) rootView, ivTabIcon, llTabItem, tvTabText);
    }
    // id holds whichever lookup failed last, and getResourceName turns it into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
