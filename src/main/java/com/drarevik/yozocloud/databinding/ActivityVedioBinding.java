/*
 * Holds typed references to the two named child views of the activity_vedio layout, an ImageView
 * and a VideoView, together with its CoordinatorLayout root. Both inflate overloads inflate the
 * layout and pass the tree to bind. bind looks up back and then videoview_view, and either builds
 * the instance or throws naming the first id it could not find.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ActivityVedioBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final VideoView videoviewView;

  public ActivityVedioBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView back,
      @NonNull VideoView videoviewView) {
    this.rootView = rootView;
    this.back = back;
    this.videoviewView = videoviewView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVedioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVedioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. When attachToParent is true, a
    // non-null parent is required for addView.
    View root = inflater.inflate(R.layout.activity_vedio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVedioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.videoview_view;
      VideoView videoviewView = ViewBindings.findChildViewById(rootView, id);
      if (videoviewView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new ActivityVedioBinding((CoordinatorLayout) rootView, back, videoviewView);
    }
    // If back exists but videoview_view does not, id still holds R.id.videoview_view and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
