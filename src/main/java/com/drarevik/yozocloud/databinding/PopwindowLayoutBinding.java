/*
 * Gives typed access to the image and text views of the popwindow_layout layout. The inflate
 * overloads build that layout and delegate to bind. bind looks up both views by id under the given
 * root and wraps them with the root, or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class PopwindowLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageChecked;

  @NonNull
  public final TextView popwindowText;

  public PopwindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageChecked, @NonNull TextView popwindowText) {
    this.rootView = rootView;
    this.imageChecked = imageChecked;
    this.popwindowText = popwindowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added to parent only on request, so a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.popwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in field order: if image_checked is missing, popwindow_text is never searched
    // and the error names image_checked.
    missingId: {
      id = R.id.image_checked;
      ImageView imageChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageChecked == null) {
        break missingId;
      }

      id = R.id.popwindow_text;
      TextView popwindowText = ViewBindings.findChildViewById(rootView, id);
      if (popwindowText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a different root throws
      // ClassCastException instead of the missing-view error.
      return new PopwindowLayoutBinding((ConstraintLayout) rootView, imageChecked, popwindowText);
    }
    // The id left over from the failed step is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
