/*
 * Gives typed access to the views of the activity_pdfsplit layout through final fields. inflate
 * builds the tree from that layout and calls bind, which resolves seven children by id, from
 * greyright1 through split_layout, and fails on the first one absent. The constructor only stores
 * what it receives, so bind is the route that makes every field belong to one inflated tree.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.syrotro.pdf.R;

public final class ActivityPdfsplitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView greyright1;

  @NonNull
  public final ImageView greyright2;

  @NonNull
  public final RelativeLayout imagetypeLayout;

  @NonNull
  public final TextView pagedrawTv;

  @NonNull
  public final TextView pagesplitTv;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final RelativeLayout splitLayout;

  public ActivityPdfsplitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView greyright1,
      @NonNull ImageView greyright2, @NonNull RelativeLayout imagetypeLayout,
      @NonNull TextView pagedrawTv, @NonNull TextView pagesplitTv,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull RelativeLayout splitLayout) {
    this.rootView = rootView;
    this.greyright1 = greyright1;
    this.greyright2 = greyright2;
    this.imagetypeLayout = imagetypeLayout;
    this.pagedrawTv = pagedrawTv;
    this.pagesplitTv = pagesplitTv;
    this.rxTitleBar = rxTitleBar;
    this.splitLayout = splitLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfsplitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfsplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always gets the inflated root rather than the parent.
    // Attaching is left to addView below, and with attachToParent true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_pdfsplit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfsplitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in declaration order and stop at the first miss. If pagedraw_tv is absent,
    // greyright1, greyright2 and imagetype_layout are found and dropped, and the exit leaves id at
    // R.id.pagedraw_tv.
    missingId: {
      id = R.id.greyright1;
      ImageView greyright1 = ViewBindings.findChildViewById(rootView, id);
      if (greyright1 == null) {
        break missingId;
      }

      id = R.id.greyright2;
      ImageView greyright2 = ViewBindings.findChildViewById(rootView, id);
      if (greyright2 == null) {
        break missingId;
      }

      id = R.id.imagetype_layout;
      RelativeLayout imagetypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagetypeLayout == null) {
        break missingId;
      }

      id = R.id.pagedraw_tv;
      TextView pagedrawTv = ViewBindings.findChildViewById(rootView, id);
      if (pagedrawTv == null) {
        break missingId;
      }

      id = R.id.pagesplit_tv;
      TextView pagesplitTv = ViewBindings.findChildViewById(rootView, id);
      if (pagesplitTv == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.split_layout;
      RelativeLayout splitLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitLayout == null) {
        break missingId;
      }

      // Casting the given view to ConstraintLayout means a root of any other type throws
      // ClassCastException.
      return new ActivityPdfsplitBinding((ConstraintLayout) rootView, greyright1, greyright2,
          imagetypeLayout, pagedrawTv, pagesplitTv, rxTitleBar, splitLayout);
    }
    // Reached only by a break; the resource name, not the raw integer, goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
