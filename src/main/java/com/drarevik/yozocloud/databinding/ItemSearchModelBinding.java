/*
 * Binds the item_search_model layout: a LinearLayout and a TextView under a ConstraintLayout root.
 * inflate creates the tree and passes it to bind. bind finds both children in order and stops at
 * the first one that is absent, throwing a NullPointerException with its resource name instead of
 * returning a holder with missing views.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemSearchModelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemManageLayout;

  @NonNull
  public final TextView itemManageTv;

  public ItemSearchModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemManageLayout, @NonNull TextView itemManageTv) {
    this.rootView = rootView;
    this.itemManageLayout = itemManageLayout;
    this.itemManageTv = itemManageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchModelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind always receives the item's own root. A true
    // attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_search_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_manage_layout;
      LinearLayout itemManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemManageLayout == null) {
        break missingId;
      }

      id = R.id.item_manage_tv;
      TextView itemManageTv = ViewBindings.findChildViewById(rootView, id);
      if (itemManageTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemSearchModelBinding((ConstraintLayout) rootView, itemManageLayout, itemManageTv
          );
    }
    // Only a break reaches this line. If item_manage_layout is missing, item_manage_tv is never
    // searched for, and the message names item_manage_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
