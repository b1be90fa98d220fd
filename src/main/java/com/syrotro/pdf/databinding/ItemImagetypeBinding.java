/*
 * Binds the item_imagetype layout, whose root is a RelativeLayout, to typed fields for an
 * ImageView and a TextView. Both inflate overloads end in bind, which resolves the children by ID.
 * The one-argument inflate uses no parent and does not attach, so the caller must add getRoot() to
 * a container itself.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrotro.pdf.R;

public final class ItemImagetypeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView itemCheckImage;

  @NonNull
  public final TextView itemShowname;

  public ItemImagetypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemCheckImage, @NonNull TextView itemShowname) {
    this.rootView = rootView;
    this.itemCheckImage = itemCheckImage;
    this.itemShowname = itemShowname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagetypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagetypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_imagetype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagetypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null lookup. item_check_image is checked before
    // item_showname, so if both are absent only item_check_image is reported.
    missingId: {
      id = R.id.item_check_image;
      ImageView itemCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckImage == null) {
        break missingId;
      }

      id = R.id.item_showname;
      TextView itemShowname = ViewBindings.findChildViewById(rootView, id);
      if (itemShowname == null) {
        break missingId;
      }

      // bind accepts any View, and this cast throws ClassCastException when the root is not a
      // RelativeLayout.
      return new ItemImagetypeBinding((RelativeLayout) rootView, itemCheckImage, itemShowname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
