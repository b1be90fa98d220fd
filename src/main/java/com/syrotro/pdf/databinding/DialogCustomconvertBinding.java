/*
 * Binds the dialog_customconvert layout: a LinearLayout root with four TextViews and one
 * ClearEditText. Either inflate or a direct call to bind yields the object. bind insists that all
 * five children exist, checking them in the order cancel_text, dialog_note_tv, dialog_title_tv,
 * new_edit, queding_text.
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

public final class DialogCustomconvertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView dialogNoteTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final ClearEditText newEdit;

  @NonNull
  public final TextView quedingText;

  /**
   * Keeps the references exactly as given; nothing here verifies that they share a tree, which
   * bind ensures.
   */
  public DialogCustomconvertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView dialogNoteTv,
      @NonNull TextView dialogTitleTv, @NonNull ClearEditText newEdit,
      @NonNull TextView quedingText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.dialogNoteTv = dialogNoteTv;
    this.dialogTitleTv = dialogTitleTv;
    this.newEdit = newEdit;
    this.quedingText = quedingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomconvertBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomconvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the returned binding wraps the inflated root; that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_customconvert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomconvertBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // A break exits with id on the failed lookup. If new_edit is absent, the three TextViews
    // before it are found and id ends as R.id.new_edit.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.dialog_note_tv;
      TextView dialogNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoteTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.new_edit;
      ClearEditText newEdit = ViewBindings.findChildViewById(rootView, id);
      if (newEdit == null) {
        break missingId;
      }

      id = R.id.queding_text;
      TextView quedingText = ViewBindings.findChildViewById(rootView, id);
      if (quedingText == null) {
        break missingId;
      }

      return new DialogCustomconvertBinding((LinearLayout) rootView, cancelText, dialogNoteTv,
          dialogTitleTv, newEdit, quedingText);
    }
    // The full resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
