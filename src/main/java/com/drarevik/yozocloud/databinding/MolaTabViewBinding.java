/*
 * Binds the tab-view layout, exposing its RelativeLayout root, an ImageView and two TextViews as
 * final fields. Both inflate overloads funnel into bind, which resolves each child and throws
 * before construction if any is absent.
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

public final class MolaTabViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView conerTextView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  public MolaTabViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView conerTextView,
      @NonNull ImageView icon, @NonNull TextView text1) {
    this.rootView = rootView;
    this.conerTextView = conerTextView;
    this.icon = icon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MolaTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MolaTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; with attachToParent true the view is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.mola_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MolaTabViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.conerTextView;
      TextView conerTextView = ViewBindings.findChildViewById(rootView, id);
      if (conerTextView == null) {
        break missingId;
      }

      // icon and text1 use the platform's android.R IDs rather than the app's R, so the layout
      // must declare them in the android namespace, and a missing one is reported under that
      // namespace's resource name.
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new MolaTabViewBinding((RelativeLayout) rootView, conerTextView, icon, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
