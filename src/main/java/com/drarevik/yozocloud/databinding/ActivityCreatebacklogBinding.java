/*
 * Binds the views of the activity_createbacklog layout, whose root is a RelativeLayout. bind finds
 * three text fields, two row layouts, two text views and the title bar by id, in the order the
 * constructor takes them. The first id with no view ends the lookups and throws with that id's
 * resource name. Both inflate overloads only build the tree and defer to bind.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.ClearEditText;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityCreatebacklogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etBeizhu;

  /**
   * Two of the three input fields use the ClearEditText type, while etBeizhu is a plain EditText.
   */
  @NonNull
  public final ClearEditText etLocation;

  @NonNull
  public final ClearEditText etSchedule;

  @NonNull
  public final LinearLayout layoutAlarmclock;

  @NonNull
  public final LinearLayout layoutCalendarStarttime;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvAlarmclock;

  @NonNull
  public final TextView tvCalendarStarttime;

  /**
   * Keeps the views exactly as bind passes them, with no null check, so callers who construct it
   * directly must supply real views.
   */
  public ActivityCreatebacklogBinding(@NonNull RelativeLayout rootView, @NonNull EditText etBeizhu,
      @NonNull ClearEditText etLocation, @NonNull ClearEditText etSchedule,
      @NonNull LinearLayout layoutAlarmclock, @NonNull LinearLayout layoutCalendarStarttime,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull TextView tvAlarmclock,
      @NonNull TextView tvCalendarStarttime) {
    this.rootView = rootView;
    this.etBeizhu = etBeizhu;
    this.etLocation = etLocation;
    this.etSchedule = etSchedule;
    this.layoutAlarmclock = layoutAlarmclock;
    this.layoutCalendarStarttime = layoutCalendarStarttime;
    this.rxTitleBar = rxTitleBar;
    this.tvAlarmclock = tvAlarmclock;
    this.tvCalendarStarttime = tvCalendarStarttime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatebacklogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatebacklogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. Attaching is done by hand
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_createbacklog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatebacklogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_beizhu;
      EditText etBeizhu = ViewBindings.findChildViewById(rootView, id);
      if (etBeizhu == null) {
        break missingId;
      }

      id = R.id.et_location;
      // The lookup result is cast to ClearEditText on assignment, so a different view class under
      // et_location throws ClassCastException instead of reaching the null check.
      ClearEditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.et_schedule;
      ClearEditText etSchedule = ViewBindings.findChildViewById(rootView, id);
      if (etSchedule == null) {
        break missingId;
      }

      id = R.id.layout_alarmclock;
      LinearLayout layoutAlarmclock = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarmclock == null) {
        break missingId;
      }

      id = R.id.layout_calendar_starttime;
      LinearLayout layoutCalendarStarttime = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarStarttime == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_alarmclock;
      TextView tvAlarmclock = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmclock == null) {
        break missingId;
      }

      id = R.id.tv_calendar_starttime;
      TextView tvCalendarStarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarStarttime == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCreatebacklogBinding((RelativeLayout) rootView, etBeizhu, etLocation,
          etSchedule, layoutAlarmclock, layoutCalendarStarttime, rxTitleBar, tvAlarmclock,
          tvCalendarStarttime);
    }
    // getResourceName returns package:type/entry, so if the first five views are found and
    // rx_title_bar is not, the message ends in ":id/rx_title_bar" and the two text views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
