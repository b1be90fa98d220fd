/*
 * Provides typed access to the activity_changebindinfo layout: two TextViews, a DinTextView and a
 * YZTitleNormalBar under a LinearLayout root. inflate and bind produce instances. bind finds each
 * child by id in a fixed order and throws for the first absent one, so a binding it returns has
 * all four fields set.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.user.widget.DinTextView;

public final class ActivityChangebindinfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView changeLoginPassword;

  @NonNull
  public final TextView changePhone;

  @NonNull
  public final DinTextView currentPhonenum;

  @NonNull
  public final YZTitleNormalBar title;

  /**
   * The public constructor skips the lookups, so code calling it directly must pass the correct
   * views itself.
   */
  public ActivityChangebindinfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeLoginPassword, @NonNull TextView changePhone,
      @NonNull DinTextView currentPhonenum, @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.changeLoginPassword = changeLoginPassword;
    this.changePhone = changePhone;
    this.currentPhonenum = currentPhonenum;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangebindinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned root is detached, and its XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangebindinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the manual addView below takes its place
    // and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_changebindinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangebindinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.change_login_password;
      TextView changeLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (changeLoginPassword == null) {
        break missingId;
      }

      id = R.id.change_phone;
      TextView changePhone = ViewBindings.findChildViewById(rootView, id);
      if (changePhone == null) {
        break missingId;
      }

      id = R.id.current_phonenum;
      DinTextView currentPhonenum = ViewBindings.findChildViewById(rootView, id);
      if (currentPhonenum == null) {
        break missingId;
      }

      // The view with the title id must be a YZTitleNormalBar; a view of another type under that
      // id throws ClassCastException at the assignment instead of reaching the missing-view path.
      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityChangebindinfoBinding((LinearLayout) rootView, changeLoginPassword,
          changePhone, currentPhonenum, title);
    }
    // getResourceName turns the integer held in id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
