/*
 * Collects the views of the activity_download layout into one object with typed, non-null fields.
 * inflate builds the view tree and passes it to bind, and bind can also be called on a tree that
 * already exists. bind looks up five child ids and returns a binding only if every one is found;
 * otherwise it throws, naming the first absent id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView downloadRecycler;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final TextView fileSavepathText;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final YZTitleNormalBar title;

  public ActivityDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView downloadRecycler, @NonNull EmptyLayout emptyLayout,
      @NonNull TextView fileSavepathText, @NonNull SmartRefreshLayout swipeLayout,
      @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.downloadRecycler = downloadRecycler;
    this.emptyLayout = emptyLayout;
    this.fileSavepathText = fileSavepathText;
    this.swipeLayout = swipeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so inflate returns the layout's own root, while a given parent
   * is still used to create that root's layout params. attachToParent true needs a non-null
   * parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Lookups run in a fixed order, so when several views are absent the error names the earliest:
    // a missing download_recycler is reported even if title is absent too.
    missingId: {
      id = R.id.download_recycler;
      RecyclerView downloadRecycler = ViewBindings.findChildViewById(rootView, id);
      if (downloadRecycler == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.file_savepath_text;
      TextView fileSavepathText = ViewBindings.findChildViewById(rootView, id);
      if (fileSavepathText == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDownloadBinding((LinearLayout) rootView, downloadRecycler, emptyLayout,
          fileSavepathText, swipeLayout, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
