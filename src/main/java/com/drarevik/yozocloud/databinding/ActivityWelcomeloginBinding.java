/*
 * Holds final references to the LinearLayout root and nineteen child views of the
 * activity_welcomelogin layout, so callers can reach each view without searching by id again. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up every child by id
 * and hands them all to the constructor. A binding exists only when every required view was found;
 * otherwise bind throws before any object is created.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ActivityWelcomeloginBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it so the caller can attach or
   * display the whole tree.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSignupPrivacy;

  @NonNull
  public final Button btnSignupService;

  @NonNull
  public final CheckBox cbCheckPolicy;

  @NonNull
  public final TextView haveRead;

  /**
   * Typed as AdvancedAutoCompleteTextView, so the view with id input_email must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AdvancedAutoCompleteTextView inputEmail;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLoginDd;

  @NonNull
  public final ImageView ivLoginWechat;

  @NonNull
  public final ConstraintLayout llLogin;

  @NonNull
  public final TextView mistakeAccount;

  @NonNull
  public final ScrollView sclLogin;

  @NonNull
  public final TextView signup;

  @NonNull
  public final TextView tvEnterpriselogin;

  @NonNull
  public final TextView tvJi;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNoneaccount;

  @NonNull
  public final TextView tvWelcometext;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  public ActivityWelcomeloginBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSignupPrivacy, @NonNull Button btnSignupService,
      @NonNull CheckBox cbCheckPolicy, @NonNull TextView haveRead,
      @NonNull AdvancedAutoCompleteTextView inputEmail, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivLoginDd, @NonNull ImageView ivLoginWechat,
      @NonNull ConstraintLayout llLogin, @NonNull TextView mistakeAccount,
      @NonNull ScrollView sclLogin, @NonNull TextView signup, @NonNull TextView tvEnterpriselogin,
      @NonNull TextView tvJi, @NonNull TextView tvNext, @NonNull TextView tvNoneaccount,
      @NonNull TextView tvWelcometext, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnSignupPrivacy = btnSignupPrivacy;
    this.btnSignupService = btnSignupService;
    this.cbCheckPolicy = cbCheckPolicy;
    this.haveRead = haveRead;
    this.inputEmail = inputEmail;
    this.ivAvatar = ivAvatar;
    this.ivLoginDd = ivLoginDd;
    this.ivLoginWechat = ivLoginWechat;
    this.llLogin = llLogin;
    this.mistakeAccount = mistakeAccount;
    this.sclLogin = sclLogin;
    this.signup = signup;
    this.tvEnterpriselogin = tvEnterpriselogin;
    this.tvJi = tvJi;
    this.tvNext = tvNext;
    this.tvNoneaccount = tvNoneaccount;
    this.tvWelcometext = tvWelcometext;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params from a
   * container and stays detached.
   */
  @NonNull
  public static ActivityWelcomeloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it from
    // attaching. bind therefore always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_welcomelogin, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeloginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the lines after this block, with id still holding the id that
    // was not found; success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first is named, e.g.
      // if both btn_signup_privacy and view2 are missing, the message names btn_signup_privacy.
      id = R.id.btn_signup_privacy;
      Button btnSignupPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnSignupPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_signup_service;
      Button btnSignupService = ViewBindings.findChildViewById(rootView, id);
      if (btnSignupService == null) {
        break missingId;
      }

      id = R.id.cb_check_policy;
      CheckBox cbCheckPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckPolicy == null) {
        break missingId;
      }

      id = R.id.have_read;
      TextView haveRead = ViewBindings.findChildViewById(rootView, id);
      if (haveRead == null) {
        break missingId;
      }

      id = R.id.input_email;
      AdvancedAutoCompleteTextView inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_login_dd;
      ImageView ivLoginDd = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDd == null) {
        break missingId;
      }

      id = R.id.iv_login_wechat;
      ImageView ivLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWechat == null) {
        break missingId;
      }

      id = R.id.ll_login;
      ConstraintLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.mistake_account;
      TextView mistakeAccount = ViewBindings.findChildViewById(rootView, id);
      if (mistakeAccount == null) {
        break missingId;
      }

      id = R.id.scl_login;
      ScrollView sclLogin = ViewBindings.findChildViewById(rootView, id);
      if (sclLogin == null) {
        break missingId;
      }

      id = R.id.signup;
      TextView signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.tv_enterpriselogin;
      TextView tvEnterpriselogin = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriselogin == null) {
        break missingId;
      }

      id = R.id.tv_ji;
      TextView tvJi = ViewBindings.findChildViewById(rootView, id);
      if (tvJi == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_noneaccount;
      TextView tvNoneaccount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoneaccount == null) {
        break missingId;
      }

      id = R.id.tv_welcometext;
      TextView tvWelcometext = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcometext == null) {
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

      // The cast assumes the layout's top-level element is a LinearLayout; any other root type
      // throws ClassCastException here even after all children were found.
      return new ActivityWelcomeloginBinding((LinearLayout) rootView, btnSignupPrivacy,
          btnSignupService, cbCheckPolicy, haveRead, inputEmail, ivAvatar, ivLoginDd, ivLoginWechat,
          llLogin, mistakeAccount, sclLogin, signup, tvEnterpriselogin, tvJi, tvNext, tvNoneaccount,
          tvWelcometext, view1, view2);
    }
    // getResourceName turns the numeric id into its full resource name, with package, type and
    // entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a binding returned by bind never holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
