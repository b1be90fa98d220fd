/*
 * Gives typed access to the 29 child views of the activity_file_detail layout under a
 * ConstraintLayout root: three ConstraintLayout sections, one ImageView, one title bar, 23
 * TextViews and one plain View. A holder is made by inflate, which creates the view tree, then
 * bind, which resolves every ID in a fixed order, then the constructor, which stores the results.
 * One missing ID stops the whole bind with an exception that names it. The class only holds
 * references: it sets no text, images, visibility or listeners on any of these views.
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

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityFileDetailBinding implements ViewBinding {
  /**
   * Top of the layout as passed to bind; the cast there requires the inflated layout's outermost
   * element to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Section containers held as ConstraintLayout; bind requires the views with these IDs to be of
   * that class, and nothing in this class changes them.
   */
  @NonNull
  public final ConstraintLayout clFileInfo;

  @NonNull
  public final ConstraintLayout clFileShare;

  @NonNull
  public final ConstraintLayout clVersion;

  @NonNull
  public final ImageView imageFileType;

  /**
   * Declared with the title bar's own class, so bind requires the view with ID rx_title_bar to be
   * exactly that type or a subclass of it.
   */
  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView showFileVersion;

  /**
   * The tv-prefixed and value-prefixed TextViews are separate fields with separate IDs; each must
   * exist in the layout on its own for bind to succeed.
   */
  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDownloadTimes;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileShare;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileType;

  @NonNull
  public final TextView tvFileVersion;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvUserRole;

  @NonNull
  public final TextView tvVersionNumber;

  @NonNull
  public final TextView tvVisitNumber;

  @NonNull
  public final TextView tvVisitStatistics;

  @NonNull
  public final TextView tvVisitTimes;

  @NonNull
  public final TextView valueAccessTimes;

  @NonNull
  public final TextView valueAccessUsers;

  @NonNull
  public final TextView valueCreateTime;

  @NonNull
  public final TextView valueDownloadTimes;

  @NonNull
  public final TextView valueFileShare;

  @NonNull
  public final TextView valueFileSize;

  @NonNull
  public final TextView valueFileType;

  @NonNull
  public final TextView valueOwner;

  /**
   * Typed as View, the base class, so any kind of view that carries ID view1 passes the lookup
   * without a cast failure.
   */
  @NonNull
  public final View view1;

  public ActivityFileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFileInfo, @NonNull ConstraintLayout clFileShare,
      @NonNull ConstraintLayout clVersion, @NonNull ImageView imageFileType,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull TextView showFileVersion,
      @NonNull TextView tvCreateTime, @NonNull TextView tvDownloadTimes,
      @NonNull TextView tvFileInfo, @NonNull TextView tvFileName, @NonNull TextView tvFileShare,
      @NonNull TextView tvFileSize, @NonNull TextView tvFileType, @NonNull TextView tvFileVersion,
      @NonNull TextView tvOwner, @NonNull TextView tvUserRole, @NonNull TextView tvVersionNumber,
      @NonNull TextView tvVisitNumber, @NonNull TextView tvVisitStatistics,
      @NonNull TextView tvVisitTimes, @NonNull TextView valueAccessTimes,
      @NonNull TextView valueAccessUsers, @NonNull TextView valueCreateTime,
      @NonNull TextView valueDownloadTimes, @NonNull TextView valueFileShare,
      @NonNull TextView valueFileSize, @NonNull TextView valueFileType,
      @NonNull TextView valueOwner, @NonNull View view1) {
    this.rootView = rootView;
    this.clFileInfo = clFileInfo;
    this.clFileShare = clFileShare;
    this.clVersion = clVersion;
    this.imageFileType = imageFileType;
    this.rxTitleBar = rxTitleBar;
    this.showFileVersion = showFileVersion;
    this.tvCreateTime = tvCreateTime;
    this.tvDownloadTimes = tvDownloadTimes;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
    this.tvFileShare = tvFileShare;
    this.tvFileSize = tvFileSize;
    this.tvFileType = tvFileType;
    this.tvFileVersion = tvFileVersion;
    this.tvOwner = tvOwner;
    this.tvUserRole = tvUserRole;
    this.tvVersionNumber = tvVersionNumber;
    this.tvVisitNumber = tvVisitNumber;
    this.tvVisitStatistics = tvVisitStatistics;
    this.tvVisitTimes = tvVisitTimes;
    this.valueAccessTimes = valueAccessTimes;
    this.valueAccessUsers = valueAccessUsers;
    this.valueCreateTime = valueCreateTime;
    this.valueDownloadTimes = valueDownloadTimes;
    this.valueFileShare = valueFileShare;
    this.valueFileSize = valueFileSize;
    this.valueFileType = valueFileType;
    this.valueOwner = valueOwner;
    this.view1 = view1;
  }

  /**
   * Returns the same ConstraintLayout object that bind received, the view a caller places on
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root element's layout_ attributes have no
    // container to produce LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build the root's LayoutParams from it even though
    // attachment is false; the manual addView that follows is the only attachment.
    View root = inflater.inflate(R.layout.activity_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileDetailBinding bind(@NonNull View rootView) {
    // id carries the ID under test out of the labeled block; it is the only state shared between
    // the lookups and the error path.
    int id;
    // Lookups run in alphabetical order of the IDs, from cl_file_info to view1. A break at any
    // step skips all later lookups and the constructor, so at most one missing ID is reported per
    // call.
    missingId: {
      id = R.id.cl_file_info;
      // findChildViewById searches the views below rootView and returns null when none has this
      // ID, which is the case every check after a lookup handles.
      ConstraintLayout clFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFileInfo == null) {
        break missingId;
      }

      id = R.id.cl_file_share;
      ConstraintLayout clFileShare = ViewBindings.findChildViewById(rootView, id);
      if (clFileShare == null) {
        break missingId;
      }

      id = R.id.cl_version;
      ConstraintLayout clVersion = ViewBindings.findChildViewById(rootView, id);
      if (clVersion == null) {
        break missingId;
      }

      id = R.id.image_file_type;
      ImageView imageFileType = ViewBindings.findChildViewById(rootView, id);
      if (imageFileType == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      // A view with this ID that is not a YZTitleNormalBar fails at this assignment with a
      // ClassCastException, not through the missing-ID break.
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.show_file_version;
      TextView showFileVersion = ViewBindings.findChildViewById(rootView, id);
      if (showFileVersion == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_download_times;
      TextView tvDownloadTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTimes == null) {
        break missingId;
      }

      id = R.id.tv_file_info;
      TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_share;
      TextView tvFileShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFileShare == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_file_type;
      TextView tvFileType = ViewBindings.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.tv_file_version;
      TextView tvFileVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFileVersion == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_user_role;
      TextView tvUserRole = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRole == null) {
        break missingId;
      }

      id = R.id.tv_version_number;
      TextView tvVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumber == null) {
        break missingId;
      }

      id = R.id.tv_visit_number;
      TextView tvVisitNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitNumber == null) {
        break missingId;
      }

      id = R.id.tv_visit_statistics;
      TextView tvVisitStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitStatistics == null) {
        break missingId;
      }

      id = R.id.tv_visit_times;
      TextView tvVisitTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitTimes == null) {
        break missingId;
      }

      id = R.id.value_access_times;
      TextView valueAccessTimes = ViewBindings.findChildViewById(rootView, id);
      if (valueAccessTimes == null) {
        break missingId;
      }

      id = R.id.value_access_users;
      TextView valueAccessUsers = ViewBindings.findChildViewById(rootView, id);
      if (valueAccessUsers == null) {
        break missingId;
      }

      id = R.id.value_create_time;
      TextView valueCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (valueCreateTime == null) {
        break missingId;
      }

      id = R.id.value_download_times;
      TextView valueDownloadTimes = ViewBindings.findChildViewById(rootView, id);
      if (valueDownloadTimes == null) {
        break missingId;
      }

      id = R.id.value_file_share;
      TextView valueFileShare = ViewBindings.findChildViewById(rootView, id);
      if (valueFileShare == null) {
        break missingId;
      }

      id = R.id.value_file_size;
      TextView valueFileSize = ViewBindings.findChildViewById(rootView, id);
      if (valueFileSize == null) {
        break missingId;
      }

      id = R.id.value_file_type;
      TextView valueFileType = ViewBindings.findChildViewById(rootView, id);
      if (valueFileType == null) {
        break missingId;
      }

      id = R.id.value_owner;
      TextView valueOwner = ViewBindings.findChildViewById(rootView, id);
      if (valueOwner == null) {
        break missingId;
      }

      id = R.id.view1;
      // The last check; once it passes, all 29 child references are known to be non-null.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Since 23 of the parameters
      // share the TextView type, swapping two of them would still compile and would store views
      // under the wrong fields.
      return new ActivityFileDetailBinding((ConstraintLayout) rootView, clFileInfo, clFileShare,
          clVersion, imageFileType, rxTitleBar, showFileVersion, tvCreateTime, tvDownloadTimes,
          tvFileInfo, tvFileName, tvFileShare, tvFileSize, tvFileType, tvFileVersion, tvOwner,
          tvUserRole, tvVersionNumber, tvVisitNumber, tvVisitStatistics, tvVisitTimes,
          valueAccessTimes, valueAccessUsers, valueCreateTime, valueDownloadTimes, valueFileShare,
          valueFileSize, valueFileType, valueOwner, view1);
    }
    // Reached only by a break, with id holding the first missing ID. Example: if every view up to
    // tv_visit_times is found but value_access_times is not, id is R.id.value_access_times and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // When the layout and this class disagree, callers get this NullPointerException, which
    // carries the resource name, rather than a holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
