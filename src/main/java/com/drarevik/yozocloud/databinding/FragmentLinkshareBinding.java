/*
 * Binds the fragment_linkshare layout to twenty-two typed child views under a LinearLayout root,
 * so fragment code can reach them through final fields. Both inflate overloads produce a root view
 * and hand it to bind, which looks up every child by ID in alphabetical order inside a labeled
 * block. The first lookup that returns null ends the block and becomes a NullPointerException
 * naming that ID; only a fully successful pass reaches the constructor. Nothing here reads or
 * changes the views' state, so visibility, text and click handling belong to the code that holds
 * the binding.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class FragmentLinkshareBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so a layout whose root has
   * another class fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout authorityLayout;

  @NonNull
  public final TextView authorityValueText;

  @NonNull
  public final LinearLayout ercodeLayout;

  @NonNull
  public final RelativeLayout filePasswordLayout;

  /**
   * Declared as ImageView, as are linkshareSwitch and timeLimitSwitch, so bind's lookups for these
   * IDs need an ImageView or subclass under that ID.
   */
  @NonNull
  public final ImageView filePasswordSwitch;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final LinearLayout interlinkingLayout;

  @NonNull
  public final ImageView ivErcode;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivInterlinking;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout linkshareContentLayout;

  @NonNull
  public final ImageView linkshareSwitch;

  @NonNull
  public final LinearLayout llCanManager;

  @NonNull
  public final LinearLayout llShareLink;

  @NonNull
  public final TextView openFilePassword;

  @NonNull
  public final RelativeLayout rightSettingLayout;

  @NonNull
  public final RelativeLayout shareSwitchLayout;

  @NonNull
  public final RelativeLayout timeLimitLayout;

  @NonNull
  public final ImageView timeLimitSwitch;

  @NonNull
  public final TextView timeLimitText;

  @NonNull
  public final LinearLayout wechatLayout;

  /**
   * Besides the root, the twenty-two parameters repeat a few types: eight LinearLayouts, seven
   * ImageViews, four RelativeLayouts and three TextViews. The argument order in bind must match
   * this list exactly, because a swap still compiles but binds fields to the wrong views.
   */
  public FragmentLinkshareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authorityLayout, @NonNull TextView authorityValueText,
      @NonNull LinearLayout ercodeLayout, @NonNull RelativeLayout filePasswordLayout,
      @NonNull ImageView filePasswordSwitch, @NonNull LinearLayout groupLayout,
      @NonNull LinearLayout interlinkingLayout, @NonNull ImageView ivErcode,
      @NonNull ImageView ivGroup, @NonNull ImageView ivInterlinking, @NonNull ImageView ivWechat,
      @NonNull LinearLayout linkshareContentLayout, @NonNull ImageView linkshareSwitch,
      @NonNull LinearLayout llCanManager, @NonNull LinearLayout llShareLink,
      @NonNull TextView openFilePassword, @NonNull RelativeLayout rightSettingLayout,
      @NonNull RelativeLayout shareSwitchLayout, @NonNull RelativeLayout timeLimitLayout,
      @NonNull ImageView timeLimitSwitch, @NonNull TextView timeLimitText,
      @NonNull LinearLayout wechatLayout) {
    this.rootView = rootView;
    this.authorityLayout = authorityLayout;
    this.authorityValueText = authorityValueText;
    this.ercodeLayout = ercodeLayout;
    this.filePasswordLayout = filePasswordLayout;
    this.filePasswordSwitch = filePasswordSwitch;
    this.groupLayout = groupLayout;
    this.interlinkingLayout = interlinkingLayout;
    this.ivErcode = ivErcode;
    this.ivGroup = ivGroup;
    this.ivInterlinking = ivInterlinking;
    this.ivWechat = ivWechat;
    this.linkshareContentLayout = linkshareContentLayout;
    this.linkshareSwitch = linkshareSwitch;
    this.llCanManager = llCanManager;
    this.llShareLink = llShareLink;
    this.openFilePassword = openFilePassword;
    this.rightSettingLayout = rightSettingLayout;
    this.shareSwitchLayout = shareSwitchLayout;
    this.timeLimitLayout = timeLimitLayout;
    this.timeLimitSwitch = timeLimitSwitch;
    this.timeLimitText = timeLimitText;
    this.wechatLayout = wechatLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkshareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which bind needs to cast and search. A non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.fragment_linkshare, parent, false);
    // Callers passing true must also pass a non-null parent, since it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkshareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Each failed lookup breaks to the code after this block, skipping the return, with id left at
    // the resource that failed.
    missingId: {
      id = R.id.authority_layout;
      // The generic lookup casts to the variable's type. A view of a different class under this ID
      // therefore throws ClassCastException here instead of being reported as missing.
      LinearLayout authorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorityLayout == null) {
        break missingId;
      }

      id = R.id.authority_value_text;
      TextView authorityValueText = ViewBindings.findChildViewById(rootView, id);
      if (authorityValueText == null) {
        break missingId;
      }

      id = R.id.ercode_layout;
      LinearLayout ercodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ercodeLayout == null) {
        break missingId;
      }

      id = R.id.file_password_layout;
      RelativeLayout filePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (filePasswordLayout == null) {
        break missingId;
      }

      id = R.id.file_password_switch;
      ImageView filePasswordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filePasswordSwitch == null) {
        break missingId;
      }

      id = R.id.group_layout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.interlinking_layout;
      LinearLayout interlinkingLayout = ViewBindings.findChildViewById(rootView, id);
      if (interlinkingLayout == null) {
        break missingId;
      }

      id = R.id.iv_ercode;
      ImageView ivErcode = ViewBindings.findChildViewById(rootView, id);
      if (ivErcode == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_interlinking;
      ImageView ivInterlinking = ViewBindings.findChildViewById(rootView, id);
      if (ivInterlinking == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.linkshare_content_layout;
      LinearLayout linkshareContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkshareContentLayout == null) {
        break missingId;
      }

      id = R.id.linkshare_switch;
      ImageView linkshareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (linkshareSwitch == null) {
        break missingId;
      }

      id = R.id.ll_can_manager;
      LinearLayout llCanManager = ViewBindings.findChildViewById(rootView, id);
      if (llCanManager == null) {
        break missingId;
      }

      id = R.id.ll_share_link;
      LinearLayout llShareLink = ViewBindings.findChildViewById(rootView, id);
      if (llShareLink == null) {
        break missingId;
      }

      id = R.id.open_file_password;
      TextView openFilePassword = ViewBindings.findChildViewById(rootView, id);
      if (openFilePassword == null) {
        break missingId;
      }

      id = R.id.right_setting_layout;
      RelativeLayout rightSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightSettingLayout == null) {
        break missingId;
      }

      id = R.id.share_switch_layout;
      RelativeLayout shareSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareSwitchLayout == null) {
        break missingId;
      }

      id = R.id.time_limit_layout;
      RelativeLayout timeLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitLayout == null) {
        break missingId;
      }

      id = R.id.time_limit_switch;
      ImageView timeLimitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitSwitch == null) {
        break missingId;
      }

      id = R.id.time_limit_text;
      TextView timeLimitText = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitText == null) {
        break missingId;
      }

      // Last lookup in order. When only this view is absent, the message names wechat_layout after
      // all twenty-one earlier checks passed.
      id = R.id.wechat_layout;
      LinearLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null views. The arguments follow
      // the constructor's parameter order, which matches the alphabetical lookup order.
      return new FragmentLinkshareBinding((LinearLayout) rootView, authorityLayout,
          authorityValueText, ercodeLayout, filePasswordLayout, filePasswordSwitch, groupLayout,
          interlinkingLayout, ivErcode, ivGroup, ivInterlinking, ivWechat, linkshareContentLayout,
          linkshareSwitch, llCanManager, llShareLink, openFilePassword, rightSettingLayout,
          shareSwitchLayout, timeLimitLayout, timeLimitSwitch, timeLimitText, wechatLayout);
    }
    // With several views absent, only the earliest in lookup order is named. If
    // file_password_switch and wechat_layout are both missing, the block breaks with id set to
    // R.id.file_password_switch, and wechat_layout is never looked up. getResourceName expands the
    // int to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return true on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
