/*
 * Binds the empty_task_list layout: a LinearLayout root and one ImageView. emptyLayout is the root
 * cast to LinearLayout, not a separate child, so both root fields point to one view. bind looks up
 * only empty_pic and throws with that id's name when it is absent.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class EmptyTaskListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyPic;

  public EmptyTaskListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView emptyPic) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyPic = emptyPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below runs only when attachToParent is true, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyTaskListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same root object is stored twice, once as rootView and once as emptyLayout.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      id = R.id.empty_pic;
      ImageView emptyPic = ViewBindings.findChildViewById(rootView, id);
      if (emptyPic == null) {
        // empty_pic is the only child searched, so it is the only id this error path can report.
        break missingId;
      }

      return new EmptyTaskListBinding((LinearLayout) rootView, emptyLayout, emptyPic);
    }
    // The id is turned into its full resource name to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
