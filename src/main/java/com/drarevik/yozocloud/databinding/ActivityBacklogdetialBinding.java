/*
 * A typed view holder for the activity_backlogdetial layout. Inflating passes the new tree to
 * bind, which finds twelve required children: two icons, two LinearLayout rows, two RelativeLayout
 * rows, the title bar and five text views. Once all are found they are stored with the
 * LinearLayout root in final fields. Lookups stop at the first missing ID and throw, so no partly
 * filled binding is ever returned.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityBacklogdetialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBeizhu;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final LinearLayout layoutAlarmclock;

  @NonNull
  public final LinearLayout layoutCalendarTime;

  @NonNull
  public final RelativeLayout lyBeizhu;

  @NonNull
  public final RelativeLayout lyLocation;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvAlarmclock;

  @NonNull
  public final TextView tvBeizhu;

  @NonNull
  public final TextView tvCalendarTime;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSchedule;

  /**
   * Private, so instances come only from bind. The argument order must match the call in bind
   * exactly, because several parameters share a type and a swap would still compile.
   */
  private ActivityBacklogdetialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBeizhu, @NonNull ImageView imgLocation,
      @NonNull LinearLayout layoutAlarmclock, @NonNull LinearLayout layoutCalendarTime,
      @NonNull RelativeLayout lyBeizhu, @NonNull RelativeLayout lyLocation,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull TextView tvAlarmclock,
      @NonNull TextView tvBeizhu, @NonNull TextView tvCalendarTime, @NonNull TextView tvLocation,
      @NonNull TextView tvSchedule) {
    this.rootView = rootView;
    this.imgBeizhu = imgBeizhu;
    this.imgLocation = imgLocation;
    this.layoutAlarmclock = layoutAlarmclock;
    this.layoutCalendarTime = layoutCalendarTime;
    this.lyBeizhu = lyBeizhu;
    this.lyLocation = lyLocation;
    this.rxTitleBar = rxTitleBar;
    this.tvAlarmclock = tvAlarmclock;
    this.tvBeizhu = tvBeizhu;
    this.tvCalendarTime = tvCalendarTime;
    this.tvLocation = tvLocation;
    this.tvSchedule = tvSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBacklogdetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's own layout params from the XML are not
    // applied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBacklogdetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view twice. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_backlogdetial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBacklogdetialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in field order. If tv_location, the eleventh, is missing, ten lookups succeed, id
    // still holds R.id.tv_location when the break leaves the block, and tv_schedule is never
    // searched.
    missingId: {
      id = R.id.img_beizhu;
      ImageView imgBeizhu = ViewBindings.findChildViewById(rootView, id);
      if (imgBeizhu == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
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

      id = R.id.ly_beizhu;
      RelativeLayout lyBeizhu = ViewBindings.findChildViewById(rootView, id);
      if (lyBeizhu == null) {
        break missingId;
      }

      id = R.id.ly_location;
      RelativeLayout lyLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyLocation == null) {
        break missingId;
      }

      // rx_title_bar is searched only under this rootView, so a view with the same ID in another
      // layout is not matched.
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

      id = R.id.tv_beizhu;
      TextView tvBeizhu = ViewBindings.findChildViewById(rootView, id);
      if (tvBeizhu == null) {
        break missingId;
      }

      id = R.id.tv_calendar_time;
      TextView tvCalendarTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarTime == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      // Succeeds only when all twelve lookups found a view, and only if the root is a
      // LinearLayout; otherwise the cast throws.
      return new ActivityBacklogdetialBinding((LinearLayout) rootView, imgBeizhu, imgLocation,
          layoutAlarmclock, layoutCalendarTime, lyBeizhu, lyLocation, rxTitleBar, tvAlarmclock,
          tvBeizhu, tvCalendarTime, tvLocation, tvSchedule);
    }
    // getResourceName turns the integer ID held by id into a readable name, for example
    // package:id/tv_location, which is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
