/*
 * Inflates the grid_item layout, whose root is a RelativeLayout, and binds an ImageView and a
 * TextView found by iv_page and tv_pagenum. Both inflate forms funnel into bind. bind returns a
 * binding only when both views exist and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.syrotro.pdf.databinding;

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

import com.syrotro.pdf.R;

public final class GridItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPage;

  @NonNull
  public final TextView tvPagenum;

  public GridItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPage,
      @NonNull TextView tvPagenum) {
    this.rootView = rootView;
    this.ivPage = ivPage;
    this.tvPagenum = tvPagenum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind receives the RelativeLayout itself; addView then
    // attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, a layout lacking both views reports iv_page, since it is checked first.
    missingId: {
      id = R.id.iv_page;
      ImageView ivPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPage == null) {
        break missingId;
      }

      id = R.id.tv_pagenum;
      TextView tvPagenum = ViewBindings.findChildViewById(rootView, id);
      if (tvPagenum == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the root of grid_item is not a
      // RelativeLayout.
      return new GridItemBinding((RelativeLayout) rootView, ivPage, tvPagenum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
