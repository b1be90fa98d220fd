/*
 * Gives typed access to the item_accountmanage layout: a ConstraintLayout root with two image
 * views and one text view. inflate creates the views and delegates to bind, which requires all
 * three children. bind returns the binding when each is found, and otherwise throws
 * NullPointerException naming the first one it could not find.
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

public final class ItemAccountmanageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgSelectedUser;

  @NonNull
  public final TextView tvSelectedUser;

  public ItemAccountmanageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgSelectedUser,
      @NonNull TextView tvSelectedUser) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgSelectedUser = imgSelectedUser;
    this.tvSelectedUser = tvSelectedUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountmanageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root comes back detached and lacks parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountmanageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation. Attaching is a separate
    // addView call, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_accountmanage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountmanageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Checks run in the order img_delete, img_selected_user, tv_selected_user.
    missingId: {
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_selected_user;
      ImageView imgSelectedUser = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedUser == null) {
        break missingId;
      }

      id = R.id.tv_selected_user;
      TextView tvSelectedUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedUser == null) {
        break missingId;
      }

      // This cast expects a ConstraintLayout root and throws ClassCastException otherwise, after
      // every child check has passed.
      return new ItemAccountmanageBinding((ConstraintLayout) rootView, imgDelete, imgSelectedUser,
          tvSelectedUser);
    }
    // id is the id of the lookup that returned null. If img_delete exists but img_selected_user
    // does not, the message names img_selected_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
