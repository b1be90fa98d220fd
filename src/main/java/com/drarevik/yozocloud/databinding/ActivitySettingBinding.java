/*
 * Binds the activity_setting layout to typed fields for a RelativeLayout, four ImageViews, a
 * YZTitleNormalBar, five TextViews, a plain View and a Switch, plus the ConstraintLayout root. The
 * inflate methods create the tree from that layout and pass the root to bind. bind looks up all
 * thirteen child views by id in a fixed order and builds the object only when every one is found.
 * The object holds nothing else, its fields are final and set once by the constructor, and getRoot
 * returns the root that bind received.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout checkVersionLayout;

  @NonNull
  public final TextView checkVersionText;

  @NonNull
  public final ImageView newVersionImage;

  @NonNull
  public final ImageView rightImage1;

  @NonNull
  public final ImageView rightImage2;

  @NonNull
  public final ImageView rightImage4;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvTokenTime;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final View view;

  @NonNull
  public final Switch wifiSwitch;

  /**
   * Takes the views as given and checks nothing itself, so a caller building the object directly
   * must supply the matching views.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout checkVersionLayout, @NonNull TextView checkVersionText,
      @NonNull ImageView newVersionImage, @NonNull ImageView rightImage1,
      @NonNull ImageView rightImage2, @NonNull ImageView rightImage4,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull TextView tvClearCache,
      @NonNull TextView tvTokenTime, @NonNull TextView tvWifi, @NonNull TextView versionText,
      @NonNull View view, @NonNull Switch wifiSwitch) {
    this.rootView = rootView;
    this.checkVersionLayout = checkVersionLayout;
    this.checkVersionText = checkVersionText;
    this.newVersionImage = newVersionImage;
    this.rightImage1 = rightImage1;
    this.rightImage2 = rightImage2;
    this.rightImage4 = rightImage4;
    this.rxTitleBar = rxTitleBar;
    this.tvClearCache = tvClearCache;
    this.tvTokenTime = tvTokenTime;
    this.tvWifi = tvWifi;
    this.versionText = versionText;
    this.view = view;
    this.wifiSwitch = wifiSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance that bind received, with no new lookup.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so parent only lends layout params and the
    // optional add happens below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so when one returns null and the block is left, id names that
      // view. Only the first missing view in this order is reported.
      id = R.id.check_version_layout;
      RelativeLayout checkVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkVersionLayout == null) {
        break missingId;
      }

      id = R.id.check_version_text;
      TextView checkVersionText = ViewBindings.findChildViewById(rootView, id);
      if (checkVersionText == null) {
        break missingId;
      }

      id = R.id.new_version_image;
      ImageView newVersionImage = ViewBindings.findChildViewById(rootView, id);
      if (newVersionImage == null) {
        break missingId;
      }

      id = R.id.right_image1;
      ImageView rightImage1 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage1 == null) {
        break missingId;
      }

      id = R.id.right_image2;
      ImageView rightImage2 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage2 == null) {
        break missingId;
      }

      id = R.id.right_image4;
      ImageView rightImage4 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage4 == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_token_time;
      TextView tvTokenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenTime == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wifiSwitch;
      // The found view must really be a Switch. findChildViewById is generic, so a view of another
      // class under this id fails at this assignment with ClassCastException.
      Switch wifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitch == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed, and the cast requires the root to be a
      // ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, checkVersionLayout,
          checkVersionText, newVersionImage, rightImage1, rightImage2, rightImage4, rxTitleBar,
          tvClearCache, tvTokenTime, tvWifi, versionText, view, wifiSwitch);
    }
    // getResourceName returns "package:id/name", so a missing tv_wifi is reported as
    // "com.drarevik.yozocloud:id/tv_wifi".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
