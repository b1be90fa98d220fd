/*
 * Binds the item_calendareselect layout, whose root is a RelativeLayout rather than the
 * LinearLayout the sibling bindings use. It holds two ImageViews, ivCircle and ivYs, and a
 * TextView, tvName. inflate builds the tree and passes it to bind, which finds all three by id and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemCalendareselectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivYs;

  @NonNull
  public final TextView tvName;

  public ItemCalendareselectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCircle,
      @NonNull ImageView ivYs, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.ivYs = ivYs;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendareselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendareselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the RelativeLayout root as the result instead of parent, which bind depends on.
    View root = inflater.inflate(R.layout.item_calendareselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendareselectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_circle, iv_ys, tv_name. For example, if iv_circle is found but iv_ys is
    // missing, id holds R.id.iv_ys at the break, and tv_name is never searched.
    missingId: {
      id = R.id.iv_circle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_ys;
      ImageView ivYs = ViewBindings.findChildViewById(rootView, id);
      if (ivYs == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemCalendareselectBinding((RelativeLayout) rootView, ivCircle, ivYs, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
