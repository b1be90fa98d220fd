/*
 * Binds the common_top_item layout: a LinearLayout root with seventeen required children,
 * including a BGABanner from the bgabanner library, a CardView, and a ConstraintLayout from
 * AndroidX. The two inflate overloads build the view tree and hand it to bind, which resolves the
 * children by id one after another. It constructs the binding only when all seventeen are present.
 * A missing child stops the search at once and becomes a NullPointerException carrying that
 * child's resource name, so a layout variant lacking any of these ids fails at bind time.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drarevik.yozocloud.R;

public final class CommonTopItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * BGABannerLayout and bGABanner differ only in the case of the first letter. The first is the
   * RelativeLayout found by BGABanner_layout; the second is the BGABanner found by bGABanner.
   */
  @NonNull
  public final RelativeLayout BGABannerLayout;

  @NonNull
  public final BGABanner bGABanner;

  @NonNull
  public final LinearLayout chooseLayout;

  @NonNull
  public final TextView chooseValueText;

  @NonNull
  public final ConstraintLayout clLocalFile;

  @NonNull
  public final LinearLayout closeBannergg;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final CardView scheduleCardview;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvCalendarDay;

  @NonNull
  public final TextView tvFileDetail;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTaskFlag;

  /**
   * Assigns the eighteen references without validation. Argument order must match the field list,
   * and because several parameters share a type (seven TextViews, four LinearLayouts, two
   * ImageViews), a swapped pair still compiles.
   */
  public CommonTopItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout BGABannerLayout, @NonNull BGABanner bGABanner,
      @NonNull LinearLayout chooseLayout, @NonNull TextView chooseValueText,
      @NonNull ConstraintLayout clLocalFile, @NonNull LinearLayout closeBannergg,
      @NonNull ImageView ivDetail, @NonNull ImageView ivFile, @NonNull LinearLayout llCalendar,
      @NonNull LinearLayout llTask, @NonNull CardView scheduleCardview,
      @NonNull TextView titleText, @NonNull TextView tvCalendarDay, @NonNull TextView tvFileDetail,
      @NonNull TextView tvFileName, @NonNull TextView tvNum, @NonNull TextView tvTaskFlag) {
    this.rootView = rootView;
    this.BGABannerLayout = BGABannerLayout;
    this.bGABanner = bGABanner;
    this.chooseLayout = chooseLayout;
    this.chooseValueText = chooseValueText;
    this.clLocalFile = clLocalFile;
    this.closeBannergg = closeBannergg;
    this.ivDetail = ivDetail;
    this.ivFile = ivFile;
    this.llCalendar = llCalendar;
    this.llTask = llTask;
    this.scheduleCardview = scheduleCardview;
    this.titleText = titleText;
    this.tvCalendarDay = tvCalendarDay;
    this.tvFileDetail = tvFileDetail;
    this.tvFileName = tvFileName;
    this.tvNum = tvNum;
    this.tvTaskFlag = tvTaskFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always receives the inflated root. Attaching, when asked,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up under rootView in declaration order, from BGABanner_layout to
   * tv_task_flag. When several are absent, only the earliest in this order appears in the
   * exception.
   */
  @NonNull
  public static CommonTopItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view in "id".
    int id;
    missingId: {
      id = R.id.BGABanner_layout;
      RelativeLayout BGABannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (BGABannerLayout == null) {
        break missingId;
      }

      // Uses its own id, separate from BGABanner_layout above, so the layout needs both ids.
      id = R.id.bGABanner;
      BGABanner bGABanner = ViewBindings.findChildViewById(rootView, id);
      if (bGABanner == null) {
        break missingId;
      }

      id = R.id.choose_layout;
      LinearLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.choose_value_text;
      TextView chooseValueText = ViewBindings.findChildViewById(rootView, id);
      if (chooseValueText == null) {
        break missingId;
      }

      id = R.id.cl_local_file;
      ConstraintLayout clLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (clLocalFile == null) {
        break missingId;
      }

      id = R.id.close_bannergg;
      LinearLayout closeBannergg = ViewBindings.findChildViewById(rootView, id);
      if (closeBannergg == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = ViewBindings.findChildViewById(rootView, id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.schedule_cardview;
      // The lookup result is assigned to CardView, so if the view carrying this id is another
      // class, the assignment throws ClassCastException rather than returning null.
      CardView scheduleCardview = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCardview == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_calendar_day;
      TextView tvCalendarDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDay == null) {
        break missingId;
      }

      id = R.id.tv_file_detail;
      TextView tvFileDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDetail == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_task_flag;
      TextView tvTaskFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskFlag == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException if bind is given a view of
      // another type.
      return new CommonTopItemBinding((LinearLayout) rootView, BGABannerLayout, bGABanner,
          chooseLayout, chooseValueText, clLocalFile, closeBannergg, ivDetail, ivFile, llCalendar,
          llTask, scheduleCardview, titleText, tvCalendarDay, tvFileDetail, tvFileName, tvNum,
          tvTaskFlag);
    }
    // For example, if only tv_num is absent, the message is "Missing required view with ID: "
    // followed by a resource name ending in id/tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
