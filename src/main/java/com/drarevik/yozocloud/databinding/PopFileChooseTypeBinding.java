/*
 * Binds a layout whose root is itself a RecyclerView, so the binding exposes the same view twice,
 * as rootView and as rvRecycleView. Unlike the other bindings, bind looks up no children; it only
 * checks for null and casts.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarevik.yozocloud.R;

public final class PopFileChooseTypeBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvRecycleView;

  public PopFileChooseTypeBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvRecycleView) {
    this.rootView = rootView;
    this.rvRecycleView = rvRecycleView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFileChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFileChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_file_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFileChooseTypeBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here with a NullPointerException whose message is the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a RecyclerView; both fields then
    // refer to this one object.
    RecyclerView rvRecycleView = (RecyclerView) rootView;

    return new PopFileChooseTypeBinding((RecyclerView) rootView, rvRecycleView);
  }
}
