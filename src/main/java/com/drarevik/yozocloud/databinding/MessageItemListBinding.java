/*
 * Binds a message list row whose ConstraintLayout root holds two images and four text views.
 * Either inflate overload inflates the layout and hands it to bind, and bind resolves all six
 * children before building the binding. If any child is absent, binding throws instead of
 * returning a partly filled object, so every field on a returned instance is non-null.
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

public final class MessageItemListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageDetail;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvMessageTime;

  /**
   * Stores the six children and root as given; all are final, so a binding always refers to the
   * same views.
   */
  public MessageItemListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image5,
      @NonNull ImageView ivMessage, @NonNull TextView tvMessage, @NonNull TextView tvMessageDetail,
      @NonNull TextView tvMessageNum, @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
    this.image5 = image5;
    this.ivMessage = ivMessage;
    this.tvMessage = tvMessage;
    this.tvMessageDetail = tvMessageDetail;
    this.tvMessageNum = tvMessageNum;
    this.tvMessageTime = tvMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root; if attachToParent is true
    // the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.message_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it identifies the view that was not found.
    missingId: {
      // image5 is checked first; its absence is reported before any other missing view.
      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_detail;
      TextView tvMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetail == null) {
        break missingId;
      }

      id = R.id.tv_message_num;
      TextView tvMessageNum = ViewBindings.findChildViewById(rootView, id);
      // For example, with the first four views present and tv_message_num absent, the exception
      // names tv_message_num and tv_message_time is skipped.
      if (tvMessageNum == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new MessageItemListBinding((ConstraintLayout) rootView, image5, ivMessage, tvMessage,
          tvMessageDetail, tvMessageNum, tvMessageTime);
    }
    // Maps the failing ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
