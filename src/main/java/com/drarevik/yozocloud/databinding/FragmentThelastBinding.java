/*
 * Wraps a layout whose only view is its root, a fragment container, and exposes it twice: as
 * rootView and as fragmentList. bind needs no child lookups, so it never fails on a missing ID,
 * only on a null root or a root of another class.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.drarevik.yozocloud.R;

public final class FragmentThelastBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  /**
   * The same object as rootView, since bind reuses the root for it.
   */
  @NonNull
  public final FragmentContainerView fragmentList;

  public FragmentThelastBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentList) {
    this.rootView = rootView;
    this.fragmentList = fragmentList;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThelastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThelastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attaching is done by hand only when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_thelast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThelastBinding bind(@NonNull View rootView) {
    // An explicit null check, since no lookup would otherwise catch a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the fragment container itself; a root of any other class throws
    // ClassCastException here.
    FragmentContainerView fragmentList = (FragmentContainerView) rootView;

    return new FragmentThelastBinding((FragmentContainerView) rootView, fragmentList);
  }
}
