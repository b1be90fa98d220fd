/*
 * Binds the activity_upload layout, a LinearLayout root, to thirteen typed child views: four image
 * buttons, a confirm Button, four TextViews, two RelativeLayouts, a RecyclerView and a title bar.
 * inflate creates the tree without attaching it, adds it to a parent when asked, then calls bind.
 * bind looks up each child by id in the constructor's parameter order and creates the binding only
 * when every one is present. On the first missing id it stops and throws, naming that id, so a
 * returned binding never holds a null field.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityUploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cameraTextView;

  @NonNull
  public final TextView documentTextView;

  @NonNull
  public final TextView photoTextView;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final ImageButton uploadCameraButton;

  @NonNull
  public final RelativeLayout uploadCameraItem;

  @NonNull
  public final Button uploadConformButton;

  @NonNull
  public final ImageButton uploadDocumentButton;

  @NonNull
  public final RecyclerView uploadLatestPhotoRecyclerView;

  @NonNull
  public final ImageButton uploadPhotoButton;

  @NonNull
  public final ImageButton uploadVideoButton;

  @NonNull
  public final TextView videoTextView;

  /**
   * Parameters are matched by position; several share a type, such as the four ImageButtons and
   * four TextViews, so a reordering still compiles but binds the wrong views, and the call in bind
   * must follow this order.
   */
  public ActivityUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView cameraTextView,
      @NonNull TextView documentTextView, @NonNull TextView photoTextView,
      @NonNull RelativeLayout rlPhoto, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull ImageButton uploadCameraButton, @NonNull RelativeLayout uploadCameraItem,
      @NonNull Button uploadConformButton, @NonNull ImageButton uploadDocumentButton,
      @NonNull RecyclerView uploadLatestPhotoRecyclerView, @NonNull ImageButton uploadPhotoButton,
      @NonNull ImageButton uploadVideoButton, @NonNull TextView videoTextView) {
    this.rootView = rootView;
    this.cameraTextView = cameraTextView;
    this.documentTextView = documentTextView;
    this.photoTextView = photoTextView;
    this.rlPhoto = rlPhoto;
    this.rxTitleBar = rxTitleBar;
    this.uploadCameraButton = uploadCameraButton;
    this.uploadCameraItem = uploadCameraItem;
    this.uploadConformButton = uploadConformButton;
    this.uploadDocumentButton = uploadDocumentButton;
    this.uploadLatestPhotoRecyclerView = uploadLatestPhotoRecyclerView;
    this.uploadPhotoButton = uploadPhotoButton;
    this.uploadVideoButton = uploadVideoButton;
    this.videoTextView = videoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned for bind; parent, when given,
    // only lends layout params, and attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups stop at the first null; if upload_conform_button is missing, the seven views before
    // it were found, the five after it are never searched, and id still holds
    // upload_conform_button.
    missingId: {
      id = R.id.cameraTextView;
      TextView cameraTextView = ViewBindings.findChildViewById(rootView, id);
      if (cameraTextView == null) {
        break missingId;
      }

      id = R.id.documentTextView;
      TextView documentTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentTextView == null) {
        break missingId;
      }

      id = R.id.photoTextView;
      TextView photoTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoTextView == null) {
        break missingId;
      }

      id = R.id.rl_photo;
      RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      // upload_cameraButton and upload_camera_item are distinct ids with different view types, an
      // ImageButton and a RelativeLayout, so each must exist under its own id.
      id = R.id.upload_cameraButton;
      ImageButton uploadCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadCameraButton == null) {
        break missingId;
      }

      id = R.id.upload_camera_item;
      RelativeLayout uploadCameraItem = ViewBindings.findChildViewById(rootView, id);
      if (uploadCameraItem == null) {
        break missingId;
      }

      id = R.id.upload_conform_button;
      Button uploadConformButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadConformButton == null) {
        break missingId;
      }

      id = R.id.upload_documentButton;
      ImageButton uploadDocumentButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadDocumentButton == null) {
        break missingId;
      }

      // The recycler view is only located here; no adapter or layout manager is set by the
      // binding.
      id = R.id.upload_latest_photo_recyclerView;
      RecyclerView uploadLatestPhotoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uploadLatestPhotoRecyclerView == null) {
        break missingId;
      }

      id = R.id.upload_photoButton;
      ImageButton uploadPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoButton == null) {
        break missingId;
      }

      id = R.id.upload_video_Button;
      ImageButton uploadVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoButton == null) {
        break missingId;
      }

      // videoTextView is the last lookup, so passing it means all thirteen ids resolved to views
      // of the declared types.
      id = R.id.videoTextView;
      TextView videoTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws a
      // ClassCastException after all thirteen lookups succeed.
      return new ActivityUploadBinding((LinearLayout) rootView, cameraTextView, documentTextView,
          photoTextView, rlPhoto, rxTitleBar, uploadCameraButton, uploadCameraItem,
          uploadConformButton, uploadDocumentButton, uploadLatestPhotoRecyclerView,
          uploadPhotoButton, uploadVideoButton, videoTextView);
    }
    // Reached only through a break, so exactly one id is reported even when several views are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
