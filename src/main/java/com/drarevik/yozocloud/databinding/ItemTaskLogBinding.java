/*
 * Binds the item_task_log layout, a ConstraintLayout root with three required TextView children.
 * Callers get an instance either through an inflate overload or by passing an already inflated
 * view to bind. bind resolves the three ids in order and returns the binding only when all are
 * found; otherwise it throws with the name of the first missing one.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemTaskLogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView taskLogContent;

  @NonNull
  public final TextView taskLogCreateTime;

  @NonNull
  public final TextView taskLogUsername;

  public ItemTaskLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView taskLogContent, @NonNull TextView taskLogCreateTime,
      @NonNull TextView taskLogUsername) {
    this.rootView = rootView;
    this.taskLogContent = taskLogContent;
    this.taskLogCreateTime = taskLogCreateTime;
    this.taskLogUsername = taskLogUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params for that parent while leaving
    // it detached. It is added in the next step only if attachToParent is true, which also
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_task_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.task_log_content;
      TextView taskLogContent = ViewBindings.findChildViewById(rootView, id);
      if (taskLogContent == null) {
        break missingId;
      }

      // If task_log_content is found but task_log_create_time is not, the exception reports
      // task_log_create_time, and task_log_username is never searched.
      id = R.id.task_log_create_time;
      TextView taskLogCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (taskLogCreateTime == null) {
        break missingId;
      }

      id = R.id.task_log_username;
      TextView taskLogUsername = ViewBindings.findChildViewById(rootView, id);
      if (taskLogUsername == null) {
        break missingId;
      }

      // Because rootView is cast here, bind also needs the view passed in to be a
      // ConstraintLayout, or it throws a ClassCastException even when every child was found.
      return new ItemTaskLogBinding((ConstraintLayout) rootView, taskLogContent, taskLogCreateTime,
          taskLogUsername);
    }
    // getResourceName maps the id left over from the failed step to its resource name, so the
    // error points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
