/*
 * Binds a dialog layout with a ResizeImageView and a cancel ImageView under a LinearLayout root.
 * The inflate overloads build the layout, optionally attach it to a parent, and bind the new root.
 * bind verifies that both child ids resolve, returning the binding or throwing with the name of
 * the first id that is missing.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.ResizeImageView;

/**
 * @Title 广告弹窗的ViewBinding文件
 */
public final class DialogAdvertisementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ResizeImageView advPopImg;

  @NonNull
  public final ImageView cancelImg;

  public DialogAdvertisementBinding(@NonNull LinearLayout rootView,
      @NonNull ResizeImageView advPopImg, @NonNull ImageView cancelImg) {
    this.rootView = rootView;
    this.advPopImg = advPopImg;
    this.cancelImg = cancelImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is added to it separately
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_advertisement, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertisementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // adv_pop_img is checked before cancel_img, so if both are missing, only adv_pop_img is named
    // in the exception.
    missingId: {
      id = R.id.adv_pop_img;
      ResizeImageView advPopImg = ViewBindings.findChildViewById(rootView, id);
      if (advPopImg == null) {
        break missingId;
      }

      id = R.id.cancel_img;
      ImageView cancelImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogAdvertisementBinding((LinearLayout) rootView, advPopImg, cancelImg);
    }
    // Reached only after a break. id then holds the missing view's id, and it is converted to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
