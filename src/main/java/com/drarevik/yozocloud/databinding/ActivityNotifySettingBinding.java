/*
 * Binds the activity_notify_setting layout to typed fields under a LinearLayout root: four Switch
 * views, a RelativeLayout and a title bar. Callers get an instance from inflate, which creates the
 * root and hands it to bind, or from bind on a root they already have. bind checks each id in a
 * fixed order and throws a NullPointerException naming the first one not found, so a partly filled
 * binding is never returned.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityNotifySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout fileMark;

  @NonNull
  public final Switch swFileCommentNotify;

  @NonNull
  public final Switch swFileUploadNotify;

  @NonNull
  public final Switch swNotifyPermission;

  @NonNull
  public final Switch swShareUserNotify;

  @NonNull
  public final YZTitleNormalBar title;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded.
   */
  private ActivityNotifySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout fileMark, @NonNull Switch swFileCommentNotify,
      @NonNull Switch swFileUploadNotify, @NonNull Switch swNotifyPermission,
      @NonNull Switch swShareUserNotify, @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.fileMark = fileMark;
    this.swFileCommentNotify = swFileCommentNotify;
    this.swFileUploadNotify = swFileUploadNotify;
    this.swNotifyPermission = swNotifyPermission;
    this.swShareUserNotify = swShareUserNotify;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the root is returned
   * detached.
   */
  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the inflater derive layout params, while the adding
    // is left to the next step.
    View root = inflater.inflate(R.layout.activity_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Leaving this block early means a lookup failed; id then holds that lookup's id for the
    // message below.
    missingId: {
      id = R.id.file_mark;
      RelativeLayout fileMark = ViewBindings.findChildViewById(rootView, id);
      if (fileMark == null) {
        break missingId;
      }

      id = R.id.sw_file_comment_notify;
      // The four switches are looked up one by one, so with file_mark present and
      // sw_file_comment_notify absent, the error names sw_file_comment_notify even if later
      // switches are missing too.
      Switch swFileCommentNotify = ViewBindings.findChildViewById(rootView, id);
      if (swFileCommentNotify == null) {
        break missingId;
      }

      id = R.id.sw_file_upload_notify;
      Switch swFileUploadNotify = ViewBindings.findChildViewById(rootView, id);
      if (swFileUploadNotify == null) {
        break missingId;
      }

      id = R.id.sw_notify_permission;
      Switch swNotifyPermission = ViewBindings.findChildViewById(rootView, id);
      if (swNotifyPermission == null) {
        break missingId;
      }

      id = R.id.sw_share_user_notify;
      Switch swShareUserNotify = ViewBindings.findChildViewById(rootView, id);
      if (swShareUserNotify == null) {
        break missingId;
      }

      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityNotifySettingBinding((LinearLayout) rootView, fileMark,
          swFileCommentNotify, swFileUploadNotify, swNotifyPermission, swShareUserNotify, title);
    }
    // Resolves the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
