/*
 * Wraps the acitivity_adpreview layout so callers reach its ImageView, title bar and YZYoZoWebView
 * through typed final fields instead of repeated id lookups. Callers get an instance from inflate,
 * which builds the view tree and hands it to bind, or call bind directly on a tree that already
 * exists. bind checks every required child before the constructor runs, so a returned binding
 * never holds a null view.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;
import cn.zalrefen.YZYoZoWebView;

import com.drarevik.yozocloud.R;

public final class AcitivityAdpreviewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the passed view to ConstraintLayout, so
   * the layout's top element must be one or a ClassCastException is thrown.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final YZYoZoWebView webView;

  public AcitivityAdpreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull YZYoZoWebView webView) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.rxTitleBar = rxTitleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityAdpreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityAdpreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, because inflating with attach set would return the parent rather than
    // the layout root.
    View root = inflater.inflate(R.layout.acitivity_adpreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityAdpreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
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

      return new AcitivityAdpreviewBinding((ConstraintLayout) rootView, ivDel, rxTitleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
