/*
 * Binds an invite message row: a ConstraintLayout root plus one image and four text views found
 * beneath it. inflate creates the tree and passes it to bind, which verifies the children one
 * after another and constructs the binding from them. The root is exposed twice, as rootView and
 * as clBody.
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

public final class MessageItemInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up separately: bind uses the root view itself, so clBody and rootView are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageDetail;

  @NonNull
  public final TextView tvMessageTips;

  @NonNull
  public final TextView tvToDo;

  /**
   * Receives the root twice, once as rootView and once as clBody, from bind.
   */
  public MessageItemInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBody, @NonNull ImageView ivMessage, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageDetail, @NonNull TextView tvMessageTips,
      @NonNull TextView tvToDo) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.ivMessage = ivMessage;
    this.tvMessage = tvMessage;
    this.tvMessageDetail = tvMessageDetail;
    this.tvMessageTips = tvMessageTips;
    this.tvToDo = tvToDo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here affects only the LayoutParams created for the root; attaching is a
    // separate addView call that needs parent non-null.
    View root = inflater.inflate(R.layout.message_item_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemInviteBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the exception after this block can name whichever view was
    // absent.
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before any child is checked.
      ConstraintLayout clBody = (ConstraintLayout) rootView;

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        // The first absent view ends the search; if tv_message is absent, for example,
        // tv_message_detail, tv_message_tips and tv_to_do are never checked.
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

      id = R.id.tv_message_tips;
      TextView tvMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTips == null) {
        break missingId;
      }

      id = R.id.tv_to_do;
      TextView tvToDo = ViewBindings.findChildViewById(rootView, id);
      if (tvToDo == null) {
        break missingId;
      }

      return new MessageItemInviteBinding((ConstraintLayout) rootView, clBody, ivMessage,
          tvMessage, tvMessageDetail, tvMessageTips, tvToDo);
    }
    // Produces the readable name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
