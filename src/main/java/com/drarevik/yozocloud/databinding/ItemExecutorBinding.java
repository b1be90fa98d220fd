/*
 * Binds an inflated item_executor layout, which has a ConstraintLayout root, to five required
 * children. Four of them are typed widgets, and one is held only as a plain View. inflate creates
 * the tree, and bind resolves the children in order. bind builds the binding when all five exist
 * and otherwise throws with the name of the first missing ID.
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

public final class ItemExecutorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvDeleteTask;

  @NonNull
  public final TextView tvTagTask;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as plain View, so only View methods are available without a cast; bind accepts any view
   * type under this ID.
   */
  @NonNull
  public final View view;

  public ItemExecutorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull TextView tvDeleteTask, @NonNull TextView tvTagTask, @NonNull TextView tvUserName,
      @NonNull View view) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvDeleteTask = tvDeleteTask;
    this.tvTagTask = tvTagTask;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExecutorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExecutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching keeps its layout parameters. The later addView requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_executor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExecutorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // A break from any step jumps past the return to the throw, and id still holds the ID that was
    // not found.
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tv_delete_task;
      TextView tvDeleteTask = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTask == null) {
        break missingId;
      }

      id = R.id.tv_tag_task;
      TextView tvTagTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTask == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The last lookup, so it is reached only when the four typed children were all found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new ItemExecutorBinding((ConstraintLayout) rootView, imgAvatar, tvDeleteTask, tvTagTask,
          tvUserName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
