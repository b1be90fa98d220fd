/*
 * Binds the activity_enterprisenotification layout, whose root is a LinearLayout, to four required
 * child views: a LinearLayout, a RecyclerView, a SmartRefreshLayout and the title bar. The inflate
 * overloads inflate the layout and delegate to bind. bind resolves the children in a fixed order
 * and either returns the binding or throws an exception naming the first id it could not find.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is final and assigned only in the constructor, so each one always refers to a view
 * found by bind or passed in directly.
 */
public final class ActivityEnterprisenotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationEmptyLayout;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final SmartRefreshLayout notificationSwipeLayout;

  @NonNull
  public final YZTitleNormalBar title;

  public ActivityEnterprisenotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationEmptyLayout, @NonNull RecyclerView notificationList,
      @NonNull SmartRefreshLayout notificationSwipeLayout, @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.notificationEmptyLayout = notificationEmptyLayout;
    this.notificationList = notificationList;
    this.notificationSwipeLayout = notificationSwipeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterprisenotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterprisenotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit the parent
    // without attaching it. Attaching happens only through addView when attachToParent is true,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_enterprisenotification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterprisenotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.notification_empty_layout;
      LinearLayout notificationEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmptyLayout == null) {
        break missingId;
      }

      id = R.id.notification_list;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.notification_swipeLayout;
      // The generic return type is inferred from the local variable. A view of another class under
      // this id therefore fails here with ClassCastException rather than taking the missing-view
      // path.
      SmartRefreshLayout notificationSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwipeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the root itself to be a
      // LinearLayout.
      return new ActivityEnterprisenotificationBinding((LinearLayout) rootView,
          notificationEmptyLayout, notificationList, notificationSwipeLayout, title);
    }
    // getResourceName returns the full package:id/name form of the id. An id with no resource
    // entry would raise Resources.NotFoundException instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
