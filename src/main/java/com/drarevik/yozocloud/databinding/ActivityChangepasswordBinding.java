/*
 * Makes the eight child views of the activity_changepassword layout available as typed fields on a
 * LinearLayout root: two TextViews, two EditTexts, an ImageView, a DinTextView, a LinearLayout and
 * a YZTitleNormalBar. The inflate overloads produce the view tree and pass it to bind. bind
 * resolves each id in turn and stops at the first miss, so only a complete set reaches the
 * constructor. The binding sets no listeners and keeps no state besides these references.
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

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.user.widget.DinTextView;

public final class ActivityChangepasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final TextView btVerify;

  @NonNull
  public final DinTextView contentText;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final LinearLayout needPasswordLayout;

  @NonNull
  public final ImageView passwordShow;

  @NonNull
  public final YZTitleNormalBar title;

  public ActivityChangepasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btConfirm, @NonNull TextView btVerify, @NonNull DinTextView contentText,
      @NonNull EditText etPassword, @NonNull EditText etVerifyCode,
      @NonNull LinearLayout needPasswordLayout, @NonNull ImageView passwordShow,
      @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btVerify = btVerify;
    this.contentText = contentText;
    this.etPassword = etPassword;
    this.etVerifyCode = etVerifyCode;
    this.needPasswordLayout = needPasswordLayout;
    this.passwordShow = passwordShow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached anywhere, and its root-level layout parameters are dropped
    // because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_changepassword, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangepasswordBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups feed one error path; since id changes before each lookup, a layout lacking
    // both et_verifyCode and title reports et_verifyCode, the earlier of the two.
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

      id = R.id.content_text;
      DinTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_verifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.need_password_layout;
      LinearLayout needPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (needPasswordLayout == null) {
        break missingId;
      }

      id = R.id.password_show;
      ImageView passwordShow = ViewBindings.findChildViewById(rootView, id);
      if (passwordShow == null) {
        break missingId;
      }

      // A view with the title id that is not a YZTitleNormalBar throws ClassCastException at this
      // assignment rather than going to the missing-view path.
      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a LinearLayout.
      return new ActivityChangepasswordBinding((LinearLayout) rootView, btConfirm, btVerify,
          contentText, etPassword, etVerifyCode, needPasswordLayout, passwordShow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
