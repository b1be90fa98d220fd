/*
 * Wraps the empty_message layout and exposes only its ConstraintLayout root. Both inflate paths
 * pass the new view to bind, which does no child lookups.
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

public final class EmptyMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyMessageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; any attaching happens in the check right after.
    View root = inflater.inflate(R.layout.empty_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMessageBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of failing later inside the cast
    // or a caller.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top element must be a ConstraintLayout for this cast to succeed.
    return new EmptyMessageBinding((ConstraintLayout) rootView);
  }
}
