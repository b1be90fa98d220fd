/*
 * Provides typed handles to the activity_join_team layout: two Buttons and two TextViews under a
 * LinearLayout root. Callers get an instance from inflate, which creates the view tree and hands
 * it to bind, or they call bind directly on a tree they already hold. bind checks the four
 * children in a fixed order. A built instance therefore always has all four, while a layout
 * lacking any of them makes bind throw a NullPointerException naming that id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ActivityJoinTeamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button joinTeamBtn;

  @NonNull
  public final TextView joinTeamInviterName;

  @NonNull
  public final TextView joinTeamNameText;

  @NonNull
  public final Button refuseTeamBtn;

  /**
   * Does no checking of its own; the NonNull annotations only flag nulls to tools, so direct
   * callers must supply real views.
   */
  public ActivityJoinTeamBinding(@NonNull LinearLayout rootView, @NonNull Button joinTeamBtn,
      @NonNull TextView joinTeamInviterName, @NonNull TextView joinTeamNameText,
      @NonNull Button refuseTeamBtn) {
    this.rootView = rootView;
    this.joinTeamBtn = joinTeamBtn;
    this.joinTeamInviterName = joinTeamInviterName;
    this.joinTeamNameText = joinTeamNameText;
    this.refuseTeamBtn = refuseTeamBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root and can be
    // passed straight to bind.
    View root = inflater.inflate(R.layout.activity_join_team, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinTeamBinding bind(@NonNull View rootView) {
    int id;
    // If a view with one of these ids exists but has another type than the declared local, the
    // assignment throws ClassCastException instead of reaching the missing-id path.
    missingId: {
      id = R.id.join_team_btn;
      Button joinTeamBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinTeamBtn == null) {
        break missingId;
      }

      id = R.id.join_team_inviter_name;
      TextView joinTeamInviterName = ViewBindings.findChildViewById(rootView, id);
      if (joinTeamInviterName == null) {
        break missingId;
      }

      id = R.id.join_team_name_text;
      TextView joinTeamNameText = ViewBindings.findChildViewById(rootView, id);
      if (joinTeamNameText == null) {
        break missingId;
      }

      id = R.id.refuse_team_btn;
      Button refuseTeamBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseTeamBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityJoinTeamBinding((LinearLayout) rootView, joinTeamBtn, joinTeamInviterName,
          joinTeamNameText, refuseTeamBtn);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
