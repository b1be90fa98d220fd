/*
 * Holds the views of the activity_changecontact layout, which has a LinearLayout root containing
 * two LinearLayouts, a TextView and a RecyclerView. inflate creates the tree and calls bind. bind
 * looks up back_layout, changcontact_title_text, contact_recycleview and right_finish_layout in
 * that order, and it constructs the binding only when all four exist.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ActivityChangecontactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * backLayout and rightFinishLayout share the LinearLayout type, so their ids being swapped in
   * the layout would still bind without any error.
   */
  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView changcontactTitleText;

  @NonNull
  public final RecyclerView contactRecycleview;

  @NonNull
  public final LinearLayout rightFinishLayout;

  public ActivityChangecontactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull TextView changcontactTitleText,
      @NonNull RecyclerView contactRecycleview, @NonNull LinearLayout rightFinishLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.changcontactTitleText = changcontactTitleText;
    this.contactRecycleview = contactRecycleview;
    this.rightFinishLayout = rightFinishLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangecontactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangecontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets layout parameters come from parent
    // without adding the view; the flag below decides attachment.
    View root = inflater.inflate(R.layout.activity_changecontact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangecontactBinding bind(@NonNull View rootView) {
    int id;
    // If, say, contact_recycleview is missing, id still holds its value at the break, and the two
    // views found before it are dropped.
    missingId: {
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.changcontact_title_text;
      TextView changcontactTitleText = ViewBindings.findChildViewById(rootView, id);
      if (changcontactTitleText == null) {
        break missingId;
      }

      id = R.id.contact_recycleview;
      RecyclerView contactRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (contactRecycleview == null) {
        break missingId;
      }

      id = R.id.right_finish_layout;
      LinearLayout rightFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightFinishLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException for any other root type.
      return new ActivityChangecontactBinding((LinearLayout) rootView, backLayout,
          changcontactTitleText, contactRecycleview, rightFinishLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
