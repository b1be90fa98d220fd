/*
 * Gives typed access to the ten named child views of the activity_verificationcode layout and its
 * root LinearLayout, including a SquareCodeInput under the id verification. An inflate overload
 * inflates the layout and passes the tree to bind, and bind can also be called on a tree built
 * elsewhere. bind checks each id in turn and constructs the object only if all are present;
 * otherwise it throws with the name of the first absent id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.SquareCodeInput;

public final class ActivityVerificationcodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final ScrollView sclLogin;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvMistake;

  @NonNull
  public final TextView tvReceiveVerificationcode;

  @NonNull
  public final TextView tvReceivephone;

  @NonNull
  public final TextView tvTileText;

  @NonNull
  public final SquareCodeInput verification;

  /**
   * Stores references only. Whether the fields are non-null depends on callers going through bind
   * or passing views they have already checked.
   */
  public ActivityVerificationcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llLogin, @NonNull ScrollView sclLogin, @NonNull TextView textView,
      @NonNull TextView tvBottomText, @NonNull TextView tvMistake,
      @NonNull TextView tvReceiveVerificationcode, @NonNull TextView tvReceivephone,
      @NonNull TextView tvTileText, @NonNull SquareCodeInput verification) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llLogin = llLogin;
    this.sclLogin = sclLogin;
    this.textView = textView;
    this.tvBottomText = tvBottomText;
    this.tvMistake = tvMistake;
    this.tvReceiveVerificationcode = tvReceiveVerificationcode;
    this.tvReceivephone = tvReceivephone;
    this.tvTileText = tvTileText;
    this.verification = verification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs. Any attaching is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verificationcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationcodeBinding bind(@NonNull View rootView) {
    // Keeps the last id tried; after a break it names the view whose lookup returned null.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null. For example, if tv_mistake is
      // absent, the four later ids are never searched and the error names tv_mistake.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.scl_login;
      ScrollView sclLogin = ViewBindings.findChildViewById(rootView, id);
      if (sclLogin == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_mistake;
      TextView tvMistake = ViewBindings.findChildViewById(rootView, id);
      if (tvMistake == null) {
        break missingId;
      }

      id = R.id.tv_receive_verificationcode;
      TextView tvReceiveVerificationcode = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveVerificationcode == null) {
        break missingId;
      }

      id = R.id.tv_receivephone;
      TextView tvReceivephone = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivephone == null) {
        break missingId;
      }

      id = R.id.tv_tile_text;
      TextView tvTileText = ViewBindings.findChildViewById(rootView, id);
      if (tvTileText == null) {
        break missingId;
      }

      id = R.id.verification;
      SquareCodeInput verification = ViewBindings.findChildViewById(rootView, id);
      if (verification == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed. The cast needs the root to be a LinearLayout.
      return new ActivityVerificationcodeBinding((LinearLayout) rootView, ivBack, llLogin, sclLogin,
          textView, tvBottomText, tvMistake, tvReceiveVerificationcode, tvReceivephone, tvTileText,
          verification);
    }
    // Resolves the id to its package:id/entry name for the exception text. An id unknown to these
    // resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
