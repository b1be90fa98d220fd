/*
 * Binds the activity_preview layout: a ConstraintLayout root holding a Button, five ImageViews,
 * six LinearLayouts, a title bar, five TextViews and a web view. inflate hands the inflated root
 * to bind. bind resolves all nineteen child ids in the order of the fields. It either builds an
 * instance with every field non-null or throws a NullPointerException naming the first id it
 * cannot find. Callers reach the views only through the final fields and getRoot.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;
import cn.zalrefen.YZYoZoWebView;

import com.drarevik.yozocloud.R;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnFloat;

  @NonNull
  public final ImageView imgFileEdit;

  @NonNull
  public final ImageView imgFileShare;

  @NonNull
  public final ImageView imgPdfPrint;

  @NonNull
  public final ImageView imgTurnLongpage;

  @NonNull
  public final ImageView imgTurnPdf;

  /**
   * One of the six LinearLayouts bound here. bind treats each one the same way, so the layout must
   * contain all six ids.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFileEdit;

  @NonNull
  public final LinearLayout llPdfPrint;

  @NonNull
  public final LinearLayout llPdfShare;

  @NonNull
  public final LinearLayout llPdfTurn;

  @NonNull
  public final LinearLayout llTurnLongpage;

  /**
   * Resolved from this binding's own root by the rx_title_bar id, independent of other bindings
   * that use the same id name.
   */
  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvFileEdit;

  @NonNull
  public final TextView tvFileShare;

  @NonNull
  public final TextView tvPdfPrint;

  @NonNull
  public final TextView tvTurnLongpage;

  @NonNull
  public final TextView tvTurnPdf;

  @NonNull
  public final YZYoZoWebView webView;

  /**
   * Parameters follow the field order, which is alphabetical by id after rootView. A direct caller
   * must keep that order, because neighbours of the same type, such as tvFileEdit and tvFileShare,
   * would swap silently.
   */
  public ActivityPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFloat,
      @NonNull ImageView imgFileEdit, @NonNull ImageView imgFileShare,
      @NonNull ImageView imgPdfPrint, @NonNull ImageView imgTurnLongpage,
      @NonNull ImageView imgTurnPdf, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llFileEdit, @NonNull LinearLayout llPdfPrint,
      @NonNull LinearLayout llPdfShare, @NonNull LinearLayout llPdfTurn,
      @NonNull LinearLayout llTurnLongpage, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull TextView tvFileEdit, @NonNull TextView tvFileShare, @NonNull TextView tvPdfPrint,
      @NonNull TextView tvTurnLongpage, @NonNull TextView tvTurnPdf,
      @NonNull YZYoZoWebView webView) {
    this.rootView = rootView;
    this.btnFloat = btnFloat;
    this.imgFileEdit = imgFileEdit;
    this.imgFileShare = imgFileShare;
    this.imgPdfPrint = imgPdfPrint;
    this.imgTurnLongpage = imgTurnLongpage;
    this.imgTurnPdf = imgTurnPdf;
    this.llBottom = llBottom;
    this.llFileEdit = llFileEdit;
    this.llPdfPrint = llPdfPrint;
    this.llPdfShare = llPdfShare;
    this.llPdfTurn = llPdfTurn;
    this.llTurnLongpage = llTurnLongpage;
    this.rxTitleBar = rxTitleBar;
    this.tvFileEdit = tvFileEdit;
    this.tvFileShare = tvFileShare;
    this.tvPdfPrint = tvPdfPrint;
    this.tvTurnLongpage = tvTurnLongpage;
    this.tvTurnPdf = tvTurnPdf;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent, so nothing is shown until the caller places getRoot() in
    // a window or view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout root, which bind needs. Attaching with
    // true would return the parent instead. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order, so a layout without any one of the nineteen ids makes bind
      // throw at the first gap. Example: if no view with id img_pdf_print is under the root,
      // btn_float, img_file_edit and img_file_share are found first. The break then happens with
      // id equal to R.id.img_pdf_print.
      id = R.id.btn_float;
      Button btnFloat = ViewBindings.findChildViewById(rootView, id);
      if (btnFloat == null) {
        break missingId;
      }

      id = R.id.img_file_edit;
      ImageView imgFileEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgFileEdit == null) {
        break missingId;
      }

      id = R.id.img_file_share;
      ImageView imgFileShare = ViewBindings.findChildViewById(rootView, id);
      if (imgFileShare == null) {
        break missingId;
      }

      id = R.id.img_pdf_print;
      ImageView imgPdfPrint = ViewBindings.findChildViewById(rootView, id);
      if (imgPdfPrint == null) {
        break missingId;
      }

      id = R.id.img_turn_longpage;
      ImageView imgTurnLongpage = ViewBindings.findChildViewById(rootView, id);
      if (imgTurnLongpage == null) {
        break missingId;
      }

      id = R.id.img_turn_pdf;
      ImageView imgTurnPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgTurnPdf == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_file_edit;
      LinearLayout llFileEdit = ViewBindings.findChildViewById(rootView, id);
      if (llFileEdit == null) {
        break missingId;
      }

      id = R.id.ll_pdf_print;
      LinearLayout llPdfPrint = ViewBindings.findChildViewById(rootView, id);
      if (llPdfPrint == null) {
        break missingId;
      }

      id = R.id.ll_pdf_share;
      LinearLayout llPdfShare = ViewBindings.findChildViewById(rootView, id);
      if (llPdfShare == null) {
        break missingId;
      }

      id = R.id.ll_pdf_turn;
      LinearLayout llPdfTurn = ViewBindings.findChildViewById(rootView, id);
      if (llPdfTurn == null) {
        break missingId;
      }

      id = R.id.ll_turn_longpage;
      LinearLayout llTurnLongpage = ViewBindings.findChildViewById(rootView, id);
      if (llTurnLongpage == null) {
        break missingId;
      }

      // Checked after all six LinearLayouts, so a missing container is reported before a missing
      // title bar.
      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_file_edit;
      TextView tvFileEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvFileEdit == null) {
        break missingId;
      }

      id = R.id.tv_file_share;
      TextView tvFileShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFileShare == null) {
        break missingId;
      }

      id = R.id.tv_pdf_print;
      TextView tvPdfPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfPrint == null) {
        break missingId;
      }

      id = R.id.tv_turn_longpage;
      TextView tvTurnLongpage = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnLongpage == null) {
        break missingId;
      }

      id = R.id.tv_turn_pdf;
      TextView tvTurnPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnPdf == null) {
        break missingId;
      }

      // Final lookup; reaching it means the eighteen earlier ids all resolved.
      id = R.id.web_view;
      YZYoZoWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type fails here with
      // ClassCastException, after all the lookups have already run.
      return new ActivityPreviewBinding((ConstraintLayout) rootView, btnFloat, imgFileEdit,
          imgFileShare, imgPdfPrint, imgTurnLongpage, imgTurnPdf, llBottom, llFileEdit, llPdfPrint,
          llPdfShare, llPdfTurn, llTurnLongpage, rxTitleBar, tvFileEdit, tvFileShare, tvPdfPrint,
          tvTurnLongpage, tvTurnPdf, webView);
    }
    // Example: a missing tv_pdf_print gives a message ending in id/tv_pdf_print, and the ids after
    // it in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
