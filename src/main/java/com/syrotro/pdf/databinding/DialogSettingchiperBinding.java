/*
 * Inflates the dialog_settingchiper layout and binds its LinearLayout root, two TextViews and two
 * ClearEditText fields. Lookups in bind run in the order cancel_text, chiperedit, queding_text,
 * rechiperedit. The first lookup that returns null ends the block, so the thrown
 * NullPointerException names that id. getRoot returns the same root that bind received, so callers
 * can attach or show the inflated hierarchy through the ViewBinding interface.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.ClearEditText;

import com.syrotro.pdf.R;

public final class DialogSettingchiperBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; the cast there requires the layout root to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ClearEditText chiperedit;

  @NonNull
  public final TextView quedingText;

  @NonNull
  public final ClearEditText rechiperedit;

  public DialogSettingchiperBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull ClearEditText chiperedit, @NonNull TextView quedingText,
      @NonNull ClearEditText rechiperedit) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.chiperedit = chiperedit;
    this.quedingText = quedingText;
    this.rechiperedit = rechiperedit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingchiperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container to build params
    // from and it is not attached; the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingchiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_settingchiper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingchiperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.chiperedit;
      // The ClearEditText type is checked only by the cast implied at this assignment; a view of
      // an unrelated class under chiperedit would throw ClassCastException here.
      ClearEditText chiperedit = ViewBindings.findChildViewById(rootView, id);
      if (chiperedit == null) {
        break missingId;
      }

      id = R.id.queding_text;
      TextView quedingText = ViewBindings.findChildViewById(rootView, id);
      if (quedingText == null) {
        break missingId;
      }

      id = R.id.rechiperedit;
      ClearEditText rechiperedit = ViewBindings.findChildViewById(rootView, id);
      if (rechiperedit == null) {
        break missingId;
      }

      return new DialogSettingchiperBinding((LinearLayout) rootView, cancelText, chiperedit,
          quedingText, rechiperedit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
