/*
 * Binds a dialog layout whose FrameLayout root holds a RelativeLayout content area, a message
 * TextView and an ImageView for a QR code. inflate builds the tree from the layout, optionally
 * attaches it, and passes the root to bind. bind looks up the three children in order and either
 * returns a binding with typed fields or throws, naming the first child id that is absent.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

/**
 * @Title 二维码对话框的ViewBinding文件
 */
public final class DialogQrCodeBinding implements ViewBinding {
  /**
   * Unlike the other dialog bindings here, the root is a FrameLayout, so bind casts to that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView qrCodeImageView;

  public DialogQrCodeBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout content,
      @NonNull TextView message, @NonNull ImageView qrCodeImageView) {
    this.rootView = rootView;
    this.content = content;
    this.message = message;
    this.qrCodeImageView = qrCodeImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, because attachToRoot is false; parent, if non-null, only
    // provides layout params.
    View root = inflater.inflate(R.layout.dialog_qr_code, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Checks content, then message, then qrCode_imageView. Because the lookup searches all
    // descendants, message and the image view are found even if they sit inside content.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.qrCode_imageView;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogQrCodeBinding((FrameLayout) rootView, content, message, qrCodeImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
