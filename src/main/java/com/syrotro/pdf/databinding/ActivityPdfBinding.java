/*
 * Binds the activity_pdf layout to a holder object with typed references to its ConstraintLayout
 * root, a PDFView and a YZTitleNormalBar. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each child by ID, checking pdfView before the title bar, and either
 * builds the holder or throws, naming the missing ID.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.syrotro.pdf.R;
import com.syrotro.pdf.ium.pdfium.PDFView;

public final class ActivityPdfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final YZTitleNormalBar yzTitleView;

  public ActivityPdfBinding(@NonNull ConstraintLayout rootView, @NonNull PDFView pdfView,
      @NonNull YZTitleNormalBar yzTitleView) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.yzTitleView = yzTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root rather than the parent, which is
    // what bind must receive; attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.yz_title_view;
      YZTitleNormalBar yzTitleView = ViewBindings.findChildViewById(rootView, id);
      if (yzTitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPdfBinding((ConstraintLayout) rootView, pdfView, yzTitleView);
    }
    // Only a break lands here, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
