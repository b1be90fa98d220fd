/*
 * Collects five named views of the activity_entchangepassword layout into one object under a
 * LinearLayout root: a TextView, an EditText, a ClearEditText, an ImageView and a title bar.
 * inflate creates the tree and gives it to bind, which also works on an existing tree. bind
 * returns only after all five ids resolve; otherwise it throws, naming the first absent id.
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

import cn.zalrefen.ClearEditText;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityEntchangepasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final EditText etNewPassword;

  /**
   * The layout's et_old_password view must be a ClearEditText; a different class throws
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final ClearEditText etOldPassword;

  @NonNull
  public final ImageView passwordShow;

  @NonNull
  public final YZTitleNormalBar title;

  public ActivityEntchangepasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btConfirm, @NonNull EditText etNewPassword,
      @NonNull ClearEditText etOldPassword, @NonNull ImageView passwordShow,
      @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.passwordShow = passwordShow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntchangepasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the layout's own root is returned; attachToParent true needs a
   * non-null parent, as addView is called on it.
   */
  @NonNull
  public static ActivityEntchangepasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_entchangepassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntchangepasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // The order is bt_confirm, et_new_password, et_old_password, password_show, title; a missing
    // et_new_password is reported even if title is missing as well.
    missingId: {
      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      ClearEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.password_show;
      ImageView passwordShow = ViewBindings.findChildViewById(rootView, id);
      if (passwordShow == null) {
        break missingId;
      }

      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new ActivityEntchangepasswordBinding((LinearLayout) rootView, btConfirm, etNewPassword,
          etOldPassword, passwordShow, title);
    }
    // This is reached only after a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
