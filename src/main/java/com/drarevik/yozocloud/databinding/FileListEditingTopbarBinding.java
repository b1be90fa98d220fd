/*
 * Binds the file_list_editing_topbar layout, exposing its cancel and select-all buttons and the
 * selected-count text view together with its LinearLayout root. Inflation always goes through
 * bind, which looks up all three children by id and throws if any is absent. No state is shared
 * across instances, and each call produces a new binding.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class FileListEditingTopbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button editingCancelButton;

  @NonNull
  public final Button editingSelectAllButton;

  @NonNull
  public final TextView editingSelectedCountTextView;

  public FileListEditingTopbarBinding(@NonNull LinearLayout rootView,
      @NonNull Button editingCancelButton, @NonNull Button editingSelectAllButton,
      @NonNull TextView editingSelectedCountTextView) {
    this.rootView = rootView;
    this.editingCancelButton = editingCancelButton;
    this.editingSelectAllButton = editingSelectAllButton;
    this.editingSelectedCountTextView = editingSelectedCountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListEditingTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // This forwards to the three-argument form with a null parent, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileListEditingTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the branch below attaches manually.
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.file_list_editing_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileListEditingTopbarBinding bind(@NonNull View rootView) {
    // The lookups proceed cancel button, select-all button, then count text. Whichever is first to
    // come back null decides the id named in the exception.
    int id;
    missingId: {
      id = R.id.editing_cancel_Button;
      Button editingCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (editingCancelButton == null) {
        break missingId;
      }

      id = R.id.editing_select_all_Button;
      Button editingSelectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (editingSelectAllButton == null) {
        break missingId;
      }

      id = R.id.editing_selected_count_TextView;
      TextView editingSelectedCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (editingSelectedCountTextView == null) {
        break missingId;
      }

      return new FileListEditingTopbarBinding((LinearLayout) rootView, editingCancelButton,
          editingSelectAllButton, editingSelectedCountTextView);
    }
    // The resource name is resolved only on this failure path, so a successful bind does no
    // resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
