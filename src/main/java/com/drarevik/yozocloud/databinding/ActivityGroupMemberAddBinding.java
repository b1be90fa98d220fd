/*
 * Binds the activity_group_member_add layout, a LinearLayout root with a recycler view and a title
 * bar, to a small holder. inflate loads the layout and passes the root to bind. bind resolves both
 * children by id and builds the holder, or throws naming the first id it could not find.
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

public final class ActivityGroupMemberAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvMemberAdd;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  public ActivityGroupMemberAddBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvMemberAdd, @NonNull YZTitleNormalBar rxTitleBar) {
    this.rootView = rootView;
    this.rcvMemberAdd = rcvMemberAdd;
    this.rxTitleBar = rxTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_group_member_add, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The recycler view is checked before the title bar, so if both are absent the error names
      // rcv_member_add.
      id = R.id.rcv_member_add;
      RecyclerView rcvMemberAdd = ViewBindings.findChildViewById(rootView, id);
      if (rcvMemberAdd == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityGroupMemberAddBinding((LinearLayout) rootView, rcvMemberAdd, rxTitleBar);
    }
    // Converts the stored id to its resource name, such as a message ending in id/rx_title_bar
    // when only the title bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
