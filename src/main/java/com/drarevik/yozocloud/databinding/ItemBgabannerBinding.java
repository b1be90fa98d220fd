/*
 * Binds the item_bgabanner layout, a LinearLayout root with one required ImageView, bannerIamge.
 * The inflate overloads build the view tree and hand its root to bind. bind either returns a
 * binding holding that image or throws a NullPointerException naming the missing id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemBgabannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bannerIamge;

  public ItemBgabannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerIamge) {
    this.rootView = rootView;
    this.bannerIamge = bannerIamge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgabannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgabannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value rather than parent, which bind needs;
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.item_bgabanner, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgabannerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold R.id.banner_iamge when the block is left early.
    missingId: {
      id = R.id.banner_iamge;
      ImageView bannerIamge = ViewBindings.findChildViewById(rootView, id);
      if (bannerIamge == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemBgabannerBinding((LinearLayout) rootView, bannerIamge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
