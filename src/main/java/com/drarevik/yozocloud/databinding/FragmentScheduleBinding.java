/*
 * Holds final references to the views of the schedule fragment layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the layout's view tree and passes its
 * root to bind. bind looks up each of the thirteen required children by ID in a fixed order and
 * builds the holder only when all are found. If any is missing, it throws with the first missing
 * ID's resource name. The fields are set once in the constructor, so one binding always reflects
 * one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.calendar.calendar.CalendarLayout;
import com.drarevik.yozocloud.ui.calendar.calendar.CalendarView;

public final class FragmentScheduleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the given view to ConstraintLayout,
   * so the layout's root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout clCurrentTime;

  @NonNull
  public final ImageView ivEmptyView;

  @NonNull
  public final LinearLayout llCalendarAll;

  @NonNull
  public final LinearLayout llChangeWeek;

  @NonNull
  public final LinearLayout llCurrentTime;

  @NonNull
  public final ImageView pullSchedulImg;

  @NonNull
  public final RecyclerView rvRecycleView;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvCalendarName;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTimeNow;

  /**
   * Only stores views that are already resolved and does no lookup or check of its own; bind is
   * the path that first confirms each view exists.
   */
  public FragmentScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ConstraintLayout clCurrentTime, @NonNull ImageView ivEmptyView,
      @NonNull LinearLayout llCalendarAll, @NonNull LinearLayout llChangeWeek,
      @NonNull LinearLayout llCurrentTime, @NonNull ImageView pullSchedulImg,
      @NonNull RecyclerView rvRecycleView, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull TextView tvCalendarName, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvTimeNow) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.clCurrentTime = clCurrentTime;
    this.ivEmptyView = ivEmptyView;
    this.llCalendarAll = llCalendarAll;
    this.llChangeWeek = llChangeWeek;
    this.llCurrentTime = llCurrentTime;
    this.pullSchedulImg = pullSchedulImg;
    this.rvRecycleView = rvRecycleView;
    this.rxTitleBar = rxTitleBar;
    this.tvCalendarName = tvCalendarName;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTimeNow = tvTimeNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach (third argument false); parent only lets the root's
    // layout params be built for that container, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Any failed lookup breaks out to the error path after the block; reaching the return inside
    // means every view was found.
    missingId: {
      // Each ID is stored before its lookup, so the order of the checks decides what is reported:
      // if both calendarView and tvTimeNow are absent, only calendarView is named.
      id = R.id.calendarLayout;
      // The result takes the type of the variable, so a view with this ID but of another class
      // fails with a ClassCastException rather than a null.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cl_current_time;
      ConstraintLayout clCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentTime == null) {
        break missingId;
      }

      id = R.id.iv_empty_view;
      ImageView ivEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyView == null) {
        break missingId;
      }

      id = R.id.ll_calendar_all;
      LinearLayout llCalendarAll = ViewBindings.findChildViewById(rootView, id);
      if (llCalendarAll == null) {
        break missingId;
      }

      id = R.id.ll_change_week;
      LinearLayout llChangeWeek = ViewBindings.findChildViewById(rootView, id);
      if (llChangeWeek == null) {
        break missingId;
      }

      id = R.id.ll_current_time;
      LinearLayout llCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentTime == null) {
        break missingId;
      }

      id = R.id.pull_schedul_img;
      ImageView pullSchedulImg = ViewBindings.findChildViewById(rootView, id);
      if (pullSchedulImg == null) {
        break missingId;
      }

      id = R.id.rv_recycle_view;
      RecyclerView rvRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycleView == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_calendar_name;
      TextView tvCalendarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarName == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_time_now;
      TextView tvTimeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNow == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root of another class throws
      // ClassCastException here, after all the children were found.
      return new FragmentScheduleBinding((ConstraintLayout) rootView, calendarLayout, calendarView,
          clCurrentTime, ivEmptyView, llCalendarAll, llChangeWeek, llCurrentTime, pullSchedulImg,
          rvRecycleView, rxTitleBar, tvCalendarName, tvCurrentTime, tvTimeNow);
    }
    // Reached only through a break; turns the numeric ID into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw ensures no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
