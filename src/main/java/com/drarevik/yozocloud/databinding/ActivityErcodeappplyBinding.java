/*
 * Gives typed access to the views of the activity_ercodeappply layout. inflate creates the layout
 * with its parent but unattached, adds it to that parent only on request, and passes the root to
 * bind. bind looks up eight child views by id, stopping at the first absent one. It either returns
 * a binding whose final fields hold those views or throws with the absent id's resource name.
 * getRoot returns the LinearLayout that bind was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityErcodeappplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView applyInitiator;

  @NonNull
  public final TextView corpName;

  @NonNull
  public final ImageView ercodeImage;

  @NonNull
  public final LinearLayout ercodeLayout;

  /**
   * Assigned from a generic lookup, so a view under rx_title_bar that is not a YZTitleNormalBar
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final LinearLayout saveToPhotographs;

  @NonNull
  public final LinearLayout shareToWechat;

  @NonNull
  public final TextView tvDepartName;

  /**
   * Keeps the given views without null checks; only bind verifies they were found.
   */
  public ActivityErcodeappplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applyInitiator, @NonNull TextView corpName, @NonNull ImageView ercodeImage,
      @NonNull LinearLayout ercodeLayout, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull LinearLayout saveToPhotographs, @NonNull LinearLayout shareToWechat,
      @NonNull TextView tvDepartName) {
    this.rootView = rootView;
    this.applyInitiator = applyInitiator;
    this.corpName = corpName;
    this.ercodeImage = ercodeImage;
    this.ercodeLayout = ercodeLayout;
    this.rxTitleBar = rxTitleBar;
    this.saveToPhotographs = saveToPhotographs;
    this.shareToWechat = shareToWechat;
    this.tvDepartName = tvDepartName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErcodeappplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and its layout_* attributes are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErcodeappplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value would make inflate return the parent instead
    // of this layout's root.
    View root = inflater.inflate(R.layout.activity_ercodeappply, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErcodeappplyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Order matters only for the error: with apply_initiator and corp_name both absent,
      // apply_initiator is the one named.
      id = R.id.apply_initiator;
      TextView applyInitiator = ViewBindings.findChildViewById(rootView, id);
      if (applyInitiator == null) {
        break missingId;
      }

      id = R.id.corp_name;
      TextView corpName = ViewBindings.findChildViewById(rootView, id);
      if (corpName == null) {
        break missingId;
      }

      id = R.id.ercode_image;
      ImageView ercodeImage = ViewBindings.findChildViewById(rootView, id);
      if (ercodeImage == null) {
        break missingId;
      }

      id = R.id.ercode_layout;
      LinearLayout ercodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ercodeLayout == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.save_to_photographs;
      LinearLayout saveToPhotographs = ViewBindings.findChildViewById(rootView, id);
      if (saveToPhotographs == null) {
        break missingId;
      }

      id = R.id.share_to_wechat;
      LinearLayout shareToWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareToWechat == null) {
        break missingId;
      }

      id = R.id.tv_depart_name;
      TextView tvDepartName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartName == null) {
        break missingId;
      }

      // Runs only when all eight views exist; a root that is not a LinearLayout fails this cast.
      return new ActivityErcodeappplyBinding((LinearLayout) rootView, applyInitiator, corpName,
          ercodeImage, ercodeLayout, rxTitleBar, saveToPhotographs, shareToWechat, tvDepartName);
    }
    // Turns the numeric id into a readable name such as "com.drarevik.yozocloud:id/corp_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees no returned binding holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
