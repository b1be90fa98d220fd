/*
 * Inflates the dialog_pdfwarning layout and gives typed access to its LinearLayout root and three
 * TextViews. inflate always goes through bind. bind can also be called on a view inflated
 * elsewhere, as long as its root is a LinearLayout holding views with the ids true_btn, tvTitle
 * and warnning_contect; otherwise it throws.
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

import com.syrotro.pdf.R;

public final class DialogPdfwarningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView trueBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView warnningContect;

  public DialogPdfwarningBinding(@NonNull LinearLayout rootView, @NonNull TextView trueBtn,
      @NonNull TextView tvTitle, @NonNull TextView warnningContect) {
    this.rootView = rootView;
    this.trueBtn = trueBtn;
    this.tvTitle = tvTitle;
    this.warnningContect = warnningContect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfwarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfwarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pdfwarning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfwarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.true_btn;
      // findChildViewById looks only below rootView, and its generic result is cast to TextView at
      // this assignment, so a view of another class under this id throws ClassCastException rather
      // than the missing-view error.
      TextView trueBtn = ViewBindings.findChildViewById(rootView, id);
      if (trueBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.warnning_contect;
      TextView warnningContect = ViewBindings.findChildViewById(rootView, id);
      if (warnningContect == null) {
        break missingId;
      }

      return new DialogPdfwarningBinding((LinearLayout) rootView, trueBtn, tvTitle,
          warnningContect);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message; if true_btn is the first view missing, the message names true_btn even when the
    // other two are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
