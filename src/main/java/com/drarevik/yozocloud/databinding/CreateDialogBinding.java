/*
 * Binds the create_dialog layout, whose LinearLayout root holds a Spinner, an EditText and three
 * TextViews, to final fields. inflate builds the tree, and bind resolves the five children in
 * order. bind returns the binding only when all five are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class CreateDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner myspinner;

  /**
   * Typed as EditText, so its text can be read back after the user edits it.
   */
  @NonNull
  public final EditText tvAlertDialogMessage;

  @NonNull
  public final TextView tvDialogNegative;

  @NonNull
  public final TextView tvDialogPositive;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Stores the views unchecked. The negative and positive TextView parameters sit side by side
   * with the same type, so their order must match the field list.
   */
  public CreateDialogBinding(@NonNull LinearLayout rootView, @NonNull Spinner myspinner,
      @NonNull EditText tvAlertDialogMessage, @NonNull TextView tvDialogNegative,
      @NonNull TextView tvDialogPositive, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.myspinner = myspinner;
    this.tvAlertDialogMessage = tvAlertDialogMessage;
    this.tvDialogNegative = tvDialogNegative;
    this.tvDialogPositive = tvDialogPositive;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; the
    // inflate call itself never attaches.
    View root = inflater.inflate(R.layout.create_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go myspinner, tvAlertDialogMessage, tv_dialog_negative, tv_dialog_positive, then
   * tv_dialog_title. If the spinner and title were both absent, the exception names myspinner
   * only.
   */
  @NonNull
  public static CreateDialogBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view in "id".
    int id;
    missingId: {
      id = R.id.myspinner;
      Spinner myspinner = ViewBindings.findChildViewById(rootView, id);
      if (myspinner == null) {
        break missingId;
      }

      id = R.id.tvAlertDialogMessage;
      EditText tvAlertDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_negative;
      TextView tvDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNegative == null) {
        break missingId;
      }

      id = R.id.tv_dialog_positive;
      TextView tvDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPositive == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new CreateDialogBinding((LinearLayout) rootView, myspinner, tvAlertDialogMessage,
          tvDialogNegative, tvDialogPositive, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
