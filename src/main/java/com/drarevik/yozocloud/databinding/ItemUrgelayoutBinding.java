/*
 * Binds the item_urgelayout layout, whose root is a ConstraintLayout, to three typed child views:
 * two images and a text. inflate creates the view tree and passes it to bind, and bind can also
 * wrap a view tree that already exists. bind looks up check_participant, img_portrait and
 * tv_participant in that order and stops at the first one that is missing.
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

public final class ItemUrgelayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkParticipant;

  @NonNull
  public final ImageView imgPortrait;

  @NonNull
  public final TextView tvParticipant;

  public ItemUrgelayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkParticipant, @NonNull ImageView imgPortrait,
      @NonNull TextView tvParticipant) {
    this.rootView = rootView;
    this.checkParticipant = checkParticipant;
    this.imgPortrait = imgPortrait;
    this.tvParticipant = tvParticipant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUrgelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUrgelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the inflater returns the new root; attaching, when
    // asked, happens on the next lines through addView, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_urgelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUrgelayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error path below, with id naming that lookup.
    missingId: {
      id = R.id.check_participant;
      ImageView checkParticipant = ViewBindings.findChildViewById(rootView, id);
      if (checkParticipant == null) {
        break missingId;
      }

      id = R.id.img_portrait;
      ImageView imgPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.tv_participant;
      TextView tvParticipant = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipant == null) {
        break missingId;
      }

      return new ItemUrgelayoutBinding((ConstraintLayout) rootView, checkParticipant, imgPortrait,
          tvParticipant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
