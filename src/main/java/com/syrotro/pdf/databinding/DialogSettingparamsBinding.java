/*
 * Inflates the dialog_settingparams layout and holds its LinearLayout root with two TextViews and
 * two ClearEditText inputs as final, non-null fields. Construction goes inflate, then bind, then
 * the constructor. bind checks every child before building the object. If the layout lacks any of
 * cancel_text, insertlocation_edit, insertscope_edit or queding_text, it throws a
 * NullPointerException naming the first absent one in that order.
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

public final class DialogSettingparamsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ClearEditText insertlocationEdit;

  @NonNull
  public final ClearEditText insertscopeEdit;

  @NonNull
  public final TextView quedingText;

  public DialogSettingparamsBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull ClearEditText insertlocationEdit, @NonNull ClearEditText insertscopeEdit,
      @NonNull TextView quedingText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.insertlocationEdit = insertlocationEdit;
    this.insertscopeEdit = insertscopeEdit;
    this.quedingText = quedingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingparamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingparamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params but
    // returns it on its own; addView below attaches it only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_settingparams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingparamsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.insertlocation_edit;
      ClearEditText insertlocationEdit = ViewBindings.findChildViewById(rootView, id);
      if (insertlocationEdit == null) {
        break missingId;
      }

      id = R.id.insertscope_edit;
      ClearEditText insertscopeEdit = ViewBindings.findChildViewById(rootView, id);
      if (insertscopeEdit == null) {
        break missingId;
      }

      id = R.id.queding_text;
      TextView quedingText = ViewBindings.findChildViewById(rootView, id);
      if (quedingText == null) {
        break missingId;
      }

      // Arguments are passed by position; both ClearEditText parameters share a type, so swapping
      // them would still compile but bind each input to the wrong field.
      return new DialogSettingparamsBinding((LinearLayout) rootView, cancelText, insertlocationEdit,
          insertscopeEdit, quedingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
