/*
 * Binds the dialog_update_apk layout to typed fields: the ConstraintLayout root, eleven child
 * views found by id, and clDialog, which is the root itself. inflate builds the view tree and
 * passes its root to bind. bind casts the root first, then resolves the children in a fixed order.
 * It builds the binding only if all are present and otherwise throws naming the first missing id.
 * All fields are final and are set once by the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class DialogUpdateApkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clDialog;

  /**
   * Typed as TextView; bind assigns it from a lookup of iv_tip, so the layout must declare a
   * TextView there.
   */
  @NonNull
  public final TextView ivTip;

  @NonNull
  public final ImageView ivUploadLogo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  public DialogUpdateApkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog, @NonNull TextView ivTip,
      @NonNull ImageView ivUploadLogo, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBtn, @NonNull ScrollView scrollView, @NonNull TextView tvLeft,
      @NonNull TextView tvMessage, @NonNull TextView tvNow, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.ivTip = ivTip;
    this.ivUploadLogo = ivUploadLogo;
    this.llBottom = llBottom;
    this.llBtn = llBtn;
    this.scrollView = scrollView;
    this.tvLeft = tvLeft;
    this.tvMessage = tvMessage;
    this.tvNow = tvNow;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateApkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the inflater is told not to attach.
    View root = inflater.inflate(R.layout.dialog_update_apk, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateApkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break jumps past the return to the error path with id naming the lookup that failed.
    missingId: {
      // The root doubles as clDialog, so no id is recorded for it. Because this cast runs before
      // any lookup, a root that is not a ConstraintLayout fails with ClassCastException before any
      // missing-view check.
      ConstraintLayout clDialog = (ConstraintLayout) rootView;

      // Lookups run in this order, so with both tv_left and tv_title missing the message names
      // tv_left.
      id = R.id.iv_tip;
      TextView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.iv_upload_logo;
      ImageView ivUploadLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadLogo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The ScrollView is required like the others even if a caller never touches it; its absence
      // aborts binding.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and clDialog end up as the same
      // ConstraintLayout instance.
      return new DialogUpdateApkBinding((ConstraintLayout) rootView, clDialog, ivTip, ivUploadLogo,
          llBottom, llBtn, scrollView, tvLeft, tvMessage, tvNow, tvRight, tvTitle, tvVersion);
    }
    // Only reachable by a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
