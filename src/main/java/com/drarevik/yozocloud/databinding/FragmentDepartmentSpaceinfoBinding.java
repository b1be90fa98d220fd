/*
 * Binds three views of the fragment_department_spaceinfo layout, a ListView, a total TextView and
 * a name row, beneath a LinearLayout root. inflate creates the layout, adds it to a parent only on
 * request, and then calls bind. bind looks up the views in declaration order and throws a
 * NullPointerException naming the first absent id. The caller gets either a binding with all three
 * views or the exception, never a binding with a view missing.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class FragmentDepartmentSpaceinfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView departmentinfoSpaceinfoListview;

  @NonNull
  public final TextView departmentinfoSpaceinfoTotal;

  @NonNull
  public final LinearLayout enterpriseinfoNameLayout;

  /**
   * Assigns the fields without null checks; bind has already checked each view.
   */
  public FragmentDepartmentSpaceinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ListView departmentinfoSpaceinfoListview,
      @NonNull TextView departmentinfoSpaceinfoTotal,
      @NonNull LinearLayout enterpriseinfoNameLayout) {
    this.rootView = rootView;
    this.departmentinfoSpaceinfoListview = departmentinfoSpaceinfoListview;
    this.departmentinfoSpaceinfoTotal = departmentinfoSpaceinfoTotal;
    this.enterpriseinfoNameLayout = enterpriseinfoNameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentSpaceinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartmentSpaceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent.
    // Attaching happens afterwards, if requested.
    View root = inflater.inflate(R.layout.fragment_department_spaceinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepartmentSpaceinfoBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, break exits this block to the throw while id still holds the failing id.
    missingId: {
      id = R.id.departmentinfo_spaceinfo_listview;
      ListView departmentinfoSpaceinfoListview = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoSpaceinfoListview == null) {
        break missingId;
      }

      id = R.id.departmentinfo_spaceinfo_total;
      TextView departmentinfoSpaceinfoTotal = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoSpaceinfoTotal == null) {
        break missingId;
      }

      // Example: if the list and total views are found but enterpriseinfo_name_layout is not, id
      // is left at that id and the exception names it.
      id = R.id.enterpriseinfo_name_layout;
      LinearLayout enterpriseinfoNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseinfoNameLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a LinearLayout for the cast
      // to pass.
      return new FragmentDepartmentSpaceinfoBinding((LinearLayout) rootView,
          departmentinfoSpaceinfoListview, departmentinfoSpaceinfoTotal, enterpriseinfoNameLayout);
    }
    // Turns the integer id left from the failed lookup into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
