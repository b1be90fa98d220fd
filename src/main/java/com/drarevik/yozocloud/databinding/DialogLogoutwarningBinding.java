/*
 * Binds a dialog layout made of quedingText and five warning TextViews (warnning through
 * warnning4) under a LinearLayout root. inflate creates the view tree, optionally adds it to a
 * parent, and hands the root to bind. bind checks the six children one by one in a fixed order and
 * returns a binding holding all of them, or throws with the resource name of the first one it
 * could not find.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

/**
 * @Title 退出账号警告提示对话框的ViewBinding文件
 */
public final class DialogLogoutwarningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView quedingText;

  /**
   * This and the four fields that follow are bound to the ids warnning through warnning4 with the
   * same spelling; renaming an id in the layout without updating bind makes bind throw.
   */
  @NonNull
  public final TextView warnning;

  @NonNull
  public final TextView warnning1;

  @NonNull
  public final TextView warnning2;

  @NonNull
  public final TextView warnning3;

  @NonNull
  public final TextView warnning4;

  public DialogLogoutwarningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView quedingText, @NonNull TextView warnning, @NonNull TextView warnning1,
      @NonNull TextView warnning2, @NonNull TextView warnning3, @NonNull TextView warnning4) {
    this.rootView = rootView;
    this.quedingText = quedingText;
    this.warnning = warnning;
    this.warnning1 = warnning1;
    this.warnning2 = warnning2;
    this.warnning3 = warnning3;
    this.warnning4 = warnning4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutwarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutwarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_logoutwarning, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutwarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each lookup assigns id first, so a break leaves id at the failed view. For example, if
    // warnning2 is missing, the message names warnning2 and neither warnning3 nor warnning4 is
    // looked up.
    missingId: {
      id = R.id.queding_text;
      TextView quedingText = ViewBindings.findChildViewById(rootView, id);
      if (quedingText == null) {
        break missingId;
      }

      id = R.id.warnning;
      TextView warnning = ViewBindings.findChildViewById(rootView, id);
      if (warnning == null) {
        break missingId;
      }

      id = R.id.warnning1;
      TextView warnning1 = ViewBindings.findChildViewById(rootView, id);
      if (warnning1 == null) {
        break missingId;
      }

      id = R.id.warnning2;
      TextView warnning2 = ViewBindings.findChildViewById(rootView, id);
      if (warnning2 == null) {
        break missingId;
      }

      id = R.id.warnning3;
      TextView warnning3 = ViewBindings.findChildViewById(rootView, id);
      if (warnning3 == null) {
        break missingId;
      }

      // Last of the six checks; passing it means every required child exists.
      id = R.id.warnning4;
      TextView warnning4 = ViewBindings.findChildViewById(rootView, id);
      if (warnning4 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new DialogLogoutwarningBinding((LinearLayout) rootView, quedingText, warnning,
          warnning1, warnning2, warnning3, warnning4);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
