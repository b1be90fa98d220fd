/*
 * Binds the activity_person_rights layout, whose ConstraintLayout root holds a ProgressBar, a
 * title bar and a web view. Callers get an instance either from inflate, which inflates the layout
 * and then calls bind, or from bind on an existing root. bind resolves progress_horizontal,
 * rx_title_bar and web_view in turn and throws on the first one that is absent.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;
import cn.zalrefen.YZYoZoWebView;

import com.drarevik.yozocloud.R;

public final class ActivityPersonRightsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  /**
   * Set once by the constructor like the other fields. bind only accepts a view with this id whose
   * lookup is not null.
   */
  @NonNull
  public final YZYoZoWebView webView;

  public ActivityPersonRightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressHorizontal, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull YZYoZoWebView webView) {
    this.rootView = rootView;
    this.progressHorizontal = progressHorizontal;
    this.rxTitleBar = rxTitleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the view keeps the returned root the layout's own root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_person_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonRightsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      YZYoZoWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // If the root passed in is not a ConstraintLayout, bind fails here with ClassCastException,
      // not with the missing-view error.
      return new ActivityPersonRightsBinding((ConstraintLayout) rootView, progressHorizontal,
          rxTitleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
