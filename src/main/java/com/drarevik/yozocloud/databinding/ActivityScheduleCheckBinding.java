/*
 * Binds the views of the activity_schedule_check layout to typed, final fields so that an activity
 * can reach each one without doing its own lookups. Both inflate overloads build the layout and
 * pass its root to bind. bind looks up 53 child views by id in a fixed order and stops at the
 * first one that is absent. If all are found, it hands the root and the 53 views to the
 * constructor. A caller therefore gets either a binding whose every field refers to a view from
 * that one inflated tree, or an exception naming the absent id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.AllShowRecyclerView;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

/**
 * 日程详情
 */
public final class ActivityScheduleCheckBinding implements ViewBinding {
  /**
   * This is the same object that bind received and that getRoot returns. bind casts it to
   * LinearLayout, so the layout's top-level element must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final LinearLayout flagLyUrge;

  @NonNull
  public final TextView flagTvAccept;

  @NonNull
  public final TextView flagTvRefuse;

  @NonNull
  public final TextView flagTvUnresponse;

  @NonNull
  public final ImageView imgAppendix;

  @NonNull
  public final ImageView imgPortrait;

  @NonNull
  public final ImageView imgPromoter;

  @NonNull
  public final ImageView imgPushPull;

  @NonNull
  public final ImageView imgRepeat;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivIconCalendarTime;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout layoutAlarmclock;

  @NonNull
  public final RelativeLayout layoutCalendarTime;

  @NonNull
  public final LinearLayout layoutMycalendar;

  @NonNull
  public final RelativeLayout layoutRepeat;

  @NonNull
  public final LinearLayout llBeizhu;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final RelativeLayout lyAppendix;

  @NonNull
  public final LinearLayout lyOperator;

  @NonNull
  public final LinearLayout lyPushPull;

  @NonNull
  public final RelativeLayout rlPromoter;

  /**
   * Declared with this custom title-bar type, so bind only succeeds if the view with id
   * rx_title_bar is that type or a subclass. Otherwise the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final ImageView scheduleStates;

  /**
   * Typed as AllShowRecyclerView rather than as a plain view. bind enforces this type in the same
   * way, through the typed assignment of the found view.
   */
  @NonNull
  public final AllShowRecyclerView showAll;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvAlarmclock;

  @NonNull
  public final TextView tvAppendix;

