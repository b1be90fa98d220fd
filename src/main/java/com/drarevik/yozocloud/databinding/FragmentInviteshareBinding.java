/*
 * Binds the fragment_inviteshare layout, whose root is a LinearLayout, to eleven typed child
 * references, including two Switch views, an EmptyLayout and a RecyclerView. Both inflate
 * overloads end in bind, which walks the IDs in alphabetical order. It breaks out of a labeled
 * block at the first lookup that returns null and turns that ID into a NullPointerException
 * message. When every lookup succeeds, the found views go straight into the constructor and stay
 * in final fields for the life of the binding.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;

public final class FragmentInviteshareBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from bind's argument after a cast, so the layout's root must be
   * a LinearLayout or construction fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch editSwitch;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView inviteshareRecycleview;

  @NonNull
  public final LinearLayout llCanManager;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llRead;

  @NonNull
  public final Switch readSwitch;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEditTips;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvReadTips;

  /**
   * Several parameters share a type (three LinearLayouts, two Switches, four TextViews), so a call
   * that swaps two of them still compiles but binds the wrong views. bind passes them in
   * declaration order.
   */
  public FragmentInviteshareBinding(@NonNull LinearLayout rootView,
      @NonNull Switch editSwitch, @NonNull EmptyLayout emptyLayout,
      @NonNull RecyclerView inviteshareRecycleview, @NonNull LinearLayout llCanManager,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llRead, @NonNull Switch readSwitch,
      @NonNull TextView tvEdit, @NonNull TextView tvEditTips, @NonNull TextView tvRead,
      @NonNull TextView tvReadTips) {
    this.rootView = rootView;
    this.editSwitch = editSwitch;
    this.emptyLayout = emptyLayout;
    this.inviteshareRecycleview = inviteshareRecycleview;
    this.llCanManager = llCanManager;
    this.llEdit = llEdit;
    this.llRead = llRead;
    this.readSwitch = readSwitch;
    this.tvEdit = tvEdit;
    this.tvEditTips = tvEditTips;
    this.tvRead = tvRead;
    this.tvReadTips = tvReadTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteshareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind needs.
    // Attaching is done by hand below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_inviteshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteshareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.edit_switch;
      // The view type comes from the target variable through the generic lookup. A view of another
      // class under this ID therefore throws ClassCastException here rather than taking the
      // missing-view path.
      Switch editSwitch = ViewBindings.findChildViewById(rootView, id);
      if (editSwitch == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.inviteshare_recycleview;
      RecyclerView inviteshareRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (inviteshareRecycleview == null) {
        break missingId;
      }

      id = R.id.ll_can_manager;
      LinearLayout llCanManager = ViewBindings.findChildViewById(rootView, id);
      if (llCanManager == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_read;
      LinearLayout llRead = ViewBindings.findChildViewById(rootView, id);
      if (llRead == null) {
        break missingId;
      }

      id = R.id.read_switch;
      Switch readSwitch = ViewBindings.findChildViewById(rootView, id);
      if (readSwitch == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_edit_tips;
      TextView tvEditTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTips == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_read_tips;
      TextView tvReadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTips == null) {
        break missingId;
      }

      return new FragmentInviteshareBinding((LinearLayout) rootView, editSwitch, emptyLayout,
          inviteshareRecycleview, llCanManager, llEdit, llRead, readSwitch, tvEdit, tvEditTips,
          tvRead, tvReadTips);
    }
    // id holds whichever lookup broke out. If edit_switch is found but empty_layout is not, id is
    // R.id.empty_layout and the message names that resource, while the nine later IDs are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
