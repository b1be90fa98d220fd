/*
 * Binds the acticity_teamlist layout, a LinearLayout root holding an EmptyLayout, a title bar, a
 * RecyclerView named teamlist and a SmartRefreshLayout, and exposes them as final fields. inflate
 * creates the tree from the layout resource and passes it to bind. bind resolves each child id in
 * turn and either builds the binding with all four views or throws.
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

public final class ActicityTeamlistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final RecyclerView teamlist;

  @NonNull
  public final SmartRefreshLayout teamlistfresh;

  public ActicityTeamlistBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull RecyclerView teamlist, @NonNull SmartRefreshLayout teamlistfresh) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rxTitleBar = rxTitleBar;
    this.teamlist = teamlist;
    this.teamlistfresh = teamlistfresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActicityTeamlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root's layout attributes get no parent-derived
    // params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActicityTeamlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acticity_teamlist, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActicityTeamlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is left by break as soon as a lookup returns null; id then still holds
    // that id, so the exception below names the first missing view in lookup order.
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.teamlist;
      RecyclerView teamlist = ViewBindings.findChildViewById(rootView, id);
      if (teamlist == null) {
        break missingId;
      }

      id = R.id.teamlistfresh;
      SmartRefreshLayout teamlistfresh = ViewBindings.findChildViewById(rootView, id);
      if (teamlistfresh == null) {
        break missingId;
      }

      return new ActicityTeamlistBinding((LinearLayout) rootView, emptyLayout, rxTitleBar, teamlist,
          teamlistfresh);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
