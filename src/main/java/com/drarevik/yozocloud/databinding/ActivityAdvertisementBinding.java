/*
 * Gives typed access to the advertisement layout: a RelativeLayout root, two ImageViews, a nested
 * ConstraintLayout and a skip Button. Both inflate overloads hand the inflated root to bind, which
 * resolves the four children in order and throws, naming the first one it cannot find.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ActivityAdvertisementBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView advBottomImg;

  /**
   * A ConstraintLayout nested under the RelativeLayout root, bound by its own id like the plain
   * views.
   */
  @NonNull
  public final ConstraintLayout advBottomLayout;

  @NonNull
  public final ImageView advertisementImage;

  @NonNull
  public final Button skipButton;

  public ActivityAdvertisementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView advBottomImg, @NonNull ConstraintLayout advBottomLayout,
      @NonNull ImageView advertisementImage, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.advBottomImg = advBottomImg;
    this.advBottomLayout = advBottomLayout;
    this.advertisementImage = advertisementImage;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root instead of parent because attachToRoot is false. When
    // attachToParent is true the next line calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertisementBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failing one is known after a break.
    int id;
    missingId: {
      id = R.id.adv_bottom_img;
      ImageView advBottomImg = ViewBindings.findChildViewById(rootView, id);
      if (advBottomImg == null) {
        break missingId;
      }

      id = R.id.adv_bottom_layout;
      ConstraintLayout advBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (advBottomLayout == null) {
        break missingId;
      }

      id = R.id.advertisement_image;
      ImageView advertisementImage = ViewBindings.findChildViewById(rootView, id);
      if (advertisementImage == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // ClassCastException results if the root of the tree passed in is not a RelativeLayout.
      return new ActivityAdvertisementBinding((RelativeLayout) rootView, advBottomImg,
          advBottomLayout, advertisementImage, skipButton);
    }
    // Example: a tree with both images and the bottom layout but no skip_button passes three
    // lookups and reports skip_button as a package:id/ resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
