/*
 * Binds the account logout result layout, a LinearLayout root holding a check icon, a title bar
 * and seventeen text views, into one holder of final typed fields. Callers inflate the layout with
 * either inflate overload, which both delegate to bind, or pass an already inflated tree to bind.
 * bind looks up all nineteen children by id in a fixed order and constructs the holder only after
 * every lookup succeeds. The first failed lookup ends the method with an exception naming that id.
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

public final class ActivityAccoutLogoutResultBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned unchanged by getRoot; the other fields are views found
   * beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckIcon;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvCheckResult;

  @NonNull
  public final TextView tvCheckTip;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMyfileNum;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final TextView tvRefcousfileNum;

  @NonNull
  public final TextView tvTeamNum;

  @NonNull
  public final TextView tvTrashNum;

  @NonNull
  public final TextView tvYoumo;

  /**
   * tvYouyun1 through tvYouyun7 are bound from ids tv_youyun1 through tv_youyun7, one to one in
   * that numbered order.
   */
  @NonNull
  public final TextView tvYouyun1;

  @NonNull
  public final TextView tvYouyun2;

  @NonNull
  public final TextView tvYouyun3;

  @NonNull
  public final TextView tvYouyun4;

  @NonNull
  public final TextView tvYouyun5;

  @NonNull
  public final TextView tvYouyun6;

  @NonNull
  public final TextView tvYouyun7;

  /**
   * Assigns the root and all nineteen child references exactly as passed. No argument is checked
   * here, so callers that bypass bind must supply non-null views themselves.
   */
  public ActivityAccoutLogoutResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckIcon, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull TextView tvCheckResult, @NonNull TextView tvCheckTip, @NonNull TextView tvCloud,
      @NonNull TextView tvConfirm, @NonNull TextView tvMyfileNum, @NonNull TextView tvPdf,
      @NonNull TextView tvRefcousfileNum, @NonNull TextView tvTeamNum, @NonNull TextView tvTrashNum,
      @NonNull TextView tvYoumo, @NonNull TextView tvYouyun1, @NonNull TextView tvYouyun2,
      @NonNull TextView tvYouyun3, @NonNull TextView tvYouyun4, @NonNull TextView tvYouyun5,
      @NonNull TextView tvYouyun6, @NonNull TextView tvYouyun7) {
    this.rootView = rootView;
    this.ivCheckIcon = ivCheckIcon;
    this.rxTitleBar = rxTitleBar;
    this.tvCheckResult = tvCheckResult;
    this.tvCheckTip = tvCheckTip;
    this.tvCloud = tvCloud;
    this.tvConfirm = tvConfirm;
    this.tvMyfileNum = tvMyfileNum;
    this.tvPdf = tvPdf;
    this.tvRefcousfileNum = tvRefcousfileNum;
    this.tvTeamNum = tvTeamNum;
    this.tvTrashNum = tvTrashNum;
    this.tvYoumo = tvYoumo;
    this.tvYouyun1 = tvYouyun1;
    this.tvYouyun2 = tvYouyun2;
    this.tvYouyun3 = tvYouyun3;
    this.tvYouyun4 = tvYouyun4;
    this.tvYouyun5 = tvYouyun5;
    this.tvYouyun6 = tvYouyun6;
    this.tvYouyun7 = tvYouyun7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccoutLogoutResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached and
    // without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccoutLogoutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root instead of parent;
    // a non-null parent still provides LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_accout_logout_result, parent, false);
    // Attaching is done separately, after inflation. It calls addView on parent, so parent must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccoutLogoutResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies which
    // lookup failed.
    int id;
    missingId: {
      // Each lookup below follows the same pattern: record the id, search under rootView for it,
      // and break out at the first null so later ids are never searched.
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

      id = R.id.tv_check_tip;
      TextView tvCheckTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTip == null) {
        break missingId;
      }

      id = R.id.tv_cloud;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_myfile_num;
      TextView tvMyfileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyfileNum == null) {
        break missingId;
      }

      id = R.id.tv_pdf;
      TextView tvPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvPdf == null) {
        break missingId;
      }

      id = R.id.tv_refcousfile_num;
      TextView tvRefcousfileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRefcousfileNum == null) {
        break missingId;
      }

      id = R.id.tv_team_num;
      TextView tvTeamNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNum == null) {
        break missingId;
      }

      id = R.id.tv_trash_num;
      TextView tvTrashNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTrashNum == null) {
        break missingId;
      }

      id = R.id.tv_youmo;
      TextView tvYoumo = ViewBindings.findChildViewById(rootView, id);
      if (tvYoumo == null) {
        break missingId;
      }

      id = R.id.tv_youyun1;
      TextView tvYouyun1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYouyun1 == null) {
        break missingId;
      }

      id = R.id.tv_youyun2;
      TextView tvYouyun2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYouyun2 == null) {
        break missingId;
      }

      id = R.id.tv_youyun3;
      TextView tvYouyun3 = ViewBindings.findChildViewById(rootView, id);
      if (tvYouyun3 == null) {
        break missingId;
      }

      id = R.id.tv_youyun4;
      TextView tvYouyun4 = ViewBindings.findChildViewById(rootView, id);
      if (tvYouyun4 == null) {
        break missingId;
      }

      id = R.id.tv_youyun5;
      TextView tvYouyun5 = ViewBindings.findChildViewById(rootView, id);
      if (tvYouyun5 == null) {
        break missingId;
      }

      id = R.id.tv_youyun6;
      TextView tvYouyun6 = ViewBindings.findChildViewById(rootView, id);
      if (tvYouyun6 == null) {
        break missingId;
      }

      id = R.id.tv_youyun7;
      TextView tvYouyun7 = ViewBindings.findChildViewById(rootView, id);
      if (tvYouyun7 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast throws
      // ClassCastException if the root of the given tree is not a LinearLayout.
      return new ActivityAccoutLogoutResultBinding((LinearLayout) rootView, ivCheckIcon, rxTitleBar,
          tvCheckResult, tvCheckTip, tvCloud, tvConfirm, tvMyfileNum, tvPdf, tvRefcousfileNum,
          tvTeamNum, tvTrashNum, tvYoumo, tvYouyun1, tvYouyun2, tvYouyun3, tvYouyun4, tvYouyun5,
          tvYouyun6, tvYouyun7);
    }
    // getResourceName turns the numeric id back into its package:id/entry name. For example, if
    // tv_team_num is the first absent view, the message ends in id/tv_team_num even if tv_youyun7
    // is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
