/*
 * Binds the activity_pdf_loading layout to a holder object with typed references to its
 * ConstraintLayout root and seven required children: an image, a horizontal ProgressBar, a
 * YZTitleNormalBar and four TextViews. The inflate overloads inflate the layout and pass its root
 * to bind. bind searches for the children one by one. It returns the holder only if every child is
 * found; otherwise it stops at the first gap and throws a NullPointerException that names that ID.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.syrotro.pdf.R;

public final class ActivityPdfLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileTime;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTips;

  /**
   * Stores the references exactly as given and checks none of them; bind is the path that ensures
   * each one was found before this is called.
   */
  public ActivityPdfLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading,
      @NonNull ProgressBar progressHorizontal, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull TextView tvFileName, @NonNull TextView tvFileTime, @NonNull TextView tvStop,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.progressHorizontal = progressHorizontal;
    this.rxTitleBar = rxTitleBar;
    this.tvFileName = tvFileName;
    this.tvFileTime = tvFileTime;
    this.tvStop = tvStop;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, so bind gets the view it
    // expects; the root is added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfLoadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // IDs are tried in alphabetical order of their resource names, so when several are missing the
    // message names the earliest one; for example, with tv_stop and tv_tips both absent, the loop
    // breaks at tv_stop and tv_tips is never checked.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_time;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException instead of the missing-ID error.
      return new ActivityPdfLoadingBinding((ConstraintLayout) rootView, ivLoading,
          progressHorizontal, rxTitleBar, tvFileName, tvFileTime, tvStop, tvTips);
    }
    // id keeps the value set just before the failed lookup, so the resource name identifies
    // exactly which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
