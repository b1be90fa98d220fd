/*
 * Binds the views of the fragment_base_file layout, whose root is a ConstraintLayout, to four
 * typed fields. inflate builds the layout without attaching it, optionally adds it to a parent,
 * and then hands the root to bind. bind looks up the image, the empty layout, the list and the
 * refresh layout in that order. If any of them is absent, it throws a NullPointerException naming
 * the first missing id, and no binding is created.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentBaseFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView createFileImage;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recycleLast;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  /**
   * Stores the views directly without null checks; bind supplies values it has already checked.
   */
  public FragmentBaseFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView createFileImage, @NonNull EmptyLayout emptyLayout,
      @NonNull RecyclerView recycleLast, @NonNull SmartRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.createFileImage = createFileImage;
    this.emptyLayout = emptyLayout;
    this.recycleLast = recycleLast;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, which
    // bind needs for its lookups and cast. Attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_base_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseFileBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block to the throw, with id left at the id
    // that failed. For example, a missing recycle_last stops the search before swipeLayout is
    // tried.
    missingId: {
      id = R.id.create_file_image;
      ImageView createFileImage = ViewBindings.findChildViewById(rootView, id);
      if (createFileImage == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycle_last;
      RecyclerView recycleLast = ViewBindings.findChildViewById(rootView, id);
      if (recycleLast == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all four lookups succeeded.
      return new FragmentBaseFileBinding((ConstraintLayout) rootView, createFileImage, emptyLayout,
          recycleLast, swipeLayout);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
