/*
 * Gives typed access to the views of the top_task_detail layout: six ConstraintLayout groups, one
 * describe text, ten images and nine text fields under a LinearLayout root. The inflate overloads
 * create the tree from that layout and delegate to bind. bind resolves all 26 children by id in a
 * fixed order and fails on the first one absent, so an instance exists only when every view was
 * found. Fields are final and set once in the constructor, so the binding stays tied to the tree
 * it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class TopTaskDetailBinding implements ViewBinding {
  /**
   * The layout root, typed as LinearLayout; bind casts the given view to this type and getRoot
   * returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAlarmClock;

  @NonNull
  public final ConstraintLayout clCalendar;

  @NonNull
  public final ConstraintLayout clDescribe;

  @NonNull
  public final ConstraintLayout clExecutor;

  @NonNull
  public final ConstraintLayout clImgExecutor;

  @NonNull
  public final ConstraintLayout clPriority;

  /**
   * Declared as TextView, so bind accepts a TextView or any subclass found under edit_describe.
   */
  @NonNull
  public final TextView editDescribe;

  @NonNull
  public final ImageView imgAlarmClock;

  @NonNull
  public final ImageView imgBeizhu;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgCreator;

  @NonNull
  public final ImageView imgCreatorFace;

  @NonNull
  public final ImageView imgExecutor;

  /**
   * The three numbered executor images are separate required views; each has its own id lookup in
   * bind, and none may be absent.
   */
  @NonNull
  public final ImageView imgExecutor1;

  @NonNull
  public final ImageView imgExecutor2;

  @NonNull
  public final ImageView imgExecutor3;

  @NonNull
  public final ImageView imgPriority;

  @NonNull
  public final TextView tvAlarmClock;

  @NonNull
  public final TextView tvCalendar;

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
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView valuePriority;

  /**
   * Stores references only and checks nothing; the 27 parameters follow the same order as the
   * lookups in bind, so a caller building one directly must keep that order or fields get the
   * wrong views.
   */
  public TopTaskDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAlarmClock, @NonNull ConstraintLayout clCalendar,
      @NonNull ConstraintLayout clDescribe, @NonNull ConstraintLayout clExecutor,
      @NonNull ConstraintLayout clImgExecutor, @NonNull ConstraintLayout clPriority,
      @NonNull TextView editDescribe, @NonNull ImageView imgAlarmClock,
      @NonNull ImageView imgBeizhu, @NonNull ImageView imgCalendar, @NonNull ImageView imgCreator,
      @NonNull ImageView imgCreatorFace, @NonNull ImageView imgExecutor,
      @NonNull ImageView imgExecutor1, @NonNull ImageView imgExecutor2,
      @NonNull ImageView imgExecutor3, @NonNull ImageView imgPriority,
      @NonNull TextView tvAlarmClock, @NonNull TextView tvCalendar, @NonNull TextView tvCreator,
      @NonNull TextView tvCreatorName, @NonNull TextView tvExecutor, @NonNull TextView tvPriority,
      @NonNull TextView tvTagExecutor, @NonNull TextView tvTaskTitle,
      @NonNull TextView valuePriority) {
    this.rootView = rootView;
    this.clAlarmClock = clAlarmClock;
    this.clCalendar = clCalendar;
    this.clDescribe = clDescribe;
    this.clExecutor = clExecutor;
    this.clImgExecutor = clImgExecutor;
    this.clPriority = clPriority;
    this.editDescribe = editDescribe;
    this.imgAlarmClock = imgAlarmClock;
    this.imgBeizhu = imgBeizhu;
    this.imgCalendar = imgCalendar;
    this.imgCreator = imgCreator;
    this.imgCreatorFace = imgCreatorFace;
    this.imgExecutor = imgExecutor;
    this.imgExecutor1 = imgExecutor1;
    this.imgExecutor2 = imgExecutor2;
    this.imgExecutor3 = imgExecutor3;
    this.imgPriority = imgPriority;
    this.tvAlarmClock = tvAlarmClock;
    this.tvCalendar = tvCalendar;
    this.tvCreator = tvCreator;
    this.tvCreatorName = tvCreatorName;
    this.tvExecutor = tvExecutor;
    this.tvPriority = tvPriority;
    this.tvTagExecutor = tvTagExecutor;
    this.tvTaskTitle = tvTaskTitle;
    this.valuePriority = valuePriority;
  }

  /**
   * The covariant return lets callers use the root as a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root has no layout params from a container
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false because with true the inflater would return the parent, not
    // the layout root, and bind would look in the wrong place; a non-null parent still lends
    // layout params.
    View root = inflater.inflate(R.layout.top_task_detail, parent, false);
    // The root is attached only after inflation, so bind below always receives the layout root
    // whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTaskDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error;
    // reaching the end of the block is only possible by the return.
    missingId: {
      // Lookups run top to bottom, so when several views are absent, for example cl_alarm_clock
      // and value_priority, only the earliest, cl_alarm_clock, is reported.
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

      id = R.id.cl_describe;
      ConstraintLayout clDescribe = ViewBindings.findChildViewById(rootView, id);
      if (clDescribe == null) {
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
      TextView editDescribe = ViewBindings.findChildViewById(rootView, id);
      if (editDescribe == null) {
        break missingId;
      }

      id = R.id.img_alarm_clock;
      ImageView imgAlarmClock = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarmClock == null) {
        break missingId;
      }

      id = R.id.img_beizhu;
      ImageView imgBeizhu = ViewBindings.findChildViewById(rootView, id);
      if (imgBeizhu == null) {
        break missingId;
      }

      id = R.id.img_calendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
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

      // The unnumbered img_executor is looked up before the numbered ones, so it is reported first
      // if both it and img_executor1 are absent.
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
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // value_priority is the last check; reaching the constructor below means all 26 lookups
      // returned non-null.
      id = R.id.value_priority;
      TextView valuePriority = ViewBindings.findChildViewById(rootView, id);
      if (valuePriority == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here, after every child was already found.
      return new TopTaskDetailBinding((LinearLayout) rootView, clAlarmClock, clCalendar,
          clDescribe, clExecutor, clImgExecutor, clPriority, editDescribe, imgAlarmClock,
          imgBeizhu, imgCalendar, imgCreator, imgCreatorFace, imgExecutor, imgExecutor1,
          imgExecutor2, imgExecutor3, imgPriority, tvAlarmClock, tvCalendar, tvCreator,
          tvCreatorName, tvExecutor, tvPriority, tvTagExecutor, tvTaskTitle, valuePriority);
    }
    // id is the one whose lookup just failed; getResourceName turns it into a package:id/entry
    // name, so a missing tv_task_title yields a message ending in id/tv_task_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
