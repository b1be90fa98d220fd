/*
 * Binds the activity_local_file layout, whose ConstraintLayout root must contain sixteen children,
 * among them a RoundProgressBar, a Switch, a TabLayout and a ViewPager. Both inflate overloads end
 * in bind, which resolves the children one by one and throws on the first missing id. The root
 * appears twice in the result, as rootView and as themlayout, so when built through bind both
 * fields point at the same view.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.widget.RoundProgressBar;

public final class ActivityLocalFileBinding implements ViewBinding {
  /**
   * When built through bind, this is the same object as themlayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnStartScan;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivShowsppiner;

  @NonNull
  public final LinearLayout llBeifen;

  @NonNull
  public final LinearLayout llShowspinner;

  @NonNull
  public final LinearLayout llTopTitle;

  /**
   * Typed as the project's own RoundProgressBar, so the view with this id must be that class.
   */
  @NonNull
  public final RoundProgressBar roundProgressbar;

  @NonNull
  public final Switch stBeifen;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it can never trigger the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout themlayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TabLayout tlFileType;

  @NonNull
  public final TextView tvBeifen;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final ViewPager vpBody;

  /**
   * Takes rootView and themlayout as separate arguments; only bind ties them to the same view, so
   * direct callers may pass two different layouts.
   */
  public ActivityLocalFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull Button btnStartScan, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView ivShowsppiner, @NonNull LinearLayout llBeifen,
      @NonNull LinearLayout llShowspinner, @NonNull LinearLayout llTopTitle,
      @NonNull RoundProgressBar roundProgressbar, @NonNull Switch stBeifen,
      @NonNull ConstraintLayout themlayout, @NonNull TextView title, @NonNull TabLayout tlFileType,
      @NonNull TextView tvBeifen, @NonNull View view, @NonNull View view1, @NonNull View view2,
      @NonNull ViewPager vpBody) {
    this.rootView = rootView;
    this.back = back;
    this.btnStartScan = btnStartScan;
    this.contentLayout = contentLayout;
    this.ivShowsppiner = ivShowsppiner;
    this.llBeifen = llBeifen;
    this.llShowspinner = llShowspinner;
    this.llTopTitle = llTopTitle;
    this.roundProgressbar = roundProgressbar;
    this.stBeifen = stBeifen;
    this.themlayout = themlayout;
    this.title = title;
    this.tlFileType = tlFileType;
    this.tvBeifen = tvBeifen;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.vpBody = vpBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not parent; a non-null parent
    // is still required when attachToParent is true, for addView.
    View root = inflater.inflate(R.layout.activity_local_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's parameter order. For example, if st_beifen is missing, the
    // eight earlier ids resolve, id is left as R.id.st_beifen, and the rest, including vp_body,
    // are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_start_scan;
      Button btnStartScan = ViewBindings.findChildViewById(rootView, id);
      if (btnStartScan == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // This nested ConstraintLayout is a separate child found by id, unlike themlayout, which is
      // the root.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_showsppiner;
      ImageView ivShowsppiner = ViewBindings.findChildViewById(rootView, id);
      if (ivShowsppiner == null) {
        break missingId;
      }

      id = R.id.ll_beifen;
      LinearLayout llBeifen = ViewBindings.findChildViewById(rootView, id);
      if (llBeifen == null) {
        break missingId;
      }

      id = R.id.ll_showspinner;
      LinearLayout llShowspinner = ViewBindings.findChildViewById(rootView, id);
      if (llShowspinner == null) {
        break missingId;
      }

      id = R.id.ll_top_title;
      LinearLayout llTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = R.id.round_progressbar;
      RoundProgressBar roundProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressbar == null) {
        break missingId;
      }

      id = R.id.st_beifen;
      Switch stBeifen = ViewBindings.findChildViewById(rootView, id);
      if (stBeifen == null) {
        break missingId;
      }

      // There is no lookup and no null check here. When the first nine children are found, a root
      // that is not a ConstraintLayout throws ClassCastException at this point, before title and
      // the later ids are checked.
      ConstraintLayout themlayout = (ConstraintLayout) rootView;

      // id must be reassigned before each lookup, since the throw below reads whatever id holds
      // when the break happens.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tl_file_type;
      TabLayout tlFileType = ViewBindings.findChildViewById(rootView, id);
      if (tlFileType == null) {
        break missingId;
      }

      id = R.id.tv_beifen;
      TextView tvBeifen = ViewBindings.findChildViewById(rootView, id);
      if (tvBeifen == null) {
        break missingId;
      }

      id = R.id.view;
      // view, view1 and view2 are typed only as View, so any view class carrying these ids
      // satisfies them.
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

      id = R.id.vp_body;
      ViewPager vpBody = ViewBindings.findChildViewById(rootView, id);
      if (vpBody == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already stored in themlayout.
      return new ActivityLocalFileBinding((ConstraintLayout) rootView, back, btnStartScan,
          contentLayout, ivShowsppiner, llBeifen, llShowspinner, llTopTitle, roundProgressbar,
          stBeifen, themlayout, title, tlFileType, tvBeifen, view, view1, view2, vpBody);
    }
    // Reached only by a break, so the message names the first of the sixteen ids that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
