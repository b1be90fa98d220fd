/*
 * Binds the activity_searchfile layout to typed fields. Either inflate method builds the view tree
 * from that layout and passes its root to bind. bind looks up the cancel layout, fragment
 * container, result count and search box by id, then hands them and the root to the constructor.
 * The object keeps only these final references, so callers reach the views through its fields
 * without more lookups, and getRoot returns the same root that bind received.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.ClearEditText;

import com.drarevik.yozocloud.R;

public final class ActivitySearchfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final FragmentContainerView fragmentList;

  @NonNull
  public final TextView resultCount;

  @NonNull
  public final ClearEditText searchEdittext;

  public ActivitySearchfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelLayout, @NonNull FragmentContainerView fragmentList,
      @NonNull TextView resultCount, @NonNull ClearEditText searchEdittext) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.fragmentList = fragmentList;
    this.resultCount = resultCount;
    this.searchEdittext = searchEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached, so the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so parent only supplies layout params and the add
    // happens in the next step; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_searchfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      id = R.id.cancel_layout;
      // Lookups run in this order and the first null leaves the block, so when several views are
      // absent only the first one is named.
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.fragment_list;
      FragmentContainerView fragmentList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentList == null) {
        break missingId;
      }

      id = R.id.result_count;
      TextView resultCount = ViewBindings.findChildViewById(rootView, id);
      if (resultCount == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      ClearEditText searchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchEdittext == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivitySearchfileBinding((LinearLayout) rootView, cancelLayout, fragmentList,
          resultCount, searchEdittext);
    }
    // getResourceName yields package:type/entry, so a missing cancel_layout reads
    // "com.drarevik.yozocloud:id/cancel_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
