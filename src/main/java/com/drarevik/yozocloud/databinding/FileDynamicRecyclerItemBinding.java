/*
 * Holds typed references to every view in the file_dynamic_recycler_item layout, so callers do not
 * repeat id lookups. The inflate overloads build the view tree and hand its root to bind. bind
 * resolves each child by id in a fixed order and stops at the first one that is absent. The root
 * view is stored twice, as rootView and as dynamicItemRootview, and it must be a LinearLayout.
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

public final class FileDynamicRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dynamicItemAction;

  @NonNull
  public final ImageView dynamicItemAvatar;

  @NonNull
  public final TextView dynamicItemContent;

  @NonNull
  public final ImageView dynamicItemFileicon;

  @NonNull
  public final TextView dynamicItemFilename;

  @NonNull
  public final LinearLayout dynamicItemFilenameLayout;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * looking up a child id.
   */
  @NonNull
  public final LinearLayout dynamicItemRootview;

  @NonNull
  public final TextView dynamicItemTime;

  @NonNull
  public final TextView dynamicItemUsername;

  public FileDynamicRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dynamicItemAction, @NonNull ImageView dynamicItemAvatar,
      @NonNull TextView dynamicItemContent, @NonNull ImageView dynamicItemFileicon,
      @NonNull TextView dynamicItemFilename, @NonNull LinearLayout dynamicItemFilenameLayout,
      @NonNull LinearLayout dynamicItemRootview, @NonNull TextView dynamicItemTime,
      @NonNull TextView dynamicItemUsername) {
    this.rootView = rootView;
    this.dynamicItemAction = dynamicItemAction;
    this.dynamicItemAvatar = dynamicItemAvatar;
    this.dynamicItemContent = dynamicItemContent;
    this.dynamicItemFileicon = dynamicItemFileicon;
    this.dynamicItemFilename = dynamicItemFilename;
    this.dynamicItemFilenameLayout = dynamicItemFilenameLayout;
    this.dynamicItemRootview = dynamicItemRootview;
    this.dynamicItemTime = dynamicItemTime;
    this.dynamicItemUsername = dynamicItemUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileDynamicRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes have no parent to apply to, and the caller
    // must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileDynamicRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and
    // attaching happens through addView below. If attachToParent is true while parent is null,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.file_dynamic_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileDynamicRecyclerItemBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up. After a break out of the labelled block it therefore
    // names exactly the view that was missing.
    int id;
    // Each lookup leaves this block on null, so the return inside runs only when all the child
    // views were found.
    missingId: {
      id = R.id.dynamic_item_action;
      TextView dynamicItemAction = ViewBindings.findChildViewById(rootView, id);
      if (dynamicItemAction == null) {
        break missingId;
      }

      id = R.id.dynamic_item_avatar;
      ImageView dynamicItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dynamicItemAvatar == null) {
        break missingId;
      }

      id = R.id.dynamic_item_content;
      TextView dynamicItemContent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicItemContent == null) {
        break missingId;
      }

      id = R.id.dynamic_item_fileicon;
      ImageView dynamicItemFileicon = ViewBindings.findChildViewById(rootView, id);
      if (dynamicItemFileicon == null) {
        break missingId;
      }

      id = R.id.dynamic_item_filename;
      TextView dynamicItemFilename = ViewBindings.findChildViewById(rootView, id);
      if (dynamicItemFilename == null) {
        break missingId;
      }

      id = R.id.dynamic_item_filename_layout;
      LinearLayout dynamicItemFilenameLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicItemFilenameLayout == null) {
        break missingId;
      }

      // The root is reused instead of searched, so a root that is not a LinearLayout fails here
      // with ClassCastException rather than with the missing-id error below.
      LinearLayout dynamicItemRootview = (LinearLayout) rootView;

      id = R.id.dynamic_item_time;
      TextView dynamicItemTime = ViewBindings.findChildViewById(rootView, id);
      if (dynamicItemTime == null) {
        break missingId;
      }

      id = R.id.dynamic_item_username;
      TextView dynamicItemUsername = ViewBindings.findChildViewById(rootView, id);
      if (dynamicItemUsername == null) {
        break missingId;
      }

      return new FileDynamicRecyclerItemBinding((LinearLayout) rootView, dynamicItemAction,
          dynamicItemAvatar, dynamicItemContent, dynamicItemFileicon, dynamicItemFilename,
          dynamicItemFilenameLayout, dynamicItemRootview, dynamicItemTime, dynamicItemUsername);
    }
    // getResourceName gives the full package:type/entry form, so a missing filename view produces
    // a message ending in id/dynamic_item_filename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
