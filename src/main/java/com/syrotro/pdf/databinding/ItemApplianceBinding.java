/*
 * Inflates the item_appliance layout and binds its ConstraintLayout root, an ImageView and a
 * TextView. bind exposes the root twice, as rootView and as clItemAppliance, then looks up
 * iv_pdf_convert and tv_pdf_convert below it. If either is missing, bind throws a
 * NullPointerException with its resource name.
 */
package com.syrotro.pdf.databinding;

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

import com.syrotro.pdf.R;

public final class ItemApplianceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, set by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clItemAppliance;

  @NonNull
  public final ImageView ivPdfConvert;

  @NonNull
  public final TextView tvPdfConvert;

  public ItemApplianceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemAppliance, @NonNull ImageView ivPdfConvert,
      @NonNull TextView tvPdfConvert) {
    this.rootView = rootView;
    this.clItemAppliance = clItemAppliance;
    this.ivPdfConvert = ivPdfConvert;
    this.tvPdfConvert = tvPdfConvert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_appliance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplianceBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only the root's descendants and so can never return the root,
    // which is why it is taken from rootView directly; only iv_pdf_convert and tv_pdf_convert can
    // reach the error path.
    missingId: {
      // The root layout itself is the cl_item_appliance view.
      ConstraintLayout clItemAppliance = (ConstraintLayout) rootView;

      id = R.id.iv_pdf_convert;
      ImageView ivPdfConvert = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfConvert == null) {
        break missingId;
      }

      id = R.id.tv_pdf_convert;
      TextView tvPdfConvert = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfConvert == null) {
        break missingId;
      }

      // rootView and clItemAppliance receive the same object, so changes made through either field
      // act on one view.
      return new ItemApplianceBinding((ConstraintLayout) rootView, clItemAppliance, ivPdfConvert,
          tvPdfConvert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
