/*
 * Gives typed access to the six views of the recycle_item layout under a LinearLayout root. The
 * inflate overloads build the layout and delegate to bind, which resolves each view by id in field
 * order. bind returns a fully filled binding, or throws a NullPointerException that names the
 * first id it could not find. Because every field is final and required, a binding never holds a
 * null view.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class RecycleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView fileCheck;

  @NonNull
  public final Button recycleItemDownloadBT;

  @NonNull
  public final TextView recycleItemFileDes;

  @NonNull
  public final TextView recycleItemFileName;

  @NonNull
  public final ImageView recycleItemFileTypeImage;

  /**
   * Typed only as View, so the lookup accepts whatever widget the layout declares under this id.
   */
  @NonNull
  public final View viewFloor;

  public RecycleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView fileCheck,
      @NonNull Button recycleItemDownloadBT, @NonNull TextView recycleItemFileDes,
      @NonNull TextView recycleItemFileName, @NonNull ImageView recycleItemFileTypeImage,
      @NonNull View viewFloor) {
    this.rootView = rootView;
    this.fileCheck = fileCheck;
    this.recycleItemDownloadBT = recycleItemDownloadBT;
    this.recycleItemFileDes = recycleItemFileDes;
    this.recycleItemFileName = recycleItemFileName;
    this.recycleItemFileTypeImage = recycleItemFileTypeImage;
    this.viewFloor = viewFloor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached and added to parent only when requested, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Six lookups run one after another. Any null breaks out of this block, skips the remaining
    // lookups, and goes to the exception after the block.
    missingId: {
      id = R.id.file_check;
      ImageView fileCheck = ViewBindings.findChildViewById(rootView, id);
      if (fileCheck == null) {
        break missingId;
      }

      // Button is a TextView subclass, so a layout that declares a plain TextView under this id
      // fails to match when assigned here, while a Button subclass is accepted.
      id = R.id.recycle_item_download_BT;
      Button recycleItemDownloadBT = ViewBindings.findChildViewById(rootView, id);
      if (recycleItemDownloadBT == null) {
        break missingId;
      }

      id = R.id.recycle_item_fileDes;
      TextView recycleItemFileDes = ViewBindings.findChildViewById(rootView, id);
      if (recycleItemFileDes == null) {
        break missingId;
      }

      id = R.id.recycle_item_fileName;
      TextView recycleItemFileName = ViewBindings.findChildViewById(rootView, id);
      if (recycleItemFileName == null) {
        break missingId;
      }

      id = R.id.recycle_item_fileTypeImage;
      ImageView recycleItemFileTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (recycleItemFileTypeImage == null) {
        break missingId;
      }

      id = R.id.view_floor;
      View viewFloor = ViewBindings.findChildViewById(rootView, id);
      if (viewFloor == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the layout's root to be a
      // LinearLayout; any other root throws ClassCastException.
      return new RecycleItemBinding((LinearLayout) rootView, fileCheck, recycleItemDownloadBT,
          recycleItemFileDes, recycleItemFileName, recycleItemFileTypeImage, viewFloor);
    }
    // For example, if file_check and recycle_item_download_BT resolve but recycle_item_fileDes
    // does not, id holds R.id.recycle_item_fileDes, the last three lookups never run, and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
