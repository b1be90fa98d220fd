/*
 * Binds the single brief text view of the fragment_department_brief layout beneath a LinearLayout
 * root. inflate creates the layout and passes its root to bind. bind looks up the one required
 * view and throws a NullPointerException naming it if it is absent.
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

public final class FragmentDepartmentBriefBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView departmentinfoBrief;

  /**
   * Keeps both views as given; bind has already checked the text view for null.
   */
  public FragmentDepartmentBriefBinding(@NonNull LinearLayout rootView,
      @NonNull TextView departmentinfoBrief) {
    this.rootView = rootView;
    this.departmentinfoBrief = departmentinfoBrief;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartmentBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_department_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepartmentBriefBinding bind(@NonNull View rootView) {
    // With only one view to find, the id is checked directly, without the labeled block used when
    // there are several lookups.
    TextView departmentinfoBrief = ViewBindings.findChildViewById(rootView, R.id.departmentinfo_brief);
    if (departmentinfoBrief == null) {
      // The message names the resource, for example a name of the form
      // package:id/departmentinfo_brief.
      String missingId = rootView.getResources().getResourceName(R.id.departmentinfo_brief);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the inflated root is not a LinearLayout.
    return new FragmentDepartmentBriefBinding((LinearLayout) rootView, departmentinfoBrief);
  }
}
