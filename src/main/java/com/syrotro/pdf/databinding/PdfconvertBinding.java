/*
 * Wraps the view tree of the pdfconvert layout in one object whose final fields expose the
 * ConstraintLayout root, five TextViews, an ImageView and two LinearLayouts. Callers either call
 * inflate, which builds the tree from the layout resource and passes its root to bind, or call
 * bind on a root that was inflated elsewhere. bind resolves every child by ID before it calls the
 * constructor, so an instance returned by inflate or bind has every field filled. The object keeps
 * no state beyond these references.
 */
package com.syrotro.pdf.databinding;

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

import com.syrotro.pdf.R;

public final class PdfconvertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnNow;

  @NonNull
  public final TextView btnRight;

  /**
   * bind does not look clDialog up by ID. It assigns the same root object to it, so clDialog and
   * rootView refer to one view.
   */
  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView ivUploadLogo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  public PdfconvertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnNow, @NonNull TextView btnRight, @NonNull ConstraintLayout clDialog,
      @NonNull ImageView ivUploadLogo, @NonNull LinearLayout llBottom, @NonNull LinearLayout llBtn,
      @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnNow = btnNow;
    this.btnRight = btnRight;
    this.clDialog = clDialog;
    this.ivUploadLogo = ivUploadLogo;
    this.llBottom = llBottom;
    this.llBtn = llBtn;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a parent and is left unattached.
   */
  @NonNull
  public static PdfconvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfconvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets the root take layout parameters from it, and the view is then added by hand. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.pdfconvert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfconvertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID into id before its lookup. When a lookup returns null, the break
    // leaves id holding that first missing ID, and the later lookups are skipped.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_now;
      TextView btnNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNow == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // The cast fails with ClassCastException, not the missing-ID message, when the layout's root
      // is not a ConstraintLayout.
      ConstraintLayout clDialog = (ConstraintLayout) rootView;

      id = R.id.iv_upload_logo;
      ImageView ivUploadLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadLogo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PdfconvertBinding((ConstraintLayout) rootView, btnLeft, btnNow, btnRight, clDialog,
          ivUploadLogo, llBottom, llBtn, tvDetail, tvTitle);
    }
    // getResourceName turns the int ID into its "package:id/name" form. For example, a missing
    // tv_detail gives a message ending in ":id/tv_detail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
