/*
 * Wraps the views of the layout_title_normal layout in typed fields, so callers reach them without
 * their own lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by id, stops at the first one it cannot find, and otherwise passes
 * them all to the constructor. The root doubles as conTitleBar, so both fields hold the same
 * ConstraintLayout. The fields are final and keep pointing at the views found at bind time.
 */
package cn.draberex.base_util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.draberex.base_util.R;

public final class LayoutTitleNormalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final ImageView ivRightMore;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llRightMore;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * found, so a direct caller must supply real views itself.
   */
  public LayoutTitleNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conTitleBar, @NonNull ImageView ivBack,
      @NonNull ImageView ivRightIcon, @NonNull ImageView ivRightMore, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llRight, @NonNull LinearLayout llRightMore,
      @NonNull TextView tvLeftText, @NonNull TextView tvRightText, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.conTitleBar = conTitleBar;
    this.ivBack = ivBack;
    this.ivRightIcon = ivRightIcon;
    this.ivRightMore = ivRightMore;
    this.llBack = llBack;
    this.llRight = llRight;
    this.llRightMore = llRightMore;
    this.tvLeftText = tvLeftText;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's
    // layout_width and layout_height from the XML are dropped until a parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here and the view is never attached by the inflater;
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root itself is the title bar, so this cast throws ClassCastException before any lookup
      // if the layout's root is not a ConstraintLayout.
      ConstraintLayout conTitleBar = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and the first null wins: if iv_back is found but
      // iv_right_icon is not, id holds R.id.iv_right_icon at the break, and the message names that
      // view even when later ones are also absent.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_right_more;
      LinearLayout llRightMore = ViewBindings.findChildViewById(rootView, id);
      if (llRightMore == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      TextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LayoutTitleNormalBinding((ConstraintLayout) rootView, conTitleBar, ivBack,
          ivRightIcon, ivRightMore, llBack, llRight, llRightMore, tvLeftText, tvRightText, tvTitle,
          view);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points at
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
