/*
 * Binds the activity_account_search layout, a ConstraintLayout screen with a ClearEditText search
 * field, a search icon, two account lists (an AllShowRecyclerView and a plain RecyclerView),
 * several TextViews, three bare View elements and a title bar. inflate builds the tree and
 * delegates to bind. bind looks up all thirteen children in a fixed order and passes them to the
 * constructor, which only stores them. Because every field is final and each view is checked
 * before construction, code holding a binding may use any field without null checks.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.AllShowRecyclerView;
import cn.zalrefen.ClearEditText;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityAccountSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Typed as ConstraintLayout, so the element with this id must be one or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llAccountStatus;

  /**
   * Typed as AllShowRecyclerView while selectAccountList is a plain RecyclerView, so code using
   * this field can call members that only AllShowRecyclerView declares.
   */
  @NonNull
  public final AllShowRecyclerView recycleAccountList;

  @NonNull
  public final RecyclerView selectAccountList;

  @NonNull
  public final TextView selectRoleStates;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvAdd;

  /**
   * view, view1 and view2 are held as plain View, so only View members are reachable without a
   * cast, and bind accepts any widget type for these ids.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final YZTitleNormalBar yzTitleView;

  /**
   * Takes the thirteen child views in the same order bind finds them; the arguments are stored as
   * given, with no null or type checks here.
   */
  public ActivityAccountSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout llAccountStatus, @NonNull AllShowRecyclerView recycleAccountList,
      @NonNull RecyclerView selectAccountList, @NonNull TextView selectRoleStates,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView tvAdd, @NonNull View view,
      @NonNull View view1, @NonNull View view2, @NonNull YZTitleNormalBar yzTitleView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.llAccountStatus = llAccountStatus;
    this.recycleAccountList = recycleAccountList;
    this.selectAccountList = selectAccountList;
    this.selectRoleStates = selectRoleStates;
    this.text1 = text1;
    this.text2 = text2;
    this.tvAdd = tvAdd;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.yzTitleView = yzTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen lookups share one exit: the first null breaks out with id set to that child, so a
    // layout missing several views reports only the earliest in this order, for example et_search
    // before yz_title_view.
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_account_status;
      ConstraintLayout llAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (llAccountStatus == null) {
        break missingId;
      }

      id = R.id.recycle_account_list;
      AllShowRecyclerView recycleAccountList = ViewBindings.findChildViewById(rootView, id);
      if (recycleAccountList == null) {
        break missingId;
      }

      id = R.id.select_account_list;
      RecyclerView selectAccountList = ViewBindings.findChildViewById(rootView, id);
      if (selectAccountList == null) {
        break missingId;
      }

      id = R.id.select_role_states;
      TextView selectRoleStates = ViewBindings.findChildViewById(rootView, id);
      if (selectRoleStates == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.yz_title_view;
      YZTitleNormalBar yzTitleView = ViewBindings.findChildViewById(rootView, id);
      if (yzTitleView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; rootView itself must be a
      // ConstraintLayout for the cast to pass.
      return new ActivityAccountSearchBinding((ConstraintLayout) rootView, etSearch, ivSearch,
          llAccountStatus, recycleAccountList, selectAccountList, selectRoleStates, text1, text2,
          tvAdd, view, view1, view2, yzTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
