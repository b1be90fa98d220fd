/*
 * Holds typed references to the views of the activity_mytagmanager layout, so callers can use them
 * without repeated id lookups. Both inflate methods inflate the layout and pass its root to bind,
 * and callers can also hand an already inflated root to bind directly. bind looks up five child
 * views by id and throws at the first one that is absent. Otherwise it builds an instance whose
 * final fields are set once by the constructor.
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

import cn.zalrefen.ClearEditText;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;

public final class ActivityMytagmanagerBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind fills it by casting the view it is given to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ClearEditText searchEdittext;

  @NonNull
  public final RecyclerView tagRecyclerview;

  @NonNull
  public final TextView tagSearchTv;

  @NonNull
  public final YZTitleNormalBar title;

  /**
   * Stores the views without checking them, so a direct caller must supply non-null views; bind
   * does that check for an inflated layout.
   */
  public ActivityMytagmanagerBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull ClearEditText searchEdittext,
      @NonNull RecyclerView tagRecyclerview, @NonNull TextView tagSearchTv,
      @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.searchEdittext = searchEdittext;
    this.tagRecyclerview = tagRecyclerview;
    this.tagSearchTv = tagSearchTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMytagmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMytagmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards means bind gets the inflated root.
    // Inflating with true would return the parent instead. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_mytagmanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMytagmanagerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      ClearEditText searchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.tag_recyclerview;
      RecyclerView tagRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerview == null) {
        break missingId;
      }

      id = R.id.tag_search_tv;
      TextView tagSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (tagSearchTv == null) {
        break missingId;
      }

      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityMytagmanagerBinding((LinearLayout) rootView, emptyLayout, searchEdittext,
          tagRecyclerview, tagSearchTv, title);
    }
    // Example: if tag_recyclerview is absent, id still holds R.id.tag_recyclerview and the later
    // lookups are skipped. The message then ends with a name of the form
    // package:id/tag_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
