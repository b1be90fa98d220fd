/*
 * Binds the item_rightpopup layout, whose root is a LinearLayout holding a check image, a view
 * named line1 and a TextView. inflate creates the tree and passes it to bind, which finds each
 * child in order and keeps them together. A missing child stops binding with a
 * NullPointerException that names it.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemRightpopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageChecked;

  /**
   * Typed as a plain View, so the layout may use any view class for line1 and the lookup still
   * matches.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView rightText;

  public ItemRightpopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageChecked,
      @NonNull View line1, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.imageChecked = imageChecked;
    this.line1 = line1;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightpopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated LinearLayout itself. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rightpopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightpopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_checked;
      ImageView imageChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageChecked == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException
      // here.
      return new ItemRightpopupBinding((LinearLayout) rootView, imageChecked, line1, rightText);
    }
    // Only a break reaches this line. If image_checked and line1 are found but right_text is not,
    // the message names right_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
