/*
 * Binds the activity_movetosingle layout to six typed children under a LinearLayout root: an
 * EmptyLayout, a RecyclerView, two TextViews, a YZTitleNormalBar and a SmartRefreshLayout. inflate
 * creates the tree and always passes its root to bind, the only place where ids are resolved. bind
 * walks the ids in a fixed order and returns a fully populated binding, or throws a
 * NullPointerException naming the first id it could not find. The binding keeps no state beyond
 * these final references.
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

public final class ActivityMovetosingleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final RecyclerView folderRecyclerview;

  @NonNull
  public final TextView movetoCurrentfolder;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  /**
   * Resolved from R.id.swipeLayout; the field name matches that id exactly instead of being
   * converted from snake case like the others.
   */
  @NonNull
  public final SmartRefreshLayout swipeLayout;

  public ActivityMovetosingleBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull TextView fileNameText,
      @NonNull RecyclerView folderRecyclerview, @NonNull TextView movetoCurrentfolder,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull SmartRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.fileNameText = fileNameText;
    this.folderRecyclerview = folderRecyclerview;
    this.movetoCurrentfolder = movetoCurrentfolder;
    this.rxTitleBar = rxTitleBar;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate with no parent, so no layout params from a parent are applied.
   */
  @NonNull
  public static ActivityMovetosingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovetosingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does it instead when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_movetosingle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovetosingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked one at a time, and id always holds the one most recently tried, so
      // whichever lookup returns null decides the name in the error.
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

      id = R.id.folder_recyclerview;
      RecyclerView folderRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (folderRecyclerview == null) {
        break missingId;
      }

      id = R.id.moveto_currentfolder;
      TextView movetoCurrentfolder = ViewBindings.findChildViewById(rootView, id);
      if (movetoCurrentfolder == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      // Last lookup; if only this one fails, the message names R.id.swipeLayout even though the
      // other five views were found.
      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // All six children exist at this point; the root cast fails with ClassCastException for a
      // root that is not a LinearLayout.
      return new ActivityMovetosingleBinding((LinearLayout) rootView, emptyLayout, fileNameText,
          folderRecyclerview, movetoCurrentfolder, rxTitleBar, swipeLayout);
    }
    // Resource name of the failing id, ending in id/swipeLayout in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
