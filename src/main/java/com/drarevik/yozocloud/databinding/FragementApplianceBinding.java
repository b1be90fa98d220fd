/*
 * Binds the fragement_appliance layout, a LinearLayout root holding a RecyclerView, a title
 * TextView and a SmartRefreshLayout. Callers either inflate through this class or pass an existing
 * root to bind. bind resolves each of the three children by id and throws on the first absent one.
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

import com.drarevik.yozocloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragementApplianceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView applianceRv;

  @NonNull
  public final TextView applianceTitleText;

  /**
   * This refresh container is found under the id swipeLayout, the same id name used by the
   * need-to-be binding.
   */
  @NonNull
  public final SmartRefreshLayout swipeLayout;

  public FragementApplianceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView applianceRv, @NonNull TextView applianceTitleText,
      @NonNull SmartRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.applianceRv = applianceRv;
    this.applianceTitleText = applianceTitleText;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementApplianceBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates the view with no parent, so the root's layout_* attributes are not applied
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementApplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragement_appliance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementApplianceBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when control leaves the labelled block early it
    // still names the child that could not be found.
    int id;
    missingId: {
      id = R.id.appliance_rv;
      RecyclerView applianceRv = ViewBindings.findChildViewById(rootView, id);
      if (applianceRv == null) {
        break missingId;
      }

      id = R.id.appliance_title_text;
      TextView applianceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (applianceTitleText == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type fails here with ClassCastException.
      return new FragementApplianceBinding((LinearLayout) rootView, applianceRv, applianceTitleText,
          swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
