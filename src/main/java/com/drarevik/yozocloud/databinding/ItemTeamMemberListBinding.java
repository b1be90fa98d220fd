/*
 * Binds the item_team_member_list layout: a ConstraintLayout root with eight required children,
 * namely four ImageViews, one LinearLayout and three TextViews. The inflate overloads build the
 * tree and pass its root to bind, which looks up each child id in a fixed order. bind returns the
 * binding only when every child is present. The first absent id stops the search and is reported
 * by resource name in a NullPointerException, so a layout missing several views reports just one
 * per attempt.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemTeamMemberListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgUnjoined;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivIsOwner;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout lyName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvType;

  public ItemTeamMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgUnjoined, @NonNull ImageView ivImage, @NonNull ImageView ivIsOwner,
      @NonNull ImageView ivNext, @NonNull LinearLayout lyName, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgUnjoined = imgUnjoined;
    this.ivImage = ivImage;
    this.ivIsOwner = ivIsOwner;
    this.ivNext = ivNext;
    this.lyName = lyName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not resolved against any container,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for that parent without attaching. Attaching
    // happens below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_team_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMemberListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in declaration order. For example, if iv_next and tv_phone are both absent,
      // the loop stops at iv_next, and that is the only id named.
      id = R.id.img_unjoined;
      ImageView imgUnjoined = ViewBindings.findChildViewById(rootView, id);
      if (imgUnjoined == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_is_owner;
      ImageView ivIsOwner = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOwner == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // findChildViewById returns whatever type sits under the id, and the assignment casts it. If
      // ly_name is not a LinearLayout, the failure is a ClassCastException rather than the
      // missing-view exception.
      id = R.id.ly_name;
      LinearLayout lyName = ViewBindings.findChildViewById(rootView, id);
      if (lyName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // This cast requires the layout's top-level element to be a ConstraintLayout; otherwise it
      // throws even though every child lookup succeeded.
      return new ItemTeamMemberListBinding((ConstraintLayout) rootView, imgUnjoined, ivImage,
          ivIsOwner, ivNext, lyName, tvName, tvPhone, tvType);
    }
    // getResourceName turns the id left by the failed step into its "package:type/entry" name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
