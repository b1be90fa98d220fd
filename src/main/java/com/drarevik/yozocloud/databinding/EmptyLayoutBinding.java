/*
 * Exposes the empty_layout tree: a LinearLayout root, an ImageView and a TextView. The emptyLayout
 * field is not looked up as a child: bind casts the root itself, so emptyLayout and rootView refer
 * to the same object. Only the image and title are searched by id, in that order, and the first
 * one missing raises an exception carrying its resource name.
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

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyPic;

  @NonNull
  public final TextView emptyTitle;

  public EmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView emptyPic, @NonNull TextView emptyTitle) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyPic = emptyPic;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is passed, while attachment is left to the addView
    // call under the flag.
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as emptyLayout, so changes made through either field, such as visibility,
      // act on the same view.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      id = R.id.empty_pic;
      ImageView emptyPic = ViewBindings.findChildViewById(rootView, id);
      // Missing empty_pic sends control to the throw below with id equal to empty_pic.
      if (emptyPic == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        // At this point the image was found, so a failure here reports empty_title.
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at the earlier cast, before
      // either child is searched.
      return new EmptyLayoutBinding((LinearLayout) rootView, emptyLayout, emptyPic, emptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
