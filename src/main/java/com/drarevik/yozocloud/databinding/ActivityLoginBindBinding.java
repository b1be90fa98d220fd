/*
 * Builds and holds typed references to the phone-binding login screen: a RelativeLayout root plus
 * eleven required child views, kept in final fields instead of repeated lookups. Both inflate
 * overloads pass the newly inflated tree to bind. bind resolves children one id at a time in
 * declaration order and throws a NullPointerException naming the first id it cannot find.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityLoginBindBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts its argument to RelativeLayout, so a layout whose root is another
   * type fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final TextView btVerify;

  @NonNull
  public final View deliver;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ClearEditText etPhoneNumber;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final LinearLayout needPasswordLayout;

  @NonNull
  public final ImageView passwordShow;

  @NonNull
  public final TextView phoneBindTitle;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final ScrollView sclLogin;

  /**
   * Stores the views as given, with no checks; only bind verifies that each was found, so a direct
   * caller must keep the non-null promises itself.
   */
  public ActivityLoginBindBinding(@NonNull RelativeLayout rootView, @NonNull TextView btConfirm,
      @NonNull TextView btVerify, @NonNull View deliver, @NonNull EditText etPassword,
      @NonNull ClearEditText etPhoneNumber, @NonNull EditText etVerifyCode,
      @NonNull LinearLayout needPasswordLayout, @NonNull ImageView passwordShow,
      @NonNull TextView phoneBindTitle, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull ScrollView sclLogin) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btVerify = btVerify;
    this.deliver = deliver;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.needPasswordLayout = needPasswordLayout;
    this.passwordShow = passwordShow;
    this.phoneBindTitle = phoneBindTitle;
    this.rxTitleBar = rxTitleBar;
    this.sclLogin = sclLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the XML root are not turned into layout
   * params until the view is added to a container.
   */
  @NonNull
  public static ActivityLoginBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, which bind
    // needs; the parent, when given, still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_login_bind, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id is assigned before its lookup, so a break leaves the missing view's id in place: if
    // bt_confirm and bt_verify are found but deliver is not, id ends as R.id.deliver.
    missingId: {
      id = R.id.bt_confirm;
      // findChildViewById searches the subtrees of rootView's children in order and returns the
      // first match or null, never rootView itself; a match of an incompatible class throws
      // ClassCastException at this assignment instead of breaking out.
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

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      ClearEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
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

      id = R.id.phone_bind_title;
      TextView phoneBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneBindTitle == null) {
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

      // Reached only after all eleven lookups succeeded.
      return new ActivityLoginBindBinding((RelativeLayout) rootView, btConfirm, btVerify, deliver,
          etPassword, etPhoneNumber, etVerifyCode, needPasswordLayout, passwordShow,
          phoneBindTitle, rxTitleBar, sclLogin);
    }
    // Converts the numeric id to its package:type/entry name for the message; an id unknown to the
    // resources makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
