/*
 * Binds the layout_batch layout: a LinearLayout root holding four action groups named copy,
 * delete, download and move, each a LinearLayout with its own ImageView and TextView. inflate
 * builds the tree and hands it to bind. bind resolves all twelve children in a fixed order, group
 * by group, and constructs the binding only when every one is found. The first absent ID ends the
 * search and is reported in a NullPointerException, so later IDs are not checked. The fields are
 * final and public, so callers work on each group, its icon and its label directly.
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

/**
 * Holds thirteen view references: the root plus a container, an icon and a label for each of the
 * four batch actions.
 */
public final class LayoutBatchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout batchCopy;

  @NonNull
  public final ImageView batchCopyImage;

  @NonNull
  public final TextView batchCopyText;

  @NonNull
  public final LinearLayout batchDelete;

  @NonNull
  public final ImageView batchDeleteImage;

  @NonNull
  public final TextView batchDeleteText;

  @NonNull
  public final LinearLayout batchDownload;

  @NonNull
  public final ImageView batchDownloadImage;

  @NonNull
  public final TextView batchDownloadText;

  @NonNull
  public final LinearLayout batchMove;

  @NonNull
  public final ImageView batchMoveImage;

  @NonNull
  public final TextView batchMoveText;

  public LayoutBatchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout batchCopy,
      @NonNull ImageView batchCopyImage, @NonNull TextView batchCopyText,
      @NonNull LinearLayout batchDelete, @NonNull ImageView batchDeleteImage,
      @NonNull TextView batchDeleteText, @NonNull LinearLayout batchDownload,
      @NonNull ImageView batchDownloadImage, @NonNull TextView batchDownloadText,
      @NonNull LinearLayout batchMove, @NonNull ImageView batchMoveImage,
      @NonNull TextView batchMoveText) {
    this.rootView = rootView;
    this.batchCopy = batchCopy;
    this.batchCopyImage = batchCopyImage;
    this.batchCopyText = batchCopyText;
    this.batchDelete = batchDelete;
    this.batchDeleteImage = batchDeleteImage;
    this.batchDeleteText = batchDeleteText;
    this.batchDownload = batchDownload;
    this.batchDownloadImage = batchDownloadImage;
    this.batchDownloadText = batchDownloadText;
    this.batchMove = batchMove;
    this.batchMoveImage = batchMoveImage;
    this.batchMoveText = batchMoveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the return value as the inflated
    // root, which bind needs as its search base.
    View root = inflater.inflate(R.layout.layout_batch, parent, false);
    // attachToParent true with a null parent would fail in addView, so a parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Lookups run copy, delete, download, move, each as container, then image, then text; for
    // instance, if both batch_delete_image and batch_move are absent, only batch_delete_image is
    // reported.
    missingId: {
      id = R.id.batch_copy;
      LinearLayout batchCopy = ViewBindings.findChildViewById(rootView, id);
      if (batchCopy == null) {
        break missingId;
      }

      id = R.id.batch_copy_image;
      ImageView batchCopyImage = ViewBindings.findChildViewById(rootView, id);
      if (batchCopyImage == null) {
        break missingId;
      }

      id = R.id.batch_copy_text;
      TextView batchCopyText = ViewBindings.findChildViewById(rootView, id);
      if (batchCopyText == null) {
        break missingId;
      }

      id = R.id.batch_delete;
      LinearLayout batchDelete = ViewBindings.findChildViewById(rootView, id);
      if (batchDelete == null) {
        break missingId;
      }

      id = R.id.batch_delete_image;
      ImageView batchDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (batchDeleteImage == null) {
        break missingId;
      }

      id = R.id.batch_delete_text;
      TextView batchDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (batchDeleteText == null) {
        break missingId;
      }

      id = R.id.batch_download;
      LinearLayout batchDownload = ViewBindings.findChildViewById(rootView, id);
      if (batchDownload == null) {
        break missingId;
      }

      id = R.id.batch_download_image;
      ImageView batchDownloadImage = ViewBindings.findChildViewById(rootView, id);
      if (batchDownloadImage == null) {
        break missingId;
      }

      id = R.id.batch_download_text;
      TextView batchDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (batchDownloadText == null) {
        break missingId;
      }

      id = R.id.batch_move;
      LinearLayout batchMove = ViewBindings.findChildViewById(rootView, id);
      if (batchMove == null) {
        break missingId;
      }

      id = R.id.batch_move_image;
      ImageView batchMoveImage = ViewBindings.findChildViewById(rootView, id);
      if (batchMoveImage == null) {
        break missingId;
      }

      id = R.id.batch_move_text;
      TextView batchMoveText = ViewBindings.findChildViewById(rootView, id);
      if (batchMoveText == null) {
        break missingId;
      }

      // Only reached after all twelve lookups returned non-null; the cast requires the root to be
      // a LinearLayout.
      return new LayoutBatchBinding((LinearLayout) rootView, batchCopy, batchCopyImage,
          batchCopyText, batchDelete, batchDeleteImage, batchDeleteText, batchDownload,
          batchDownloadImage, batchDownloadText, batchMove, batchMoveImage, batchMoveText);
    }
    // id still holds the failed lookup, giving a message such as "Missing required view with ID:
    // com.drarevik.yozocloud:id/batch_move_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
