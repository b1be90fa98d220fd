/*
 * Binds a popup layout with a RelativeLayout root and three LinearLayout children. inflate builds
 * the tree and calls bind, which requires all three children before returning a binding. A missing
 * child ends binding with an exception naming it.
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

public final class MessagePopwindowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout popupDownLayout;

  @NonNull
  public final LinearLayout popupNo;

  @NonNull
  public final LinearLayout popupOk;

  /**
   * Takes the root and the three containers that bind found.
   */
  public MessagePopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout popupDownLayout, @NonNull LinearLayout popupNo,
      @NonNull LinearLayout popupOk) {
    this.rootView = rootView;
    this.popupDownLayout = popupDownLayout;
    this.popupNo = popupNo;
    this.popupOk = popupOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the popup view with no parent, so it carries no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned itself, not the parent; attaching happens only when asked and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.message_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePopwindowBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order popup_down_layout, popup_no, popup_ok, and id keeps the latest
    // for the error path.
    missingId: {
      id = R.id.popup_down_layout;
      LinearLayout popupDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupDownLayout == null) {
        break missingId;
      }

      id = R.id.popup_no;
      LinearLayout popupNo = ViewBindings.findChildViewById(rootView, id);
      if (popupNo == null) {
        break missingId;
      }

      id = R.id.popup_ok;
      LinearLayout popupOk = ViewBindings.findChildViewById(rootView, id);
      if (popupOk == null) {
        break missingId;
      }

      // Casting requires a RelativeLayout root; otherwise ClassCastException is thrown.
      return new MessagePopwindowBinding((RelativeLayout) rootView, popupDownLayout, popupNo,
          popupOk);
    }
    // Names the absent view so the NullPointerException points to the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
