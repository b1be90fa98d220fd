/*
 * Provides typed access to the item_myfileteam layout: a ConstraintLayout root containing a nested
 * ConstraintLayout, an ImageView and four TextViews. inflate builds the tree and calls bind, which
 * finds the six children by id one after another. bind either returns a filled holder whose fields
 * never change or throws an exception naming the first id it could not find.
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

public final class ItemMyfileteamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by its own id, so unlike rootView it is a child inside the
   * tree, not the root.
   */
  @NonNull
  public final ConstraintLayout ivImageLayout;

  @NonNull
  public final TextView ivImageText;

  @NonNull
  public final ImageView ivTeam;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleName;

  public ItemMyfileteamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ivImageLayout, @NonNull TextView ivImageText,
      @NonNull ImageView ivTeam, @NonNull TextView tvMessageContent, @NonNull TextView tvTime,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivImageLayout = ivImageLayout;
    this.ivImageText = ivImageText;
    this.ivTeam = ivTeam;
    this.tvMessageContent = tvMessageContent;
    this.tvTime = tvTime;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyfileteamBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyfileteamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, and addView below does the attaching; parent,
    // when given, supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_myfileteam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyfileteamBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each lookup's result is cast to its declared type by the generic call, so a view of the
      // wrong class under an id throws ClassCastException rather than taking the break.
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

      id = R.id.iv_team;
      ImageView ivTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      // Example: with tv_time missing, four lookups succeed, id becomes R.id.tv_time, the break
      // skips tv_title_name and the return, and the exception names tv_time.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      return new ItemMyfileteamBinding((ConstraintLayout) rootView, ivImageLayout, ivImageText,
          ivTeam, tvMessageContent, tvTime, tvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
