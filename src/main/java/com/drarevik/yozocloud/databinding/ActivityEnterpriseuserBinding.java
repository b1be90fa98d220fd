/*
 * Gives typed, final access to the twenty required child views of the activity_enterpriseuser
 * layout, whose root is a LinearLayout. The inflate overloads build the view tree and hand it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind resolves the ids one at a
 * time in alphabetical order. Any single missing view makes the whole binding fail with a
 * NullPointerException rather than produce a partial one. The constructor only stores what it is
 * given, so bind is where every field is guaranteed to be present.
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

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityEnterpriseuserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emailbox;

  /**
   * Each of the six numbered image views is a separate field, constructor parameter and lookup.
   * Adding another one means adding all three, plus its id in the layout.
   */
  @NonNull
  public final ImageView headRightImage1;

  @NonNull
  public final ImageView headRightImage2;

  @NonNull
  public final ImageView headRightImage3;

  @NonNull
  public final ImageView headRightImage4;

  @NonNull
  public final ImageView headRightImage5;

  @NonNull
  public final ImageView headRightImage6;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  /**
   * Each RelativeLayout field is typed to RelativeLayout. If the layout changes one of these rows
   * to another container class, bind fails with ClassCastException at that lookup.
   */
  @NonNull
  public final RelativeLayout settingAvatarLayout;

  @NonNull
  public final TextView settingLogoutBT;

  @NonNull
  public final RelativeLayout settingNameLayout;

  @NonNull
  public final RelativeLayout settingUserAccountLayout;

  @NonNull
  public final RelativeLayout settingUserEmailLayout;

  @NonNull
  public final RelativeLayout settingUserPasswordLayout;

  @NonNull
  public final RelativeLayout settingUserPhoneLayout;

  @NonNull
  public final TextView userAccountText;

  @NonNull
  public final TextView userEmailText;

  @NonNull
  public final ImageView userHeadImage;

  @NonNull
  public final TextView userNicknameText;

  @NonNull
  public final TextView userPhoneText;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind. Many of them share a
   * type, so swapping two ImageView or RelativeLayout arguments would still compile and would bind
   * the wrong views.
   */
  public ActivityEnterpriseuserBinding(@NonNull LinearLayout rootView, @NonNull TextView emailbox,
      @NonNull ImageView headRightImage1, @NonNull ImageView headRightImage2,
      @NonNull ImageView headRightImage3, @NonNull ImageView headRightImage4,
      @NonNull ImageView headRightImage5, @NonNull ImageView headRightImage6,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull RelativeLayout settingAvatarLayout,
      @NonNull TextView settingLogoutBT, @NonNull RelativeLayout settingNameLayout,
      @NonNull RelativeLayout settingUserAccountLayout,
      @NonNull RelativeLayout settingUserEmailLayout,
      @NonNull RelativeLayout settingUserPasswordLayout,
      @NonNull RelativeLayout settingUserPhoneLayout, @NonNull TextView userAccountText,
      @NonNull TextView userEmailText, @NonNull ImageView userHeadImage,
      @NonNull TextView userNicknameText, @NonNull TextView userPhoneText) {
    this.rootView = rootView;
    this.emailbox = emailbox;
    this.headRightImage1 = headRightImage1;
    this.headRightImage2 = headRightImage2;
    this.headRightImage3 = headRightImage3;
    this.headRightImage4 = headRightImage4;
    this.headRightImage5 = headRightImage5;
    this.headRightImage6 = headRightImage6;
    this.rxTitleBar = rxTitleBar;
    this.settingAvatarLayout = settingAvatarLayout;
    this.settingLogoutBT = settingLogoutBT;
    this.settingNameLayout = settingNameLayout;
    this.settingUserAccountLayout = settingUserAccountLayout;
    this.settingUserEmailLayout = settingUserEmailLayout;
    this.settingUserPasswordLayout = settingUserPasswordLayout;
    this.settingUserPhoneLayout = settingUserPhoneLayout;
    this.userAccountText = userAccountText;
    this.userEmailText = userEmailText;
    this.userHeadImage = userHeadImage;
    this.userNicknameText = userNicknameText;
    this.userPhoneText = userPhoneText;
  }

  /**
   * Returns the root narrowed to LinearLayout, which the ViewBinding interface allows because Java
   * permits covariant return types.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so the root gets no parent-derived layout
   * params and stays detached.
   */
  @NonNull
  public static ActivityEnterpriseuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterpriseuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so it happens only on request. A non-null parent
    // still shapes the layout params of the root.
    View root = inflater.inflate(R.layout.activity_enterpriseuser, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterpriseuserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emailbox;
      TextView emailbox = ViewBindings.findChildViewById(rootView, id);
      if (emailbox == null) {
        break missingId;
      }

      // The six head_right_image ids are checked one after another. If only head_right_image4 is
      // missing, the first three succeed and the error names head_right_image4.
      id = R.id.head_right_image1;
      ImageView headRightImage1 = ViewBindings.findChildViewById(rootView, id);
      if (headRightImage1 == null) {
        break missingId;
      }

      id = R.id.head_right_image2;
      ImageView headRightImage2 = ViewBindings.findChildViewById(rootView, id);
      if (headRightImage2 == null) {
        break missingId;
      }

      id = R.id.head_right_image3;
      ImageView headRightImage3 = ViewBindings.findChildViewById(rootView, id);
      if (headRightImage3 == null) {
        break missingId;
      }

      id = R.id.head_right_image4;
      ImageView headRightImage4 = ViewBindings.findChildViewById(rootView, id);
      if (headRightImage4 == null) {
        break missingId;
      }

      id = R.id.head_right_image5;
      ImageView headRightImage5 = ViewBindings.findChildViewById(rootView, id);
      if (headRightImage5 == null) {
        break missingId;
      }

      id = R.id.head_right_image6;
      ImageView headRightImage6 = ViewBindings.findChildViewById(rootView, id);
      if (headRightImage6 == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.setting_avatar_layout;
      RelativeLayout settingAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatarLayout == null) {
        break missingId;
      }

      // This id contains upper-case letters unlike the others around it. R.id mirrors the spelling
      // exactly, so a rename in the layout must be matched here.
      id = R.id.setting_logout_BT;
      TextView settingLogoutBT = ViewBindings.findChildViewById(rootView, id);
      if (settingLogoutBT == null) {
        break missingId;
      }

      id = R.id.setting_name_layout;
      RelativeLayout settingNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingNameLayout == null) {
        break missingId;
      }

      id = R.id.setting_user_account_layout;
      RelativeLayout settingUserAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingUserAccountLayout == null) {
        break missingId;
      }

      id = R.id.setting_user_email_layout;
      RelativeLayout settingUserEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingUserEmailLayout == null) {
        break missingId;
      }

      id = R.id.setting_user_password_layout;
      RelativeLayout settingUserPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingUserPasswordLayout == null) {
        break missingId;
      }

      id = R.id.setting_user_phone_layout;
      RelativeLayout settingUserPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingUserPhoneLayout == null) {
        break missingId;
      }

      id = R.id.user_account_text;
      TextView userAccountText = ViewBindings.findChildViewById(rootView, id);
      if (userAccountText == null) {
        break missingId;
      }

      id = R.id.user_email_text;
      TextView userEmailText = ViewBindings.findChildViewById(rootView, id);
      if (userEmailText == null) {
        break missingId;
      }

      id = R.id.user_head_image;
      ImageView userHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImage == null) {
        break missingId;
      }

      id = R.id.user_nickname_text;
      TextView userNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (userNicknameText == null) {
        break missingId;
      }

      id = R.id.user_phone_text;
      TextView userPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The arguments must stay aligned with the
      // constructor's parameter order, because the compiler checks types but not which view lands
      // in which field.
      return new ActivityEnterpriseuserBinding((LinearLayout) rootView, emailbox, headRightImage1,
          headRightImage2, headRightImage3, headRightImage4, headRightImage5, headRightImage6,
          rxTitleBar, settingAvatarLayout, settingLogoutBT, settingNameLayout,
          settingUserAccountLayout, settingUserEmailLayout, settingUserPasswordLayout,
          settingUserPhoneLayout, userAccountText, userEmailText, userHeadImage, userNicknameText,
          userPhoneText);
    }
    // id still holds the value assigned just before the failing lookup, so the message names that
    // view. Ids later in the list are never checked, so fixing one missing view can reveal the
    // next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
