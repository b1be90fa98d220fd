/*
 * Binds the item_tasktype layout, whose ConstraintLayout root has three required children: two
 * TextViews and an ImageView. lyTaskType is not looked up like the other fields; it is the root
 * itself, so it and rootView hold the same object. bind checks the three child ids in order and
 * returns a filled binding when all exist. Otherwise it throws, naming the first absent id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemTasktypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, since bind sets both from the one view it receives.
   */
  @NonNull
  public final ConstraintLayout lyTaskType;

  @NonNull
  public final TextView taskTypeCount;

  @NonNull
  public final ImageView taskTypeImg;

  @NonNull
  public final TextView taskTypeName;

  public ItemTasktypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lyTaskType, @NonNull TextView taskTypeCount,
      @NonNull ImageView taskTypeImg, @NonNull TextView taskTypeName) {
    this.rootView = rootView;
    this.lyTaskType = lyTaskType;
    this.taskTypeCount = taskTypeCount;
    this.taskTypeImg = taskTypeImg;
    this.taskTypeName = taskTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTasktypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTasktypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params suited to parent without adding
    // it. A true attachToParent then needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_tasktype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTasktypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is made for this field: the view passed in is used directly. The cast throws a
      // ClassCastException at once if that view is not a ConstraintLayout, before any child is
      // searched.
      ConstraintLayout lyTaskType = (ConstraintLayout) rootView;

      // If task_type_count is found but task_type_img is missing, id is left at task_type_img's
      // value, and that is what the exception reports.
      id = R.id.task_type_count;
      TextView taskTypeCount = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeCount == null) {
        break missingId;
      }

      id = R.id.task_type_img;
      ImageView taskTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeImg == null) {
        break missingId;
      }

      id = R.id.task_type_name;
      TextView taskTypeName = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeName == null) {
        break missingId;
      }

      return new ItemTasktypeBinding((ConstraintLayout) rootView, lyTaskType, taskTypeCount,
          taskTypeImg, taskTypeName);
    }
    // This runs only after a break. It converts the stored id into its resource name so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
