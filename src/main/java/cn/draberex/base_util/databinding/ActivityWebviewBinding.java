/*
 * Binds the activity_webview layout: inflate builds the tree and optionally attaches it to a
 * parent, then bind finds the horizontal progress bar, the title bar and the web view by ID and
 * stores them with the constraint-layout root. Fields are final and non-null, so a returned
 * binding always holds all three children.
 */
package cn.draberex.base_util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.draberex.base_util.R;
import cn.zalrefen.YZTitleNormalBar;
import cn.zalrefen.YZYoZoWebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final YZYoZoWebView webView;

  public ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters, while attachment is left to the
    // flag; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order: progress bar, title bar, web view. If the title bar is
    // missing, id still equals R.id.rx_title_bar at the break, so the message names that view and
    // the web view is never searched.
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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException even when
      // all three children were found.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, progressHorizontal,
          rxTitleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
