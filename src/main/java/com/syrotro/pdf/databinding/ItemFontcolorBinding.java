/*
 * Binds the item_fontcolor layout, exposing its LinearLayout root and two RelativeLayout children
 * so callers can work with them directly. inflate creates the layout and then calls bind. bind
 * finds both children by ID, background before content, and fails with a NullPointerException
 * naming the first one it cannot find.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrotro.pdf.R;

public final class ItemFontcolorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  public ItemFontcolorBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backgroundLayout, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontcolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can use its layout parameters. Attaching happens
    // afterwards through addView when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_fontcolor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontcolorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_layout;
      RelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new ItemFontcolorBinding((LinearLayout) rootView, backgroundLayout, contentLayout);
    }
    // Reached only by a break, so id is the resource ID of the missing view, and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
