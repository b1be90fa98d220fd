/*
 * Binds the layout_popupwindow_ocr layout's two LinearLayouts and two TextViews to fields under a
 * ConstraintLayout root. Callers get an instance from inflate, which inflates detached and then
 * can add the root to a parent, or from bind on a view that is already inflated. bind fails fast,
 * throwing with the first id it cannot find instead of returning a partly filled binding.
 */
package com.rentenor.ocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenor.ocr.R;

public final class LayoutPopupwindowOcrBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it receives to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dismissLayout;

  @NonNull
  public final LinearLayout lyPathText;

  @NonNull
  public final TextView textOpenFile;

  @NonNull
  public final TextView textUploadContinue;

  /**
   * Only stores the views that bind has resolved; it performs no lookups or null checks.
   */
  public LayoutPopupwindowOcrBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dismissLayout, @NonNull LinearLayout lyPathText,
      @NonNull TextView textOpenFile, @NonNull TextView textUploadContinue) {
    this.rootView = rootView;
    this.dismissLayout = dismissLayout;
    this.lyPathText = lyPathText;
    this.textOpenFile = textOpenFile;
    this.textUploadContinue = textUploadContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupwindowOcrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place getRoot() itself, for example as popup
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupwindowOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root rather than parent;
    // attaching is handled below.
    View root = inflater.inflate(R.layout.layout_popupwindow_ocr, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupwindowOcrBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the view that was not found.
    int id;
    missingId: {
      // The order here fixes which id the message reports: with both ly_path_text and
      // text_open_file missing, it names ly_path_text.
      id = R.id.dismiss_layout;
      // findChildViewById returns null when no view under rootView has this id.
      LinearLayout dismissLayout = ViewBindings.findChildViewById(rootView, id);
      if (dismissLayout == null) {
        break missingId;
      }

      id = R.id.ly_path_text;
      LinearLayout lyPathText = ViewBindings.findChildViewById(rootView, id);
      if (lyPathText == null) {
        break missingId;
      }

      id = R.id.text_open_file;
      TextView textOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (textOpenFile == null) {
        break missingId;
      }

      id = R.id.text_upload_continue;
      TextView textUploadContinue = ViewBindings.findChildViewById(rootView, id);
      if (textUploadContinue == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type shows up as ClassCastException only after all
      // four children have been found.
      return new LayoutPopupwindowOcrBinding((ConstraintLayout) rootView, dismissLayout, lyPathText,
          textOpenFile, textUploadContinue);
    }
    // Reached only through a break; the full package:id/name form names the exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
