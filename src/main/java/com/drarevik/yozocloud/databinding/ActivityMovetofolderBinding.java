/*
 * Binds the activity_movetofolder layout to six typed child views under a LinearLayout root. Both
 * inflate overloads end in bind, which looks up the children in declaration order and constructs
 * the binding only if every lookup succeeds. On the first missing child it throws a
 * NullPointerException carrying that id's resource name, so a partly filled binding is never
 * returned. The fields are final, so each binding stays tied to the one tree it was built from.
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

import com.google.android.material.tabs.TabLayout;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;

public final class ActivityMovetofolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind assigns the generic lookup result to this EmptyLayout type, so a view of a different
   * class under R.id.empty_layout fails with ClassCastException at that assignment.
   */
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

  @NonNull
  public final TabLayout tabMovetofolder;

  public ActivityMovetofolderBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull TextView fileNameText,
      @NonNull RecyclerView folderRecyclerview, @NonNull TextView movetoCurrentfolder,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull TabLayout tabMovetofolder) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.fileNameText = fileNameText;
    this.folderRecyclerview = folderRecyclerview;
    this.movetoCurrentfolder = movetoCurrentfolder;
    this.rxTitleBar = rxTitleBar;
    this.tabMovetofolder = tabMovetofolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate with no parent.
   */
  @NonNull
  public static ActivityMovetofolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovetofolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attaching is requested, addView below does it, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_movetofolder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovetofolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First lookup. For example, if empty_layout exists but file_name_text does not, the break
      // leaves id set to R.id.file_name_text and all later lookups are skipped.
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

      id = R.id.tab_movetofolder;
      TabLayout tabMovetofolder = ViewBindings.findChildViewById(rootView, id);
      if (tabMovetofolder == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; casting the root throws
      // ClassCastException if it is not a LinearLayout.
      return new ActivityMovetofolderBinding((LinearLayout) rootView, emptyLayout, fileNameText,
          folderRecyclerview, movetoCurrentfolder, rxTitleBar, tabMovetofolder);
    }
    // Converts the id left by the break into its name, so the thrown message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
