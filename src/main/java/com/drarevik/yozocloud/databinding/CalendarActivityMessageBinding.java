/*
 * Binds the calendar_activity_message layout: a ConstraintLayout root holding two ConstraintLayout
 * groups, four ImageViews and nine TextViews. Either inflate overload inflates the layout and
 * passes its root to bind. bind resolves each child by id in a fixed order and hands all fifteen
 * to the constructor. If any lookup returns null, bind stops there and throws a
 * NullPointerException carrying that id's resource name, so no partly filled binding is built.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class CalendarActivityMessageBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot; it is distinct from
   * clSchedule and clTask, which are nested layouts found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSchedule;

  @NonNull
  public final ConstraintLayout clTask;

  @NonNull
  public final ImageView ivIconFive;

  @NonNull
  public final ImageView ivIconFour;

  @NonNull
  public final ImageView ivIconOne;

  @NonNull
  public final ImageView ivIconThree;

  @NonNull
  public final TextView taskDeadline;

  @NonNull
  public final TextView tvBtnThree;

  @NonNull
  public final TextView tvBtnTwo;

  @NonNull
  public final TextView tvMessageDetail;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTwo;

  /**
   * Assigns fields only; non-null views are guaranteed by bind's lookups, not by this constructor.
   */
  public CalendarActivityMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSchedule, @NonNull ConstraintLayout clTask,
      @NonNull ImageView ivIconFive, @NonNull ImageView ivIconFour, @NonNull ImageView ivIconOne,
      @NonNull ImageView ivIconThree, @NonNull TextView taskDeadline, @NonNull TextView tvBtnThree,
      @NonNull TextView tvBtnTwo, @NonNull TextView tvMessageDetail,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvScheduleName,
      @NonNull TextView tvTaskName, @NonNull TextView tvTime, @NonNull TextView tvTimeTwo) {
    this.rootView = rootView;
    this.clSchedule = clSchedule;
    this.clTask = clTask;
    this.ivIconFive = ivIconFive;
    this.ivIconFour = ivIconFour;
    this.ivIconOne = ivIconOne;
    this.ivIconThree = ivIconThree;
    this.taskDeadline = taskDeadline;
    this.tvBtnThree = tvBtnThree;
    this.tvBtnTwo = tvBtnTwo;
    this.tvMessageDetail = tvMessageDetail;
    this.tvMessageTitle = tvMessageTitle;
    this.tvScheduleName = tvScheduleName;
    this.tvTaskName = tvTaskName;
    this.tvTime = tvTime;
    this.tvTimeTwo = tvTimeTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root receives no layout params from any container and is
   * returned detached.
   */
  @NonNull
  public static CalendarActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and returning the parent, so bind gets the layout
    // root; the parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.calendar_activity_message, parent, false);
    // Attachment happens only on request and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivityMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends only by return or by a break from a failed lookup, so the code after it is
    // reached solely when a view is missing, with id naming that view.
    missingId: {
      id = R.id.cl_schedule;
      ConstraintLayout clSchedule = ViewBindings.findChildViewById(rootView, id);
      if (clSchedule == null) {
        break missingId;
      }

      id = R.id.cl_task;
      ConstraintLayout clTask = ViewBindings.findChildViewById(rootView, id);
      if (clTask == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the ids, e.g. iv_icon_five before iv_icon_one, so
      // if both are missing the message names iv_icon_five.
      id = R.id.iv_icon_five;
      ImageView ivIconFive = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFive == null) {
        break missingId;
      }

      id = R.id.iv_icon_four;
      ImageView ivIconFour = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFour == null) {
        break missingId;
      }

      id = R.id.iv_icon_one;
      ImageView ivIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ivIconOne == null) {
        break missingId;
      }

      id = R.id.iv_icon_three;
      ImageView ivIconThree = ViewBindings.findChildViewById(rootView, id);
      if (ivIconThree == null) {
        break missingId;
      }

      id = R.id.task_deadline;
      TextView taskDeadline = ViewBindings.findChildViewById(rootView, id);
      if (taskDeadline == null) {
        break missingId;
      }

      id = R.id.tv_btn_three;
      TextView tvBtnThree = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnThree == null) {
        break missingId;
      }

      id = R.id.tv_btn_two;
      TextView tvBtnTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTwo == null) {
        break missingId;
      }

      id = R.id.tv_message_detail;
      TextView tvMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetail == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      TextView tvScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleName == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_two;
      TextView tvTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTwo == null) {
        break missingId;
      }

      // ClassCastException results here if the layout's top-level element is not a
      // ConstraintLayout, even after every child was found.
      return new CalendarActivityMessageBinding((ConstraintLayout) rootView, clSchedule, clTask,
          ivIconFive, ivIconFour, ivIconOne, ivIconThree, taskDeadline, tvBtnThree, tvBtnTwo,
          tvMessageDetail, tvMessageTitle, tvScheduleName, tvTaskName, tvTime, tvTimeTwo);
    }
    // Converts the failed id into its full resource name, e.g. one ending in id/tv_time when that
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
