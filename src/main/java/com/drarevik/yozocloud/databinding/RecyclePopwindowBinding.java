/*
 * Gives typed access to two LinearLayout children of the recycle_popwindow layout, whose root is
 * also a LinearLayout. The inflate overloads build the layout and pass the root to bind. bind
 * finds delete_file and then resume, and throws a NullPointerException naming whichever one is
 * missing first.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class RecyclePopwindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteFile;

  @NonNull
  public final LinearLayout resume;

  public RecyclePopwindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteFile, @NonNull LinearLayout resume) {
    this.rootView = rootView;
    this.deleteFile = deleteFile;
    this.resume = resume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that attaching depends only on attachToParent; a null
    // parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.recycle_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclePopwindowBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the error path, and the return inside the block is the only way to
    // succeed.
    missingId: {
      id = R.id.delete_file;
      LinearLayout deleteFile = ViewBindings.findChildViewById(rootView, id);
      if (deleteFile == null) {
        break missingId;
      }

      id = R.id.resume;
      LinearLayout resume = ViewBindings.findChildViewById(rootView, id);
      if (resume == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new RecyclePopwindowBinding((LinearLayout) rootView, deleteFile, resume);
    }
    // If delete_file is present but resume is not, id holds R.id.resume and the message ends with
    // its package:id/resume name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
