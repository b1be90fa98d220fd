/*
 * Wraps the empty_department layout, whose ConstraintLayout root is the only view it exposes.
 * Inflating and binding both produce an instance holding just that root, and no child ids are
 * looked up.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarevik.yozocloud.R;

public final class EmptyDepartmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyDepartmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent on the one-argument overload reaches here, and the view then stays detached.
    View root = inflater.inflate(R.layout.empty_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDepartmentBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named NullPointerException even when callers ignore the
    // NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException instead of producing a binding.
    return new EmptyDepartmentBinding((ConstraintLayout) rootView);
  }
}
