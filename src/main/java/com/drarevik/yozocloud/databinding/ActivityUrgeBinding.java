/*
 * Binds the activity_urge layout, whose root is a ConstraintLayout, to seven typed fields that
 * calling code reads directly instead of searching the view tree. inflate creates the root and
 * passes it to bind, and bind can also wrap a root inflated elsewhere. bind looks up each id in
 * order and throws a NullPointerException naming the first one it cannot find, so every field of a
 * returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityUrgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout lySelectall;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final RecyclerView urgemanRecycler;

  /**
   * Typed as plain View, so any widget class under view_divider satisfies bind, while the other
   * fields need a view assignable to the type named.
   */
  @NonNull
  public final View viewDivider;

  private ActivityUrgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView imgCheck,
      @NonNull LinearLayout lySelectall, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull TextView textview1, @NonNull RecyclerView urgemanRecycler, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.imgCheck = imgCheck;
    this.lySelectall = lySelectall;
    this.rxTitleBar = rxTitleBar;
    this.textview1 = textview1;
    this.urgemanRecycler = urgemanRecycler;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUrgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityUrgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below; parent here only gives the inflater a
    // source of layout params.
    View root = inflater.inflate(R.layout.activity_urge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrgeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A null lookup breaks out of this block with id naming the failed view; reaching the return
    // inside means all seven were found.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.ly_selectall;
      LinearLayout lySelectall = ViewBindings.findChildViewById(rootView, id);
      if (lySelectall == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.urgeman_recycler;
      RecyclerView urgemanRecycler = ViewBindings.findChildViewById(rootView, id);
      if (urgemanRecycler == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if the layout's root is
      // of another type.
      return new ActivityUrgeBinding((ConstraintLayout) rootView, clBottom, imgCheck, lySelectall,
          rxTitleBar, textview1, urgemanRecycler, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
