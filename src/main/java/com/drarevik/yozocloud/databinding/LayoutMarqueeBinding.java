/*
 * Binds the layout_marquee layout, a LinearLayout row with one ImageView, iv_type, and two
 * TextViews, schedule_time and schedule_title_tv. Both inflate overloads create the views and
 * defer to bind. bind finds each child under the root, in that order, and returns a binding once
 * all three are present. A missing child ends in a NullPointerException naming its resource, and a
 * root of another type ends in a ClassCastException at the constructor call.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class LayoutMarqueeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView scheduleTime;

  @NonNull
  public final TextView scheduleTitleTv;

  public LayoutMarqueeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
      @NonNull TextView scheduleTime, @NonNull TextView scheduleTitleTv) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.scheduleTime = scheduleTime;
    this.scheduleTitleTv = scheduleTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; the inflater does not
    // attach the view because the third argument is false.
    View root = inflater.inflate(R.layout.layout_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarqueeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The block has a single exit to the constructor; every break skips it and lands on the
    // exception path below.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.schedule_time;
      TextView scheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      id = R.id.schedule_title_tv;
      TextView scheduleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitleTv == null) {
        break missingId;
      }

      return new LayoutMarqueeBinding((LinearLayout) rootView, ivType, scheduleTime,
          scheduleTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
