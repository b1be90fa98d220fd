/*
 * Wraps the item_createschedule layout: a LinearLayout root with one required TextView child,
 * tv_menuvalue. Both inflate overloads build the tree and pass it to bind. bind finds the child,
 * or throws a NullPointerException naming its ID when it is absent, so a binding built there never
 * holds null.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemCreatescheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMenuvalue;

  public ItemCreatescheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMenuvalue) {
    this.rootView = rootView;
    this.tvMenuvalue = tvMenuvalue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatescheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatescheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row's root rather than the parent.
    // Attaching is done by addView instead, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_createschedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatescheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.tv_menuvalue;
      TextView tvMenuvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuvalue == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a tree with another root type throws
      // ClassCastException, even though tv_menuvalue was found.
      return new ItemCreatescheduleBinding((LinearLayout) rootView, tvMenuvalue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
