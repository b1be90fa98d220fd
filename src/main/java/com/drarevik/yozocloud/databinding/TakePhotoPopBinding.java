/*
 * Gives typed access to three buttons and a LinearLayout from the take_photo_pop layout, whose
 * root is a RelativeLayout. The inflate overloads build the layout and delegate to bind. bind
 * resolves the four views by id in field order and throws a NullPointerException naming the first
 * id that has no matching view. A successful bind stores all four views with the root, and those
 * references never change afterward.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class TakePhotoPopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPickPhoto;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final LinearLayout takePhotoPopLayout;

  public TakePhotoPopBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnPickPhoto, @NonNull Button btnTakePhoto,
      @NonNull LinearLayout takePhotoPopLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPickPhoto = btnPickPhoto;
    this.btnTakePhoto = btnTakePhoto;
    this.takePhotoPopLayout = takePhotoPopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakePhotoPopBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so no layout parameters are derived for the root from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakePhotoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached, and attachToParent decides whether it is added to parent; true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.take_photo_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakePhotoPopBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and any null skips the remaining lookups by breaking to
    // the exception after this block.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_pick_photo;
      Button btnPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPickPhoto == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // The id keeps its mixed-case spelling, take_Photo_pop_layout, and resource ids are
      // case-sensitive, so this lookup only matches that exact name.
      id = R.id.take_Photo_pop_layout;
      LinearLayout takePhotoPopLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoPopLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new TakePhotoPopBinding((RelativeLayout) rootView, btnCancel, btnPickPhoto,
          btnTakePhoto, takePhotoPopLayout);
    }
    // For example, if btn_cancel is found but btn_pick_photo is not, id holds R.id.btn_pick_photo
    // and the message ends with its package:id/btn_pick_photo name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
