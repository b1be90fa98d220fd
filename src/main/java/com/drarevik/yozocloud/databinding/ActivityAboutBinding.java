/*
 * Binds the activity_about layout, giving typed access to three LinearLayout children named about,
 * primy and service plus a title bar. inflate creates the tree and passes it to bind, which
 * collects the four children and returns them in one holder with final fields. An instance can
 * also be made by calling bind on a tree inflated elsewhere.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three row fields are typed as LinearLayout, so their layout elements must be that type or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout about;

  @NonNull
  public final LinearLayout primy;

  @NonNull
  public final LinearLayout service;

  @NonNull
  public final YZTitleNormalBar title;

  public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout about,
      @NonNull LinearLayout primy, @NonNull LinearLayout service,
      @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.about = about;
    this.primy = primy;
    this.service = service;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, now typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.primy;
      LinearLayout primy = ViewBindings.findChildViewById(rootView, id);
      if (primy == null) {
        break missingId;
      }

      id = R.id.service;
      LinearLayout service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      // title is checked last, so it is reported missing only when the three rows are all present.
      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, about, primy, service, title);
    }
    // Reached only through a break, so id here is always the id of a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
