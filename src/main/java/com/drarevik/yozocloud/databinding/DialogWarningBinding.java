/*
 * Holds typed references to the root LinearLayout and three TextViews of the dialog_warning
 * layout, so callers reach them without repeated lookups. Both inflate overloads end in bind, and
 * bind can also be given a root that is already inflated. bind looks up each child by id in a
 * fixed order and builds the holder only when all three are found; otherwise it throws, naming the
 * first id that was absent.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView quedingText;

  @NonNull
  public final TextView warnning;

  @NonNull
  public final TextView warnningTitle;

  public DialogWarningBinding(@NonNull LinearLayout rootView, @NonNull TextView quedingText,
      @NonNull TextView warnning, @NonNull TextView warnningTitle) {
    this.rootView = rootView;
    this.quedingText = quedingText;
    this.warnning = warnning;
    this.warnningTitle = warnningTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the new view detached, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params while attaching is decided
    // below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found, which skips the constructor call.
    missingId: {
      id = R.id.queding_text;
      TextView quedingText = ViewBindings.findChildViewById(rootView, id);
      if (quedingText == null) {
        break missingId;
      }

      id = R.id.warnning;
      TextView warnning = ViewBindings.findChildViewById(rootView, id);
      if (warnning == null) {
        break missingId;
      }

      id = R.id.warnning_title;
      TextView warnningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warnningTitle == null) {
        break missingId;
      }

      return new DialogWarningBinding((LinearLayout) rootView, quedingText, warnning,
          warnningTitle);
    }
    // Because the checks run in order, a layout missing both warnning and warnning_title reports
    // only warnning, as the resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
