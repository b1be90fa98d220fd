/*
 * Gives typed access to a ConstraintLayout row layout and five of its children, two images and
 * three text views. inflate builds the view tree and calls bind; bind checks each child in turn
 * and constructs the binding only when all five are present. Otherwise it throws, naming the first
 * absent ID.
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

public final class MessageItemFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageDetail;

  @NonNull
  public final TextView tvMessageTime;

  /**
   * Keeps the supplied views unchanged; each must be non-null, which bind ensures.
   */
  public MessageItemFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMessage,
      @NonNull ImageView ivMore, @NonNull TextView tvMessage, @NonNull TextView tvMessageDetail,
      @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
    this.ivMessage = ivMessage;
    this.ivMore = ivMore;
    this.tvMessage = tvMessage;
    this.tvMessageDetail = tvMessageDetail;
    this.tvMessageTime = tvMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root; it is added to
    // parent afterwards only on request, so parent must then be non-null.
    View root = inflater.inflate(R.layout.message_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemFileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break here carries the failing ID out to
    // the error path.
    missingId: {
      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        // Missing iv_message ends binding at once; iv_more and the text views are never looked up.
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException
      // results.
      return new MessageItemFileBinding((ConstraintLayout) rootView, ivMessage, ivMore, tvMessage,
          tvMessageDetail, tvMessageTime);
    }
    // Reports the missing view by resource name rather than raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
