/*
 * Holds typed references to the views of the dialog_mola layout. inflate builds the layout, adds
 * it to the parent afterwards if asked, and hands the root to bind. bind looks up each required
 * child by id and either returns a binding holding all of them or throws, naming the first id it
 * could not find. The root view must be a LinearLayout, since bind casts it.
 */
package cn.draberex.base_util.databinding;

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

import cn.draberex.base_util.R;

/**
 * Binding for dialog_mola: a LinearLayout root with the icon, the message and the OK button, all required.
 */
public final class DialogMolaBinding implements ViewBinding {
  /**
   * Root of the layout, the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView okTV;

  @NonNull
  public final TextView tvMessage;

  public DialogMolaBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImageView, @NonNull TextView okTV, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.okTV = okTV;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMolaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMolaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout's own root rather than the
    // parent. The parent is still passed so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.dialog_mola, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMolaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so with both ok_TV and tv_message absent the exception names
      // ok_TV.
      id = R.id.icon_imageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.ok_TV;
      TextView okTV = ViewBindings.findChildViewById(rootView, id);
      if (okTV == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new DialogMolaBinding((LinearLayout) rootView, iconImageView, okTV, tvMessage);
    }
    // Reached only through a break, when id holds the id that was just tried and not found.
    // getResourceName gives the full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
