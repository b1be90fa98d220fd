/*
 * Binds the activity_signup layout to typed fields: two Buttons, a CheckBox, an ImageView, a
 * ConstraintLayout, a ScrollView, a ClearEditText, five TextViews and a plain View, plus the
 * LinearLayout root. The inflate methods build the tree from that layout and give the root to
 * bind. bind looks up all thirteen children by id and either returns a complete binding or throws,
 * naming the first absent view. Fields are final and set once, and getRoot returns the root that
 * bind was given.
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

import cn.zalrefen.ClearEditText;

import com.drarevik.yozocloud.R;

public final class ActivitySignupBinding implements ViewBinding {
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

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llLogin;

  @NonNull
  public final TextView mistakeAccount;

  @NonNull
  public final ClearEditText phone;

  @NonNull
  public final ScrollView sclLogin;

  @NonNull
  public final TextView tvJi;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvWelcometext;

  @NonNull
  public final View view1;

  /**
   * Stores the views already resolved by bind and performs no checks of its own.
   */
  public ActivitySignupBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignupPrivacy,
      @NonNull Button btnSignupService, @NonNull CheckBox cbCheckPolicy, @NonNull TextView haveRead,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout llLogin,
      @NonNull TextView mistakeAccount, @NonNull ClearEditText phone, @NonNull ScrollView sclLogin,
      @NonNull TextView tvJi, @NonNull TextView tvNext, @NonNull TextView tvWelcometext,
      @NonNull View view1) {
    this.rootView = rootView;
    this.btnSignupPrivacy = btnSignupPrivacy;
    this.btnSignupService = btnSignupService;
    this.cbCheckPolicy = cbCheckPolicy;
    this.haveRead = haveRead;
    this.ivBack = ivBack;
    this.llLogin = llLogin;
    this.mistakeAccount = mistakeAccount;
    this.phone = phone;
    this.sclLogin = sclLogin;
    this.tvJi = tvJi;
    this.tvNext = tvNext;
    this.tvWelcometext = tvWelcometext;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, which is not llLogin: that ConstraintLayout is a descendant
    // found by id.
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only supplies layout params. Attaching happens below when asked
    // and then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      // The order here fixes which view is reported when several are absent: the first null wins
      // and skips every later lookup.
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_login;
      // ll_login is looked up by id under the root like any other view, and the root's own type is
      // checked separately by the cast below.
      ConstraintLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.mistake_account;
      TextView mistakeAccount = ViewBindings.findChildViewById(rootView, id);
      if (mistakeAccount == null) {
        break missingId;
      }

      id = R.id.phone;
      // findChildViewById is generic, so a view with this id that is not a ClearEditText throws
      // ClassCastException at this assignment.
      ClearEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.scl_login;
      ScrollView sclLogin = ViewBindings.findChildViewById(rootView, id);
      if (sclLogin == null) {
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

      // Reached only after all thirteen lookups succeed, and a root that is not a LinearLayout
      // throws ClassCastException on the cast.
      return new ActivitySignupBinding((LinearLayout) rootView, btnSignupPrivacy, btnSignupService,
          cbCheckPolicy, haveRead, ivBack, llLogin, mistakeAccount, phone, sclLogin, tvJi, tvNext,
          tvWelcometext, view1);
    }
    // id is the last id tried, the one that returned null, for example
    // "com.drarevik.yozocloud:id/phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
