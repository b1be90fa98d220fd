/*
 * Binds the layout_nav_item layout to typed fields for its icon ImageView and two TextViews, with
 * the root cast to ConstraintLayout. Inflation always ends in bind, which checks nav_iv_icon,
 * nav_tv_dot and nav_tv_title in that order and throws NullPointerException naming the first one
 * that is absent, so a built binding never holds a null view.
 */
package cn.draberex.base_util.databinding;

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

import cn.draberex.base_util.R;

public final class LayoutNavItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView navIvIcon;

  @NonNull
  public final TextView navTvDot;

  @NonNull
  public final TextView navTvTitle;

  private LayoutNavItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView navIvIcon,
      @NonNull TextView navTvDot, @NonNull TextView navTvTitle) {
    this.rootView = rootView;
    this.navIvIcon = navIvIcon;
    this.navTvDot = navTvDot;
    this.navTvTitle = navTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root itself; when attachToParent
    // is true, addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_nav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failure path can report the missing view.
    int id;
    missingId: {
      id = R.id.nav_iv_icon;
      ImageView navIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIvIcon == null) {
        break missingId;
      }

      id = R.id.nav_tv_dot;
      TextView navTvDot = ViewBindings.findChildViewById(rootView, id);
      if (navTvDot == null) {
        break missingId;
      }

      id = R.id.nav_tv_title;
      TextView navTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item layout's root is not a ConstraintLayout.
      return new LayoutNavItemBinding((ConstraintLayout) rootView, navIvIcon, navTvDot, navTvTitle);
    }
    // id still holds the lookup that broke out, so the message names that view; for example, when
    // nav_tv_dot is absent the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
