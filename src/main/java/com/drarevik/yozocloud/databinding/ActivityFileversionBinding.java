/*
 * Connects the activity_fileversion layout to a holder with seven typed child views and a
 * LinearLayout root. inflate loads the layout, attaching it to a parent only on request, then
 * delegates to bind. bind resolves every child by id in a fixed order. It either returns a fully
 * populated holder or throws NullPointerException naming the first id it could not find, so
 * callers never get a holder with null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFileversionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView ivFileItemImage;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final TextView versionCount;

  @NonNull
  public final RecyclerView versionListview;

  public ActivityFileversionBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull TextView fileNameText,
      @NonNull ImageView ivFileItemImage, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull SmartRefreshLayout swipeLayout, @NonNull TextView versionCount,
      @NonNull RecyclerView versionListview) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.fileNameText = fileNameText;
    this.ivFileItemImage = ivFileItemImage;
    this.rxTitleBar = rxTitleBar;
    this.swipeLayout = swipeLayout;
    this.versionCount = versionCount;
    this.versionListview = versionListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is detached and its layout params are left to
    // whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the value returned is always the inflated root that
    // bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_fileversion, parent, false);
    // Attaching by hand needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileversionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The search starts with the empty layout. If several views are absent, the exception names
      // whichever comes first in this sequence, not all of them.
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.file_name_text;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.iv_file_item_image;
      ImageView ivFileItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFileItemImage == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.version_count;
      TextView versionCount = ViewBindings.findChildViewById(rootView, id);
      if (versionCount == null) {
        break missingId;
      }

      id = R.id.version_listview;
      RecyclerView versionListview = ViewBindings.findChildViewById(rootView, id);
      if (versionListview == null) {
        break missingId;
      }

      // Only a root that is a LinearLayout passes this cast. Any other root type throws
      // ClassCastException here, after every child has been found.
      return new ActivityFileversionBinding((LinearLayout) rootView, emptyLayout, fileNameText,
          ivFileItemImage, rxTitleBar, swipeLayout, versionCount, versionListview);
    }
    // Reached only when a lookup returned null. For example, a missing version_listview produces a
    // message ending in id/version_listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
