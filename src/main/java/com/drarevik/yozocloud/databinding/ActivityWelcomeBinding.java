/*
 * Binds the activity_welcome layout, exposing its ViewPager, a LinearLayout under
 * welcome_next_button and a TextView under welcome_skip_button beside the RelativeLayout root.
 * inflate builds the tree and passes it to bind. bind looks up the three ids in order and
 * constructs the instance only when every lookup finds a view; otherwise it throws naming the
 * first missing id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drarevik.yozocloud.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final LinearLayout welcomeNextButton;

  @NonNull
  public final TextView welcomeSkipButton;

  public ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager viewpager,
      @NonNull LinearLayout welcomeNextButton, @NonNull TextView welcomeSkipButton) {
    this.rootView = rootView;
    this.viewpager = viewpager;
    this.welcomeNextButton = welcomeNextButton;
    this.welcomeSkipButton = welcomeSkipButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the new root for bind. Setting attachToParent
    // true with a null parent would fail in addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Survives the labeled block so the failing id can be named. For example, if only
    // welcome_skip_button is absent, id ends as R.id.welcome_skip_button.
    int id;
    missingId: {
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.welcome_next_button;
      LinearLayout welcomeNextButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeNextButton == null) {
        break missingId;
      }

      id = R.id.welcome_skip_button;
      TextView welcomeSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSkipButton == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((RelativeLayout) rootView, viewpager, welcomeNextButton,
          welcomeSkipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
