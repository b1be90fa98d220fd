/*
 * Binds the children of an inflated item_enterprisenotice layout to final fields. The root must be
 * a ConstraintLayout. inflate builds the tree and passes it to bind. bind looks up seven children
 * by ID in a fixed order and throws on the first one that is missing. Besides rootView, the root
 * is exposed a second time through enLayout, which bind takes from the root itself instead of
 * searching for it. Both fields therefore refer to one object, and writes through either one
 * affect the same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemEnterprisenoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clApproval;

  /**
   * Always the root view, cast once more, never a separate child; changing it changes rootView
   * too.
   */
  @NonNull
  public final ConstraintLayout enLayout;

  @NonNull
  public final ImageView ivApproval;

  @NonNull
  public final ImageView ivApprovalCount;

  @NonNull
  public final ImageView ivContentRight;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final TextView noticeName;

  @NonNull
  public final TextView noticeTime;

  @NonNull
  public final RelativeLayout rlContent;

  public ItemEnterprisenoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clApproval, @NonNull ConstraintLayout enLayout,
      @NonNull ImageView ivApproval, @NonNull ImageView ivApprovalCount,
      @NonNull ImageView ivContentRight, @NonNull TextView noticeContent,
      @NonNull TextView noticeName, @NonNull TextView noticeTime,
      @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.clApproval = clApproval;
    this.enLayout = enLayout;
    this.ivApproval = ivApproval;
    this.ivApprovalCount = ivApprovalCount;
    this.ivContentRight = ivContentRight;
    this.noticeContent = noticeContent;
    this.noticeName = noticeName;
    this.noticeTime = noticeTime;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnterprisenoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterprisenoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached, so bind always receives the
    // layout's own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_enterprisenotice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterprisenoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the failing ID in place
    // for the throw.
    missingId: {
      id = R.id.cl_approval;
      ConstraintLayout clApproval = ViewBindings.findChildViewById(rootView, id);
      if (clApproval == null) {
        break missingId;
      }

      // This step needs no null check: it casts the root, so a non-ConstraintLayout root fails
      // here with a ClassCastException before the later lookups run.
      ConstraintLayout enLayout = (ConstraintLayout) rootView;

      id = R.id.iv_approval;
      ImageView ivApproval = ViewBindings.findChildViewById(rootView, id);
      if (ivApproval == null) {
        break missingId;
      }

      id = R.id.iv_approval_count;
      ImageView ivApprovalCount = ViewBindings.findChildViewById(rootView, id);
      if (ivApprovalCount == null) {
        break missingId;
      }

      id = R.id.iv_content_right;
      ImageView ivContentRight = ViewBindings.findChildViewById(rootView, id);
      if (ivContentRight == null) {
        break missingId;
      }

      id = R.id.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.notice_name;
      TextView noticeName = ViewBindings.findChildViewById(rootView, id);
      if (noticeName == null) {
        break missingId;
      }

      id = R.id.notice_time;
      TextView noticeTime = ViewBindings.findChildViewById(rootView, id);
      if (noticeTime == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // rootView and enLayout are passed the same root object, cast to ConstraintLayout twice.
      return new ItemEnterprisenoticeBinding((ConstraintLayout) rootView, clApproval, enLayout,
          ivApproval, ivApprovalCount, ivContentRight, noticeContent, noticeName, noticeTime,
          rlContent);
    }
    // Example: if every child but notice_time is found, the five earlier lookups succeed,
    // rl_content is never searched, and the message names notice_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
