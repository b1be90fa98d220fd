/*
 * A typed view holder for the activity_addcontact layout. Both inflate methods build the view tree
 * and pass it to bind, which finds six required children by ID and wraps them together with the
 * root LinearLayout. The fields are final and set once, so each instance keeps the views found
 * when it was built. A missing child stops construction with an exception that names the absent
 * ID.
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

import cn.zalrefen.ClearEditText;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAddcontactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addcontactTv;

  @NonNull
  public final RecyclerView contactRecyclerview;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final ClearEditText searchEdittext;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  private ActivityAddcontactBinding(@NonNull LinearLayout rootView, @NonNull TextView addcontactTv,
      @NonNull RecyclerView contactRecyclerview, @NonNull EmptyLayout emptyLayout,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull ClearEditText searchEdittext,
      @NonNull SmartRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.addcontactTv = addcontactTv;
    this.contactRecyclerview = contactRecyclerview;
    this.emptyLayout = emptyLayout;
    this.rxTitleBar = rxTitleBar;
    this.searchEdittext = searchEdittext;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddcontactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddcontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and attaching happens
    // below. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_addcontact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddcontactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so on the first null the break leaves id naming exactly
    // that view. Views after it are not searched.
    missingId: {
      id = R.id.addcontact_tv;
      TextView addcontactTv = ViewBindings.findChildViewById(rootView, id);
      if (addcontactTv == null) {
        break missingId;
      }

      id = R.id.contact_recyclerview;
      RecyclerView contactRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contactRecyclerview == null) {
        break missingId;
      }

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

      id = R.id.search_edittext;
      ClearEditText searchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddcontactBinding((LinearLayout) rootView, addcontactTv,
          contactRecyclerview, emptyLayout, rxTitleBar, searchEdittext, swipeLayout);
    }
    // This is reached only through a break. For example, a missing search_edittext gives a message
    // ending in its full resource name, in the form package:id/search_edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
