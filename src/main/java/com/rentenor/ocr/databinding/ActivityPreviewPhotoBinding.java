/*
 * Binds the views of the activity_preview_photo layout to typed final fields, so callers can reach
 * its two containers, four image views, three rows and title bar without repeated lookups. Callers
 * get an instance from one of the inflate methods, which all end in bind, or by calling bind on a
 * view that already holds this layout. bind resolves all ten child views by id and builds the
 * instance only when every one is found. Otherwise it throws an exception naming the first id that
 * is missing.
 */
package com.rentenor.ocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.rentenor.ocr.R;

public final class ActivityPreviewPhotoBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind fills it by casting the view it is
   * given, not by looking it up.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgPrint;

  @NonNull
  public final ImageView ivTheBack;

  @NonNull
  public final ImageView ivTheFront;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  /**
   * Stores the resolved views exactly as given and checks nothing, so bind is where the non-null
   * guarantee on these fields comes from.
   */
  public ActivityPreviewPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clPreview,
      @NonNull ImageView imgEdit, @NonNull ImageView imgPrint, @NonNull ImageView ivTheBack,
      @NonNull ImageView ivTheFront, @NonNull LinearLayout llEdit, @NonNull LinearLayout llPreview,
      @NonNull LinearLayout llPrint, @NonNull YZTitleNormalBar rxTitleBar) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clPreview = clPreview;
    this.imgEdit = imgEdit;
    this.imgPrint = imgPrint;
    this.ivTheBack = ivTheBack;
    this.ivTheFront = ivTheFront;
    this.llEdit = llEdit;
    this.llPreview = llPreview;
    this.llPrint = llPrint;
    this.rxTitleBar = rxTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached anywhere and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that parent only supplies layout params;
    // attaching is done separately below, so root stays the inflated view rather than becoming
    // parent.
    View root = inflater.inflate(R.layout.activity_preview_photo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names the
      // earliest; with both cl_preview and ll_edit absent, for example, it reports cl_preview.
      id = R.id.cl_bottom;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_print;
      ImageView imgPrint = ViewBindings.findChildViewById(rootView, id);
      if (imgPrint == null) {
        break missingId;
      }

      id = R.id.iv_the_back;
      ImageView ivTheBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTheBack == null) {
        break missingId;
      }

      id = R.id.iv_the_front;
      ImageView ivTheFront = ViewBindings.findChildViewById(rootView, id);
      if (ivTheFront == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.ll_print;
      LinearLayout llPrint = ViewBindings.findChildViewById(rootView, id);
      if (llPrint == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException even when every child was found.
      return new ActivityPreviewPhotoBinding((ConstraintLayout) rootView, clBottom, clPreview,
          imgEdit, imgPrint, ivTheBack, ivTheFront, llEdit, llPreview, llPrint, rxTitleBar);
    }
    // Reached only through one of the breaks above; getResourceName gives the full package:id/name
    // form, so the message points at the exact entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception instead of producing a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
