/*
 * Inflates the dialog_imagetype layout and binds its LinearLayout root plus four children, among
 * them a RecyclerView, into final fields. The one-argument inflate calls the three-argument form
 * with no parent, which inflates detached and hands the root to bind. bind searches the root's
 * descendants for each id in turn. On the first miss it turns the id held in id into its resource
 * name for a NullPointerException message rather than returning a partial binding.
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

public final class DialogImagetypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView imageTypeRecyclerview;

  @NonNull
  public final TextView quedingText;

  @NonNull
  public final TextView titleTv;

  public DialogImagetypeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull RecyclerView imageTypeRecyclerview, @NonNull TextView quedingText,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.imageTypeRecyclerview = imageTypeRecyclerview;
    this.quedingText = quedingText;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagetypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagetypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView only after inflation, so a call with attachToParent
    // true and a null parent fails on that call.
    View root = inflater.inflate(R.layout.dialog_imagetype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagetypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id that was not found; reaching the return means all four views exist.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.imageType_recyclerview;
      RecyclerView imageTypeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeRecyclerview == null) {
        break missingId;
      }

      id = R.id.queding_text;
      TextView quedingText = ViewBindings.findChildViewById(rootView, id);
      if (quedingText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogImagetypeBinding((LinearLayout) rootView, cancelText, imageTypeRecyclerview,
          quedingText, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
