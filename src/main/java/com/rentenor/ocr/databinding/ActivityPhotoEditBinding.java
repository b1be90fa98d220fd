/*
 * Binds the activity_photo_edit layout, a ConstraintLayout holding a YZTitleNormalBar, a ViewPager
 * and a bottom ConstraintLayout among other views, to typed final references. inflate produces the
 * tree and calls bind, which resolves eight ids in order. It throws a NullPointerException naming
 * the first id that is missing, and calls the constructor only when all eight are found.
 */
package com.rentenor.ocr.databinding;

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
import androidx.viewpager.widget.ViewPager;

import cn.zalrefen.YZTitleNormalBar;

import com.rentenor.ocr.R;

public final class ActivityPhotoEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView imgCropImage;

  @NonNull
  public final ImageView imgFinish;

  @NonNull
  public final LinearLayout llCropReload;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvBottomPage;

  /**
   * bind only requires this ViewPager to exist and sets no adapter on it, so the code that uses
   * the binding must attach one.
   */
  @NonNull
  public final ViewPager vpPreview;

  public ActivityPhotoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView imgCropImage,
      @NonNull ImageView imgFinish, @NonNull LinearLayout llCropReload,
      @NonNull LinearLayout llFinish, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull TextView tvBottomPage, @NonNull ViewPager vpPreview) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.imgCropImage = imgCropImage;
    this.imgFinish = imgFinish;
    this.llCropReload = llCropReload;
    this.llFinish = llFinish;
    this.rxTitleBar = rxTitleBar;
    this.tvBottomPage = tvBottomPage;
    this.vpPreview = vpPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand afterwards, so that bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_photo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break skips the return and lands on the error path below, so the return is reached only
    // when all eight views were found.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.img_crop_image;
      ImageView imgCropImage = ViewBindings.findChildViewById(rootView, id);
      if (imgCropImage == null) {
        break missingId;
      }

      id = R.id.img_finish;
      ImageView imgFinish = ViewBindings.findChildViewById(rootView, id);
      if (imgFinish == null) {
        break missingId;
      }

      id = R.id.ll_crop_reload;
      LinearLayout llCropReload = ViewBindings.findChildViewById(rootView, id);
      if (llCropReload == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout llFinish = ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_page;
      TextView tvBottomPage = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomPage == null) {
        break missingId;
      }

      id = R.id.vp_preview;
      ViewPager vpPreview = ViewBindings.findChildViewById(rootView, id);
      if (vpPreview == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; swapping the two ImageViews
      // or the two LinearLayouts would still compile.
      return new ActivityPhotoEditBinding((ConstraintLayout) rootView, clBottom, imgCropImage,
          imgFinish, llCropReload, llFinish, rxTitleBar, tvBottomPage, vpPreview);
    }
    // Reached only after a break, so id is the failing lookup's id, for example img_finish when
    // cl_bottom and img_crop_image were found but img_finish was not; getResourceName turns it
    // into the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
