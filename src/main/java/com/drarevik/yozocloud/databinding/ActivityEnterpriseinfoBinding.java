/*
 * Collects four named views of the activity_enterpriseinfo layout into one object under a
 * LinearLayout root. inflate builds the tree and passes it to bind, and bind can also be called on
 * an existing tree. bind checks empty_layout, enterprise_recyclerview, join_enterorise and
 * rx_title_bar in that order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;

public final class ActivityEnterpriseinfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView enterpriseRecyclerview;

  @NonNull
  public final TextView joinEnterorise;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  /**
   * Stores the views exactly as passed without any lookup or check; bind is the path that verifies
   * them.
   */
  public ActivityEnterpriseinfoBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView enterpriseRecyclerview,
      @NonNull TextView joinEnterorise, @NonNull YZTitleNormalBar rxTitleBar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.enterpriseRecyclerview = enterpriseRecyclerview;
    this.joinEnterorise = joinEnterorise;
    this.rxTitleBar = rxTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no container layout params.
   */
  @NonNull
  public static ActivityEnterpriseinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the inflated root, not the parent, goes to bind;
   * attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static ActivityEnterpriseinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enterpriseinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterpriseinfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.enterprise_recyclerview;
      RecyclerView enterpriseRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseRecyclerview == null) {
        break missingId;
      }

      id = R.id.join_enterorise;
      TextView joinEnterorise = ViewBindings.findChildViewById(rootView, id);
      if (joinEnterorise == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityEnterpriseinfoBinding((LinearLayout) rootView, emptyLayout,
          enterpriseRecyclerview, joinEnterorise, rxTitleBar);
    }
    // id holds the lookup that failed, for example join_enterorise when the first two views exist
    // but it does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
