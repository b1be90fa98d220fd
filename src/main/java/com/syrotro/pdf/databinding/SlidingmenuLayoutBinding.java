/*
 * Binds the slidingmenu_layout layout, whose LinearLayout root holds a single RecyclerView.
 * inflate creates the tree and delegates to bind, which requires that RecyclerView to be present
 * and casts the root to LinearLayout before constructing the binding.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrotro.pdf.R;

public final class SlidingmenuLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView slidingmenuRecycle;

  public SlidingmenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView slidingmenuRecycle) {
    this.rootView = rootView;
    this.slidingmenuRecycle = slidingmenuRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingmenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingmenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the addView call below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.slidingmenu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingmenuLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one required child, the throw below can be reached only when slidingmenu_recycle
    // is absent, so its message always names that ID.
    missingId: {
      id = R.id.slidingmenu_recycle;
      RecyclerView slidingmenuRecycle = ViewBindings.findChildViewById(rootView, id);
      if (slidingmenuRecycle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SlidingmenuLayoutBinding((LinearLayout) rootView, slidingmenuRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
