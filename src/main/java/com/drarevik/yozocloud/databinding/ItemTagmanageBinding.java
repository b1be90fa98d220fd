/*
 * Binds the item_tagmanage layout, whose LinearLayout root holds two required children: a
 * LinearLayout and a TextView. The inflate overloads create the tree and delegate to bind. bind
 * looks up both children by id and either returns the binding or throws, naming the first id it
 * did not find.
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

public final class ItemTagmanageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemManageLayout;

  @NonNull
  public final TextView itemManageTv;

  public ItemTagmanageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemManageLayout, @NonNull TextView itemManageTv) {
    this.rootView = rootView;
    this.itemManageLayout = itemManageLayout;
    this.itemManageTv = itemManageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagmanageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagmanageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only to get matching layout params, not to attach it.
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_tagmanage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagmanageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // item_manage_layout is checked before item_manage_tv, so if both are missing the exception
      // names item_manage_layout.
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

      return new ItemTagmanageBinding((LinearLayout) rootView, itemManageLayout, itemManageTv);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
