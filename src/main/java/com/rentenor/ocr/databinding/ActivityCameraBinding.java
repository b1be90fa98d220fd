/*
 * Binds the activity_camera layout to typed, final view references. The inflate overloads inflate
 * the layout and hand its root to bind. bind looks up each required id in a fixed order and, on
 * the first one it cannot find, throws a NullPointerException naming that id; otherwise it passes
 * every view to the constructor. The root ConstraintLayout is exposed twice, as rootView and as
 * clActivityCamera, because bind casts the root itself rather than searching for it.
 */
package com.rentenor.ocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenor.ocr.R;
import com.rentenor.ocr.widget.CameraPreview;

/**
 * Holds one reference per bound view, and every field is final, so a binding describes one
 * inflated layout for its whole life.
 */
public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CameraPreview cameraPreview;

  /**
   * Same object as rootView, because bind takes it from the cast root rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clActivityCamera;

  @NonNull
  public final ConstraintLayout clCameraSelect;

  @NonNull
  public final ImageView cropImageView;

  @NonNull
  public final ImageView ivBankCard;

  @NonNull
  public final ImageView ivCameraFlash;

  @NonNull
  public final ImageView ivCameraTake;

  @NonNull
  public final ImageView ivCommon;

  @NonNull
  public final ImageView ivDriverLicense;

  @NonNull
  public final ImageView ivHousehold;

  @NonNull
  public final ImageView ivPassport;

  @NonNull
  public final RelativeLayout llCameraOption;

  @NonNull
  public final LinearLayout lyBankCard;

  @NonNull
  public final LinearLayout lyCommon;

  @NonNull
  public final LinearLayout lyDriverLicense;

  @NonNull
  public final LinearLayout lyHousehold;

  @NonNull
  public final LinearLayout lyIdCard;

  @NonNull
  public final LinearLayout lyPassport;

  @NonNull
  public final RelativeLayout rlCameraPreview;

  @NonNull
  public final RelativeLayout rlTopTool;

  /**
   * Typed as ImageView, so the layout's tv_back view must be an ImageView or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvCameraClose;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Stores each argument in the field of the same name without checks; bind passes the arguments
   * in this exact order, so adding a view means changing both places.
   */
  public ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraPreview cameraPreview, @NonNull ConstraintLayout clActivityCamera,
      @NonNull ConstraintLayout clCameraSelect, @NonNull ImageView cropImageView,
      @NonNull ImageView ivBankCard, @NonNull ImageView ivCameraFlash,
      @NonNull ImageView ivCameraTake, @NonNull ImageView ivCommon,
      @NonNull ImageView ivDriverLicense, @NonNull ImageView ivHousehold,
      @NonNull ImageView ivPassport, @NonNull RelativeLayout llCameraOption,
      @NonNull LinearLayout lyBankCard, @NonNull LinearLayout lyCommon,
      @NonNull LinearLayout lyDriverLicense, @NonNull LinearLayout lyHousehold,
      @NonNull LinearLayout lyIdCard, @NonNull LinearLayout lyPassport,
      @NonNull RelativeLayout rlCameraPreview, @NonNull RelativeLayout rlTopTool,
      @NonNull ImageView tvBack, @NonNull TextView tvCameraClose,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.clActivityCamera = clActivityCamera;
    this.clCameraSelect = clCameraSelect;
    this.cropImageView = cropImageView;
    this.ivBankCard = ivBankCard;
    this.ivCameraFlash = ivCameraFlash;
    this.ivCameraTake = ivCameraTake;
    this.ivCommon = ivCommon;
    this.ivDriverLicense = ivDriverLicense;
    this.ivHousehold = ivHousehold;
    this.ivPassport = ivPassport;
    this.llCameraOption = llCameraOption;
    this.lyBankCard = lyBankCard;
    this.lyCommon = lyCommon;
    this.lyDriverLicense = lyDriverLicense;
    this.lyHousehold = lyHousehold;
    this.lyIdCard = lyIdCard;
    this.lyPassport = lyPassport;
    this.rlCameraPreview = rlCameraPreview;
    this.rlTopTool = rlTopTool;
    this.tvBack = tvBack;
    this.tvCameraClose = tvCameraClose;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflating with true would
    // return the parent rather than the layout root, and bind would then search the wrong view;
    // the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since the root is
    // added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root of activity_camera, a ConstraintLayout; any other root type
   * fails at the casts with a ClassCastException.
   */
  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any break leaves this block and falls to the error path below, while reaching the return
    // inside means every view was found.
    missingId: {
      id = R.id.camera_preview;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent, which is what each check here tests.
      CameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // No lookup here, because the root itself is the layout's top-level ConstraintLayout.
      ConstraintLayout clActivityCamera = (ConstraintLayout) rootView;

      id = R.id.cl_camera_select;
      ConstraintLayout clCameraSelect = ViewBindings.findChildViewById(rootView, id);
      if (clCameraSelect == null) {
        break missingId;
      }

      id = R.id.crop_image_view;
      ImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.iv_bank_card;
      ImageView ivBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCard == null) {
        break missingId;
      }

      id = R.id.iv_camera_flash;
      ImageView ivCameraFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraFlash == null) {
        break missingId;
      }

      id = R.id.iv_camera_take;
      ImageView ivCameraTake = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraTake == null) {
        break missingId;
      }

      id = R.id.iv_common;
      ImageView ivCommon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommon == null) {
        break missingId;
      }

      id = R.id.iv_driver_license;
      ImageView ivDriverLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverLicense == null) {
        break missingId;
      }

      id = R.id.iv_household;
      ImageView ivHousehold = ViewBindings.findChildViewById(rootView, id);
      if (ivHousehold == null) {
        break missingId;
      }

      id = R.id.iv_passport;
      ImageView ivPassport = ViewBindings.findChildViewById(rootView, id);
      if (ivPassport == null) {
        break missingId;
      }

      id = R.id.ll_camera_option;
      RelativeLayout llCameraOption = ViewBindings.findChildViewById(rootView, id);
      if (llCameraOption == null) {
        break missingId;
      }

      id = R.id.ly_bank_card;
      LinearLayout lyBankCard = ViewBindings.findChildViewById(rootView, id);
      if (lyBankCard == null) {
        break missingId;
      }

      id = R.id.ly_common;
      LinearLayout lyCommon = ViewBindings.findChildViewById(rootView, id);
      if (lyCommon == null) {
        break missingId;
      }

      id = R.id.ly_driver_license;
      LinearLayout lyDriverLicense = ViewBindings.findChildViewById(rootView, id);
      if (lyDriverLicense == null) {
        break missingId;
      }

      id = R.id.ly_household;
      LinearLayout lyHousehold = ViewBindings.findChildViewById(rootView, id);
      if (lyHousehold == null) {
        break missingId;
      }

      id = R.id.ly_id_card;
      LinearLayout lyIdCard = ViewBindings.findChildViewById(rootView, id);
      if (lyIdCard == null) {
        break missingId;
      }

      id = R.id.ly_passport;
      LinearLayout lyPassport = ViewBindings.findChildViewById(rootView, id);
      if (lyPassport == null) {
        break missingId;
      }

      id = R.id.rl_camera_preview;
      RelativeLayout rlCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraPreview == null) {
        break missingId;
      }

      id = R.id.rl_top_tool;
      RelativeLayout rlTopTool = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTool == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_camera_close;
      TextView tvCameraClose = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since many neighbouring
      // parameters share a type and a swap would still compile.
      return new ActivityCameraBinding((ConstraintLayout) rootView, cameraPreview,
          clActivityCamera, clCameraSelect, cropImageView, ivBankCard, ivCameraFlash, ivCameraTake,
          ivCommon, ivDriverLicense, ivHousehold, ivPassport, llCameraOption, lyBankCard, lyCommon,
          lyDriverLicense, lyHousehold, lyIdCard, lyPassport, rlCameraPreview, rlTopTool, tvBack,
          tvCameraClose, tvDialogTitle);
    }
    // getResourceName gives the "package:type/entry" form, for example "com.rentenor.ocr:id/tv_back",
    // which makes the message name the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the last id assigned, which is the one whose lookup failed, because each
    // assignment comes just before its check. For example, if camera_preview is found but
    // cl_camera_select is not, the message names cl_camera_select.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
