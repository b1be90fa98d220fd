/*
 * Collects the two named views of the activity_emailboxfile layout, under a LinearLayout root,
 * into one object. inflate builds the tree and hands it to bind, which also accepts a tree built
 * elsewhere; bind throws, naming the missing id, unless both fragment_list and rx_title_bar are
 * found.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityEmailboxfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentList;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  public ActivityEmailboxfileBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentList, @NonNull YZTitleNormalBar rxTitleBar) {
    this.rootView = rootView;
    this.fragmentList = fragmentList;
    this.rxTitleBar = rxTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailboxfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; if attachToParent is true, the parent must be non-null because
   * addView is then called on it.
   */
  @NonNull
  public static ActivityEmailboxfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_emailboxfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailboxfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // fragment_list is checked first, so if both views are absent the message names fragment_list.
    missingId: {
      id = R.id.fragment_list;
      FragmentContainerView fragmentList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentList == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityEmailboxfileBinding((LinearLayout) rootView, fragmentList, rxTitleBar);
    }
    // id still holds the failed lookup here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
