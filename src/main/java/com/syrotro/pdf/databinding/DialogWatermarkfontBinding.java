/*
 * Inflates the dialog_watermarkfont layout and binds its LinearLayout root, an EditText and three
 * TextViews. Callers use inflate with or without a parent, or call bind on an existing root. Each
 * path ends in bind, which finds cancel_text, content_edit, dialog_title_tv and queding_text among
 * the root's descendants. If one is absent, it throws a NullPointerException with the resource
 * name of the first missing view.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrotro.pdf.R;

public final class DialogWatermarkfontBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * Plain EditText found under content_edit; the view in the layout must be an EditText or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView quedingText;

  public DialogWatermarkfontBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull EditText contentEdit, @NonNull TextView dialogTitleTv,
      @NonNull TextView quedingText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.contentEdit = contentEdit;
    this.dialogTitleTv = dialogTitleTv;
    this.quedingText = quedingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatermarkfontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatermarkfontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_watermarkfont, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatermarkfontBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only views below rootView are searched, so the root itself can never satisfy one of these
      // ids.
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.content_edit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.queding_text;
      TextView quedingText = ViewBindings.findChildViewById(rootView, id);
      if (quedingText == null) {
        break missingId;
      }

      return new DialogWatermarkfontBinding((LinearLayout) rootView, cancelText, contentEdit,
          dialogTitleTv, quedingText);
    }
    // Reached only through a break; getResourceName turns id into a full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
