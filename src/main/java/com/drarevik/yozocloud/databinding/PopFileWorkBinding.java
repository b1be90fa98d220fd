/*
 * Binds the file-work popup layout, exposing its RelativeLayout root and nine child views as final
 * fields: three LinearLayouts, two ImageViews, a RecyclerView and three TextViews. Both inflate
 * overloads inflate the layout and pass the result to bind, and bind can also be called on a view
 * inflated elsewhere. bind resolves each child below the root in a fixed order and builds the
 * binding only after all nine are found. Otherwise it throws a NullPointerException naming the
 * first missing ID. This class sets no adapter or layout manager on the RecyclerView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class PopFileWorkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dismissLayout;

  @NonNull
  public final ImageView ivCollectImage;

  @NonNull
  public final ImageView ivFileItem;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llPopupDown;

  /**
   * rvFileWork is found as a child below the root, unlike the choose-type popup, whose root is the
   * RecyclerView itself.
   */
  @NonNull
  public final RecyclerView rvFileWork;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvLastModifyUser;

  public PopFileWorkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dismissLayout, @NonNull ImageView ivCollectImage,
      @NonNull ImageView ivFileItem, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llPopupDown, @NonNull RecyclerView rvFileWork,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvLastModifyUser) {
    this.rootView = rootView;
    this.dismissLayout = dismissLayout;
    this.ivCollectImage = ivCollectImage;
    this.ivFileItem = ivFileItem;
    this.llCollect = llCollect;
    this.llPopupDown = llPopupDown;
    this.rvFileWork = rvFileWork;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvLastModifyUser = tvLastModifyUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFileWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFileWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added to parent by hand
    // below, so parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.pop_file_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFileWorkBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The nine lookups run in the order written and each sets id first, so a break reports that
    // lookup; for example, tv_file_size is reported when the first seven succeed and the eighth
    // returns null.
    missingId: {
      id = R.id.dismiss_layout;
      LinearLayout dismissLayout = ViewBindings.findChildViewById(rootView, id);
      if (dismissLayout == null) {
        break missingId;
      }

      id = R.id.iv_collect_image;
      ImageView ivCollectImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectImage == null) {
        break missingId;
      }

      id = R.id.iv_file_item;
      ImageView ivFileItem = ViewBindings.findChildViewById(rootView, id);
      if (ivFileItem == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_popup_down;
      LinearLayout llPopupDown = ViewBindings.findChildViewById(rootView, id);
      if (llPopupDown == null) {
        break missingId;
      }

      id = R.id.rv_file_work;
      RecyclerView rvFileWork = ViewBindings.findChildViewById(rootView, id);
      if (rvFileWork == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_last_modify_user;
      TextView tvLastModifyUser = ViewBindings.findChildViewById(rootView, id);
      if (tvLastModifyUser == null) {
        break missingId;
      }

      // Eight of the nine arguments share a type with another (three LinearLayouts, two
      // ImageViews, three TextViews), so their order must match the constructor exactly; a swap
      // would compile yet wire the wrong views. The RelativeLayout cast throws a
      // ClassCastException if the root is another type.
      return new PopFileWorkBinding((RelativeLayout) rootView, dismissLayout, ivCollectImage,
          ivFileItem, llCollect, llPopupDown, rvFileWork, tvFileName, tvFileSize,
          tvLastModifyUser);
    }
    // getResourceName gives the package:type/name form of the ID, which becomes the tail of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
