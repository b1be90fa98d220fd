/*
 * Holds typed references to the views of the activity_inputpassword layout: an EditText, two
 * ImageViews, six TextViews and a plain View under a LinearLayout root. Both inflate overloads end
 * in bind, and callers holding an already inflated root can call bind directly. bind looks up each
 * required child by id and either builds the object or throws. Once built, every field is final
 * and non-null, so callers can use them without further checks.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

/**
 * 输入密码输入页面
 *
 * 
 */
public final class ActivityInputpasswordBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and bind fills it by casting the view it was given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etInputPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPasswordShow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvFindpass;

  @NonNull
  public final TextView tvLoginButton;

  @NonNull
  public final TextView tvMistakeAccount;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvVerificationlogin;

  @NonNull
  public final View view1;

  /**
   * Only stores the views it receives; bind is the path that checks they exist before calling it.
   */
  public ActivityInputpasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputPassword,
      @NonNull ImageView ivBack, @NonNull ImageView ivPasswordShow, @NonNull TextView titleText,
      @NonNull TextView tvFindpass, @NonNull TextView tvLoginButton, @NonNull TextView tvMistakeAccount,
      @NonNull TextView tvPhone, @NonNull TextView tvVerificationlogin, @NonNull View view1) {
    this.rootView = rootView;
    this.etInputPassword = etInputPassword;
    this.ivBack = ivBack;
    this.ivPasswordShow = ivPasswordShow;
    this.titleText = titleText;
    this.tvFindpass = tvFindpass;
    this.tvLoginButton = tvLoginButton;
    this.tvMistakeAccount = tvMistakeAccount;
    this.tvPhone = tvPhone;
    this.tvVerificationlogin = tvVerificationlogin;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is never attached and gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout params. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_inputpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputpasswordBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed.
    int id;
    // Lookups run in a fixed order, and the first null breaks out past the constructor; for
    // example, if tv_findpass is absent, the four earlier lookups succeed, id is left as
    // R.id.tv_findpass, and later ids are never checked.
    missingId: {
      id = R.id.et_input_password;
      EditText etInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (etInputPassword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_password_show;
      ImageView ivPasswordShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordShow == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_findpass;
      TextView tvFindpass = ViewBindings.findChildViewById(rootView, id);
      if (tvFindpass == null) {
        break missingId;
      }

      id = R.id.tv_login_button;
      TextView tvLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginButton == null) {
        break missingId;
      }

      id = R.id.tv_mistake_account;
      TextView tvMistakeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMistakeAccount == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_verificationlogin;
      TextView tvVerificationlogin = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationlogin == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityInputpasswordBinding((LinearLayout) rootView, etInputPassword, ivBack,
          ivPasswordShow, titleText, tvFindpass, tvLoginButton, tvMistakeAccount, tvPhone,
          tvVerificationlogin, view1);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the exception
    // message names the missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
