/*
 * Binds the views of the fragment_choose_container layout: a list, its empty-state text, the frame
 * that contains them and a progress container. Two of these are found by the platform ids
 * android.R.id.list and android.R.id.empty rather than by ids from the app's own resources.
 * inflate creates the layout and passes its root to bind. bind checks the four ids in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class FragmentChooseContainerBinding implements ViewBinding {
  /**
   * Layout root; bind casts it to LinearLayout, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout progressContainer;

  public FragmentChooseContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull ListView list, @NonNull FrameLayout listContainer,
      @NonNull LinearLayout progressContainer) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.listContainer = listContainer;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added to the parent afterwards,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This looks up the platform id, not an app id. The layout therefore has to declare this
      // view with the android namespace id, or bind fails at this step.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // listContainer and progressContainer use the app's own ids; they are checked after the two
      // platform ids.
      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // Every view is non-null at this point. The root cast requires a LinearLayout.
      return new FragmentChooseContainerBinding((LinearLayout) rootView, empty, list, listContainer,
          progressContainer);
    }
    // getResourceName also resolves platform ids, so a missing android.R.id.list is reported as
    // android:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
