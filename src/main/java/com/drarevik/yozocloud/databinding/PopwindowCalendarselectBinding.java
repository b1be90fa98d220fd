/*
 * Gives typed access to the views of the popwindow_calendarselect layout. Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind finds four required child
 * views by id. It throws a NullPointerException that names the first id it cannot find; otherwise
 * it stores the views with the root in final fields. Callers can either inflate a fresh tree or
 * call bind on a tree that already exists, and the fields never change after construction.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.MaxHeightRecyclerView;

public final class PopwindowCalendarselectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dismissLayout;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout popupDownLayout;

  @NonNull
  public final MaxHeightRecyclerView rvRecycle;

  public PopwindowCalendarselectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dismissLayout, @NonNull LinearLayout llCreate,
      @NonNull LinearLayout popupDownLayout, @NonNull MaxHeightRecyclerView rvRecycle) {
    this.rootView = rootView;
    this.dismissLayout = dismissLayout;
    this.llCreate = llCreate;
    this.popupDownLayout = popupDownLayout;
    this.rvRecycle = rvRecycle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowCalendarselectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the XML root's layout attributes
    // against, so the root gets no layout parameters from the file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowCalendarselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be read against it, while false keeps the
    // tree detached. Attaching is done by hand next, so attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.popwindow_calendarselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowCalendarselectBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the error path after this block. Falling through to the return
    // is the only way to succeed, so any newly required view must be looked up inside the block.
    missingId: {
      id = R.id.dismiss_layout;
      LinearLayout dismissLayout = ViewBindings.findChildViewById(rootView, id);
      if (dismissLayout == null) {
        break missingId;
      }

      id = R.id.ll_create;
      LinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.popup_down_layout;
      LinearLayout popupDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupDownLayout == null) {
        break missingId;
      }

      id = R.id.rv_recycle;
      MaxHeightRecyclerView rvRecycle = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PopwindowCalendarselectBinding((RelativeLayout) rootView, dismissLayout,
          llCreate, popupDownLayout, rvRecycle);
    }
    // getResourceName returns the package:type/entry form. For example, if dismiss_layout is found
    // but ll_create is not, id still holds R.id.ll_create and the message ends in ":id/ll_create".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
