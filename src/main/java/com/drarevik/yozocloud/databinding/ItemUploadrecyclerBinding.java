/*
 * Inflates the item_uploadrecycler layout and holds typed references to its six named child views,
 * so callers reach them as fields instead of repeated lookups. Both inflate overloads end in bind.
 * bind resolves each child in a fixed order and builds the instance only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first absent ID. The root must
 * be a LinearLayout, because bind casts it, and getRoot hands back that same view so it can be
 * placed in the hierarchy.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.widget.RoundProgressBar;

/**
 * Every field is final and set once by the constructor, which bind calls only after all six
 * lookups have returned a view.
 */
public final class ItemUploadrecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView ivFileItemImage;

  @NonNull
  public final RoundProgressBar roundProgressbar;

  @NonNull
  public final TextView uploadCreateDate;

  @NonNull
  public final TextView uploadFilesize;

  @NonNull
  public final TextView uploadStautesText;

  public ItemUploadrecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fileNameText, @NonNull ImageView ivFileItemImage,
      @NonNull RoundProgressBar roundProgressbar, @NonNull TextView uploadCreateDate,
      @NonNull TextView uploadFilesize, @NonNull TextView uploadStautesText) {
    this.rootView = rootView;
    this.fileNameText = fileNameText;
    this.ivFileItemImage = ivFileItemImage;
    this.roundProgressbar = roundProgressbar;
    this.uploadCreateDate = uploadCreateDate;
    this.uploadFilesize = uploadFilesize;
    this.uploadStautesText = uploadStautesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadrecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadrecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches separately, so the returned root is the
    // inflated layout itself and not the parent; the parent, if given, only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.item_uploadrecycler, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadrecyclerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.file_name_text;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.iv_file_item_image;
      ImageView ivFileItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFileItemImage == null) {
        break missingId;
      }

      id = R.id.round_progressbar;
      RoundProgressBar roundProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressbar == null) {
        break missingId;
      }

      id = R.id.upload_create_date;
      TextView uploadCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (uploadCreateDate == null) {
        break missingId;
      }

      id = R.id.upload_filesize;
      TextView uploadFilesize = ViewBindings.findChildViewById(rootView, id);
      if (uploadFilesize == null) {
        break missingId;
      }

      id = R.id.upload_stautes_text;
      TextView uploadStautesText = ViewBindings.findChildViewById(rootView, id);
      if (uploadStautesText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemUploadrecyclerBinding((LinearLayout) rootView, fileNameText, ivFileItemImage,
          roundProgressbar, uploadCreateDate, uploadFilesize, uploadStautesText);
    }
    // id holds the first lookup that failed, giving a name such as
    // "com.drarevik.yozocloud:id/round_progressbar". When several views are missing, lookup order
    // decides which one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
