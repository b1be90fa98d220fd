/*
 * Binds the activity_web_prase layout: a RelativeLayout root with an ImageView named divider, a
 * YZTitleNormalBar and a WebView. The inflate overloads inflate the layout and hand it to bind.
 * bind checks divider, rx_title_bar and web_view in that order and returns an instance only if all
 * three are found.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityWebPraseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final WebView webView;

  public ActivityWebPraseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView divider,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.divider = divider;
    this.rxTitleBar = rxTitleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root comes back. The parent only informs LayoutParams;
    // attaching happens below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_web_prase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPraseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If divider is absent the search stops here, rx_title_bar and web_view are not looked up,
      // and the exception names divider.
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a root of another type throws
      // ClassCastException.
      return new ActivityWebPraseBinding((RelativeLayout) rootView, divider, rxTitleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
