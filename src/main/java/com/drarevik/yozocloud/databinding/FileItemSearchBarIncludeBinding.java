/*
 * Binds the file_item_search_bar_include layout to five typed child views plus its LinearLayout
 * root. The inflate overloads create the tree and delegate to bind. bind checks each required id
 * in turn and either returns a fully populated instance or throws naming the first absent view.
 * Every field is final, so an instance never changes which views it points to.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class FileItemSearchBarIncludeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView searchBarIcon;

  @NonNull
  public final RelativeLayout searchBarSearchLayout;

  @NonNull
  public final TextView searchBarSearchtv;

  @NonNull
  public final LinearLayout searchBarSort;

  @NonNull
  public final LinearLayout searchBarTagLayout;

  public FileItemSearchBarIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchBarIcon, @NonNull RelativeLayout searchBarSearchLayout,
      @NonNull TextView searchBarSearchtv, @NonNull LinearLayout searchBarSort,
      @NonNull LinearLayout searchBarTagLayout) {
    this.rootView = rootView;
    this.searchBarIcon = searchBarIcon;
    this.searchBarSearchLayout = searchBarSearchLayout;
    this.searchBarSearchtv = searchBarSearchtv;
    this.searchBarSort = searchBarSort;
    this.searchBarTagLayout = searchBarTagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemSearchBarIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is shorthand for inflating with no parent and no attaching, leaving placement
    // of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileItemSearchBarIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never forwarded to the inflater. Attaching, when requested, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.file_item_search_bar_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileItemSearchBarIncludeBinding bind(@NonNull View rootView) {
    // The lookups run in declaration order and update id before each search. If several views are
    // missing, only the first one in this order is reported.
    int id;
    missingId: {
      id = R.id.search_bar_icon;
      ImageView searchBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchBarIcon == null) {
        break missingId;
      }

      id = R.id.search_bar_search_layout;
      RelativeLayout searchBarSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarSearchLayout == null) {
        break missingId;
      }

      id = R.id.search_bar_searchtv;
      TextView searchBarSearchtv = ViewBindings.findChildViewById(rootView, id);
      if (searchBarSearchtv == null) {
        break missingId;
      }

      id = R.id.search_bar_sort;
      LinearLayout searchBarSort = ViewBindings.findChildViewById(rootView, id);
      if (searchBarSort == null) {
        break missingId;
      }

      id = R.id.search_bar_tag_layout;
      LinearLayout searchBarTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarTagLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type fails with
      // ClassCastException even when every child was found.
      return new FileItemSearchBarIncludeBinding((LinearLayout) rootView, searchBarIcon,
          searchBarSearchLayout, searchBarSearchtv, searchBarSort, searchBarTagLayout);
    }
    // This is reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
