/*
 * Wraps one inflated item_appliance_select layout and holds typed references to its LinearLayout
 * root, an ImageView and a TextView, so callers can reach them without repeated lookups. Callers
 * either call inflate, which inflates the layout and then hands the new root to bind, or call bind
 * directly on a view that already holds that layout. bind resolves each child by ID and throws if
 * one is absent.
 */
package com.syrotro.pdf.databinding;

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

import com.syrotro.pdf.R;

public final class ItemApplianceSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final TextView selectTv;

  public ItemApplianceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectImage, @NonNull TextView selectTv) {
    this.rootView = rootView;
    this.selectImage = selectImage;
    this.selectTv = selectTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplianceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplianceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters, while
    // attaching is left to the explicit addView below. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_appliance_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplianceSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_image;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      return new ItemApplianceSelectBinding((LinearLayout) rootView, selectImage, selectTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
