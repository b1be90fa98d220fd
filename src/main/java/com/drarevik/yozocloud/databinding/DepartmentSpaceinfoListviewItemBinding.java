/*
 * Binds a list item layout made of a label TextView and a value TextView under a LinearLayout
 * root, exposing them as typed fields. The inflate overloads build the view tree from the layout,
 * optionally add it to a parent, and pass the new root to bind. bind looks up each child by id and
 * throws with the resource name of the first one that is missing. Callers can also call bind
 * directly on a view that was inflated from this layout elsewhere.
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

/**
 * @Title department_spaceinfo_listview_item.xml的ViewBinding文件
 */
public final class DepartmentSpaceinfoListviewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView departmentinfoSpaceinfoItemLabel;

  @NonNull
  public final TextView departmentinfoSpaceinfoItemValue;

  public DepartmentSpaceinfoListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView departmentinfoSpaceinfoItemLabel,
      @NonNull TextView departmentinfoSpaceinfoItemValue) {
    this.rootView = rootView;
    this.departmentinfoSpaceinfoItemLabel = departmentinfoSpaceinfoItemLabel;
    this.departmentinfoSpaceinfoItemValue = departmentinfoSpaceinfoItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentSpaceinfoListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentSpaceinfoListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so that the root's layout attributes
    // are resolved against it; attaching is done separately below.
    View root = inflater.inflate(R.layout.department_spaceinfo_listview_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentSpaceinfoListviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The label is looked up first and then the value. The first null result ends the block, with
    // id left pointing at that view.
    missingId: {
      id = R.id.departmentinfo_spaceinfo_item_label;
      TextView departmentinfoSpaceinfoItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoSpaceinfoItemLabel == null) {
        break missingId;
      }

      id = R.id.departmentinfo_spaceinfo_item_value;
      TextView departmentinfoSpaceinfoItemValue = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoSpaceinfoItemValue == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DepartmentSpaceinfoListviewItemBinding((LinearLayout) rootView,
          departmentinfoSpaceinfoItemLabel, departmentinfoSpaceinfoItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
