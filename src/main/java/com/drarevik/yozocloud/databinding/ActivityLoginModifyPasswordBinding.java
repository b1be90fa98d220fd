/*
 * Binds the password-change screen: a ConstraintLayout root and fourteen required children kept in
 * final fields. The inflate overloads inflate the layout detached and pass it to bind, which
 * resolves ids in a fixed sequence. bind throws a NullPointerException naming the first absent id;
 * when every id is found, it constructs the binding with all fields set.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.ClearEditText;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityLoginModifyPasswordBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts to ConstraintLayout, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as Button, so bind requires the bt_confirm view in this layout to be a Button or a
   * subclass.
   */
  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final ClearEditText etPasswordAgain;

  @NonNull
  public final ImageView passwordShow;

  /**
   * A second ImageView with its own id, password_show1; bind requires both it and passwordShow to
   * be present.
   */
  @NonNull
  public final ImageView passwordShow1;

  @NonNull
  public final ScrollView sclLogin;

  @NonNull
  public final YZTitleNormalBar title;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVerifyCode;

  /**
   * Held as a plain View, so any widget class with id view passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Assigns all fifteen references without checks; bind is the path that confirms each exists
   * first.
   */
  public ActivityLoginModifyPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirm, @NonNull ClearEditText etPassword,
      @NonNull ClearEditText etPasswordAgain, @NonNull ImageView passwordShow,
      @NonNull ImageView passwordShow1, @NonNull ScrollView sclLogin,
      @NonNull YZTitleNormalBar title, @NonNull TextView tvDetails, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvTips, @NonNull TextView tvVerifyCode, @NonNull View view,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.passwordShow = passwordShow;
    this.passwordShow1 = passwordShow1;
    this.sclLogin = sclLogin;
    this.title = title;
    this.tvDetails = tvDetails;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTips = tvTips;
    this.tvVerifyCode = tvVerifyCode;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root, not the parent; the parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_login_modify_password, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginModifyPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The id variable tracks the current lookup, so a break carries the missing view's id out: if
    // everything up to tv_tips is found but tv_verify_code is not, id holds R.id.tv_verify_code.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_password;
      ClearEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      ClearEditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.password_show;
      ImageView passwordShow = ViewBindings.findChildViewById(rootView, id);
      if (passwordShow == null) {
        break missingId;
      }

      id = R.id.password_show1;
      ImageView passwordShow1 = ViewBindings.findChildViewById(rootView, id);
      if (passwordShow1 == null) {
        break missingId;
      }

      id = R.id.scl_login;
      ScrollView sclLogin = ViewBindings.findChildViewById(rootView, id);
      if (sclLogin == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if both title and view2 were missing, only title would
      // be reported.
      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_verify_code;
      TextView tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // As with every lookup here, findChildViewById returns the first match across the children's
      // subtrees in order, so with duplicate ids the earlier subtree wins.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ActivityLoginModifyPasswordBinding((ConstraintLayout) rootView, btConfirm,
          etPassword, etPasswordAgain, passwordShow, passwordShow1, sclLogin, title, tvDetails,
          tvPhoneNumber, tvTips, tvVerifyCode, view, view1, view2);
    }
    // Builds the message from the resource name; an id with no resource entry throws
    // Resources.NotFoundException instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
