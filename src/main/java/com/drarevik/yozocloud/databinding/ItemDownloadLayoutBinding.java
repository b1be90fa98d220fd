/*
 * Binds the item_download_layout layout: a LinearLayout root with text views, an image and a
 * RoundProgressBar from the app's file widgets. Either inflate overload creates the tree and hands
 * it to bind. bind finds the five children by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. The constructor stores the found views in
 * final fields, and getRoot returns the LinearLayout.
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

public final class ItemDownloadLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView downloadStautesText;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView ivFileItemImage;

  /**
   * Declared with the app's RoundProgressBar type, so the view with ID round_progressbar must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundProgressBar roundProgressbar;

  public ItemDownloadLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView createTime,
      @NonNull TextView downloadStautesText, @NonNull TextView fileNameText,
      @NonNull ImageView ivFileItemImage, @NonNull RoundProgressBar roundProgressbar) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.downloadStautesText = downloadStautesText;
    this.fileNameText = fileNameText;
    this.ivFileItemImage = ivFileItemImage;
    this.roundProgressbar = roundProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the row's root. Attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // If create_time and download_stautes_text exist but file_name_text does not, id is
      // R.id.file_name_text at the break. The image and progress-bar lookups are then skipped, and
      // the message names file_name_text.
      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.download_stautes_text;
      TextView downloadStautesText = ViewBindings.findChildViewById(rootView, id);
      if (downloadStautesText == null) {
        break missingId;
      }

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

      // Reached only once all five lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemDownloadLayoutBinding((LinearLayout) rootView, createTime,
          downloadStautesText, fileNameText, ivFileItemImage, roundProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
