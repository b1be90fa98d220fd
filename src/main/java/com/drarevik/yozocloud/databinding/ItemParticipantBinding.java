/*
 * Binds the views of the item_participant layout. inflate creates the tree and hands it to bind,
 * which finds two images, a LinearLayout and a TextView under the root and wraps them in a holder
 * that cannot be changed. Lookups run in declaration order and stop at the first missing view,
 * which is reported by its resource name in a NullPointerException. The root must be a
 * ConstraintLayout for the final cast to succeed.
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

public final class ItemParticipantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteParticipant;

  @NonNull
  public final ImageView imgPortrait;

  @NonNull
  public final LinearLayout layoutKongbai;

  @NonNull
  public final TextView tvParticipant;

  public ItemParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteParticipant, @NonNull ImageView imgPortrait,
      @NonNull LinearLayout layoutKongbai, @NonNull TextView tvParticipant) {
    this.rootView = rootView;
    this.deleteParticipant = deleteParticipant;
    this.imgPortrait = imgPortrait;
    this.layoutKongbai = layoutKongbai;
    this.tvParticipant = tvParticipant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until a caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the item's own view. Attaching is
    // a separate step, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParticipantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.delete_participant;
      ImageView deleteParticipant = ViewBindings.findChildViewById(rootView, id);
      if (deleteParticipant == null) {
        break missingId;
      }

      // img_portrait is also the id looked up by the schedule detail item. Each lookup searches
      // only this root's children, so the two layouts do not conflict.
      id = R.id.img_portrait;
      ImageView imgPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.layout_kongbai;
      LinearLayout layoutKongbai = ViewBindings.findChildViewById(rootView, id);
      if (layoutKongbai == null) {
        break missingId;
      }

      id = R.id.tv_participant;
      TextView tvParticipant = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipant == null) {
        break missingId;
      }

      return new ItemParticipantBinding((ConstraintLayout) rootView, deleteParticipant, imgPortrait,
          layoutKongbai, tvParticipant);
    }
    // id still holds the lookup that failed. If only tv_participant is missing, all three earlier
    // views were found, and the message names tv_participant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
