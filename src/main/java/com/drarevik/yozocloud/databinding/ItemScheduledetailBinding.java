/*
 * Binds the item_scheduledetail layout: two ImageViews and two TextViews under a ConstraintLayout
 * root. inflate creates the tree and hands it to bind, which looks up the four children in
 * declaration order and keeps them in a holder that cannot be changed. The first child not found
 * ends binding with a NullPointerException naming its id. A root of another type fails the final
 * cast.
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

public final class ItemScheduledetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  /**
   * Uses the same img_portrait id as the participant item. Lookups search only this root's
   * children, so the two layouts do not conflict.
   */
  @NonNull
  public final ImageView imgPortrait;

  @NonNull
  public final TextView tvPortrait;

  @NonNull
  public final TextView tvPortraitFlag;

  public ItemScheduledetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgPortrait, @NonNull TextView tvPortrait,
      @NonNull TextView tvPortraitFlag) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgPortrait = imgPortrait;
    this.tvPortrait = tvPortrait;
    this.tvPortraitFlag = tvPortraitFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduledetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduledetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is always false, the returned root is the item view. Passing true for
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_scheduledetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduledetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_portrait;
      ImageView imgPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.tv_portrait;
      TextView tvPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvPortrait == null) {
        break missingId;
      }

      id = R.id.tv_portrait_flag;
      TextView tvPortraitFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitFlag == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemScheduledetailBinding((ConstraintLayout) rootView, imgDelete, imgPortrait,
          tvPortrait, tvPortraitFlag);
    }
    // id names the lookup that broke out. If only tv_portrait_flag is missing, the three earlier
    // lookups succeeded and the message names tv_portrait_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
