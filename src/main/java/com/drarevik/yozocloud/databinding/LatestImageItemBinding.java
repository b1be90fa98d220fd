/*
 * Wraps the latest_image_item layout, a RelativeLayout holding two images, image and
 * image_selected_mark. Callers get an instance from inflate, which builds the views and hands them
 * to bind, or from bind on a view tree they already hold. bind resolves both children and returns
 * the binding only when both exist.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class LatestImageItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageSelectedMark;

  public LatestImageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageSelectedMark) {
    this.rootView = rootView;
    this.image = image;
    this.imageSelectedMark = imageSelectedMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.latest_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // For example, if image exists but image_selected_mark does not, id ends as
    // R.id.image_selected_mark and the code below throws with that name.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_selected_mark;
      ImageView imageSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedMark == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout.
      return new LatestImageItemBinding((RelativeLayout) rootView, image, imageSelectedMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
