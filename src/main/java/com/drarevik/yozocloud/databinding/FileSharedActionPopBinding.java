/*
 * Binds the file_shared_action_pop layout, whose root is a RelativeLayout holding two buttons and
 * an inner LinearLayout. The inflate overloads produce the view tree and pass its root to bind.
 * bind resolves the three children by id, in order, and either builds the binding or throws for
 * the first one missing.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class FileSharedActionPopBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots elsewhere, this root is a RelativeLayout, and getRoot returns
   * that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button fileShareParentBT;

  @NonNull
  public final Button fileShareSettingBT;

  @NonNull
  public final LinearLayout fileSharedActionPopLayout;

  public FileSharedActionPopBinding(@NonNull RelativeLayout rootView,
      @NonNull Button fileShareParentBT, @NonNull Button fileShareSettingBT,
      @NonNull LinearLayout fileSharedActionPopLayout) {
    this.rootView = rootView;
    this.fileShareParentBT = fileShareParentBT;
    this.fileShareSettingBT = fileShareSettingBT;
    this.fileSharedActionPopLayout = fileSharedActionPopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileSharedActionPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSharedActionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, and the branch below adds the root to parent
    // explicitly. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.file_shared_action_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileSharedActionPopBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block on any null lookup skips the return and falls through to
    // the exception, with id naming the failed view.
    missingId: {
      id = R.id.file_share_parent_BT;
      Button fileShareParentBT = ViewBindings.findChildViewById(rootView, id);
      if (fileShareParentBT == null) {
        break missingId;
      }

      id = R.id.file_share_setting_BT;
      Button fileShareSettingBT = ViewBindings.findChildViewById(rootView, id);
      if (fileShareSettingBT == null) {
        break missingId;
      }

      id = R.id.file_shared_action_pop_layout;
      LinearLayout fileSharedActionPopLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileSharedActionPopLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, or it throws
      // ClassCastException after all lookups succeed.
      return new FileSharedActionPopBinding((RelativeLayout) rootView, fileShareParentBT,
          fileShareSettingBT, fileSharedActionPopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
