/*
 * Binds the nine children of the activity_search_model layout, plus its ConstraintLayout root, to
 * typed final fields. The inflate overloads build the tree and pass its root to bind. bind looks
 * up each required id in turn and builds the binding only when all are found; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.ClearEditText;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivitySearchModelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDeleteHistory;

  @NonNull
  public final ConstraintLayout clSearchHistory;

  @NonNull
  public final LinearLayout lySearch;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final ClearEditText searchEdittext;

  @NonNull
  public final RecyclerView searchHistoryRecycler;

  /**
   * Only the container view is bound, so any fragment it hosts has to be reached through a
   * fragment manager, not through this field.
   */
  @NonNull
  public final FragmentContainerView selectModelList;

  @NonNull
  public final TextView textHistory;

  /**
   * Bound under the bare id view and typed as plain View, so callers must cast it for anything
   * more specific.
   */
  @NonNull
  public final View view;

  /**
   * Stores references without checks; bind is the path that guarantees each one is present, and
   * its argument order must match this list.
   */
  public ActivitySearchModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeleteHistory, @NonNull ConstraintLayout clSearchHistory,
      @NonNull LinearLayout lySearch, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull ClearEditText searchEdittext, @NonNull RecyclerView searchHistoryRecycler,
      @NonNull FragmentContainerView selectModelList, @NonNull TextView textHistory,
      @NonNull View view) {
    this.rootView = rootView;
    this.clDeleteHistory = clDeleteHistory;
    this.clSearchHistory = clSearchHistory;
    this.lySearch = lySearch;
    this.rxTitleBar = rxTitleBar;
    this.searchEdittext = searchEdittext;
    this.searchHistoryRecycler = searchHistoryRecycler;
    this.selectModelList = selectModelList;
    this.textHistory = textHistory;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind, while parent still
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_search_model, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchModelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Checks run in field order, so if both cl_delete_history and view are missing, the message
    // names cl_delete_history.
    missingId: {
      id = R.id.cl_delete_history;
      ConstraintLayout clDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (clDeleteHistory == null) {
        break missingId;
      }

      id = R.id.cl_search_history;
      ConstraintLayout clSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHistory == null) {
        break missingId;
      }

      id = R.id.ly_search;
      LinearLayout lySearch = ViewBindings.findChildViewById(rootView, id);
      if (lySearch == null) {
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

      id = R.id.search_history_recycler;
      RecyclerView searchHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.select_model_list;
      FragmentContainerView selectModelList = ViewBindings.findChildViewById(rootView, id);
      if (selectModelList == null) {
        break missingId;
      }

      id = R.id.text_history;
      TextView textHistory = ViewBindings.findChildViewById(rootView, id);
      if (textHistory == null) {
        break missingId;
      }

      // A plain View matches whatever class the layout declares under this id, so only its absence
      // can make this step fail.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySearchModelBinding((ConstraintLayout) rootView, clDeleteHistory,
          clSearchHistory, lySearch, rxTitleBar, searchEdittext, searchHistoryRecycler,
          selectModelList, textHistory, view);
    }
    // getResourceName maps the last id tried to its full resource name so the exception says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
