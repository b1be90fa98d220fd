/*
 * Gives typed access to the account logout success layout: a LinearLayout root holding a check
 * icon, a title bar and three text views. Either inflate overload delegates to bind, which finds
 * the five children in order and returns a holder only if none is missing.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityAccoutlogoutsuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckIcon;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvCheckResult;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvTimer;

  public ActivityAccoutlogoutsuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckIcon, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull TextView tvCheckResult, @NonNull TextView tvDismiss, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivCheckIcon = ivCheckIcon;
    this.rxTitleBar = rxTitleBar;
    this.tvCheckResult = tvCheckResult;
    this.tvDismiss = tvDismiss;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccoutlogoutsuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout_ attributes have no parent
    // LayoutParams to become.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccoutlogoutsuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root rather than parent. The optional
    // addView after it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_accoutlogoutsuccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccoutlogoutsuccessBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id is still known once a lookup breaks out.
    int id;
    missingId: {
      id = R.id.iv_check_icon;
      ImageView ivCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIcon == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_check_result;
      TextView tvCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckResult == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the bound tree has a
      // different root type.
      return new ActivityAccoutlogoutsuccessBinding((LinearLayout) rootView, ivCheckIcon,
          rxTitleBar, tvCheckResult, tvDismiss, tvTimer);
    }
    // Example: a tree with tv_check_result but no tv_dismiss stops at the fourth lookup, and the
    // message names tv_dismiss as a package:id/ resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
