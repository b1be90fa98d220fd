/*
 * Maps the activity_settingparams layout to a ConstraintLayout root plus seven typed child views.
 * Callers either inflate the layout, which funnels into bind, or call bind on a tree they already
 * have. bind requires every child and throws on the first missing id. After construction the
 * fields never change.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.syrotro.pdf.R;

public final class ActivitySettingparamsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView greyright1;

  @NonNull
  public final ImageView greyright2;

  @NonNull
  public final TextView imagetype;

  @NonNull
  public final TextView pagescope;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvType;

  /**
   * Stores its arguments as given without checks; going through bind instead of calling this
   * directly is what ties all fields to one view tree.
   */
  public ActivitySettingparamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView greyright1, @NonNull ImageView greyright2, @NonNull TextView imagetype,
      @NonNull TextView pagescope, @NonNull YZTitleNormalBar rxTitleBar, @NonNull TextView tvPage,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.greyright1 = greyright1;
    this.greyright2 = greyright2;
    this.imagetype = imagetype;
    this.pagescope = pagescope;
    this.rxTitleBar = rxTitleBar;
    this.tvPage = tvPage;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingparamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingparamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets layout params come from the parent while the returned
    // root stays the inflated view. The addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_settingparams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingparamsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Since id is reassigned before each search, the exit carries the id that failed. With tv_page
    // missing, the first five lookups succeed and the break leaves id at R.id.tv_page.
    missingId: {
      id = R.id.greyright1;
      // findChildViewById searches only below rootView, so rootView itself cannot match any of
      // these ids.
      ImageView greyright1 = ViewBindings.findChildViewById(rootView, id);
      if (greyright1 == null) {
        break missingId;
      }

      id = R.id.greyright2;
      ImageView greyright2 = ViewBindings.findChildViewById(rootView, id);
      if (greyright2 == null) {
        break missingId;
      }

      id = R.id.imagetype;
      TextView imagetype = ViewBindings.findChildViewById(rootView, id);
      if (imagetype == null) {
        break missingId;
      }

      id = R.id.pagescope;
      TextView pagescope = ViewBindings.findChildViewById(rootView, id);
      if (pagescope == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivitySettingparamsBinding((ConstraintLayout) rootView, greyright1, greyright2,
          imagetype, pagescope, rxTitleBar, tvPage, tvType);
    }
    // Converting the id to its resource name makes the message readable as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
