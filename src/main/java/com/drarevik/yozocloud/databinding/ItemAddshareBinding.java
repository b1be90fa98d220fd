/*
 * Binds the item_addshare layout, a LinearLayout root with contact and department images, name and
 * phone text, and checkbox views. inflate builds the tree and hands it to bind. bind looks up six
 * children by id, but fills checkboxLayout with the root view itself. It returns the binding only
 * when every lookup succeeds, and otherwise throws NullPointerException naming the first id that
 * was not found.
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

public final class ItemAddshareBinding implements ViewBinding {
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
   * Refers to the same LinearLayout as rootView, because bind passes the cast root for this field
   * instead of a looked-up child.
   */
  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final ImageView itemCheckboxImage;

  /**
   * Found by the id item_checkbox_layout; it is distinct from checkboxLayout, which is the root
   * itself.
   */
  @NonNull
  public final LinearLayout itemCheckboxLayout;

  public ItemAddshareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addshareContactImage, @NonNull ImageView addshareDepImage,
      @NonNull TextView addshareName, @NonNull TextView addsharePhone,
      @NonNull LinearLayout checkboxLayout, @NonNull ImageView itemCheckboxImage,
      @NonNull LinearLayout itemCheckboxLayout) {
    this.rootView = rootView;
    this.addshareContactImage = addshareContactImage;
    this.addshareDepImage = addshareDepImage;
    this.addshareName = addshareName;
    this.addsharePhone = addsharePhone;
    this.checkboxLayout = checkboxLayout;
    this.itemCheckboxImage = itemCheckboxImage;
    this.itemCheckboxLayout = itemCheckboxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddshareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a detached root lacking parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The addView call below does that
    // instead, and it throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_addshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddshareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Six ids are checked in order: the four addshare views first, then item_checkbox_image and
    // item_checkbox_layout. The first null result breaks out.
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

      // This cast runs before the last two lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, even if those children are absent.
      LinearLayout rvCell = (LinearLayout) rootView;

      id = R.id.item_checkbox_image;
      ImageView itemCheckboxImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckboxImage == null) {
        break missingId;
      }

      id = R.id.item_checkbox_layout;
      LinearLayout itemCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckboxLayout == null) {
        break missingId;
      }

      // rvCell is passed in the checkboxLayout position, so getRoot() and checkboxLayout return
      // the same view.
      return new ItemAddshareBinding((LinearLayout) rootView, addshareContactImage, addshareDepImage,
          addshareName, addsharePhone, rvCell, itemCheckboxImage, itemCheckboxLayout);
    }
    // id names the lookup that failed. For example, a root with all views but item_checkbox_layout
    // reaches the final check and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
