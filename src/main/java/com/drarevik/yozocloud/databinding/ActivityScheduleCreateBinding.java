/*
 * Binds the children of the activity_schedule_create layout to typed final fields so callers can
 * reach them without repeated lookups. Either inflate overload turns the layout resource into a
 * view tree and hands its root to bind. bind looks up each required child id in turn and, only if
 * every lookup succeeds, passes all thirty-seven children plus the root to the constructor. A
 * single missing child aborts binding with a NullPointerException naming that id, so any instance
 * returned by bind has every field set. The root must be a ConstraintLayout, since bind casts it.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.ClearEditText;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

/**
 * Each instance holds only final view references taken from one inflated tree, with no state of
 * its own to reset, so it stays usable as long as that tree is.
 */
public final class ActivityScheduleCreateBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind obtains it by casting the view it was given, and getRoot
   * returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etBeizhu;

  /**
   * The lookup in bind is generic, so if the layout declared another view class under et_location,
   * the assignment there would throw ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final ClearEditText etLocation;

  @NonNull
  public final EditText etSchedule;

  @NonNull
  public final ImageView imgAppendix;

  @NonNull
  public final ImageView imgParticipant;

  @NonNull
  public final ImageView imgPortrait;

  @NonNull
  public final ImageView imgPromoter;

  @NonNull
  public final ImageView imgRepeat;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final LinearLayout layoutAlarmclock;

  @NonNull
  public final LinearLayout layoutCalendarTime;

  @NonNull
  public final LinearLayout layoutMycalendar;

  @NonNull
  public final LinearLayout lsLayoutAppendix;

  @NonNull
  public final LinearLayout lsLayoutBeizhu;

  @NonNull
  public final LinearLayout lsLayoutLocation;

  @NonNull
  public final LinearLayout lsLayoutRepeat;

  @NonNull
  public final RelativeLayout lyAppendix;

  @NonNull
  public final LinearLayout lyBeizhu;

  @NonNull
  public final LinearLayout lyLocation;

  @NonNull
  public final ConstraintLayout lyOperator;

  @NonNull
  public final RelativeLayout lyParticipant;

  @NonNull
  public final RelativeLayout lyRepeat;

  @NonNull
  public final ImageView rightArrow1;

  @NonNull
  public final ImageView rightArrow3;

  @NonNull
  public final ImageView rightArrow4;

  /**
   * Same typed-lookup rule as etLocation: the layout must declare a YZTitleNormalBar, or a
   * subclass of it, under rx_title_bar.
   */
  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  /**
   * A platform Switch, not a compat widget, so the layout must declare that class or a subclass of
   * it under st_all.
   */
  @NonNull
  public final Switch stAll;

  @NonNull
  public final TextView tvAlarmclock;

  @NonNull
  public final TextView tvAppendix;

  @NonNull
  public final TextView tvCalendarTime;

  /**
   * Its id is tv_differenceValue, mixing underscore and camel case, and bind looks it up by
   * exactly that name.
   */
  @NonNull
  public final TextView tvDifferenceValue;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMycalendar;

  @NonNull
  public final TextView tvPortrait;

  @NonNull
  public final TextView tvPromoter;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvStartTime;

  public ActivityScheduleCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etBeizhu, @NonNull ClearEditText etLocation, @NonNull EditText etSchedule,
      @NonNull ImageView imgAppendix, @NonNull ImageView imgParticipant,
      @NonNull ImageView imgPortrait, @NonNull ImageView imgPromoter, @NonNull ImageView imgRepeat,
      @NonNull ImageView ivCircle, @NonNull LinearLayout layoutAlarmclock,
      @NonNull LinearLayout layoutCalendarTime, @NonNull LinearLayout layoutMycalendar,
      @NonNull LinearLayout lsLayoutAppendix, @NonNull LinearLayout lsLayoutBeizhu,
      @NonNull LinearLayout lsLayoutLocation, @NonNull LinearLayout lsLayoutRepeat,
      @NonNull RelativeLayout lyAppendix, @NonNull LinearLayout lyBeizhu,
      @NonNull LinearLayout lyLocation, @NonNull ConstraintLayout lyOperator,
      @NonNull RelativeLayout lyParticipant, @NonNull RelativeLayout lyRepeat,
      @NonNull ImageView rightArrow1, @NonNull ImageView rightArrow3,
      @NonNull ImageView rightArrow4, @NonNull YZTitleNormalBar rxTitleBar, @NonNull Switch stAll,
      @NonNull TextView tvAlarmclock, @NonNull TextView tvAppendix,
      @NonNull TextView tvCalendarTime, @NonNull TextView tvDifferenceValue,
      @NonNull TextView tvEndTime, @NonNull TextView tvMycalendar, @NonNull TextView tvPortrait,
      @NonNull TextView tvPromoter, @NonNull TextView tvRepeat, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.etBeizhu = etBeizhu;
    this.etLocation = etLocation;
    this.etSchedule = etSchedule;
    this.imgAppendix = imgAppendix;
    this.imgParticipant = imgParticipant;
    this.imgPortrait = imgPortrait;
    this.imgPromoter = imgPromoter;
    this.imgRepeat = imgRepeat;
    this.ivCircle = ivCircle;
    this.layoutAlarmclock = layoutAlarmclock;
    this.layoutCalendarTime = layoutCalendarTime;
    this.layoutMycalendar = layoutMycalendar;
    this.lsLayoutAppendix = lsLayoutAppendix;
    this.lsLayoutBeizhu = lsLayoutBeizhu;
    this.lsLayoutLocation = lsLayoutLocation;
    this.lsLayoutRepeat = lsLayoutRepeat;
    this.lyAppendix = lyAppendix;
    this.lyBeizhu = lyBeizhu;
    this.lyLocation = lyLocation;
    this.lyOperator = lyOperator;
    this.lyParticipant = lyParticipant;
    this.lyRepeat = lyRepeat;
    this.rightArrow1 = rightArrow1;
    this.rightArrow3 = rightArrow3;
    this.rightArrow4 = rightArrow4;
    this.rxTitleBar = rxTitleBar;
    this.stAll = stAll;
    this.tvAlarmclock = tvAlarmclock;
    this.tvAppendix = tvAppendix;
    this.tvCalendarTime = tvCalendarTime;
    this.tvDifferenceValue = tvDifferenceValue;
    this.tvEndTime = tvEndTime;
    this.tvMycalendar = tvMycalendar;
    this.tvPortrait = tvPortrait;
    this.tvPromoter = tvPromoter;
    this.tvRepeat = tvRepeat;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Satisfies ViewBinding by returning the same root on every call, with the return type narrowed
   * to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters have no container to be generated against, and
    // the new tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout's own root rather than the
    // parent, which bind needs; parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_schedule_create, parent, false);
    // Attaching is done by hand here instead, so parent must be non-null whenever attachToParent
    // is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw the missing-view NullPointerException from bind after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that was already inflated from this layout; rootView must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static ActivityScheduleCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Ids are checked in field order and the first absent one wins: if both et_location and
    // tv_repeat are missing, id stays R.id.et_location, and only that id is reported.
    missingId: {
      id = R.id.et_beizhu;
      // findChildViewById searches below rootView and returns null when no descendant carries the
      // id, which is the only case that leaves this block early.
      EditText etBeizhu = ViewBindings.findChildViewById(rootView, id);
      if (etBeizhu == null) {
        break missingId;
      }

      id = R.id.et_location;
      ClearEditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.et_schedule;
      EditText etSchedule = ViewBindings.findChildViewById(rootView, id);
      if (etSchedule == null) {
        break missingId;
      }

      id = R.id.img_appendix;
      ImageView imgAppendix = ViewBindings.findChildViewById(rootView, id);
      if (imgAppendix == null) {
        break missingId;
      }

      id = R.id.img_participant;
      ImageView imgParticipant = ViewBindings.findChildViewById(rootView, id);
      if (imgParticipant == null) {
        break missingId;
      }

      id = R.id.img_portrait;
      ImageView imgPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.img_promoter;
      ImageView imgPromoter = ViewBindings.findChildViewById(rootView, id);
      if (imgPromoter == null) {
        break missingId;
      }

      id = R.id.img_repeat;
      ImageView imgRepeat = ViewBindings.findChildViewById(rootView, id);
      if (imgRepeat == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.layout_alarmclock;
      LinearLayout layoutAlarmclock = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarmclock == null) {
        break missingId;
      }

      id = R.id.layout_calendar_time;
      LinearLayout layoutCalendarTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarTime == null) {
        break missingId;
      }

      id = R.id.layout_mycalendar;
      LinearLayout layoutMycalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMycalendar == null) {
        break missingId;
      }

      id = R.id.ls_layout_appendix;
      LinearLayout lsLayoutAppendix = ViewBindings.findChildViewById(rootView, id);
      if (lsLayoutAppendix == null) {
        break missingId;
      }

      id = R.id.ls_layout_beizhu;
      LinearLayout lsLayoutBeizhu = ViewBindings.findChildViewById(rootView, id);
      if (lsLayoutBeizhu == null) {
        break missingId;
      }

      id = R.id.ls_layout_location;
      LinearLayout lsLayoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (lsLayoutLocation == null) {
        break missingId;
      }

      id = R.id.ls_layout_repeat;
      LinearLayout lsLayoutRepeat = ViewBindings.findChildViewById(rootView, id);
      if (lsLayoutRepeat == null) {
        break missingId;
      }

      id = R.id.ly_appendix;
      RelativeLayout lyAppendix = ViewBindings.findChildViewById(rootView, id);
      if (lyAppendix == null) {
        break missingId;
      }

      id = R.id.ly_beizhu;
      LinearLayout lyBeizhu = ViewBindings.findChildViewById(rootView, id);
      if (lyBeizhu == null) {
        break missingId;
      }

      id = R.id.ly_location;
      LinearLayout lyLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyLocation == null) {
        break missingId;
      }

      id = R.id.ly_operator;
      ConstraintLayout lyOperator = ViewBindings.findChildViewById(rootView, id);
      if (lyOperator == null) {
        break missingId;
      }

      id = R.id.ly_participant;
      RelativeLayout lyParticipant = ViewBindings.findChildViewById(rootView, id);
      if (lyParticipant == null) {
        break missingId;
      }

      id = R.id.ly_repeat;
      RelativeLayout lyRepeat = ViewBindings.findChildViewById(rootView, id);
      if (lyRepeat == null) {
        break missingId;
      }

      id = R.id.right_arrow1;
      ImageView rightArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow1 == null) {
        break missingId;
      }

      id = R.id.right_arrow3;
      ImageView rightArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow3 == null) {
        break missingId;
      }

      id = R.id.right_arrow4;
      ImageView rightArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow4 == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.st_all;
      Switch stAll = ViewBindings.findChildViewById(rootView, id);
      if (stAll == null) {
        break missingId;
      }

      id = R.id.tv_alarmclock;
      TextView tvAlarmclock = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmclock == null) {
        break missingId;
      }

      id = R.id.tv_appendix;
      TextView tvAppendix = ViewBindings.findChildViewById(rootView, id);
      if (tvAppendix == null) {
        break missingId;
      }

      id = R.id.tv_calendar_time;
      TextView tvCalendarTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarTime == null) {
        break missingId;
      }

      id = R.id.tv_differenceValue;
      TextView tvDifferenceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDifferenceValue == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_mycalendar;
      TextView tvMycalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvMycalendar == null) {
        break missingId;
      }

      id = R.id.tv_portrait;
      TextView tvPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvPortrait == null) {
        break missingId;
      }

      id = R.id.tv_promoter;
      TextView tvPromoter = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoter == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups returned non-null; the cast here is the one
      // point where the root's own type is checked.
      return new ActivityScheduleCreateBinding((ConstraintLayout) rootView, etBeizhu, etLocation,
          etSchedule, imgAppendix, imgParticipant, imgPortrait, imgPromoter, imgRepeat, ivCircle,
          layoutAlarmclock, layoutCalendarTime, layoutMycalendar, lsLayoutAppendix, lsLayoutBeizhu,
          lsLayoutLocation, lsLayoutRepeat, lyAppendix, lyBeizhu, lyLocation, lyOperator,
          lyParticipant, lyRepeat, rightArrow1, rightArrow3, rightArrow4, rxTitleBar, stAll,
          tvAlarmclock, tvAppendix, tvCalendarTime, tvDifferenceValue, tvEndTime, tvMycalendar,
          tvPortrait, tvPromoter, tvRepeat, tvStartTime);
    }
    // id still holds the failing lookup's resource id, and getResourceName turns it into the
    // package:type/entry form, ending for example in id/et_beizhu, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
