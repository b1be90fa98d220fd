/*
 * Binds the dialog_verification layout, a LinearLayout root with two Buttons, an EditText, an
 * ImageView and a TextView, to typed fields. inflate creates the view tree and bind resolves each
 * child by id. The result is a binding with every field set, or a NullPointerException naming the
 * first view that could not be found.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class DialogVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText editVerify;

  @NonNull
  public final ImageView imgVerify;

  @NonNull
  public final TextView pictureMistake;

  @NonNull
  public final Button trueBtn;

  public DialogVerificationBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull EditText editVerify, @NonNull ImageView imgVerify, @NonNull TextView pictureMistake,
      @NonNull Button trueBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.editVerify = editVerify;
    this.imgVerify = imgVerify;
    this.pictureMistake = pictureMistake;
    this.trueBtn = trueBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToParent false leave the root detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent gives the root matching layout params; attaching is handled only by
    // addView.
    View root = inflater.inflate(R.layout.dialog_verification, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of the block abandons binding; the first null lookup in this order decides
    // which id the exception reports.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.edit_verify;
      EditText editVerify = ViewBindings.findChildViewById(rootView, id);
      if (editVerify == null) {
        break missingId;
      }

      id = R.id.img_verify;
      ImageView imgVerify = ViewBindings.findChildViewById(rootView, id);
      if (imgVerify == null) {
        break missingId;
      }

      id = R.id.picture_mistake;
      TextView pictureMistake = ViewBindings.findChildViewById(rootView, id);
      if (pictureMistake == null) {
        break missingId;
      }

      id = R.id.true_btn;
      // This is the last required lookup; after it succeeds all five children are known to exist.
      Button trueBtn = ViewBindings.findChildViewById(rootView, id);
      if (trueBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new DialogVerificationBinding((LinearLayout) rootView, cancelBtn, editVerify, imgVerify,
          pictureMistake, trueBtn);
    }
    // Resolves the stored id to its resource name so the failure identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
