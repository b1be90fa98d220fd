/*
 * Inflates the dialog_fontcolor layout and keeps direct references to its LinearLayout root and
 * three child views, so callers reach them without repeated findViewById calls. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and passes them to the
 * constructor. A view missing from the hierarchy makes bind throw a NullPointerException naming
 * that view's resource id, so a returned instance always has every field set.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrotro.pdf.R;

public final class DialogFontcolorBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so a layout with
   * any other root type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView fontcolorRecyclerview;

  @NonNull
  public final TextView quedingText;

  public DialogFontcolorBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull RecyclerView fontcolorRecyclerview, @NonNull TextView quedingText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.fontcolorRecyclerview = fontcolorRecyclerview;
    this.quedingText = quedingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontcolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false stops it attaching
    // and makes inflate return the layout root itself, which bind needs; attachToParent true
    // requires a non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.dialog_fontcolor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontcolorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.fontcolor_recyclerview;
      RecyclerView fontcolorRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fontcolorRecyclerview == null) {
        break missingId;
      }

      id = R.id.queding_text;
      TextView quedingText = ViewBindings.findChildViewById(rootView, id);
      if (quedingText == null) {
        break missingId;
      }

      return new DialogFontcolorBinding((LinearLayout) rootView, cancelText, fontcolorRecyclerview,
          quedingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
