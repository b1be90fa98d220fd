/*
 * Gives typed access to the views of the activity_entrepriselogin layout, so callers need no
 * lookups of their own. Both inflate overloads create the layout and pass its root to bind. A
 * caller that already holds an inflated root can call bind directly. bind finds nineteen child
 * views by id in a fixed order and builds the binding from them, or throws as soon as one id is
 * absent, so a partly filled binding never comes back. All references are final, set once in the
 * constructor, and getRoot returns the same LinearLayout that bind received.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.user.widget.AdvancedAutoCompleteTextView;

/**
 * The constructor takes its views without checking them, so bind is the path that confirms every
 * id exists before an instance is made.
 */
public final class ActivityEntrepriseloginBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts its argument to LinearLayout, so it must be the
   * inflated root itself, not one of its children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkPolicy;

  @NonNull
  public final TextView findpass;

  @NonNull
  public final TextView haveRead;

  @NonNull
  public final AdvancedAutoCompleteTextView inputEmail;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llLogin;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView loginTip;

  @NonNull
  public final TextView mistake;

  @NonNull
  public final TextView mistakeAccount;

  @NonNull
  public final ImageView passwordShow;

  @NonNull
  public final ScrollView sclLogin;

  @NonNull
  public final Button signupPrivacy;

  @NonNull
  public final Button signupService;

  @NonNull
  public final TextView tvJi;

  @NonNull
  public final TextView tvLoginVerify;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  public ActivityEntrepriseloginBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkPolicy, @NonNull TextView findpass, @NonNull TextView haveRead,
      @NonNull AdvancedAutoCompleteTextView inputEmail, @NonNull EditText inputPassword,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout llLogin, @NonNull TextView loginButton,
      @NonNull TextView loginTip, @NonNull TextView mistake, @NonNull TextView mistakeAccount,
      @NonNull ImageView passwordShow, @NonNull ScrollView sclLogin, @NonNull Button signupPrivacy,
      @NonNull Button signupService, @NonNull TextView tvJi, @NonNull TextView tvLoginVerify,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.checkPolicy = checkPolicy;
    this.findpass = findpass;
    this.haveRead = haveRead;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.ivBack = ivBack;
    this.llLogin = llLogin;
    this.loginButton = loginButton;
    this.loginTip = loginTip;
    this.mistake = mistake;
    this.mistakeAccount = mistakeAccount;
    this.passwordShow = passwordShow;
    this.sclLogin = sclLogin;
    this.signupPrivacy = signupPrivacy;
    this.signupService = signupService;
    this.tvJi = tvJi;
    this.tvLoginVerify = tvLoginVerify;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityEntrepriseloginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_* attributes have nothing to resolve against, and
    // the view is left unattached for the caller to place, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntrepriseloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent rather than the new root, and bind would then search and cast the wrong
    // view; passing parent still lets the root's layout attributes resolve against it.
    View root = inflater.inflate(R.layout.activity_entrepriselogin, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntrepriseloginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the earliest is
      // reported; if check_policy and view2 are both missing, the message names check_policy.
      id = R.id.check_policy;
      CheckBox checkPolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkPolicy == null) {
        break missingId;
      }

      id = R.id.findpass;
      TextView findpass = ViewBindings.findChildViewById(rootView, id);
      if (findpass == null) {
        break missingId;
      }

      id = R.id.have_read;
      TextView haveRead = ViewBindings.findChildViewById(rootView, id);
      if (haveRead == null) {
        break missingId;
      }

      id = R.id.input_email;
      // The generic lookup is cast to AdvancedAutoCompleteTextView on assignment, so a view of
      // another class under input_email throws ClassCastException here rather than the
      // missing-view error below.
      AdvancedAutoCompleteTextView inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_login;
      ConstraintLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_tip;
      TextView loginTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTip == null) {
        break missingId;
      }

      id = R.id.mistake;
      TextView mistake = ViewBindings.findChildViewById(rootView, id);
      if (mistake == null) {
        break missingId;
      }

      id = R.id.mistake_account;
      TextView mistakeAccount = ViewBindings.findChildViewById(rootView, id);
      if (mistakeAccount == null) {
        break missingId;
      }

      id = R.id.password_show;
      ImageView passwordShow = ViewBindings.findChildViewById(rootView, id);
      if (passwordShow == null) {
        break missingId;
      }

      id = R.id.scl_login;
      ScrollView sclLogin = ViewBindings.findChildViewById(rootView, id);
      if (sclLogin == null) {
        break missingId;
      }

      id = R.id.signup_privacy;
      Button signupPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (signupPrivacy == null) {
        break missingId;
      }

      id = R.id.signup_service;
      Button signupService = ViewBindings.findChildViewById(rootView, id);
      if (signupService == null) {
        break missingId;
      }

      id = R.id.tv_ji;
      TextView tvJi = ViewBindings.findChildViewById(rootView, id);
      if (tvJi == null) {
        break missingId;
      }

      id = R.id.tv_login_verify;
      TextView tvLoginVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginVerify == null) {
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

      // Reached only after all nineteen lookups succeed; a layout whose root is not a LinearLayout
      // fails this cast with ClassCastException.
      return new ActivityEntrepriseloginBinding((LinearLayout) rootView, checkPolicy, findpass,
          haveRead, inputEmail, inputPassword, ivBack, llLogin, loginButton, loginTip, mistake,
          mistakeAccount, passwordShow, sclLogin, signupPrivacy, signupService, tvJi, tvLoginVerify,
          view1, view2);
    }
    // getResourceName yields "package:type/entry", for example
    // "com.drarevik.yozocloud:id/check_policy" when check_policy is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every field of a returned binding is backed by a
    // found view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
