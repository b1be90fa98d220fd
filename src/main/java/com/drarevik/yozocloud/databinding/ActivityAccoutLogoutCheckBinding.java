/*
 * Binds the activity_accout_logout_check layout, a LinearLayout holding a title bar, a
 * ClearEditText, an EditText for a verify code, the ImageView ivTip with the TextView tvTipName,
 * and two more TextViews named btVerify and tvConfirm. inflate creates the view tree and forwards
 * it to bind, which fetches the seven children in turn. It builds the binding only if none is
 * missing; otherwise it throws with the missing id's resource name.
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

public final class ActivityAccoutLogoutCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, so the element with this id may be a TextView or any subclass; any other
   * view type fails with a ClassCastException in bind.
   */
  @NonNull
  public final TextView btVerify;

  /**
   * etClearedit is a ClearEditText while etVerifyCode is a plain EditText, so only this field
   * exposes ClearEditText's own members.
   */
  @NonNull
  public final ClearEditText etClearedit;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTipName;

  public ActivityAccoutLogoutCheckBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btVerify, @NonNull ClearEditText etClearedit,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivTip,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull TextView tvConfirm,
      @NonNull TextView tvTipName) {
    this.rootView = rootView;
    this.btVerify = btVerify;
    this.etClearedit = etClearedit;
    this.etVerifyCode = etVerifyCode;
    this.ivTip = ivTip;
    this.rxTitleBar = rxTitleBar;
    this.tvConfirm = tvConfirm;
    this.tvTipName = tvTipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccoutLogoutCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccoutLogoutCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_accout_logout_check, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccoutLogoutCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_verify;
      TextView btVerify = ViewBindings.findChildViewById(rootView, id);
      if (btVerify == null) {
        break missingId;
      }

      id = R.id.et_clearedit;
      ClearEditText etClearedit = ViewBindings.findChildViewById(rootView, id);
      if (etClearedit == null) {
        break missingId;
      }

      id = R.id.et_verifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tip_name;
      TextView tvTipName = ViewBindings.findChildViewById(rootView, id);
      if (tvTipName == null) {
        break missingId;
      }

      // Adding a required view means adding a field, a constructor parameter and a lookup inside
      // the labelled block before this return.
      return new ActivityAccoutLogoutCheckBinding((LinearLayout) rootView, btVerify, etClearedit,
          etVerifyCode, ivTip, rxTitleBar, tvConfirm, tvTipName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
