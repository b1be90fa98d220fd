/*
 * Wraps the activity_calendar layout: a ConstraintLayout root holding a FrameLayout, an ImageView
 * and a TabLayout. Callers obtain an instance from inflate or bind, and the constructor receives
 * views that bind has already found. No listeners or other state are set up here.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.drarevik.yozocloud.R;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView ivCreateCalendar;

  @NonNull
  public final TabLayout tlCalendarChoose;

  public ActivityCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView ivCreateCalendar,
      @NonNull TabLayout tlCalendarChoose) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivCreateCalendar = ivCreateCalendar;
    this.tlCalendarChoose = tlCalendarChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path; because id is
    // updated before each lookup, a missing iv_create_calendar is reported even though
    // content_layout was found.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_create_calendar;
      ImageView ivCreateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateCalendar == null) {
        break missingId;
      }

      id = R.id.tl_calendar_choose;
      TabLayout tlCalendarChoose = ViewBindings.findChildViewById(rootView, id);
      if (tlCalendarChoose == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityCalendarBinding((ConstraintLayout) rootView, contentLayout,
          ivCreateCalendar, tlCalendarChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException carrying the full resource name, for example
    // one ending in id/tl_calendar_choose.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
