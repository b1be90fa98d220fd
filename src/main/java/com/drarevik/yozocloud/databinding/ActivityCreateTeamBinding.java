/*
 * Binds the views of the activity_create_team layout: two image buttons, a text field, two row
 * containers and the title bar, under a LinearLayout root. inflate builds the tree and always
 * hands it to bind. bind finds the six ids in order and throws naming the first one absent, so an
 * instance exists only when every field has a view.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityCreateTeamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton createTeamMemberAddBT;

  @NonNull
  public final ImageButton createTeamNameClearBT;

  @NonNull
  public final EditText createTeamNameET;

  /**
   * This row and createTeamRowName are LinearLayouts found by id under the root, while the root
   * LinearLayout itself is held in rootView.
   */
  @NonNull
  public final LinearLayout createTeamRowMember;

  @NonNull
  public final LinearLayout createTeamRowName;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  public ActivityCreateTeamBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton createTeamMemberAddBT, @NonNull ImageButton createTeamNameClearBT,
      @NonNull EditText createTeamNameET, @NonNull LinearLayout createTeamRowMember,
      @NonNull LinearLayout createTeamRowName, @NonNull YZTitleNormalBar rxTitleBar) {
    this.rootView = rootView;
    this.createTeamMemberAddBT = createTeamMemberAddBT;
    this.createTeamNameClearBT = createTeamNameClearBT;
    this.createTeamNameET = createTeamNameET;
    this.createTeamRowMember = createTeamRowMember;
    this.createTeamRowName = createTeamRowName;
    this.rxTitleBar = rxTitleBar;
  }

  /**
   * Narrows the View return of ViewBinding to LinearLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never adds the view itself, which means the add below
    // happens at most once and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_create_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.create_team_member_add_BT;
      ImageButton createTeamMemberAddBT = ViewBindings.findChildViewById(rootView, id);
      if (createTeamMemberAddBT == null) {
        break missingId;
      }

      id = R.id.create_team_name_clear_BT;
      ImageButton createTeamNameClearBT = ViewBindings.findChildViewById(rootView, id);
      if (createTeamNameClearBT == null) {
        break missingId;
      }

      id = R.id.create_team_name_ET;
      EditText createTeamNameET = ViewBindings.findChildViewById(rootView, id);
      if (createTeamNameET == null) {
        break missingId;
      }

      id = R.id.create_team_row_member;
      LinearLayout createTeamRowMember = ViewBindings.findChildViewById(rootView, id);
      if (createTeamRowMember == null) {
        break missingId;
      }

      id = R.id.create_team_row_name;
      LinearLayout createTeamRowName = ViewBindings.findChildViewById(rootView, id);
      if (createTeamRowName == null) {
        break missingId;
      }

      // The same id constant as the title bar lookups of other layouts here, since R.id values are
      // app-wide.
      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCreateTeamBinding((LinearLayout) rootView, createTeamMemberAddBT,
          createTeamNameClearBT, createTeamNameET, createTeamRowMember, createTeamRowName,
          rxTitleBar);
    }
    // id keeps the value of the failed step: with create_team_member_add_BT absent, the very first
    // lookup breaks out and none of the other five are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
