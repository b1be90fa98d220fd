/*
 * Collects the three named views of the activity_emailbox layout into one object under a
 * LinearLayout root. inflate makes the tree and passes it to bind, and bind may also be given an
 * existing tree. bind succeeds only when fragment_list, rx_title_bar and tab_collect_folder are
 * all found; otherwise it throws, naming the first that is absent.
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

import com.google.android.material.tabs.TabLayout;
import com.drarevik.yozocloud.R;

public final class ActivityEmailboxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentList;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TabLayout tabCollectFolder;

  public ActivityEmailboxBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentList, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull TabLayout tabCollectFolder) {
    this.rootView = rootView;
    this.fragmentList = fragmentList;
    this.rxTitleBar = rxTitleBar;
    this.tabCollectFolder = tabCollectFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used to create the root's layout params but is never attached
   * during inflation. attachToParent true requires a non-null parent, since addView is called on
   * it.
   */
  @NonNull
  public static ActivityEmailboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_emailbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailboxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // The order is fragment list, title bar, tab layout; if only the tab layout is missing, both
    // earlier lookups succeed and the message names tab_collect_folder.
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

      id = R.id.tab_collect_folder;
      TabLayout tabCollectFolder = ViewBindings.findChildViewById(rootView, id);
      if (tabCollectFolder == null) {
        break missingId;
      }

      // This fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityEmailboxBinding((LinearLayout) rootView, fragmentList, rxTitleBar,
          tabCollectFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
