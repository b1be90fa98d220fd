/*
 * Binds the activity_pdf_renderer layout to a holder object with typed references to its
 * ConstraintLayout root and eleven other views. These are a divider View, five LinearLayouts, a
 * ViewPager2, a YZPdfTipsView, a PDFView and a YZTitleNormalBar, plus clView. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds each child by ID in a fixed
 * order and either builds the holder or throws, naming the first ID it could not find. clView and
 * rootView hold the same object.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.zalrefen.YZTitleNormalBar;

import com.syrotro.pdf.R;
import com.syrotro.pdf.ium.pdfium.PDFView;
import com.syrotro.pdf.widget.YZPdfTipsView;

public final class ActivityPdfRendererBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView: bind fills it by casting the root, not by looking up a
   * child, so changing one field's view type means keeping the two in step.
   */
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPageBigger;

  @NonNull
  public final LinearLayout llPdfHandle;

  @NonNull
  public final LinearLayout llPdfPrint;

  @NonNull
  public final LinearLayout llPdfShare;

  @NonNull
  public final ViewPager2 pdfPager;

  @NonNull
  public final YZPdfTipsView pdfTips;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final YZTitleNormalBar yzTitleView;

  public ActivityPdfRendererBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull View lineView, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llPageBigger, @NonNull LinearLayout llPdfHandle,
      @NonNull LinearLayout llPdfPrint, @NonNull LinearLayout llPdfShare,
      @NonNull ViewPager2 pdfPager, @NonNull YZPdfTipsView pdfTips, @NonNull PDFView pdfView,
      @NonNull YZTitleNormalBar yzTitleView) {
    this.rootView = rootView;
    this.clView = clView;
    this.lineView = lineView;
    this.llBottom = llBottom;
    this.llPageBigger = llPageBigger;
    this.llPdfHandle = llPdfHandle;
    this.llPdfPrint = llPdfPrint;
    this.llPdfShare = llPdfShare;
    this.pdfPager = pdfPager;
    this.pdfTips = pdfTips;
    this.pdfView = pdfView;
    this.yzTitleView = yzTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfRendererBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfRendererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root, which bind requires; the
    // root is attached to parent by hand only when asked for.
    View root = inflater.inflate(R.layout.activity_pdf_renderer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfRendererBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // clView needs no lookup and cannot be missing, because it is the root itself; a root that
      // is not a ConstraintLayout throws ClassCastException here, before any child is searched.
      ConstraintLayout clView = (ConstraintLayout) rootView;

      // Lookups run in alphabetical order of the resource names, from line_view to yz_title_view,
      // so if ll_pdf_print and pdf_view were both missing, ll_pdf_print would be the ID reported.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_page_bigger;
      LinearLayout llPageBigger = ViewBindings.findChildViewById(rootView, id);
      if (llPageBigger == null) {
        break missingId;
      }

      id = R.id.ll_pdf_handle;
      LinearLayout llPdfHandle = ViewBindings.findChildViewById(rootView, id);
      if (llPdfHandle == null) {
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

      id = R.id.pdf_pager;
      ViewPager2 pdfPager = ViewBindings.findChildViewById(rootView, id);
      if (pdfPager == null) {
        break missingId;
      }

      id = R.id.pdf_tips;
      YZPdfTipsView pdfTips = ViewBindings.findChildViewById(rootView, id);
      if (pdfTips == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.yz_title_view;
      YZTitleNormalBar yzTitleView = ViewBindings.findChildViewById(rootView, id);
      if (yzTitleView == null) {
        break missingId;
      }

      // The root is cast once more for rootView; it is the same instance already stored in clView.
      return new ActivityPdfRendererBinding((ConstraintLayout) rootView, clView, lineView, llBottom,
          llPageBigger, llPdfHandle, llPdfPrint, llPdfShare, pdfPager, pdfTips, pdfView,
          yzTitleView);
    }
    // Only a break reaches this line, so id names the child whose lookup returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
