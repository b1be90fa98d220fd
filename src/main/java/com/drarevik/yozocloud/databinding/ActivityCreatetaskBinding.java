/*
 * Wraps the activity_createtask layout, whose top view is a ConstraintLayout: inflate builds the
 * tree and hands its root to bind, which looks up 29 required children by ID. The children are
 * then passed positionally to the constructor and kept in final fields for the caller to read. If
 * any lookup comes back null, bind throws a NullPointerException naming that ID, so a binding
 * returned by bind has all 29 child fields set. Removing a view from the layout means changing the
 * field, the constructor parameter and the lookup together.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.SelectEditText;

public final class ActivityCreatetaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAlarmClock;

  @NonNull
  public final ConstraintLayout clCalendar;

  @NonNull
  public final ConstraintLayout clExecutor;

  @NonNull
  public final ConstraintLayout clImgExecutor;

  @NonNull
  public final ConstraintLayout clPriority;

  @NonNull
  public final SelectEditText editDescribe;

  @NonNull
  public final ImageView imgAlarmClock;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final LinearLayout imgCalendarClose;

  @NonNull
  public final ImageView imgCreator;

  @NonNull
  public final ImageView imgCreatorFace;

  @NonNull
  public final ImageView imgDescribe;

  @NonNull
  public final ImageView imgExecutor;

  @NonNull
  public final ImageView imgExecutor1;

  @NonNull
  public final ImageView imgExecutor2;

  @NonNull
  public final ImageView imgExecutor3;

  @NonNull
  public final ImageView imgPriority;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final View titleView;

  @NonNull
  public final TextView tvAlarmClock;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCreateTask;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvExecutor;

  @NonNull
  public final TextView tvPriority;

  @NonNull
  public final TextView tvTagExecutor;

  @NonNull
  public final EditText tvTaskTitle;

  @NonNull
  public final TextView valuePriority;

  /**
   * Takes the root plus 29 children by position, with no null checks. Ten parameters are
   * ImageViews and nine are TextViews, so swapping two within either group still compiles and only
   * shows up as the wrong view wired to the wrong field at run time.
   */
  public ActivityCreatetaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlarmClock, @NonNull ConstraintLayout clCalendar,
      @NonNull ConstraintLayout clExecutor, @NonNull ConstraintLayout clImgExecutor,
      @NonNull ConstraintLayout clPriority, @NonNull SelectEditText editDescribe,
      @NonNull ImageView imgAlarmClock, @NonNull ImageView imgCalendar,
      @NonNull LinearLayout imgCalendarClose, @NonNull ImageView imgCreator,
      @NonNull ImageView imgCreatorFace, @NonNull ImageView imgDescribe,
      @NonNull ImageView imgExecutor, @NonNull ImageView imgExecutor1,
      @NonNull ImageView imgExecutor2, @NonNull ImageView imgExecutor3,
      @NonNull ImageView imgPriority, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull View titleView, @NonNull TextView tvAlarmClock, @NonNull TextView tvCalendar,
      @NonNull TextView tvCreateTask, @NonNull TextView tvCreator, @NonNull TextView tvCreatorName,
      @NonNull TextView tvExecutor, @NonNull TextView tvPriority, @NonNull TextView tvTagExecutor,
      @NonNull EditText tvTaskTitle, @NonNull TextView valuePriority) {
    this.rootView = rootView;
    this.clAlarmClock = clAlarmClock;
    this.clCalendar = clCalendar;
    this.clExecutor = clExecutor;
    this.clImgExecutor = clImgExecutor;
    this.clPriority = clPriority;
    this.editDescribe = editDescribe;
    this.imgAlarmClock = imgAlarmClock;
    this.imgCalendar = imgCalendar;
    this.imgCalendarClose = imgCalendarClose;
    this.imgCreator = imgCreator;
    this.imgCreatorFace = imgCreatorFace;
    this.imgDescribe = imgDescribe;
    this.imgExecutor = imgExecutor;
    this.imgExecutor1 = imgExecutor1;
    this.imgExecutor2 = imgExecutor2;
    this.imgExecutor3 = imgExecutor3;
    this.imgPriority = imgPriority;
    this.rxTitleBar = rxTitleBar;
    this.titleView = titleView;
    this.tvAlarmClock = tvAlarmClock;
    this.tvCalendar = tvCalendar;
    this.tvCreateTask = tvCreateTask;
    this.tvCreator = tvCreator;
    this.tvCreatorName = tvCreatorName;
    this.tvExecutor = tvExecutor;
    this.tvPriority = tvPriority;
    this.tvTagExecutor = tvTagExecutor;
    this.tvTaskTitle = tvTaskTitle;
    this.valuePriority = valuePriority;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatetaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no ViewGroup from which to build layout parameters for
    // the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatetaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that root is the layout's own ConstraintLayout rather than
    // parent. Otherwise bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_createtask, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatetaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // After a failed lookup, break exits with id still holding the ID just tried, and the code
    // after the block reports it. The checks run in alphabetical ID order, so with both
    // cl_calendar and tv_priority absent only cl_calendar is reported. Fixing it then exposes
    // tv_priority on the next run.
    missingId: {
      id = R.id.cl_alarm_clock;
      ConstraintLayout clAlarmClock = ViewBindings.findChildViewById(rootView, id);
      if (clAlarmClock == null) {
        break missingId;
      }

      id = R.id.cl_calendar;
      ConstraintLayout clCalendar = ViewBindings.findChildViewById(rootView, id);
      if (clCalendar == null) {
        break missingId;
      }

      id = R.id.cl_executor;
      ConstraintLayout clExecutor = ViewBindings.findChildViewById(rootView, id);
      if (clExecutor == null) {
        break missingId;
      }

      id = R.id.cl_img_executor;
      ConstraintLayout clImgExecutor = ViewBindings.findChildViewById(rootView, id);
      if (clImgExecutor == null) {
        break missingId;
      }

      id = R.id.cl_priority;
      ConstraintLayout clPriority = ViewBindings.findChildViewById(rootView, id);
      if (clPriority == null) {
        break missingId;
      }

      id = R.id.edit_describe;
      // findChildViewById returns a generic type, so this assignment inserts a cast. If a view at
      // edit_describe is not a SelectEditText or subclass, a ClassCastException is thrown instead
      // of the missing-view error.
      SelectEditText editDescribe = ViewBindings.findChildViewById(rootView, id);
      if (editDescribe == null) {
        break missingId;
      }

      id = R.id.img_alarm_clock;
      ImageView imgAlarmClock = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarmClock == null) {
        break missingId;
      }

      id = R.id.img_calendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.img_calendar_close;
      // The type here is LinearLayout, not ImageView. A view at img_calendar_close of another type
      // fails the implicit cast with a ClassCastException.
      LinearLayout imgCalendarClose = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendarClose == null) {
        break missingId;
      }

      id = R.id.img_creator;
      ImageView imgCreator = ViewBindings.findChildViewById(rootView, id);
      if (imgCreator == null) {
        break missingId;
      }

      id = R.id.img_creator_face;
      ImageView imgCreatorFace = ViewBindings.findChildViewById(rootView, id);
      if (imgCreatorFace == null) {
        break missingId;
      }

      id = R.id.img_describe;
      ImageView imgDescribe = ViewBindings.findChildViewById(rootView, id);
      if (imgDescribe == null) {
        break missingId;
      }

      // imgExecutor and imgExecutor1 through imgExecutor3 are four separate required IDs. Each
      // must exist in the layout for bind to succeed.
      id = R.id.img_executor;
      ImageView imgExecutor = ViewBindings.findChildViewById(rootView, id);
      if (imgExecutor == null) {
        break missingId;
      }

      id = R.id.img_executor1;
      ImageView imgExecutor1 = ViewBindings.findChildViewById(rootView, id);
      if (imgExecutor1 == null) {
        break missingId;
      }

      id = R.id.img_executor2;
      ImageView imgExecutor2 = ViewBindings.findChildViewById(rootView, id);
      if (imgExecutor2 == null) {
        break missingId;
      }

      id = R.id.img_executor3;
      ImageView imgExecutor3 = ViewBindings.findChildViewById(rootView, id);
      if (imgExecutor3 == null) {
        break missingId;
      }

      id = R.id.img_priority;
      ImageView imgPriority = ViewBindings.findChildViewById(rootView, id);
      if (imgPriority == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Declared as plain View, so any view type at title_view passes. Only its absence fails.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_alarm_clock;
      TextView tvAlarmClock = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmClock == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_create_task;
      TextView tvCreateTask = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTask == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      TextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_executor;
      TextView tvExecutor = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutor == null) {
        break missingId;
      }

      id = R.id.tv_priority;
      TextView tvPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority == null) {
        break missingId;
      }

      id = R.id.tv_tag_executor;
      TextView tvTagExecutor = ViewBindings.findChildViewById(rootView, id);
      if (tvTagExecutor == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      // Needs an EditText or subclass. A plain TextView at tv_task_title would be found but fail
      // the implicit cast.
      EditText tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.value_priority;
      TextView valuePriority = ViewBindings.findChildViewById(rootView, id);
      if (valuePriority == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed. If the root is not a ConstraintLayout, this
      // cast throws a ClassCastException.
      return new ActivityCreatetaskBinding((ConstraintLayout) rootView, clAlarmClock, clCalendar,
          clExecutor, clImgExecutor, clPriority, editDescribe, imgAlarmClock, imgCalendar,
          imgCalendarClose, imgCreator, imgCreatorFace, imgDescribe, imgExecutor, imgExecutor1,
          imgExecutor2, imgExecutor3, imgPriority, rxTitleBar, titleView, tvAlarmClock, tvCalendar,
          tvCreateTask, tvCreator, tvCreatorName, tvExecutor, tvPriority, tvTagExecutor,
          tvTaskTitle, valuePriority);
    }
    // The name comes back in the package:type/entry form, so a missing cl_calendar yields a
    // message ending in ":id/cl_calendar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
