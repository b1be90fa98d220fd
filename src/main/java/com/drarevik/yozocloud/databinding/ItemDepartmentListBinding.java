/*
 * Binds the item_department_list layout, a ConstraintLayout root with seven required children:
 * three images, one LinearLayout and three text views. inflate builds the tree and passes it to
 * bind, which resolves the children in a fixed order. bind stops at the first absent child and
 * reports its resource name in a NullPointerException. On success, the constructor keeps the
 * references in final fields, and getRoot returns the ConstraintLayout.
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

public final class ItemDepartmentListBinding implements ViewBinding {
  /**
   * Not looked up by ID; bind casts the view it receives to ConstraintLayout and keeps it here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivIntoPerson;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Performs no checks of its own. The non-null guarantee comes from bind, so direct callers must
   * supply every view.
   */
  public ItemDepartmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChoose, @NonNull ImageView ivHead, @NonNull ImageView ivIntoPerson,
      @NonNull LinearLayout llChoose, @NonNull TextView tvDepartmentName, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivHead = ivHead;
    this.ivIntoPerson = ivIntoPerson;
    this.llChoose = llChoose;
    this.tvDepartmentName = tvDepartmentName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build the root's
    // layout params for that parent without adding it, so the returned view is the row itself.
    View root = inflater.inflate(R.layout.item_department_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups run in field order. If iv_choose and iv_head exist but iv_into_person does not, id
      // is R.id.iv_into_person at the break, the last four lookups are skipped and the exception
      // names iv_into_person.
      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_into_person;
      ImageView ivIntoPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivIntoPerson == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.tv_department_name;
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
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

      // Only reached when all seven children were found. The root cast throws ClassCastException
      // if the tree's root is not a ConstraintLayout.
      return new ItemDepartmentListBinding((ConstraintLayout) rootView, ivChoose, ivHead,
          ivIntoPerson, llChoose, tvDepartmentName, tvName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