  /**
   * Typed as EditText, although the other tv-prefixed fields are TextView. The view with id
   * tv_beizhu must be an EditText, since a plain TextView there would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final EditText tvBeizhu;

  @NonNull
  public final TextView tvCalendarTimeEnd;

  @NonNull
  public final TextView tvCalendarTimeStart;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMycalendar;

  @NonNull
  public final TextView tvPortrait;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvShare;

  /**
   * view1 through viewUnresponse are typed as plain View. bind accepts any View subclass under
   * those ids, and callers get only the View API unless they cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view1Operator;

  @NonNull
  public final View view2;

  @NonNull
  public final View view2Operator;

  @NonNull
  public final View view3;

  @NonNull
  public final View view3Operator;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view7;

  @NonNull
  public final View viewAccept;

  @NonNull
  public final View viewRefuse;

  @NonNull
  public final View viewUnresponse;

  /**
   * Stores the root and the 53 child views without any checks of its own; bind is what guarantees
   * they are present. Many parameters share a type, so swapping two TextView or View arguments
   * would still compile yet wire a field to the wrong view. The argument order in bind must match
   * this list exactly.
   */
  public ActivityScheduleCheckBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTab, @NonNull LinearLayout flagLyUrge,
      @NonNull TextView flagTvAccept, @NonNull TextView flagTvRefuse,
      @NonNull TextView flagTvUnresponse, @NonNull ImageView imgAppendix,
      @NonNull ImageView imgPortrait, @NonNull ImageView imgPromoter,
      @NonNull ImageView imgPushPull, @NonNull ImageView imgRepeat, @NonNull ImageView ivCircle,
      @NonNull ImageView ivIconCalendarTime, @NonNull ImageView ivImage,
      @NonNull LinearLayout layoutAlarmclock, @NonNull RelativeLayout layoutCalendarTime,
      @NonNull LinearLayout layoutMycalendar, @NonNull RelativeLayout layoutRepeat,
      @NonNull LinearLayout llBeizhu, @NonNull LinearLayout llLocation,
      @NonNull RelativeLayout lyAppendix, @NonNull LinearLayout lyOperator,
      @NonNull LinearLayout lyPushPull, @NonNull RelativeLayout rlPromoter,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull ImageView scheduleStates,
      @NonNull AllShowRecyclerView showAll, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView tvAccept, @NonNull TextView tvAlarmclock, @NonNull TextView tvAppendix,
      @NonNull EditText tvBeizhu, @NonNull TextView tvCalendarTimeEnd,
      @NonNull TextView tvCalendarTimeStart, @NonNull TextView tvInvite,
      @NonNull TextView tvLocation, @NonNull TextView tvMycalendar, @NonNull TextView tvPortrait,
      @NonNull TextView tvRefuse, @NonNull TextView tvRepeat, @NonNull TextView tvSchedule,
      @NonNull TextView tvShare, @NonNull View view1, @NonNull View view1Operator,
      @NonNull View view2, @NonNull View view2Operator, @NonNull View view3,
      @NonNull View view3Operator, @NonNull View view4, @NonNull View view5, @NonNull View view7,
      @NonNull View viewAccept, @NonNull View viewRefuse, @NonNull View viewUnresponse) {
    // Plain field stores. Because the fields are final, the bound views can't be replaced later,
    // though each view's own state stays mutable.
    this.rootView = rootView;
    this.clTab = clTab;
    this.flagLyUrge = flagLyUrge;
    this.flagTvAccept = flagTvAccept;
    this.flagTvRefuse = flagTvRefuse;
    this.flagTvUnresponse = flagTvUnresponse;
    this.imgAppendix = imgAppendix;
    this.imgPortrait = imgPortrait;
    this.imgPromoter = imgPromoter;
    this.imgPushPull = imgPushPull;
    this.imgRepeat = imgRepeat;
    this.ivCircle = ivCircle;
    this.ivIconCalendarTime = ivIconCalendarTime;
    this.ivImage = ivImage;
    this.layoutAlarmclock = layoutAlarmclock;
    this.layoutCalendarTime = layoutCalendarTime;
    this.layoutMycalendar = layoutMycalendar;
    this.layoutRepeat = layoutRepeat;
    this.llBeizhu = llBeizhu;
    this.llLocation = llLocation;
    this.lyAppendix = lyAppendix;
    this.lyOperator = lyOperator;
    this.lyPushPull = lyPushPull;
    this.rlPromoter = rlPromoter;
    this.rxTitleBar = rxTitleBar;
    this.scheduleStates = scheduleStates;
    this.showAll = showAll;
    this.titleLayout = titleLayout;
    this.tvAccept = tvAccept;
    this.tvAlarmclock = tvAlarmclock;
    this.tvAppendix = tvAppendix;
    this.tvBeizhu = tvBeizhu;
    this.tvCalendarTimeEnd = tvCalendarTimeEnd;
    this.tvCalendarTimeStart = tvCalendarTimeStart;
    this.tvInvite = tvInvite;
    this.tvLocation = tvLocation;
    this.tvMycalendar = tvMycalendar;
    this.tvPortrait = tvPortrait;
    this.tvRefuse = tvRefuse;
    this.tvRepeat = tvRepeat;
    this.tvSchedule = tvSchedule;
    this.tvShare = tvShare;
    this.view1 = view1;
    this.view1Operator = view1Operator;
    this.view2 = view2;
    this.view2Operator = view2Operator;
    this.view3 = view3;
    this.view3Operator = view3Operator;
    this.view4 = view4;
    this.view5 = view5;
    this.view7 = view7;
    this.viewAccept = viewAccept;
    this.viewRefuse = viewRefuse;
    this.viewUnresponse = viewUnresponse;
  }

  /**
   * Returns the LinearLayout given to bind. It narrows the View return type of the ViewBinding
   * interface, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that builds the layout detached, with a null parent and attachToParent false.
   * The caller must add getRoot to a container itself.
   */
  @NonNull
  public static ActivityScheduleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. parent
   * is still passed to the inflater when attachToParent is false, so the root's layout params can
   * be derived from it.
   */
  @NonNull
  public static ActivityScheduleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // instead of the new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_schedule_check, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same result as letting the inflater attach, while
      // keeping the new root in hand for bind.
      parent.addView(root);
    }
    // bind runs after attaching. If a required view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on a tree that already exists, so it can wrap a view inflated elsewhere. It never
   * returns null and never returns a partly filled binding.
   */
  @NonNull
  public static ActivityScheduleCheckBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one breaks out so its id is reported.
    int id;
    // The labelled block is left either by the return at its end or by a break, which skips
    // straight to the exception below. Reaching the code after the block therefore always means
    // that a lookup came back null.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // The lookups run in this order, so if both cl_tab and tv_share were absent, the message
      // would name cl_tab.
      id = R.id.cl_tab;
      // findChildViewById searches the views under rootView for this id and returns null if none
      // is found. The result is cast to the declared type at this assignment, so a view of the
      // wrong type throws ClassCastException instead of breaking.
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      // A single null ends all further lookups, and the views already found are dropped along with
      // the block's locals.
      if (clTab == null) {
        break missingId;
      }

      id = R.id.flag_ly_urge;
      LinearLayout flagLyUrge = ViewBindings.findChildViewById(rootView, id);
      if (flagLyUrge == null) {
        break missingId;
      }

      id = R.id.flag_tv_accept;
      TextView flagTvAccept = ViewBindings.findChildViewById(rootView, id);
      if (flagTvAccept == null) {
        break missingId;
      }

      id = R.id.flag_tv_refuse;
      TextView flagTvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (flagTvRefuse == null) {
        break missingId;
      }

      id = R.id.flag_tv_unresponse;
      TextView flagTvUnresponse = ViewBindings.findChildViewById(rootView, id);
      if (flagTvUnresponse == null) {
        break missingId;
      }

      id = R.id.img_appendix;
      ImageView imgAppendix = ViewBindings.findChildViewById(rootView, id);
      if (imgAppendix == null) {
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

      id = R.id.img_push_pull;
      ImageView imgPushPull = ViewBindings.findChildViewById(rootView, id);
      if (imgPushPull == null) {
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

      id = R.id.iv_icon_calendar_time;
      ImageView ivIconCalendarTime = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCalendarTime == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_alarmclock;
      LinearLayout layoutAlarmclock = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarmclock == null) {
        break missingId;
      }

      id = R.id.layout_calendar_time;
      RelativeLayout layoutCalendarTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarTime == null) {
        break missingId;
      }

      id = R.id.layout_mycalendar;
      LinearLayout layoutMycalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMycalendar == null) {
        break missingId;
      }

      id = R.id.layout_repeat;
      RelativeLayout layoutRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeat == null) {
        break missingId;
      }

      id = R.id.ll_beizhu;
      LinearLayout llBeizhu = ViewBindings.findChildViewById(rootView, id);
      if (llBeizhu == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ly_appendix;
      RelativeLayout lyAppendix = ViewBindings.findChildViewById(rootView, id);
      if (lyAppendix == null) {
        break missingId;
      }

      id = R.id.ly_operator;
      LinearLayout lyOperator = ViewBindings.findChildViewById(rootView, id);
      if (lyOperator == null) {
        break missingId;
      }

      id = R.id.ly_push_pull;
      LinearLayout lyPushPull = ViewBindings.findChildViewById(rootView, id);
      if (lyPushPull == null) {
        break missingId;
      }

      id = R.id.rl_promoter;
      RelativeLayout rlPromoter = ViewBindings.findChildViewById(rootView, id);
      if (rlPromoter == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.schedule_states;
      ImageView scheduleStates = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStates == null) {
        break missingId;
      }

      id = R.id.show_all;
      AllShowRecyclerView showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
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

      id = R.id.tv_beizhu;
      EditText tvBeizhu = ViewBindings.findChildViewById(rootView, id);
      if (tvBeizhu == null) {
        break missingId;
      }

      id = R.id.tv_calendar_time_end;
      TextView tvCalendarTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_calendar_time_start;
      TextView tvCalendarTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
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

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.view1;
      // From here on the targets are typed as plain View, so only the presence check can fail,
      // never the type.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view1_operator;
      View view1Operator = ViewBindings.findChildViewById(rootView, id);
      if (view1Operator == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view2_operator;
      View view2Operator = ViewBindings.findChildViewById(rootView, id);
      if (view2Operator == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view3_operator;
      View view3Operator = ViewBindings.findChildViewById(rootView, id);
      if (view3Operator == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view_accept;
      View viewAccept = ViewBindings.findChildViewById(rootView, id);
      if (viewAccept == null) {
        break missingId;
      }

      id = R.id.view_refuse;
      View viewRefuse = ViewBindings.findChildViewById(rootView, id);
      if (viewRefuse == null) {
        break missingId;
      }

      // Last of the 53 checks. A new required view needs a lookup in this block, plus a matching
      // field and constructor parameter.
      id = R.id.view_unresponse;
      View viewUnresponse = ViewBindings.findChildViewById(rootView, id);
      if (viewUnresponse == null) {
        break missingId;
      }

      // Reached only when all 53 lookups succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout. That check comes after every child lookup, so a tree with a wrong
      // root type and a missing child reports the missing child first.
      return new ActivityScheduleCheckBinding((LinearLayout) rootView, clTab, flagLyUrge,
          flagTvAccept, flagTvRefuse, flagTvUnresponse, imgAppendix, imgPortrait, imgPromoter,
          imgPushPull, imgRepeat, ivCircle, ivIconCalendarTime, ivImage, layoutAlarmclock,
          layoutCalendarTime, layoutMycalendar, layoutRepeat, llBeizhu, llLocation, lyAppendix,
          lyOperator, lyPushPull, rlPromoter, rxTitleBar, scheduleStates, showAll, titleLayout,
          tvAccept, tvAlarmclock, tvAppendix, tvBeizhu, tvCalendarTimeEnd, tvCalendarTimeStart,
          tvInvite, tvLocation, tvMycalendar, tvPortrait, tvRefuse, tvRepeat, tvSchedule, tvShare,
          view1, view1Operator, view2, view2Operator, view3, view3Operator, view4, view5, view7,
          viewAccept, viewRefuse, viewUnresponse);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/cl_tab. This is easier to trace in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName either returns a string or throws, so concat never receives null. The
    // exception carries the resolved name after the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
