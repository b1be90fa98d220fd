/*
 * Inflates the item_appliance_head layout and binds its ConstraintLayout root and the single
 * TextView with id appliance_head_tv. inflate leads to bind, which returns a binding when that
 * TextView exists below the root and otherwise throws a NullPointerException naming the id.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrotro.pdf.R;

public final class ItemApplianceHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView applianceHeadTv;

  public ItemApplianceHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applianceHeadTv) {
    this.rootView = rootView;
    this.applianceHeadTv = applianceHeadTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplianceHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplianceHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attaching is left to addView below so the inflated root,
    // not the parent, reaches bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_appliance_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplianceHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appliance_head_tv;
      TextView applianceHeadTv = ViewBindings.findChildViewById(rootView, id);
      if (applianceHeadTv == null) {
        break missingId;
      }

      // With one required child, reaching here means appliance_head_tv was found; the root cast
      // still requires a ConstraintLayout.
      return new ItemApplianceHeadBinding((ConstraintLayout) rootView, applianceHeadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
