/*
 * Binds the item_addmember layout, a LinearLayout root whose six required children cover two
 * images, two text views, a checkbox container and a checkbox image. inflate builds the tree and
 * passes it to bind, which finds each child by id in declaration order. Every child, including
 * checkbox_layout, comes from its own lookup. The binding is created only when all six exist; the
 * first missing one ends the search and is reported by name in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemAddmemberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addshareContactImage;

  @NonNull
  public final ImageView addshareDepImage;

  @NonNull
  public final TextView addshareName;

  @NonNull
  public final TextView addsharePhone;

  /**
   * Filled from its own checkbox_layout lookup in bind, unlike the like-named field in the
   * add-share binding.
   */
  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final ImageView itemCheckboxImage;

  public ItemAddmemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addshareContactImage, @NonNull ImageView addshareDepImage,
      @NonNull TextView addshareName, @NonNull TextView addsharePhone,
      @NonNull LinearLayout checkboxLayout, @NonNull ImageView itemCheckboxImage) {
    this.rootView = rootView;
    this.addshareContactImage = addshareContactImage;
    this.addshareDepImage = addshareDepImage;
    this.addshareName = addshareName;
    this.addsharePhone = addsharePhone;
    this.checkboxLayout = checkboxLayout;
    this.itemCheckboxImage = itemCheckboxImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddmemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddmemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The view is attached by addView afterwards,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_addmember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddmemberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Order of checks: addshare_contact_image, addshare_dep_image, addshare_name, addshare_phone,
    // checkbox_layout, item_checkbox_image. Only the earliest missing id in that order is
    // reported.
    missingId: {
      id = R.id.addshare_contact_image;
      ImageView addshareContactImage = ViewBindings.findChildViewById(rootView, id);
      if (addshareContactImage == null) {
        break missingId;
      }

      id = R.id.addshare_dep_image;
      ImageView addshareDepImage = ViewBindings.findChildViewById(rootView, id);
      if (addshareDepImage == null) {
        break missingId;
      }

      id = R.id.addshare_name;
      TextView addshareName = ViewBindings.findChildViewById(rootView, id);
      if (addshareName == null) {
        break missingId;
      }

      id = R.id.addshare_phone;
      TextView addsharePhone = ViewBindings.findChildViewById(rootView, id);
      if (addsharePhone == null) {
        break missingId;
      }

      // Unlike the other bindings with a same-named field, this container must exist as a child
      // with its own id, or binding fails here.
      id = R.id.checkbox_layout;
      LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.item_checkbox_image;
      ImageView itemCheckboxImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckboxImage == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all six lookups succeed; a root of another type
      // throws ClassCastException.
      return new ItemAddmemberBinding((LinearLayout) rootView, addshareContactImage,
          addshareDepImage, addshareName, addsharePhone, checkboxLayout, itemCheckboxImage);
    }
    // id is the id whose lookup returned null. For example, a root lacking only
    // item_checkbox_image passes five checks and then reports item_checkbox_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
