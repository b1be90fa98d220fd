/*
 * Provides typed access to the views of the welcome_pager_item layout, a RelativeLayout root with
 * images, a nested RelativeLayout and four text views. The inflate overloads build the tree and
 * forward its root to bind. bind locates the seven children by id in a fixed order, checks each
 * one's type at assignment and creates the instance only when all are present. The constructor
 * just stores what bind found, so every field is non-null and final from then on.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.ResizeImageView;

public final class WelcomePagerItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView welcomePagerAvatarIV;

  @NonNull
  public final RelativeLayout welcomePagerAvatarRL;

  /**
   * Declared as the app's own ResizeImageView, so the view at welcome_pager_content_IV must be
   * that class or a subclass, not a plain ImageView.
   */
  @NonNull
  public final ResizeImageView welcomePagerContentIV;

  @NonNull
  public final TextView welcomePagerJobTV;

  @NonNull
  public final TextView welcomePagerNameTV;

  @NonNull
  public final TextView welcomePagerSubtitleTV;

  @NonNull
  public final TextView welcomePagerTitleTV;

  /**
   * Stores the given views without checks; its parameter order matches the order in which bind
   * looks them up.
   */
  public WelcomePagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView welcomePagerAvatarIV, @NonNull RelativeLayout welcomePagerAvatarRL,
      @NonNull ResizeImageView welcomePagerContentIV, @NonNull TextView welcomePagerJobTV,
      @NonNull TextView welcomePagerNameTV, @NonNull TextView welcomePagerSubtitleTV,
      @NonNull TextView welcomePagerTitleTV) {
    this.rootView = rootView;
    this.welcomePagerAvatarIV = welcomePagerAvatarIV;
    this.welcomePagerAvatarRL = welcomePagerAvatarRL;
    this.welcomePagerContentIV = welcomePagerContentIV;
    this.welcomePagerJobTV = welcomePagerJobTV;
    this.welcomePagerNameTV = welcomePagerNameTV;
    this.welcomePagerSubtitleTV = welcomePagerSubtitleTV;
    this.welcomePagerTitleTV = welcomePagerTitleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false because setting it true would make inflate return the parent, not this
    // layout's root, and bind would then look up ids from the wrong view.
    View root = inflater.inflate(R.layout.welcome_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root in both branches, so attaching has no effect on which views
    // are found.
    return bind(root);
  }

  @NonNull
  public static WelcomePagerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break from this labelled block jumps past the return to the error; the return at its end
    // is the only normal exit.
    missingId: {
      id = R.id.welcome_pager_avatar_IV;
      ImageView welcomePagerAvatarIV = ViewBindings.findChildViewById(rootView, id);
      if (welcomePagerAvatarIV == null) {
        break missingId;
      }

      id = R.id.welcome_pager_avatar_RL;
      RelativeLayout welcomePagerAvatarRL = ViewBindings.findChildViewById(rootView, id);
      if (welcomePagerAvatarRL == null) {
        break missingId;
      }

      id = R.id.welcome_pager_content_IV;
      // The generic lookup result is cast on assignment, so a plain ImageView at this id throws
      // ClassCastException here instead of reaching the missing-view error.
      ResizeImageView welcomePagerContentIV = ViewBindings.findChildViewById(rootView, id);
      if (welcomePagerContentIV == null) {
        break missingId;
      }

      id = R.id.welcome_pager_job_TV;
      TextView welcomePagerJobTV = ViewBindings.findChildViewById(rootView, id);
      if (welcomePagerJobTV == null) {
        break missingId;
      }

      id = R.id.welcome_pager_name_TV;
      TextView welcomePagerNameTV = ViewBindings.findChildViewById(rootView, id);
      if (welcomePagerNameTV == null) {
        break missingId;
      }

      id = R.id.welcome_pager_subtitle_TV;
      TextView welcomePagerSubtitleTV = ViewBindings.findChildViewById(rootView, id);
      if (welcomePagerSubtitleTV == null) {
        break missingId;
      }

      // Last lookup; getting past it means all seven children were found.
      id = R.id.welcome_pager_title_TV;
      TextView welcomePagerTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (welcomePagerTitleTV == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; another root type fails this cast even when all
      // children exist.
      return new WelcomePagerItemBinding((RelativeLayout) rootView, welcomePagerAvatarIV,
          welcomePagerAvatarRL, welcomePagerContentIV, welcomePagerJobTV, welcomePagerNameTV,
          welcomePagerSubtitleTV, welcomePagerTitleTV);
    }
    // id names the lookup that returned null; for a missing welcome_pager_job_TV the message ends
    // with a resource name of the form package:id/welcome_pager_job_TV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
