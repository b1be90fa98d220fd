/*
 * Binds the activity_mola_notification_list layout, whose root LinearLayout is itself one of the
 * exposed views, plus a single title bar found by id. The inflate overloads create the layout and
 * pass the root to bind, which throws a NullPointerException naming R.id.title when that child is
 * absent.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityMolaNotificationListBinding implements ViewBinding {
  /**
   * The same object as activityMolaNotificationList, because bind stores the one root reference in
   * both fields.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMolaNotificationList;

  @NonNull
  public final YZTitleNormalBar title;

  public ActivityMolaNotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMolaNotificationList, @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.activityMolaNotificationList = activityMolaNotificationList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMolaNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMolaNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; a true attachToParent with
    // a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_mola_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMolaNotificationListBinding bind(@NonNull View rootView) {
    // The root layout itself is the activityMolaNotificationList view.
    LinearLayout activityMolaNotificationList = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before the missing-title check.
    int id;
    missingId: {
      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityMolaNotificationListBinding((LinearLayout) rootView,
          activityMolaNotificationList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
