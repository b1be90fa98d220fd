/*
 * Wraps the views of the activity_userinfo layout in one object, giving typed final references to
 * its seventeen named child views plus the root LinearLayout. Callers either inflate the layout
 * through one of the inflate overloads, which hand the new view tree to bind, or pass an existing
 * tree to bind directly. bind resolves every id in a fixed order and builds the instance only when
 * all are found; otherwise it throws, naming the first absent id.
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

public final class ActivityUserinfoBinding implements ViewBinding {
  /**
   * Top view of the layout and the value of getRoot. bind casts whatever view it receives to
   * LinearLayout, so a tree whose root is another type fails with ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView aountCode;

  @NonNull
  public final RelativeLayout clearAccoutLayout;

  @NonNull
  public final ImageView headRightImage1;

  @NonNull
  public final ImageView headRightImage2;

  @NonNull
  public final ImageView headRightImage3;

  @NonNull
  public final ImageView headRightImage4;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final RelativeLayout settingAvatarLayout;

  @NonNull
  public final TextView settingLogoutBT;

  @NonNull
  public final RelativeLayout settingNameLayout;

  @NonNull
  public final RelativeLayout settingUserEmailLayout;

  @NonNull
  public final RelativeLayout settingUserPhoneLayout;

  @NonNull
  public final TextView userEmailText;

  @NonNull
  public final ImageView userHeadImage;

  @NonNull
  public final TextView userNicknameText;

  @NonNull
  public final TextView userPhoneText;

  @NonNull
  public final TextView userWechatText;

  /**
   * Only stores the given references and checks nothing itself. The non-null guarantee of the
   * fields comes from bind, which calls this only after every lookup has returned a view.
   */
  public ActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView aountCode,
      @NonNull RelativeLayout clearAccoutLayout, @NonNull ImageView headRightImage1,
      @NonNull ImageView headRightImage2, @NonNull ImageView headRightImage3,
      @NonNull ImageView headRightImage4, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull RelativeLayout settingAvatarLayout, @NonNull TextView settingLogoutBT,
      @NonNull RelativeLayout settingNameLayout, @NonNull RelativeLayout settingUserEmailLayout,
      @NonNull RelativeLayout settingUserPhoneLayout, @NonNull TextView userEmailText,
      @NonNull ImageView userHeadImage, @NonNull TextView userNicknameText,
      @NonNull TextView userPhoneText, @NonNull TextView userWechatText) {
    this.rootView = rootView;
    this.aountCode = aountCode;
    this.clearAccoutLayout = clearAccoutLayout;
    this.headRightImage1 = headRightImage1;
    this.headRightImage2 = headRightImage2;
    this.headRightImage3 = headRightImage3;
    this.headRightImage4 = headRightImage4;
    this.rxTitleBar = rxTitleBar;
    this.settingAvatarLayout = settingAvatarLayout;
    this.settingLogoutBT = settingLogoutBT;
    this.settingNameLayout = settingNameLayout;
    this.settingUserEmailLayout = settingUserEmailLayout;
    this.settingUserPhoneLayout = settingUserPhoneLayout;
    this.userEmailText = userEmailText;
    this.userHeadImage = userHeadImage;
    this.userNicknameText = userNicknameText;
    this.userPhoneText = userPhoneText;
    this.userWechatText = userWechatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the layout root's layout attributes into
   * LayoutParams, so the returned root carries none from a container.
   */
  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams matching it. Attaching is
    // always false here and is done by hand below, so inflate returns the inflated view rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and can be turned into a name for the exception.
    int id;
    missingId: {
      // Each lookup first stores its id and then searches below rootView. The first null result
      // breaks out, so later views are never looked up and the error reports only the earliest
      // absent id in this order. For example, if both clear_accout_layout and user_wechat_text are
      // absent, the message names clear_accout_layout.
      id = R.id.aountCode;
      TextView aountCode = ViewBindings.findChildViewById(rootView, id);
      if (aountCode == null) {
        break missingId;
      }

      id = R.id.clear_accout_layout;
      RelativeLayout clearAccoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearAccoutLayout == null) {
        break missingId;
      }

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

      id = R.id.setting_user_email_layout;
      RelativeLayout settingUserEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingUserEmailLayout == null) {
        break missingId;
      }

      id = R.id.setting_user_phone_layout;
      RelativeLayout settingUserPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingUserPhoneLayout == null) {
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

      id = R.id.user_wechat_text;
      TextView userWechatText = ViewBindings.findChildViewById(rootView, id);
      if (userWechatText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view, so every constructor argument is
      // non-null here.
      return new ActivityUserinfoBinding((LinearLayout) rootView, aountCode, clearAccoutLayout,
          headRightImage1, headRightImage2, headRightImage3, headRightImage4, rxTitleBar,
          settingAvatarLayout, settingLogoutBT, settingNameLayout, settingUserEmailLayout,
          settingUserPhoneLayout, userEmailText, userHeadImage, userNicknameText, userPhoneText,
          userWechatText);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
