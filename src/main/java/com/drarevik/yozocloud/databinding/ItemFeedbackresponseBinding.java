/*
 * Binds an inflated item_feedbackresponse layout, which has a LinearLayout root, to three required
 * children: a nested LinearLayout, a TextView and an ImageView. inflate builds the tree and hands
 * it to bind. bind searches the children in a fixed order. It returns the binding once all are
 * present, or throws a NullPointerException naming the first one absent.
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

import com.drarevik.yozocloud.R;

public final class ItemFeedbackresponseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A container below the root, found by ID, so it is a different object from rootView.
   */
  @NonNull
  public final LinearLayout question;

  @NonNull
  public final TextView questionName;

  @NonNull
  public final ImageView questionStatus;

  public ItemFeedbackresponseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout question, @NonNull TextView questionName,
      @NonNull ImageView questionStatus) {
    this.rootView = rootView;
    this.question = question;
    this.questionName = questionName;
    this.questionStatus = questionStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackresponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackresponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent even though the view is not attached here. Attaching
    // later requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_feedbackresponse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackresponseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // id is written before each search, so the throw after a break names exactly the lookup that
    // failed.
    missingId: {
      id = R.id.question;
      LinearLayout question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_name;
      TextView questionName = ViewBindings.findChildViewById(rootView, id);
      if (questionName == null) {
        break missingId;
      }

      id = R.id.question_status;
      ImageView questionStatus = ViewBindings.findChildViewById(rootView, id);
      if (questionStatus == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The cast requires the root to be a
      // LinearLayout.
      return new ItemFeedbackresponseBinding((LinearLayout) rootView, question, questionName,
          questionStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
