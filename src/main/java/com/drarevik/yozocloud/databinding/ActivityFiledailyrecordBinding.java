/*
 * Maps the activity_filedailyrecord layout onto a holder of seven child views plus its
 * LinearLayout root. Callers either use an inflate overload, which inflates the layout and passes
 * the root to bind, or call bind directly on a view already inflated from that layout. bind looks
 * up each child by id and calls the constructor only when all seven are found. The fields are
 * final, so the holder keeps the same views for its lifetime.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFiledailyrecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseLayout;

  @NonNull
  public final TextView chooseValueText;

  @NonNull
  public final RecyclerView dailyrecordListview;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final ClearEditText searchEdittext;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final TextView titleText;

  public ActivityFiledailyrecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseLayout, @NonNull TextView chooseValueText,
      @NonNull RecyclerView dailyrecordListview, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull ClearEditText searchEdittext, @NonNull SmartRefreshLayout swipeLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.chooseLayout = chooseLayout;
    this.chooseValueText = chooseValueText;
    this.dailyrecordListview = dailyrecordListview;
    this.rxTitleBar = rxTitleBar;
    this.searchEdittext = searchEdittext;
    this.swipeLayout = swipeLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiledailyrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiledailyrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the inflater returns the layout root rather than
    // the parent. The root is attached by hand below, keeping bind's argument the root in both
    // cases.
    View root = inflater.inflate(R.layout.activity_filedailyrecord, parent, false);
    // When this flag is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiledailyrecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Assigning id before every lookup is what lets the code after the labeled block know which
      // view failed. Lookups follow the order of the fields, from choose_layout to title_text.
      id = R.id.choose_layout;
      LinearLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.choose_value_text;
      TextView chooseValueText = ViewBindings.findChildViewById(rootView, id);
      if (chooseValueText == null) {
        break missingId;
      }

      id = R.id.dailyrecord_listview;
      RecyclerView dailyrecordListview = ViewBindings.findChildViewById(rootView, id);
      if (dailyrecordListview == null) {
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

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws
      // ClassCastException, but only after all seven lookups have succeeded.
      return new ActivityFiledailyrecordBinding((LinearLayout) rootView, chooseLayout,
          chooseValueText, dailyrecordListview, rxTitleBar, searchEdittext, swipeLayout, titleText);
    }
    // Turns the failing integer id into its resource name. For example, if only search_edittext is
    // absent, id still holds R.id.search_edittext when the break happens, and the message ends in
    // id/search_edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
