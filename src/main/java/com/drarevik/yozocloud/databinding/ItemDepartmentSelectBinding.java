/*
 * Binds the item_department_select layout: a ConstraintLayout root holding one image and one
 * department-name text view. Both inflate overloads route through bind. bind finds the two
 * children by ID and throws a NullPointerException with the resource name of the first one absent.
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

public final class ItemDepartmentSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDepartmentSelect;

  @NonNull
  public final TextView tvDepartmentName;

  public ItemDepartmentSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDepartmentSelect, @NonNull TextView tvDepartmentName) {
    this.rootView = rootView;
    this.imgDepartmentSelect = imgDepartmentSelect;
    this.tvDepartmentName = tvDepartmentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this row's root. When attachToParent is true,
    // the caller must pass a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_department_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // img_department_select is checked first, so if both children are absent the exception names
      // it rather than tv_department_name.
      id = R.id.img_department_select;
      ImageView imgDepartmentSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgDepartmentSelect == null) {
        break missingId;
      }

      id = R.id.tv_department_name;
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another root type fails here with
      // ClassCastException after both lookups succeed.
      return new ItemDepartmentSelectBinding((ConstraintLayout) rootView, imgDepartmentSelect,
          tvDepartmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
