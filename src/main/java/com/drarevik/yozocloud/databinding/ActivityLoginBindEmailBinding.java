/*
 * Binds the email-binding login screen: a RelativeLayout root and seven required children held in
 * final fields. The inflate overloads feed the new tree to bind, which checks each id in turn. It
 * throws a NullPointerException naming the first absent id, so a binding returned by bind has no
 * null field.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.ClearEditText;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityLoginBindEmailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final TextView btVerify;

  @NonNull
  public final View deliver;

  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final ScrollView sclLogin;

  /**
   * No validation happens here; bind is the path that guarantees every argument was found.
   */
  public ActivityLoginBindEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btConfirm, @NonNull TextView btVerify, @NonNull View deliver,
      @NonNull ClearEditText etEmail, @NonNull EditText etVerifyCode,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull ScrollView sclLogin) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btVerify = btVerify;
    this.deliver = deliver;
    this.etEmail = etEmail;
    this.etVerifyCode = etVerifyCode;
    this.rxTitleBar = rxTitleBar;
    this.sclLogin = sclLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; passing false keeps the return value as the
    // layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_login_bind_email, parent, false);
    // Attaching by hand requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBindEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The id is set before every lookup so the code after the block can name whichever view was
    // absent; the block ends in a return, so that code runs only after a break.
    missingId: {
      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.bt_verify;
      TextView btVerify = ViewBindings.findChildViewById(rootView, id);
      if (btVerify == null) {
        break missingId;
      }

      id = R.id.deliver;
      View deliver = ViewBindings.findChildViewById(rootView, id);
      if (deliver == null) {
        break missingId;
      }

      id = R.id.et_email;
      // Typed as ClearEditText, so the et_email view must be that class or a subclass; otherwise
      // this assignment throws ClassCastException.
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_verifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.scl_login;
      ScrollView sclLogin = ViewBindings.findChildViewById(rootView, id);
      if (sclLogin == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout.
      return new ActivityLoginBindEmailBinding((RelativeLayout) rootView, btConfirm, btVerify,
          deliver, etEmail, etVerifyCode, rxTitleBar, sclLogin);
    }
    // For a missing et_email, for example, the message ends with that id's full resource name,
    // package:id/et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
