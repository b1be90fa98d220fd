/*
 * Binds the ten child views of the activity_create_group layout along with its ConstraintLayout
 * root. bind runs the lookups in the same order as the constructor parameters and stops at the
 * first id that finds nothing, throwing with that id's resource name. It builds the binding only
 * when all ten are found. inflate only creates the view tree and defers to bind, so every path to
 * an instance passes the same checks.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityCreateGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id under the root, so this is a ConstraintLayout separate from rootView.
   */
  @NonNull
  public final ConstraintLayout clMembers;

  @NonNull
  public final TextView groupJianjie;

  @NonNull
  public final TextView memberTitle;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView titleGroupName;

  @NonNull
  public final TextView tvAddGroup;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final EditText valueContent;

  @NonNull
  public final TextView valueMemberCount;

  public ActivityCreateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMembers, @NonNull TextView groupJianjie,
      @NonNull TextView memberTitle, @NonNull RecyclerView recycleView,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull TextView titleGroupName,
      @NonNull TextView tvAddGroup, @NonNull TextView tvGroupName,
      @NonNull EditText valueContent, @NonNull TextView valueMemberCount) {
    this.rootView = rootView;
    this.clMembers = clMembers;
    this.groupJianjie = groupJianjie;
    this.memberTitle = memberTitle;
    this.recycleView = recycleView;
    this.rxTitleBar = rxTitleBar;
    this.titleGroupName = titleGroupName;
    this.tvAddGroup = tvAddGroup;
    this.tvGroupName = tvGroupName;
    this.valueContent = valueContent;
    this.valueMemberCount = valueMemberCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for it without adding the
    // view. When an add is asked for, it is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_members;
      ConstraintLayout clMembers = ViewBindings.findChildViewById(rootView, id);
      if (clMembers == null) {
        break missingId;
      }

      id = R.id.group_jianjie;
      TextView groupJianjie = ViewBindings.findChildViewById(rootView, id);
      if (groupJianjie == null) {
        break missingId;
      }

      id = R.id.member_title;
      TextView memberTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // R.id values are shared across the app, so the bindings of other layouts look up the same
      // rx_title_bar constant.
      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.title_group_name;
      TextView titleGroupName = ViewBindings.findChildViewById(rootView, id);
      if (titleGroupName == null) {
        break missingId;
      }

      id = R.id.tv_add_group;
      TextView tvAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.value_content;
      // Unlike its TextView neighbours this is an EditText, so a plain TextView under
      // value_content would fail the cast in this assignment with ClassCastException.
      EditText valueContent = ViewBindings.findChildViewById(rootView, id);
      if (valueContent == null) {
        break missingId;
      }

      id = R.id.value_member_count;
      TextView valueMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (valueMemberCount == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityCreateGroupBinding((ConstraintLayout) rootView, clMembers, groupJianjie,
          memberTitle, recycleView, rxTitleBar, titleGroupName, tvAddGroup, tvGroupName,
          valueContent, valueMemberCount);
    }
    // Example: if only value_member_count is missing, nine lookups succeed, id is left at
    // R.id.value_member_count, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
