/*
 * Binds the item_schedule_information layout: an image and two TextViews under a ConstraintLayout
 * root. clScheduleList is the root itself, taken by cast rather than by lookup, so it and rootView
 * refer to the same object. inflate passes the new tree to bind, which stops at the first missing
 * child and throws with its resource name.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemScheduleInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the root in bind, so it always refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clScheduleList;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvThingName;

  @NonNull
  public final TextView tvThingTime;

  public ItemScheduleInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScheduleList, @NonNull ImageView ivType,
      @NonNull TextView tvThingName, @NonNull TextView tvThingTime) {
    this.rootView = rootView;
    this.clScheduleList = clScheduleList;
    this.ivType = ivType;
    this.tvThingName = tvThingName;
    this.tvThingTime = tvThingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is added to the parent by hand, so the returned root is the item view. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any child is checked.
      ConstraintLayout clScheduleList = (ConstraintLayout) rootView;

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_thing_name;
      TextView tvThingName = ViewBindings.findChildViewById(rootView, id);
      if (tvThingName == null) {
        break missingId;
      }

      id = R.id.tv_thing_time;
      TextView tvThingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvThingTime == null) {
        break missingId;
      }

      return new ItemScheduleInformationBinding((ConstraintLayout) rootView, clScheduleList, ivType,
          tvThingName, tvThingTime);
    }
    // id holds the first lookup that failed. For example, if iv_type is found but tv_thing_name is
    // missing, the message names tv_thing_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
