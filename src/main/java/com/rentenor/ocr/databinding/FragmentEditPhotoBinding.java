/*
 * Binds the fragment_edit_photo layout: its root ConstraintLayout, a MyCutView and a preview
 * ImageView. bind uses the root itself as clParent instead of searching for it, then looks up the
 * two child views and throws with the first id that is missing.
 */
package com.rentenor.ocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenor.ocr.R;
import com.rentenor.ocr.widget.MyCutView;

public final class FragmentEditPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final MyCutView cutView;

  @NonNull
  public final ImageView imgPreview;

  /**
   * clParent and rootView are given the same object by bind, so either can be used for the root.
   */
  public FragmentEditPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull MyCutView cutView,
      @NonNull ImageView imgPreview) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.cutView = cutView;
    this.imgPreview = imgPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached, and the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only provides layout params; attaching happens below, when
    // requested.
    View root = inflater.inflate(R.layout.fragment_edit_photo, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the view that was not found.
    int id;
    missingId: {
      // The root serves as clParent, so no lookup can fail for it; the cast throws
      // ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // cut_view is checked before img_preview, so when both are absent the message names
      // cut_view.
      id = R.id.cut_view;
      MyCutView cutView = ViewBindings.findChildViewById(rootView, id);
      if (cutView == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      return new FragmentEditPhotoBinding((ConstraintLayout) rootView, clParent, cutView,
          imgPreview);
    }
    // Only the two child ids can reach this point, because clParent is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
