/*
 * Binds the activity_mola_splash layout: one ImageView found by id, plus the ConstraintLayout
 * root, which is exposed twice, as rootView and as splashLayout. inflate produces the root and
 * bind does the single lookup, throwing a NullPointerException that names R.id.full_image when
 * that view is missing.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ActivityMolaSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fullImage;

  /**
   * Holds the root itself, not a child, so changes made through it and through rootView affect the
   * same view.
   */
  @NonNull
  public final ConstraintLayout splashLayout;

  public ActivityMolaSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fullImage, @NonNull ConstraintLayout splashLayout) {
    this.rootView = rootView;
    this.fullImage = fullImage;
    this.splashLayout = splashLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMolaSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMolaSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout params; addView then attaches
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mola_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMolaSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.full_image;
      ImageView fullImage = ViewBindings.findChildViewById(rootView, id);
      if (fullImage == null) {
        break missingId;
      }

      // This cast runs only after full_image is found, so a missing image is reported first even
      // when the root has the wrong type.
      ConstraintLayout splashLayout = (ConstraintLayout) rootView;

      return new ActivityMolaSplashBinding((ConstraintLayout) rootView, fullImage, splashLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
