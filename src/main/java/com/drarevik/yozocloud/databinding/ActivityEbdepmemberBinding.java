/*
 * Binds the activity_ebdepmember layout, whose root is a LinearLayout, to six typed fields. The
 * inflate overloads create the root and pass it to bind, and bind can also be called on a root
 * inflated elsewhere. bind resolves each id in turn and either builds the binding or throws a
 * NullPointerException naming the first absent id, so a partly filled binding is never returned.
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

public final class ActivityEbdepmemberBinding implements ViewBinding {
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

  /**
   * Reachable only through bind, so all six fields are non-null in every instance.
   */
  private ActivityEbdepmemberBinding(@NonNull LinearLayout rootView, @NonNull TextView addcontactTv,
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
  public static ActivityEbdepmemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; the parent only supplies layout params, and the root is
   * added to it afterwards when attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ActivityEbdepmemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ebdepmember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbdepmemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A lookup that returns null breaks to the code after this block with id left at the failing
    // id; success falls through to the return inside.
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
      // The assignment casts the found view to the field's type, so a view with this id but of
      // another class fails with ClassCastException rather than the missing-view error.
      ClearEditText searchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Casting rootView assumes that the layout's root is a LinearLayout.
      return new ActivityEbdepmemberBinding((LinearLayout) rootView, addcontactTv,
          contactRecyclerview, emptyLayout, rxTitleBar, searchEdittext, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
