/*
 * Binds the activity_model_file layout to typed, final view references so callers can reach its
 * fifteen views without looking them up themselves. The one-argument inflate delegates to the
 * three-argument form, which inflates the layout, optionally attaches it, then hands the root to
 * bind. bind resolves fourteen child ids in a fixed order and builds the instance only when all of
 * them are found; otherwise it throws a NullPointerException naming the first missing id.
 * Instances hold no other state, so a binding stays tied to the one view tree it was built from.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.AllShowRecyclerView;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityModelFileBinding implements ViewBinding {
  /**
   * The inflated layout root itself; getRoot returns this same reference, and bind fills it by
   * casting the root it is given to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clScrollView;

  @NonNull
  public final CardView createFileCardView;

  @NonNull
  public final ImageView freeArea;

  @NonNull
  public final RecyclerView homeTagRecyclerView;

  @NonNull
  public final ImageView imgCreateFile;

  @NonNull
  public final ImageView imgScrollTop;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lySearch;

  @NonNull
  public final AllShowRecyclerView recommendRecyclerView;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textBlank;

  @NonNull
  public final TextView textRecommend;

  /**
   * Found by R.id.view and typed only as View, so callers must cast it to use any subclass
   * methods.
   */
  @NonNull
  public final View view;

  /**
   * Stores each reference as given, with no checks; bind confirms every view exists before calling
   * this, and direct callers take on that duty themselves.
   */
  public ActivityModelFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScrollView, @NonNull CardView createFileCardView,
      @NonNull ImageView freeArea, @NonNull RecyclerView homeTagRecyclerView,
      @NonNull ImageView imgCreateFile, @NonNull ImageView imgScrollTop,
      @NonNull LinearLayout lyBottom, @NonNull LinearLayout lySearch,
      @NonNull AllShowRecyclerView recommendRecyclerView, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull ScrollView scrollView, @NonNull TextView textBlank, @NonNull TextView textRecommend,
      @NonNull View view) {
    this.rootView = rootView;
    this.clScrollView = clScrollView;
    this.createFileCardView = createFileCardView;
    this.freeArea = freeArea;
    this.homeTagRecyclerView = homeTagRecyclerView;
    this.imgCreateFile = imgCreateFile;
    this.imgScrollTop = imgScrollTop;
    this.lyBottom = lyBottom;
    this.lySearch = lySearch;
    this.recommendRecyclerView = recommendRecyclerView;
    this.rxTitleBar = rxTitleBar;
    this.scrollView = scrollView;
    this.textBlank = textBlank;
    this.textRecommend = textRecommend;
    this.view = view;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root, typed as ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand form with no parent and no attaching, so the root gets no layout params from a
   * parent and is left detached.
   */
  @NonNull
  public static ActivityModelFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params and addView does the attaching. When attachToParent is true, parent must be
   * non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityModelFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_model_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout missing any required id fails here rather than
    // later at first use.
    return bind(root);
  }

  @NonNull
  public static ActivityModelFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block ends in a return, so the code after it runs only when one of the breaks has fired.
    missingId: {
      // Lookups run in this fixed order, and id is overwritten before each one. For example, if
      // cl_scrollView is found but create_file_cardView is not, id still holds
      // R.id.create_file_cardView at the break, and the message names that resource.
      id = R.id.cl_scrollView;
      ConstraintLayout clScrollView = ViewBindings.findChildViewById(rootView, id);
      if (clScrollView == null) {
        break missingId;
      }

      id = R.id.create_file_cardView;
      CardView createFileCardView = ViewBindings.findChildViewById(rootView, id);
      if (createFileCardView == null) {
        break missingId;
      }

      id = R.id.free_area;
      ImageView freeArea = ViewBindings.findChildViewById(rootView, id);
      if (freeArea == null) {
        break missingId;
      }

      id = R.id.home_tag_recyclerView;
      RecyclerView homeTagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeTagRecyclerView == null) {
        break missingId;
      }

      id = R.id.img_create_file;
      ImageView imgCreateFile = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateFile == null) {
        break missingId;
      }

      id = R.id.img_scroll_top;
      ImageView imgScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (imgScrollTop == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_search;
      LinearLayout lySearch = ViewBindings.findChildViewById(rootView, id);
      if (lySearch == null) {
        break missingId;
      }

      id = R.id.recommend_recyclerView;
      AllShowRecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_blank;
      TextView textBlank = ViewBindings.findChildViewById(rootView, id);
      if (textBlank == null) {
        break missingId;
      }

      id = R.id.text_recommend;
      TextView textRecommend = ViewBindings.findChildViewById(rootView, id);
      if (textRecommend == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new ActivityModelFileBinding((ConstraintLayout) rootView, clScrollView,
          createFileCardView, freeArea, homeTagRecyclerView, imgCreateFile, imgScrollTop, lyBottom,
          lySearch, recommendRecyclerView, rxTitleBar, scrollView, textBlank, textRecommend, view);
    }
    // Turns the numeric id left by the break into its resource name, in the package:id/entry form,
    // so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses an unchecked exception, so callers need no throws clause and the failure surfaces at
    // bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
