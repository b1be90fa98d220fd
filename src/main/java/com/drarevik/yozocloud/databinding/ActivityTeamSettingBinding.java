/*
 * Binds the activity_team_setting layout, whose root is a ConstraintLayout, to fourteen typed
 * child views: eight TextViews, a Switch, an ImageView, an EditText, a RecyclerView, a nested
 * ConstraintLayout and a title bar. inflate creates the view tree unattached, adds it to a parent
 * only on request, and delegates to bind. bind resolves each child by id and passes them all
 * positionally to the constructor. The binding is created only when every lookup succeeds, so all
 * fields are non-null afterwards; the first absent id aborts the whole bind with an exception
 * naming it.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityTeamSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final Switch downloadSetSwitch;

  @NonNull
  public final TextView downloadSetTv;

  @NonNull
  public final TextView groupDownloadSet;

  @NonNull
  public final TextView groupJianjie;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final TextView tvTeamNum;

  @NonNull
  public final EditText valueContent;

  /**
   * Arguments are matched by position and eight of them are TextViews, so swapping two of them
   * still compiles but wires the wrong views to the fields; keep this order in step with the call
   * in bind.
   */
  public ActivityTeamSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGroup, @NonNull Switch downloadSetSwitch,
      @NonNull TextView downloadSetTv, @NonNull TextView groupDownloadSet,
      @NonNull TextView groupJianjie, @NonNull TextView groupName, @NonNull ImageView ivArrow,
      @NonNull RecyclerView recycleView, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull TextView tvBtn, @NonNull TextView tvGroupName, @NonNull TextView tvTeam,
      @NonNull TextView tvTeamNum, @NonNull EditText valueContent) {
    this.rootView = rootView;
    this.clGroup = clGroup;
    this.downloadSetSwitch = downloadSetSwitch;
    this.downloadSetTv = downloadSetTv;
    this.groupDownloadSet = groupDownloadSet;
    this.groupJianjie = groupJianjie;
    this.groupName = groupName;
    this.ivArrow = ivArrow;
    this.recycleView = recycleView;
    this.rxTitleBar = rxTitleBar;
    this.tvBtn = tvBtn;
    this.tvGroupName = tvGroupName;
    this.tvTeam = tvTeam;
    this.tvTeamNum = tvTeamNum;
    this.valueContent = valueContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added by hand below, so bind always
    // gets the layout's own root, and attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_team_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the same order as the constructor's parameters; if iv_arrow is missing, the
    // six views before it have been found, the seven after it are never searched, and id still
    // holds iv_arrow when the break jumps out.
    missingId: {
      id = R.id.cl_group;
      ConstraintLayout clGroup = ViewBindings.findChildViewById(rootView, id);
      if (clGroup == null) {
        break missingId;
      }

      id = R.id.downloadSet_Switch;
      Switch downloadSetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (downloadSetSwitch == null) {
        break missingId;
      }

      id = R.id.downloadSet_tv;
      TextView downloadSetTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadSetTv == null) {
        break missingId;
      }

      id = R.id.group_downloadSet;
      TextView groupDownloadSet = ViewBindings.findChildViewById(rootView, id);
      if (groupDownloadSet == null) {
        break missingId;
      }

      id = R.id.group_jianjie;
      TextView groupJianjie = ViewBindings.findChildViewById(rootView, id);
      if (groupJianjie == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.tv_team_num;
      TextView tvTeamNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNum == null) {
        break missingId;
      }

      // value_content is the last lookup, so reaching the constructor call means all fourteen ids
      // resolved to views of the declared types.
      id = R.id.value_content;
      EditText valueContent = ViewBindings.findChildViewById(rootView, id);
      if (valueContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws a
      // ClassCastException even though every child lookup succeeded.
      return new ActivityTeamSettingBinding((ConstraintLayout) rootView, clGroup, downloadSetSwitch,
          downloadSetTv, groupDownloadSet, groupJianjie, groupName, ivArrow, recycleView, rxTitleBar,
          tvBtn, tvGroupName, tvTeam, tvTeamNum, valueContent);
    }
    // Only one id is ever reported, even when several views are missing, because the first failed
    // lookup ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
