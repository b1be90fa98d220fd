/*
 * Binds the popwindow_menulist layout, a LinearLayout root with one AllShowRecyclerView, to typed
 * fields. inflate builds the tree and calls bind, which looks up menulist_recyclerview and
 * constructs the binding, and getRoot returns the root.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.AllShowRecyclerView;

import com.drarevik.yozocloud.R;

public final class PopwindowMenulistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllShowRecyclerView menulistRecyclerview;

  private PopwindowMenulistBinding(@NonNull LinearLayout rootView,
      @NonNull AllShowRecyclerView menulistRecyclerview) {
    this.rootView = rootView;
    this.menulistRecyclerview = menulistRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowMenulistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowMenulistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_menulist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowMenulistBinding bind(@NonNull View rootView) {
    // Set before the lookup so the code after the labeled block can name the missing view.
    int id;
    missingId: {
      id = R.id.menulist_recyclerview;
      // findChildViewById is generic, so its result is cast to AllShowRecyclerView at this
      // assignment; a view with this id of another class fails here with ClassCastException.
      AllShowRecyclerView menulistRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (menulistRecyclerview == null) {
        break missingId;
      }

      return new PopwindowMenulistBinding((LinearLayout) rootView, menulistRecyclerview);
    }
    // Only reached after the break; getResourceName gives the full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
