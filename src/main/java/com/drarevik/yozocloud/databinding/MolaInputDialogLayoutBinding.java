/*
 * Wraps the inflated input-dialog layout in an object that exposes its LinearLayout root, a title
 * TextView, an EditText and two Buttons as final fields. Callers either use one of the two inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which finds every
 * child view before the constructor runs, so a binding is never built with a field left null.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class MolaInputDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button inputdialogCancel;

  @NonNull
  public final Button inputdialogEnsure;

  @NonNull
  public final EditText inputdialogInput;

  @NonNull
  public final TextView inputdialogTitle;

  public MolaInputDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button inputdialogCancel, @NonNull Button inputdialogEnsure,
      @NonNull EditText inputdialogInput, @NonNull TextView inputdialogTitle) {
    this.rootView = rootView;
    this.inputdialogCancel = inputdialogCancel;
    this.inputdialogEnsure = inputdialogEnsure;
    this.inputdialogInput = inputdialogInput;
    this.inputdialogTitle = inputdialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MolaInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MolaInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here and parent only supplies layout params; the addView below
    // does the attaching, so parent must be non-null whenever attachToParent is true or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.mola_input_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MolaInputDialogLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of this block leaves it
    // naming the view that came back null; the order of the checks decides which ID is reported
    // when several are missing.
    missingId: {
      id = R.id.inputdialog_cancel;
      Button inputdialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (inputdialogCancel == null) {
        break missingId;
      }

      id = R.id.inputdialog_ensure;
      Button inputdialogEnsure = ViewBindings.findChildViewById(rootView, id);
      if (inputdialogEnsure == null) {
        break missingId;
      }

      id = R.id.inputdialog_input;
      EditText inputdialogInput = ViewBindings.findChildViewById(rootView, id);
      if (inputdialogInput == null) {
        break missingId;
      }

      id = R.id.inputdialog_title;
      TextView inputdialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputdialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException instead of the missing-view error.
      return new MolaInputDialogLayoutBinding((LinearLayout) rootView, inputdialogCancel,
          inputdialogEnsure, inputdialogInput, inputdialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
