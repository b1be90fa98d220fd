/*
 * Gives typed access to the layout_select_model layout: a LinearLayout root and three TextViews
 * found by id. inflate builds the tree without attaching it, adds it to the parent only on
 * request, and then calls bind. bind resolves each child and builds the binding, throwing as soon
 * as any child is absent.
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

public final class LayoutSelectModelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelSelectModel;

  @NonNull
  public final TextView selectAllItem;

  @NonNull
  public final TextView selectedCount;

  public LayoutSelectModelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelSelectModel, @NonNull TextView selectAllItem,
      @NonNull TextView selectedCount) {
    this.rootView = rootView;
    this.cancelSelectModel = cancelSelectModel;
    this.selectAllItem = selectAllItem;
    this.selectedCount = selectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. The lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.cancel_select_model;
      TextView cancelSelectModel = ViewBindings.findChildViewById(rootView, id);
      if (cancelSelectModel == null) {
        break missingId;
      }

      id = R.id.select_all_item;
      TextView selectAllItem = ViewBindings.findChildViewById(rootView, id);
      if (selectAllItem == null) {
        break missingId;
      }

      id = R.id.selected_count;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      // This line is reached only when all three views exist. Casting a root that is not a
      // LinearLayout throws ClassCastException.
      return new LayoutSelectModelBinding((LinearLayout) rootView, cancelSelectModel,
          selectAllItem, selectedCount);
    }
    // Example: if cancel_select_model is found but select_all_item is not, id stays
    // R.id.select_all_item. The message then ends with that resource's full name in
    // package:id/select_all_item form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
