/*
 * Gives typed access to the views of a dialog layout: a spinner, an editable message field, a
 * title and two action texts. Callers inflate the layout or bind an existing root. bind looks up
 * all five children by ID in a fixed order and returns a holder only when each exists, otherwise
 * throwing with the first missing ID's name.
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

public final class GroupDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner myspinner;

  /**
   * Typed as EditText, so the view with this ID must be editable text; a plain TextView would fail
   * the type check in bind.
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
   * Takes views that are already resolved; bind is where their presence is checked.
   */
  public GroupDialogBinding(@NonNull LinearLayout rootView, @NonNull Spinner myspinner,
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
  public static GroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only affects the root's layout params, and attaching is
    // done below when asked.
    View root = inflater.inflate(R.layout.group_dialog, parent, false);
    // With this flag set, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDialogBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the lookup that failed.
    int id;
    missingId: {
      // Checks run in this order and stop at the first failure, so later views are not looked up
      // once one is missing.
      id = R.id.myspinner;
      Spinner myspinner = ViewBindings.findChildViewById(rootView, id);
      if (myspinner == null) {
        break missingId;
      }

      id = R.id.tvAlertDialogMessage;
      // The result is checked against the declared type; a view of another class throws
      // ClassCastException rather than breaking out.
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

      // All five lookups succeeded; the root must be a LinearLayout or this cast throws.
      return new GroupDialogBinding((LinearLayout) rootView, myspinner, tvAlertDialogMessage,
          tvDialogNegative, tvDialogPositive, tvDialogTitle);
    }
    // Reached only by a break; the numeric ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
