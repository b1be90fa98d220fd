/*
 * Binds the autoc_layout layout: bind looks up the ImageView cancel and the TextView tv_autoc
 * under a RelativeLayout root. It fails with a NullPointerException naming the first id not found.
 * Both inflate overloads end in bind, so every instance holds references to all three views.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class AutocLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView tvAutoc;

  public AutocLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull TextView tvAutoc) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.tvAutoc = tvAutoc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately means parent only supplies layout params
    // unless attachToParent asks for attachment; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.autoc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // If cancel is absent, tv_autoc is never searched and the error names cancel, since id is
      // overwritten only after each successful step.
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_autoc;
      TextView tvAutoc = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoc == null) {
        break missingId;
      }

      return new AutocLayoutBinding((RelativeLayout) rootView, cancel, tvAutoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
