/*
 * Wraps the activity_folder layout: a LinearLayout root holding a back image, a folder name label,
 * a relative layout, a fragment container and a search layout. Views reach this class either from
 * inflate, which inflates the layout then calls bind, or from bind directly. bind checks the five
 * children one at a time and returns a holder only when none is missing.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ActivityFolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final RelativeLayout fragmentLayout;

  @NonNull
  public final FragmentContainerView fragmentList;

  @NonNull
  public final LinearLayout llSearch;

  public ActivityFolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView folderName, @NonNull RelativeLayout fragmentLayout,
      @NonNull FragmentContainerView fragmentList, @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.folderName = folderName;
    this.fragmentLayout = fragmentLayout;
    this.fragmentList = fragmentList;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflated root as the return value. The parent,
    // if any, still supplies layout params to it.
    View root = inflater.inflate(R.layout.activity_folder, parent, false);
    // This branch dereferences parent, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is updated before each search so the failure path can name the exact view that failed.
      // With five lookups, the first one returning null ends the search.
      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.folder_name;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      RelativeLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.fragment_list;
      FragmentContainerView fragmentList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentList == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // The root is cast here, which throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new ActivityFolderBinding((LinearLayout) rootView, backImage, folderName,
          fragmentLayout, fragmentList, llSearch);
    }
    // Resolves the stored id to its resource name, e.g. an absent fragment_list gives a message
    // ending in id/fragment_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
