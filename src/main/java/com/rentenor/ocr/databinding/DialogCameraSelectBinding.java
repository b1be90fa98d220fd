/*
 * Binds the twelve child views of the dialog_camera_select layout to typed fields: five image
 * views, six LinearLayout rows and a title TextView, all under a ConstraintLayout root. Callers
 * get an instance from inflate, which always inflates detached and can then add the result to a
 * parent, or from bind on a view that already holds the layout. bind looks up every id in a fixed
 * order and either returns a complete binding or throws with the first id it could not find.
 * Holders of an instance can therefore use every field without null checks.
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

import com.rentenor.ocr.R;

public final class DialogCameraSelectBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind obtains it by casting the view it
   * receives rather than by searching for it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBankCard;

  @NonNull
  public final ImageView ivCommon;

  @NonNull
  public final ImageView ivDriverLicense;

  @NonNull
  public final ImageView ivHousehold;

  @NonNull
  public final ImageView ivPassport;

  @NonNull
  public final LinearLayout lyBankCard;

  @NonNull
  public final LinearLayout lyCommon;

  @NonNull
  public final LinearLayout lyDriverLicense;

  @NonNull
  public final LinearLayout lyHousehold;

  /**
   * lyIdCard is the only row field without a matching image field here.
   */
  @NonNull
  public final LinearLayout lyIdCard;

  @NonNull
  public final LinearLayout lyPassport;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Takes views that bind has already resolved and only stores them, with no checks of its own.
   */
  public DialogCameraSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBankCard, @NonNull ImageView ivCommon, @NonNull ImageView ivDriverLicense,
      @NonNull ImageView ivHousehold, @NonNull ImageView ivPassport,
      @NonNull LinearLayout lyBankCard, @NonNull LinearLayout lyCommon,
      @NonNull LinearLayout lyDriverLicense, @NonNull LinearLayout lyHousehold,
      @NonNull LinearLayout lyIdCard, @NonNull LinearLayout lyPassport,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivBankCard = ivBankCard;
    this.ivCommon = ivCommon;
    this.ivDriverLicense = ivDriverLicense;
    this.ivHousehold = ivHousehold;
    this.ivPassport = ivPassport;
    this.lyBankCard = lyBankCard;
    this.lyCommon = lyCommon;
    this.lyDriverLicense = lyDriverLicense;
    this.lyHousehold = lyHousehold;
    this.lyIdCard = lyIdCard;
    this.lyPassport = lyPassport;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must attach getRoot() itself, for example as a
    // dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the layout params and root stays
    // the inflated view.
    View root = inflater.inflate(R.layout.dialog_camera_select, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraSelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the view that was not found.
    int id;
    missingId: {
      // All images are looked up before any row, so a layout missing both iv_passport and
      // ly_bank_card reports iv_passport, and one missing everything reports iv_bank_card.
      id = R.id.iv_bank_card;
      // findChildViewById searches below rootView and yields null for an id that is not present.
      ImageView ivBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCard == null) {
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

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a wrong root type gives
      // ClassCastException instead of the missing-view message.
      return new DialogCameraSelectBinding((ConstraintLayout) rootView, ivBankCard, ivCommon,
          ivDriverLicense, ivHousehold, ivPassport, lyBankCard, lyCommon, lyDriverLicense,
          lyHousehold, lyIdCard, lyPassport, tvDialogTitle);
    }
    // Reachable only by a break; the package:id/name form lets the message identify the exact
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
