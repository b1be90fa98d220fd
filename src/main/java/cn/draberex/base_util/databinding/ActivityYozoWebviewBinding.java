/*
 * Binds the activity_yozo_webview layout: inflate builds the tree and optionally attaches it, then
 * bind finds the title bar and the web view by ID and keeps them with the linear-layout root in
 * final fields.
 */
package cn.draberex.base_util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.draberex.base_util.R;
import cn.zalrefen.YZTitleNormalBar;
import cn.zalrefen.YZYoZoWebView;

public final class ActivityYozoWebviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final YZYoZoWebView yozoWebview;

  public ActivityYozoWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull YZYoZoWebView yozoWebview) {
    this.rootView = rootView;
    this.rxTitleBar = rxTitleBar;
    this.yozoWebview = yozoWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYozoWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYozoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens below when the flag is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_yozo_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYozoWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so when a lookup returns null the break leaves id on that
    // child; with both children absent the message names only rx_title_bar, the first one checked.
    missingId: {
      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.yozo_webview;
      YZYoZoWebView yozoWebview = ViewBindings.findChildViewById(rootView, id);
      if (yozoWebview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityYozoWebviewBinding((LinearLayout) rootView, rxTitleBar, yozoWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
