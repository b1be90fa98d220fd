/*
 * Binds the item_menupopwindow layout, a LinearLayout root with a single tv_menuvalue TextView.
 * inflate builds the tree, bind finds the TextView and constructs the binding, and getRoot returns
 * the root.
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

public final class ItemMenupopwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMenuvalue;

  private ItemMenupopwindowBinding(@NonNull LinearLayout rootView,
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
  public static ItemMenupopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenupopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the flag is applied by addView below.
    View root = inflater.inflate(R.layout.item_menupopwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenupopwindowBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so a break out of the labeled block can report which view
    // was missing.
    int id;
    // Leaving by return means success; leaving by break falls through to the throw.
    missingId: {
      id = R.id.tv_menuvalue;
      TextView tvMenuvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuvalue == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; another root type throws ClassCastException.
      return new ItemMenupopwindowBinding((LinearLayout) rootView, tvMenuvalue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
