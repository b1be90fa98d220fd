/*
 * Looks up the views of the activity_feedbackdetail layout once and keeps them in final fields, so
 * callers reach them without searching the view tree again. Either inflate overload builds the
 * layout and hands its root to bind. bind finds the six child views, stops at the first one that
 * is absent, and passes the views and the cast root to the constructor. getRoot returns that root
 * LinearLayout for the caller to show.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityFeedbackdetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView answerTime;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final YZTitleNormalBar mtitle;

  @NonNull
  public final TextView title;

  public ActivityFeedbackdetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerTime, @NonNull TextView content,
      @NonNull LinearLayout contentLayout, @NonNull TextView createTime,
      @NonNull YZTitleNormalBar mtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.answerTime = answerTime;
    this.content = content;
    this.contentLayout = contentLayout;
    this.createTime = createTime;
    this.mtitle = mtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached layout: with a null parent and false, the new view is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own top view rather
    // than parent; attaching is done by hand below. With attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedbackdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackdetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup and breaks out of this block on a null
    // result, so after the block id names the missing view. Lookups run in the order answer_time,
    // content, content_layout, create_time, mtitle, title and stop at the first miss.
    missingId: {
      id = R.id.answer_time;
      TextView answerTime = ViewBindings.findChildViewById(rootView, id);
      if (answerTime == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.mtitle;
      YZTitleNormalBar mtitle = ViewBindings.findChildViewById(rootView, id);
      if (mtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFeedbackdetailBinding((LinearLayout) rootView, answerTime, content,
          contentLayout, createTime, mtitle, title);
    }
    // Example: if answer_time and content are found but content_layout is not, the break leaves id
    // equal to R.id.content_layout, and the message ends with that ID's full resource name in
    // package:id/content_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
