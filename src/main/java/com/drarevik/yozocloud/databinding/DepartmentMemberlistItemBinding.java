/*
 * Binds the department_memberlist_item layout, a LinearLayout holding an ImageView and three
 * TextViews, to typed fields. inflate builds the root and passes it to bind, and bind can also be
 * given a root inflated elsewhere. bind finds each of the four views by id in order and throws a
 * NullPointerException naming the first one that is absent.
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

import com.drarevik.yozocloud.R;

public final class DepartmentMemberlistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView departmentMemberlistAvatar;

  @NonNull
  public final TextView departmentMemberlistEmail;

  @NonNull
  public final TextView departmentMemberlistRole;

  @NonNull
  public final TextView departmentMemberlistUsername;

  /**
   * Private; bind is the only caller, so all four fields are non-null.
   */
  private DepartmentMemberlistItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView departmentMemberlistAvatar, @NonNull TextView departmentMemberlistEmail,
      @NonNull TextView departmentMemberlistRole, @NonNull TextView departmentMemberlistUsername) {
    this.rootView = rootView;
    this.departmentMemberlistAvatar = departmentMemberlistAvatar;
    this.departmentMemberlistEmail = departmentMemberlistEmail;
    this.departmentMemberlistRole = departmentMemberlistRole;
    this.departmentMemberlistUsername = departmentMemberlistUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentMemberlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching requires a non-null parent; with attachToParent false, the parent only shapes the
   * root's layout params, and adding the view is left to the caller.
   */
  @NonNull
  public static DepartmentMemberlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.department_memberlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentMemberlistItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking out of this block marks a failed lookup, with id still set to that view's id; the
    // return inside runs only when every lookup succeeded.
    missingId: {
      id = R.id.department_memberlist_avatar;
      // Because lookups run in this order, if the avatar and the email view are both missing,
      // department_memberlist_avatar is the id reported.
      ImageView departmentMemberlistAvatar = ViewBindings.findChildViewById(rootView, id);
      if (departmentMemberlistAvatar == null) {
        break missingId;
      }

      id = R.id.department_memberlist_email;
      TextView departmentMemberlistEmail = ViewBindings.findChildViewById(rootView, id);
      if (departmentMemberlistEmail == null) {
        break missingId;
      }

      id = R.id.department_memberlist_role;
      TextView departmentMemberlistRole = ViewBindings.findChildViewById(rootView, id);
      if (departmentMemberlistRole == null) {
        break missingId;
      }

      id = R.id.department_memberlist_username;
      TextView departmentMemberlistUsername = ViewBindings.findChildViewById(rootView, id);
      if (departmentMemberlistUsername == null) {
        break missingId;
      }

      return new DepartmentMemberlistItemBinding((LinearLayout) rootView, departmentMemberlistAvatar,
          departmentMemberlistEmail, departmentMemberlistRole, departmentMemberlistUsername);
    }
    // Turns the numeric id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
