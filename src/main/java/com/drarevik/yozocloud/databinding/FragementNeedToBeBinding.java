/*
 * Binds the fragement_need_to_be layout, exposing an EmptyLayout, a RecyclerView, a
 * YZTitleNormalBar and a SmartRefreshLayout under a LinearLayout root. The inflate overloads build
 * the views and always finish in bind, which searches for each child by id and reports the first
 * one absent. Each field is final and set once by the constructor, so the binding is fixed to the
 * views it was built from.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragementNeedToBeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView needtobeRecycler;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  public FragementNeedToBeBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView needtobeRecycler,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull SmartRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.needtobeRecycler = needtobeRecycler;
    this.rxTitleBar = rxTitleBar;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementNeedToBeBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so the caller must add getRoot to its
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementNeedToBeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument to the inflater is always false, and attaching is done by addView below,
    // which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.fragement_need_to_be, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementNeedToBeBinding bind(@NonNull View rootView) {
    // The search order is empty_layout, needtobe_recycler, rx_title_bar, swipeLayout. If both the
    // recycler and the title bar are missing, the exception names needtobe_recycler.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.needtobe_recycler;
      RecyclerView needtobeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (needtobeRecycler == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      // The same swipeLayout id name is resolved in the appliance binding too, so a layout meant
      // for either binding must define it.
      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, and any other root type throws
      // ClassCastException even though every child was found.
      return new FragementNeedToBeBinding((LinearLayout) rootView, emptyLayout, needtobeRecycler,
          rxTitleBar, swipeLayout);
    }
    // This is reached only by breaking out of the labelled block. It turns the failing id into its
    // resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
