/*
 * Binds the fragment_myfile layout to typed final fields, one per required child plus the
 * ConstraintLayout root. Both inflate overloads build the layout without attaching it, attach it
 * only on request, and pass the root to bind. bind looks up the thirteen children by ID in a fixed
 * order. It either builds the binding from all of them or throws a NullPointerException naming the
 * first absent ID, so no partly filled binding is returned.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class FragmentMyfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEnterpriseApproval;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final LinearLayout enterpriseLayout;

  @NonNull
  public final TextView enterpriseNameText;

  @NonNull
  public final ImageView enterpriseinfoLogo;

  /**
   * A FragmentContainerView only reserves space in this layout; nothing in the binding places a
   * fragment in it.
   */
  @NonNull
  public final FragmentContainerView fragmentList;

  @NonNull
  public final ImageView ivEnterpriseApproval;

  @NonNull
  public final ImageView ivEnterpriseApprovalCount;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMessageCount;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvPersonTitle;

  /**
   * Assigns the references unchanged and performs no lookups or checks; bind is the path that
   * guarantees all of them were found.
   */
  public FragmentMyfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEnterpriseApproval, @NonNull ConstraintLayout clMessage,
      @NonNull LinearLayout enterpriseLayout, @NonNull TextView enterpriseNameText,
      @NonNull ImageView enterpriseinfoLogo, @NonNull FragmentContainerView fragmentList,
      @NonNull ImageView ivEnterpriseApproval, @NonNull ImageView ivEnterpriseApprovalCount,
      @NonNull ImageView ivMessage, @NonNull ImageView ivMessageCount,
      @NonNull LinearLayout llSearch, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView tvPersonTitle) {
    this.rootView = rootView;
    this.clEnterpriseApproval = clEnterpriseApproval;
    this.clMessage = clMessage;
    this.enterpriseLayout = enterpriseLayout;
    this.enterpriseNameText = enterpriseNameText;
    this.enterpriseinfoLogo = enterpriseinfoLogo;
    this.fragmentList = fragmentList;
    this.ivEnterpriseApproval = ivEnterpriseApproval;
    this.ivEnterpriseApprovalCount = ivEnterpriseApprovalCount;
    this.ivMessage = ivMessage;
    this.ivMessageCount = ivMessageCount;
    this.llSearch = llSearch;
    this.titleLayout = titleLayout;
    this.tvPersonTitle = tvPersonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given a parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here prevents the inflater from attaching the view, while parent still determines the
    // layout parameters of the new root.
    View root = inflater.inflate(R.layout.fragment_myfile, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that could not be found.
    int id;
    // The only ways out of this block are the return below and a break from a failed lookup, so
    // the lines after it run only when a view is missing.
    missingId: {
      // Updating id before each lookup keeps it pointing at the current view, so the order of
      // these steps decides which ID is reported when several are absent.
      id = R.id.cl_enterprise_approval;
      ConstraintLayout clEnterpriseApproval = ViewBindings.findChildViewById(rootView, id);
      if (clEnterpriseApproval == null) {
        break missingId;
      }

      id = R.id.cl_message;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.enterprise_layout;
      LinearLayout enterpriseLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLayout == null) {
        break missingId;
      }

      id = R.id.enterprise_name_text;
      TextView enterpriseNameText = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseNameText == null) {
        break missingId;
      }

      id = R.id.enterpriseinfo_logo;
      ImageView enterpriseinfoLogo = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseinfoLogo == null) {
        break missingId;
      }

      id = R.id.fragment_list;
      FragmentContainerView fragmentList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentList == null) {
        break missingId;
      }

      id = R.id.iv_enterprise_approval;
      ImageView ivEnterpriseApproval = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterpriseApproval == null) {
        break missingId;
      }

      id = R.id.iv_enterprise_approval_count;
      ImageView ivEnterpriseApprovalCount = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterpriseApprovalCount == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_message_count;
      ImageView ivMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageCount == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_person_title;
      TextView tvPersonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonTitle == null) {
        break missingId;
      }

      // Reached only with all thirteen views non-null; the root must also be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new FragmentMyfileBinding((ConstraintLayout) rootView, clEnterpriseApproval, clMessage,
          enterpriseLayout, enterpriseNameText, enterpriseinfoLogo, fragmentList,
          ivEnterpriseApproval, ivEnterpriseApprovalCount, ivMessage, ivMessageCount, llSearch,
          titleLayout, tvPersonTitle);
    }
    // For example, if ll_search is absent, the ten lookups before it succeed, id holds
    // R.id.ll_search, and the exception message ends with its package:id/ll_search resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
