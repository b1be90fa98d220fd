/*
 * Binds the item_pdfconvertfile layout, exposing its ConstraintLayout root, two ImageViews, three
 * TextViews and a plain View. inflate creates the layout and calls bind. bind checks six children
 * by ID in a fixed order and throws a NullPointerException naming the first one missing. The
 * clFile field is not looked up: bind takes it from the root itself, so clFile and rootView refer
 * to the same object.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrotro.pdf.R;

public final class ItemPdfconvertfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ImageView fileItemImage;

  @NonNull
  public final ImageView ivIconClear1;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvInsertName;

  @NonNull
  public final View vView;

  public ItemPdfconvertfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFile, @NonNull ImageView fileItemImage,
      @NonNull ImageView ivIconClear1, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvInsertName, @NonNull View vView) {
    this.rootView = rootView;
    this.clFile = clFile;
    this.fileItemImage = fileItemImage;
    this.ivIconClear1 = ivIconClear1;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvInsertName = tvInsertName;
    this.vView = vView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfconvertfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfconvertfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pdfconvertfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfconvertfileBinding bind(@NonNull View rootView) {
    int id;
    // The cast to clFile comes before every lookup in this block. A root that is not a
    // ConstraintLayout therefore throws ClassCastException before any child is checked, while a
    // missing child breaks out to the exception below.
    missingId: {
      // The root layout itself is the cl_file view
      ConstraintLayout clFile = (ConstraintLayout) rootView;

      id = R.id.file_item_image;
      ImageView fileItemImage = ViewBindings.findChildViewById(rootView, id);
      if (fileItemImage == null) {
        break missingId;
      }

      id = R.id.iv_icon_clear1;
      ImageView ivIconClear1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconClear1 == null) {
        break missingId;
      }

      id = R.id.tv_fileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_fileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_insert_name;
      TextView tvInsertName = ViewBindings.findChildViewById(rootView, id);
      if (tvInsertName == null) {
        break missingId;
      }

      // v_view is bound as a plain View, so a widget of any type with that ID is accepted.
      id = R.id.v_view;
      View vView = ViewBindings.findChildViewById(rootView, id);
      if (vView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. For example, if tv_fileSize is absent, control
      // leaves at that check, and tv_insert_name and v_view are never searched.
      return new ItemPdfconvertfileBinding((ConstraintLayout) rootView, clFile, fileItemImage,
          ivIconClear1, tvFileName, tvFileSize, tvInsertName, vView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
