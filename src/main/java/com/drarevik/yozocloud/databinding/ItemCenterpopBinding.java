/*
 * Binds the item_centerpop layout, a LinearLayout root holding a check image, a line1 view and a
 * text label. inflate builds the tree and passes the root to bind. bind finds the three children
 * in a fixed order and throws a NullPointerException naming the first id it cannot find.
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

public final class ItemCenterpopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageChecked;

  /**
   * Typed as plain View, so a view of any class with id line1 satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView rightText;

  public ItemCenterpopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageChecked,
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
  public static ItemCenterpopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterpopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated LinearLayout as the return value instead of parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_centerpop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterpopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup result is cast to the inferred type, so a view with id image_checked that is
      // not an ImageView fails with ClassCastException, not with the missing-view error.
      id = R.id.image_checked;
      ImageView imageChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageChecked == null) {
        break missingId;
      }

      // Lookups go image_checked, line1, right_text. If image_checked is found but line1 is not,
      // id holds R.id.line1 at the break, and right_text is never searched.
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

      return new ItemCenterpopBinding((LinearLayout) rootView, imageChecked, line1, rightText);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
