/*
 * Holds typed references to the views of the dialog_teamnotice layout: an ImageView and three
 * TextViews under a ConstraintLayout root. inflate creates the view tree and hands the root to
 * bind. bind fetches each child by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming its resource. Fields are final and set once in the constructor.
 */
package com.drarevik.yozocloud.databinding;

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

import com.drarevik.yozocloud.R;

public final class DialogTeamnoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCreateDismiss;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvNoticeTitle;

  public DialogTeamnoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCreateDismiss, @NonNull TextView tvNoticeContent,
      @NonNull TextView tvNoticeTime, @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.imgCreateDismiss = imgCreateDismiss;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeTime = tvNoticeTime;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamnoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no container is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamnoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the root is added by addView below rather than
    // by the inflater.
    View root = inflater.inflate(R.layout.dialog_teamnotice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamnoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each id is stored before its lookup, so on a break the error path reports exactly the view
    // that was missing; img_create_dismiss is checked first.
    missingId: {
      id = R.id.img_create_dismiss;
      ImageView imgCreateDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateDismiss == null) {
        break missingId;
      }

      id = R.id.tv_notice_content;
      TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_time;
      TextView tvNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      // Last required view; reaching the return below means all four lookups succeeded.
      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new DialogTeamnoticeBinding((ConstraintLayout) rootView, imgCreateDismiss,
          tvNoticeContent, tvNoticeTime, tvNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the resource name of the first missing id, for example the one for
    // tv_notice_time when the first two lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
