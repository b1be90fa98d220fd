/*
 * Binds the action_bar_title layout, a LinearLayout with title and subtitle TextViews, to typed
 * fields. Callers either inflate it, which routes the new tree through bind, or bind an existing
 * tree; either way both TextViews are found before the instance is built.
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

public final class ActionBarTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionBarSubtitleTV;

  @NonNull
  public final TextView actionBarTitleTV;

  public ActionBarTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionBarSubtitleTV, @NonNull TextView actionBarTitleTV) {
    this.rootView = rootView;
    this.actionBarSubtitleTV = actionBarSubtitleTV;
    this.actionBarTitleTV = actionBarTitleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the returned view is the layout root
    // itself.
    View root = inflater.inflate(R.layout.action_bar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run subtitle first, then title; if both are absent the exception names the subtitle
    // id, because the block exits at the first null.
    missingId: {
      id = R.id.action_bar_subtitleTV;
      TextView actionBarSubtitleTV = ViewBindings.findChildViewById(rootView, id);
      if (actionBarSubtitleTV == null) {
        break missingId;
      }

      id = R.id.action_bar_titleTV;
      TextView actionBarTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleTV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type ends in a
      // ClassCastException rather than the NullPointerException below.
      return new ActionBarTitleBinding((LinearLayout) rootView, actionBarSubtitleTV,
          actionBarTitleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
