/*
 * Binds the empty_no_people layout: a ConstraintLayout root with one EmptyLayout child found by
 * id. Inflation hands the new tree to bind, and bind throws if that child is absent, so a returned
 * instance always holds both references. Nothing beyond these references is kept; any behaviour of
 * the child comes from the EmptyLayout class.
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

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;

public final class EmptyNoPeopleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  public EmptyNoPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayout emptyLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyNoPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyNoPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths here, parent only guides layout params until addView runs.
    View root = inflater.inflate(R.layout.empty_no_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyNoPeopleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      // The lookup result is assigned to the EmptyLayout type, so a view with this id but of
      // another class throws ClassCastException instead of returning null.
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        // A missing empty_layout is the only failure this bind can report.
        break missingId;
      }

      return new EmptyNoPeopleBinding((ConstraintLayout) rootView, emptyLayout);
    }
    // The resulting message names empty_layout as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
