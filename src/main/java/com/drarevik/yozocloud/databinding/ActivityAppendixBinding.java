/*
 * Gives typed, non-null references to the views of the activity_appendix layout. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up the four required
 * children by id and constructs the binding. bind can also be used on a tree inflated elsewhere,
 * and each call creates a new instance holding nothing but the view references.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.zalrefen.YZTitleNormalBar;

import com.google.android.material.tabs.TabLayout;
import com.drarevik.yozocloud.R;

public final class ActivityAppendixBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TabLayout tlFileType;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager vpBody;

  public ActivityAppendixBinding(@NonNull ConstraintLayout rootView,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull TabLayout tlFileType, @NonNull View view,
      @NonNull ViewPager vpBody) {
    this.rootView = rootView;
    this.rxTitleBar = rxTitleBar;
    this.tlFileType = tlFileType;
    this.view = view;
    this.vpBody = vpBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppendixBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the layout parameters declared on the layout's root element nothing to
    // resolve against, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppendixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters; when
    // attachToParent is true the root is added afterwards, which requires a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_appendix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppendixBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so breaking out leaves id naming the first missing
    // view: if tl_file_type is absent, the rxTitleBar already found is discarded and the message
    // names tl_file_type.
    missingId: {
      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tl_file_type;
      TabLayout tlFileType = ViewBindings.findChildViewById(rootView, id);
      if (tlFileType == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.vp_body;
      ViewPager vpBody = ViewBindings.findChildViewById(rootView, id);
      if (vpBody == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given tree is not a ConstraintLayout.
      return new ActivityAppendixBinding((ConstraintLayout) rootView, rxTitleBar, tlFileType, view,
          vpBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
