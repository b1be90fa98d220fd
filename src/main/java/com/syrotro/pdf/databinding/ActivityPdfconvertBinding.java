/*
 * Binds the activity_pdfconvert layout to a holder object with typed references to its
 * ConstraintLayout root and fourteen required children. These include a RecyclerView, a CardView,
 * a nested ConstraintLayout, a plain View, two ImageViews, a YZTitleNormalBar and seven TextViews.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks each child up by
 * ID and returns the holder only when all fourteen are found. Otherwise it throws a
 * NullPointerException that names the first missing ID, and no holder exists for that view tree.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.syrotro.pdf.R;

public final class ActivityPdfconvertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView RlFile;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final View cornerBelowBackgroud;

  @NonNull
  public final TextView gonneng;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView pdfconvertname;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvKaitong;

  @NonNull
  public final TextView tvSelectFile;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each reference unchecked; the non-null guarantee comes from bind, which calls this
   * only after every lookup has succeeded.
   */
  public ActivityPdfconvertBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView RlFile, @NonNull CardView cardView, @NonNull ConstraintLayout clVip,
      @NonNull View cornerBelowBackgroud, @NonNull TextView gonneng, @NonNull ImageView ivVip,
      @NonNull TextView pdfconvertname, @NonNull ImageView picture,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull TextView tvKaitong,
      @NonNull TextView tvSelectFile, @NonNull TextView tvSetting, @NonNull TextView tvShip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.RlFile = RlFile;
    this.cardView = cardView;
    this.clVip = clVip;
    this.cornerBelowBackgroud = cornerBelowBackgroud;
    this.gonneng = gonneng;
    this.ivVip = ivVip;
    this.pdfconvertname = pdfconvertname;
    this.picture = picture;
    this.rxTitleBar = rxTitleBar;
    this.tvKaitong = tvKaitong;
    this.tvSelectFile = tvSelectFile;
    this.tvSetting = tvSetting;
    this.tvShip = tvShip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfconvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfconvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the return value is its own root rather than parent,
    // and bind needs that root; parent only supplies layout params until the optional addView
    // below.
    View root = inflater.inflate(R.layout.activity_pdfconvert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfconvertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A break from anywhere inside this block skips the return and falls through to the throw,
    // with id still set to the lookup that failed.
    missingId: {
      // Rl_file is checked first because the lookups follow the resource names in sorted order,
      // where the capital R comes before the lowercase names; tv_title is checked last.
      id = R.id.Rl_file;
      RecyclerView RlFile = ViewBindings.findChildViewById(rootView, id);
      if (RlFile == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.corner_below_backgroud;
      View cornerBelowBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (cornerBelowBackgroud == null) {
        break missingId;
      }

      id = R.id.gonneng;
      TextView gonneng = ViewBindings.findChildViewById(rootView, id);
      if (gonneng == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.pdfconvertname;
      TextView pdfconvertname = ViewBindings.findChildViewById(rootView, id);
      if (pdfconvertname == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_kaitong;
      TextView tvKaitong = ViewBindings.findChildViewById(rootView, id);
      if (tvKaitong == null) {
        break missingId;
      }

      id = R.id.tv_select_file;
      TextView tvSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFile == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_ship;
      TextView tvShip = ViewBindings.findChildViewById(rootView, id);
      if (tvShip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException even
      // after every child was found.
      return new ActivityPdfconvertBinding((ConstraintLayout) rootView, RlFile, cardView, clVip,
          cornerBelowBackgroud, gonneng, ivVip, pdfconvertname, picture, rxTitleBar, tvKaitong,
          tvSelectFile, tvSetting, tvShip, tvTitle);
    }
    // id identifies the single child whose lookup returned null; later IDs in the order were never
    // searched, so more than one may be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
