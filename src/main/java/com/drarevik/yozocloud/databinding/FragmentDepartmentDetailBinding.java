/*
 * Binds the fragment_department_detail layout to typed fields. inflate builds the view tree from
 * that layout and passes it to bind. bind finds fifteen child views by id and hands them, with the
 * root, to the private constructor, and getRoot returns the root as a ScrollView. Construction
 * happens only after every lookup succeeds, so each public field is non-null and fixed for the
 * object's life. bind can also be called alone on a tree inflated elsewhere, as long as its root
 * is a ScrollView holding all fifteen ids.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

/**
 * The fields come in five groups of three: a value TextView, a label TextView and a LinearLayout.
 * The groups are for the creater, createtime, parent, spaceinfo and member entries.
 */
public final class FragmentDepartmentDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView, so callers reach it only through getRoot, which returns
   * it without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView departmentinfoCreater;

  @NonNull
  public final TextView departmentinfoCreaterLabel;

  @NonNull
  public final LinearLayout departmentinfoCreaterLayout;

  @NonNull
  public final TextView departmentinfoCreatetime;

  @NonNull
  public final TextView departmentinfoCreatetimeLabel;

  @NonNull
  public final LinearLayout departmentinfoCreatetimeLayout;

  @NonNull
  public final LinearLayout departmentinfoMemberLayout;

  @NonNull
  public final TextView departmentinfoMemberlist;

  @NonNull
  public final TextView departmentinfoMemberlistLabel;

  @NonNull
  public final TextView departmentinfoParent;

  @NonNull
  public final TextView departmentinfoParentLabel;

  @NonNull
  public final LinearLayout departmentinfoParentLayout;

  @NonNull
  public final TextView departmentinfoSpaceinfo;

  @NonNull
  public final TextView departmentinfoSpaceinfoLabel;

  @NonNull
  public final LinearLayout departmentinfoSpaceinfoLayout;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor itself stores them without checks.
   */
  private FragmentDepartmentDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView departmentinfoCreater, @NonNull TextView departmentinfoCreaterLabel,
      @NonNull LinearLayout departmentinfoCreaterLayout, @NonNull TextView departmentinfoCreatetime,
      @NonNull TextView departmentinfoCreatetimeLabel,
      @NonNull LinearLayout departmentinfoCreatetimeLayout,
      @NonNull LinearLayout departmentinfoMemberLayout,
      @NonNull TextView departmentinfoMemberlist, @NonNull TextView departmentinfoMemberlistLabel,
      @NonNull TextView departmentinfoParent, @NonNull TextView departmentinfoParentLabel,
      @NonNull LinearLayout departmentinfoParentLayout, @NonNull TextView departmentinfoSpaceinfo,
      @NonNull TextView departmentinfoSpaceinfoLabel,
      @NonNull LinearLayout departmentinfoSpaceinfoLayout) {
    this.rootView = rootView;
    this.departmentinfoCreater = departmentinfoCreater;
    this.departmentinfoCreaterLabel = departmentinfoCreaterLabel;
    this.departmentinfoCreaterLayout = departmentinfoCreaterLayout;
    this.departmentinfoCreatetime = departmentinfoCreatetime;
    this.departmentinfoCreatetimeLabel = departmentinfoCreatetimeLabel;
    this.departmentinfoCreatetimeLayout = departmentinfoCreatetimeLayout;
    this.departmentinfoMemberLayout = departmentinfoMemberLayout;
    this.departmentinfoMemberlist = departmentinfoMemberlist;
    this.departmentinfoMemberlistLabel = departmentinfoMemberlistLabel;
    this.departmentinfoParent = departmentinfoParent;
    this.departmentinfoParentLabel = departmentinfoParentLabel;
    this.departmentinfoParentLayout = departmentinfoParentLayout;
    this.departmentinfoSpaceinfo = departmentinfoSpaceinfo;
    this.departmentinfoSpaceinfoLabel = departmentinfoSpaceinfoLabel;
    this.departmentinfoSpaceinfoLayout = departmentinfoSpaceinfoLayout;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers get the concrete root
   * directly.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout params from any
    // container and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies layout params. Attaching is
    // done by addView below, so root stays the layout's own top view rather than the parent that
    // LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_department_detail, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so
    // attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if it throws, root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDepartmentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view breaks out and is reported by name.
    int id;
    // Every successful path returns from inside this labeled block, so the code after it runs only
    // when a break leaves with id set to the view that was not found.
    missingId: {
      // Lookups go in a fixed order and stop at the first missing id; views after it are not
      // checked, so each call reports only one missing id.
      id = R.id.departmentinfo_creater;
      TextView departmentinfoCreater = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoCreater == null) {
        break missingId;
      }

      id = R.id.departmentinfo_creater_label;
      TextView departmentinfoCreaterLabel = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoCreaterLabel == null) {
        break missingId;
      }

      id = R.id.departmentinfo_creater_layout;
      LinearLayout departmentinfoCreaterLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoCreaterLayout == null) {
        break missingId;
      }

      id = R.id.departmentinfo_createtime;
      TextView departmentinfoCreatetime = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoCreatetime == null) {
        break missingId;
      }

      id = R.id.departmentinfo_createtime_label;
      TextView departmentinfoCreatetimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoCreatetimeLabel == null) {
        break missingId;
      }

      id = R.id.departmentinfo_createtime_layout;
      LinearLayout departmentinfoCreatetimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoCreatetimeLayout == null) {
        break missingId;
      }

      id = R.id.departmentinfo_member_layout;
      LinearLayout departmentinfoMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoMemberLayout == null) {
        break missingId;
      }

      id = R.id.departmentinfo_memberlist;
      TextView departmentinfoMemberlist = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoMemberlist == null) {
        break missingId;
      }

      id = R.id.departmentinfo_memberlist_label;
      TextView departmentinfoMemberlistLabel = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoMemberlistLabel == null) {
        break missingId;
      }

      id = R.id.departmentinfo_parent;
      TextView departmentinfoParent = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoParent == null) {
        break missingId;
      }

      id = R.id.departmentinfo_parent_label;
      TextView departmentinfoParentLabel = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoParentLabel == null) {
        break missingId;
      }

      id = R.id.departmentinfo_parent_layout;
      LinearLayout departmentinfoParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoParentLayout == null) {
        break missingId;
      }

      id = R.id.departmentinfo_spaceinfo;
      TextView departmentinfoSpaceinfo = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoSpaceinfo == null) {
        break missingId;
      }

      id = R.id.departmentinfo_spaceinfo_label;
      TextView departmentinfoSpaceinfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoSpaceinfoLabel == null) {
        break missingId;
      }

      id = R.id.departmentinfo_spaceinfo_layout;
      LinearLayout departmentinfoSpaceinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentinfoSpaceinfoLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView; any other root type makes it throw
      // ClassCastException even when all children are found.
      return new FragmentDepartmentDetailBinding((ScrollView) rootView, departmentinfoCreater,
          departmentinfoCreaterLabel, departmentinfoCreaterLayout, departmentinfoCreatetime,
          departmentinfoCreatetimeLabel, departmentinfoCreatetimeLayout, departmentinfoMemberLayout,
          departmentinfoMemberlist, departmentinfoMemberlistLabel, departmentinfoParent,
          departmentinfoParentLabel, departmentinfoParentLayout, departmentinfoSpaceinfo,
          departmentinfoSpaceinfoLabel, departmentinfoSpaceinfoLayout);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message names
    // the id as written in the layout, for example ending in id/departmentinfo_creater.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name appended, so a layout missing a
    // required view fails at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
