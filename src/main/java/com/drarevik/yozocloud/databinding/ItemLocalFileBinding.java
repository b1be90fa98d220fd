/*
 * Holds typed references to the views of the item_local_file layout, which has a ConstraintLayout
 * root with two ImageViews and two TextViews. Either inflate overload builds the view tree and
 * hands it to bind. bind finds each child by id and creates a holder whose fields never change.
 * bind can also be called directly on a view tree that is already inflated.
 */
package com.drarevik.yozocloud.databinding;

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

import com.drarevik.yozocloud.R;

public final class ItemLocalFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final TextView tvFileDetail;

  @NonNull
  public final TextView tvFileName;

  public ItemLocalFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFile,
      @NonNull ImageView ivUpload, @NonNull TextView tvFileDetail, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivFile = ivFile;
    this.ivUpload = ivUpload;
    this.tvFileDetail = tvFileDetail;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent without
    // attaching; attaching is done separately below, and when attachToParent is true parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_local_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        // Example: if iv_upload is absent, ivFile is found, id now holds R.id.iv_upload, and the
        // break makes the message name it; tv_file_detail and tv_file_name are never searched.
        break missingId;
      }

      id = R.id.tv_file_detail;
      TextView tvFileDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDetail == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all four children were found.
      return new ItemLocalFileBinding((ConstraintLayout) rootView, ivFile, ivUpload, tvFileDetail,
          tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
