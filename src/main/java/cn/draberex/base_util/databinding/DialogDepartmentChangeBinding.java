/*
 * Binds the department change dialog layout: inflate creates the views, and bind looks up the
 * three required text views in order, failing on the first one absent. Its fields give callers
 * direct access to the selected department text and the two action views.
 */
package cn.draberex.base_util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.draberex.base_util.R;

/**
 * Binding for dialog_department_change: a LinearLayout root with the selected department and two actions, all required.
 */
public final class DialogDepartmentChangeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so another root type throws.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvChangeDep;

  @NonNull
  public final TextView tvCreateErcode;

  @NonNull
  public final TextView tvSelectedDepartment;

  public DialogDepartmentChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChangeDep, @NonNull TextView tvCreateErcode, @NonNull TextView tvSelectedDepartment) {
    this.rootView = rootView;
    this.tvChangeDep = tvChangeDep;
    this.tvCreateErcode = tvCreateErcode;
    this.tvSelectedDepartment = tvSelectedDepartment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepartmentChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepartmentChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached separately so bind runs on the
    // inflated root either way.
    View root = inflater.inflate(R.layout.dialog_department_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepartmentChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run tv_change_dep, tv_create_ercode, then tv_selected_department, so with the first
    // two absent only tv_change_dep is reported.
    missingId: {
      id = R.id.tv_change_dep;
      TextView tvChangeDep = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDep == null) {
        break missingId;
      }

      id = R.id.tv_create_ercode;
      TextView tvCreateErcode = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateErcode == null) {
        break missingId;
      }

      id = R.id.tv_selected_department;
      TextView tvSelectedDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDepartment == null) {
        break missingId;
      }

      return new DialogDepartmentChangeBinding((LinearLayout) rootView, tvChangeDep, tvCreateErcode, tvSelectedDepartment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package-qualified form, type and entry name included.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
