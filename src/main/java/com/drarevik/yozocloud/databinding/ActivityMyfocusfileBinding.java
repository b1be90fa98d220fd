/*
 * Binds the activity_myfocusfile layout to seven typed children under a LinearLayout root, among
 * them a ClearEditText, a SmartRefreshLayout and an EmptyLayout. The one-argument inflate forwards
 * to the three-argument form, which inflates, optionally attaches to the parent, then calls bind.
 * bind resolves each id in turn and constructs the binding only when every child is present; the
 * first absent id becomes the subject of a NullPointerException. Because each view is held in a
 * final field, a new binding is needed whenever the layout is inflated again.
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

public final class ActivityMyfocusfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseLayout;

  @NonNull
  public final TextView chooseValueText;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView myfileListview;

  /**
   * Typed as ClearEditText; a view of another class under R.id.search_edittext fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final ClearEditText searchEdittext;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final YZTitleNormalBar title;

  public ActivityMyfocusfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseLayout, @NonNull TextView chooseValueText,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView myfileListview,
      @NonNull ClearEditText searchEdittext, @NonNull SmartRefreshLayout swipeLayout,
      @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.chooseLayout = chooseLayout;
    this.chooseValueText = chooseValueText;
    this.emptyLayout = emptyLayout;
    this.myfileListview = myfileListview;
    this.searchEdittext = searchEdittext;
    this.swipeLayout = swipeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityMyfocusfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyfocusfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches; the optional addView below does, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_myfocusfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyfocusfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Seven lookups in a fixed order. For example, if choose_layout and choose_value_text
      // resolve but empty_layout does not, the break leaves id at R.id.empty_layout and no further
      // ids are searched.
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

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.myfile_listview;
      RecyclerView myfileListview = ViewBindings.findChildViewById(rootView, id);
      if (myfileListview == null) {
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

      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityMyfocusfileBinding((LinearLayout) rootView, chooseLayout, chooseValueText,
          emptyLayout, myfileListview, searchEdittext, swipeLayout, title);
    }
    // Maps the id kept from the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes the failure surface at bind time, before any field could be read as
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
