/*
 * Binds the views of the item_parents_expandable layout. inflate builds the view tree and passes
 * its root to bind, which finds the four named children and keeps them, with the root, in a holder
 * whose fields never change. bind can also be called on its own for a tree inflated elsewhere. The
 * root must be a ConstraintLayout and every child must be present; otherwise bind throws rather
 * than return a partly filled holder.
 */
package com.drarevik.yozocloud.databinding;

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

import com.drarevik.yozocloud.R;

public final class ItemParentsExpandableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView deadlineCount;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout lyRedTag;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Stores the views it is given exactly as passed, with no lookup or check of its own.
   */
  public ItemParentsExpandableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deadlineCount, @NonNull ImageView ivArrow, @NonNull LinearLayout lyRedTag,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.deadlineCount = deadlineCount;
    this.ivArrow = ivArrow;
    this.lyRedTag = lyRedTag;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentsExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentsExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent only supplies layout params, and the
    // separate addView keeps the inflated view as the root (attaching through inflate would return
    // the parent instead). When attachToParent is true, parent must not be null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_parents_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentsExpandableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.deadline_count;
      TextView deadlineCount = ViewBindings.findChildViewById(rootView, id);
      if (deadlineCount == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ly_red_tag;
      LinearLayout lyRedTag = ViewBindings.findChildViewById(rootView, id);
      if (lyRedTag == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a ConstraintLayout.
      return new ItemParentsExpandableBinding((ConstraintLayout) rootView, deadlineCount, ivArrow,
          lyRedTag, tvTitleName);
    }
    // This line is reached only through a break, so id holds the first lookup that failed. For
    // example, if deadline_count is found but iv_arrow is not, the message names iv_arrow and the
    // later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
