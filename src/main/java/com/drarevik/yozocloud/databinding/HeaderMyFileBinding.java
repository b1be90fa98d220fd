/*
 * Gives typed access to the views of the header of the file list: text fields, a resizable image,
 * a row of linear layouts, a team list and a separator-like view. Either inflate overload builds
 * the tree and passes its root to bind. bind resolves the thirteen children by ID in a fixed order
 * and builds the holder only when all exist. Otherwise it throws, naming the first missing ID.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.ResizeImageView;

public final class HeaderMyFileBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chooseValueText;

  @NonNull
  public final ResizeImageView ivCreateTeam;

  @NonNull
  public final LinearLayout llEnterpriseDepartment;

  @NonNull
  public final LinearLayout llEnterpriseEmailbox;

  @NonNull
  public final LinearLayout llEnterpriseEnter;

  @NonNull
  public final LinearLayout llEnterpriseShare;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llTeam;

  @NonNull
  public final LinearLayout llTopSearch;

  /**
   * Typed as LinearLayout, so the layout element with this ID must be a LinearLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlLast;

  @NonNull
  public final RecyclerView teamRecyclerview;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as plain View, so any class of view with this ID is accepted; only its absence makes
   * bind fail.
   */
  @NonNull
  public final View view;

  /**
   * Stores the resolved views without checks; bind guarantees none is null before calling this.
   */
  public HeaderMyFileBinding(@NonNull LinearLayout rootView, @NonNull TextView chooseValueText,
      @NonNull ResizeImageView ivCreateTeam, @NonNull LinearLayout llEnterpriseDepartment,
      @NonNull LinearLayout llEnterpriseEmailbox, @NonNull LinearLayout llEnterpriseEnter,
      @NonNull LinearLayout llEnterpriseShare, @NonNull LinearLayout llGroup,
      @NonNull LinearLayout llTeam, @NonNull LinearLayout llTopSearch,
      @NonNull LinearLayout rlLast, @NonNull RecyclerView teamRecyclerview,
      @NonNull TextView titleText, @NonNull View view) {
    this.rootView = rootView;
    this.chooseValueText = chooseValueText;
    this.ivCreateTeam = ivCreateTeam;
    this.llEnterpriseDepartment = llEnterpriseDepartment;
    this.llEnterpriseEmailbox = llEnterpriseEmailbox;
    this.llEnterpriseEnter = llEnterpriseEnter;
    this.llEnterpriseShare = llEnterpriseShare;
    this.llGroup = llGroup;
    this.llTeam = llTeam;
    this.llTopSearch = llTopSearch;
    this.rlLast = rlLast;
    this.teamRecyclerview = teamRecyclerview;
    this.titleText = titleText;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMyFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMyFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach; parent only lets the root's layout params match that
    // container.
    View root = inflater.inflate(R.layout.header_my_file, parent, false);
    // Attaching by hand here needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMyFileBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID of the failed lookup, which the exception message
    // reports.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // exception.
    missingId: {
      // IDs are set before each lookup, so with several views absent the earliest one here is
      // reported, e.g. choose_value_text ahead of title_text.
      id = R.id.choose_value_text;
      TextView chooseValueText = ViewBindings.findChildViewById(rootView, id);
      if (chooseValueText == null) {
        break missingId;
      }

      id = R.id.iv_create_team;
      // The result is checked against the declared class, so a view with this ID of another class
      // throws ClassCastException instead of breaking out.
      ResizeImageView ivCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateTeam == null) {
        break missingId;
      }

      id = R.id.ll_enterprise_department;
      LinearLayout llEnterpriseDepartment = ViewBindings.findChildViewById(rootView, id);
      if (llEnterpriseDepartment == null) {
        break missingId;
      }

      id = R.id.ll_enterprise_emailbox;
      LinearLayout llEnterpriseEmailbox = ViewBindings.findChildViewById(rootView, id);
      if (llEnterpriseEmailbox == null) {
        break missingId;
      }

      id = R.id.ll_enterprise_enter;
      LinearLayout llEnterpriseEnter = ViewBindings.findChildViewById(rootView, id);
      if (llEnterpriseEnter == null) {
        break missingId;
      }

      id = R.id.ll_enterprise_share;
      LinearLayout llEnterpriseShare = ViewBindings.findChildViewById(rootView, id);
      if (llEnterpriseShare == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_team;
      LinearLayout llTeam = ViewBindings.findChildViewById(rootView, id);
      if (llTeam == null) {
        break missingId;
      }

      id = R.id.ll_top_search;
      LinearLayout llTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (llTopSearch == null) {
        break missingId;
      }

      id = R.id.rl_last;
      // A missing view here stops the checks, so team_recyclerview, title_text and view are not
      // looked up.
      LinearLayout rlLast = ViewBindings.findChildViewById(rootView, id);
      if (rlLast == null) {
        break missingId;
      }

      id = R.id.team_recyclerview;
      RecyclerView teamRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (teamRecyclerview == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view;
      // A generic View lookup cannot fail on type, only on absence.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the root itself is cast, so a root that is not a
      // LinearLayout throws here.
      return new HeaderMyFileBinding((LinearLayout) rootView, chooseValueText, ivCreateTeam,
          llEnterpriseDepartment, llEnterpriseEmailbox, llEnterpriseEnter, llEnterpriseShare,
          llGroup, llTeam, llTopSearch, rlLast, teamRecyclerview, titleText, view);
    }
    // Only reachable by a break, with id set to the view that was not found; the name gives the
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
