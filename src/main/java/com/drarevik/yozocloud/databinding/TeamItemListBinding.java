/*
 * Holds typed references to the views of the team_item_list layout, so callers reach each child
 * without repeated lookups. Both inflate overloads build the tree from that layout and pass its
 * root to bind. bind finds each required child by id, casts the root to ConstraintLayout and
 * returns an instance whose fields never change afterwards. bind can also be called directly on a
 * tree inflated elsewhere. A missing child stops construction with an exception naming the first
 * absent id.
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

public final class TeamItemListBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the view given to bind and handed back unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ConstraintLayout ivImageLayout;

  @NonNull
  public final TextView ivImageText;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserType;

  /**
   * Only stores the references and does no lookups or checks, so a direct caller must pass views
   * in this order, which is the order bind finds them.
   */
  public TeamItemListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull ConstraintLayout ivImageLayout, @NonNull TextView ivImageText,
      @NonNull ImageView ivNext, @NonNull TextView tvDetail, @NonNull TextView tvTitle,
      @NonNull TextView tvUserType) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivImageLayout = ivImageLayout;
    this.ivImageText = ivImageText;
    this.ivNext = ivNext;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
    this.tvUserType = tvUserType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflate with attach set true returns the parent instead
    // of the layout root, and bind would then search the wrong view; a non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.team_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamItemListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_layout;
      ConstraintLayout ivImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLayout == null) {
        break missingId;
      }

      id = R.id.iv_image_text;
      TextView ivImageText = ViewBindings.findChildViewById(rootView, id);
      if (ivImageText == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, not with the missing-view error.
      return new TeamItemListBinding((ConstraintLayout) rootView, ivImage, ivImageLayout,
          ivImageText, ivNext, tvDetail, tvTitle, tvUserType);
    }
    // id still holds the last id tried, so if iv_image_layout is absent the message ends with its
    // resource name, of the form package:id/iv_image_layout, and the iv_image view found before it
    // is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
