/*
 * Holds direct references to the views of the item_common_file layout, so callers can reach them
 * without repeated ID searches. Either inflate overload creates the view tree and hands it to
 * bind. bind resolves each required child by ID and passes them, with the root, to the
 * constructor; it can also be called on a tree inflated elsewhere. If a child is absent, bind
 * throws a NullPointerException naming that ID, so an instance built through bind never holds a
 * null field.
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
import com.drarevik.yozocloud.widget.SwipeMenuLayout;

public final class ItemCommonFileBinding implements ViewBinding {
  /**
   * The outermost view of the row. bind receives it as a plain View and casts it instead of
   * finding it by ID, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView approvalStatusImage;

  @NonNull
  public final ConstraintLayout clLocalFile;

  @NonNull
  public final LinearLayout deleteFileLayout;

  @NonNull
  public final LinearLayout fileItemLayout;

  @NonNull
  public final TextView fileItemName;

  @NonNull
  public final ImageView fileItemShareMark;

  @NonNull
  public final ImageView fileItemSticktop;

  @NonNull
  public final TextView filesizeText;

  @NonNull
  public final ImageView itemCheckboxImage;

  @NonNull
  public final ImageView itemOperateImage;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivFileItemImage;

  @NonNull
  public final TextView lastmodifyUser;

  @NonNull
  public final LinearLayout moreOperate;

  @NonNull
  public final TextView reviseTimeText;

  @NonNull
  public final LinearLayout shareFileLayout;

  @NonNull
  public final LinearLayout slide;

  /**
   * Typed as the app's SwipeMenuLayout, so the view carrying the swipemenulayout ID must be that
   * class or a subclass; otherwise the assignment from the generic lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SwipeMenuLayout swipemenulayout;

  @NonNull
  public final TextView tvFileDetail;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ImageView unreadImage;

  /**
   * Stores the views exactly as given and checks nothing. The guarantee that none is null comes
   * from bind, so a caller using this constructor directly must supply every view.
   */
  public ItemCommonFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView approvalStatusImage, @NonNull ConstraintLayout clLocalFile,
      @NonNull LinearLayout deleteFileLayout, @NonNull LinearLayout fileItemLayout,
      @NonNull TextView fileItemName, @NonNull ImageView fileItemShareMark,
      @NonNull ImageView fileItemSticktop, @NonNull TextView filesizeText,
      @NonNull ImageView itemCheckboxImage, @NonNull ImageView itemOperateImage,
      @NonNull ImageView ivDetail, @NonNull ImageView ivFile, @NonNull ImageView ivFileItemImage,
      @NonNull TextView lastmodifyUser, @NonNull LinearLayout moreOperate,
      @NonNull TextView reviseTimeText, @NonNull LinearLayout shareFileLayout,
      @NonNull LinearLayout slide, @NonNull SwipeMenuLayout swipemenulayout,
      @NonNull TextView tvFileDetail, @NonNull TextView tvFileName, @NonNull TextView tvNum,
      @NonNull ImageView unreadImage) {
    this.rootView = rootView;
    this.approvalStatusImage = approvalStatusImage;
    this.clLocalFile = clLocalFile;
    this.deleteFileLayout = deleteFileLayout;
    this.fileItemLayout = fileItemLayout;
    this.fileItemName = fileItemName;
    this.fileItemShareMark = fileItemShareMark;
    this.fileItemSticktop = fileItemSticktop;
    this.filesizeText = filesizeText;
    this.itemCheckboxImage = itemCheckboxImage;
    this.itemOperateImage = itemOperateImage;
    this.ivDetail = ivDetail;
    this.ivFile = ivFile;
    this.ivFileItemImage = ivFileItemImage;
    this.lastmodifyUser = lastmodifyUser;
    this.moreOperate = moreOperate;
    this.reviseTimeText = reviseTimeText;
    this.shareFileLayout = shareFileLayout;
    this.slide = slide;
    this.swipemenulayout = swipemenulayout;
    this.tvFileDetail = tvFileDetail;
    this.tvFileName = tvFileName;
    this.tvNum = tvNum;
    this.unreadImage = unreadImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no container, the inflater builds no layout
   * params from the root's layout_ attributes, so the caller has to set them when adding the row.
   */
  @NonNull
  public static ItemCommonFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because true would make the inflater return
    // the parent instead of the new root, and bind needs the row's own root. The parent is still
    // passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.item_common_file, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException after the tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonFileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // The labeled block sends every failed lookup to one shared error path. Only the return at its
    // end leaves normally, so reaching the code after the block means some ID was not found.
    missingId: {
      // id is overwritten before each lookup, so at a break it holds the ID that failed. For
      // example, if approval_status_image is found but cl_local_file is not, id is
      // R.id.cl_local_file, the remaining twenty-one lookups are skipped and the message names
      // cl_local_file.
      id = R.id.approval_status_image;
      // findChildViewById looks below rootView and yields null when nothing matches. The declared
      // type of the local variable decides the cast applied to the result.
      ImageView approvalStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatusImage == null) {
        break missingId;
      }

      id = R.id.cl_local_file;
      ConstraintLayout clLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (clLocalFile == null) {
        break missingId;
      }

      id = R.id.delete_file_layout;
      LinearLayout deleteFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteFileLayout == null) {
        break missingId;
      }

      id = R.id.file_item_layout;
      LinearLayout fileItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileItemLayout == null) {
        break missingId;
      }

      id = R.id.file_item_name;
      TextView fileItemName = ViewBindings.findChildViewById(rootView, id);
      if (fileItemName == null) {
        break missingId;
      }

      id = R.id.file_item_share_mark;
      ImageView fileItemShareMark = ViewBindings.findChildViewById(rootView, id);
      if (fileItemShareMark == null) {
        break missingId;
      }

      id = R.id.file_item_sticktop;
      ImageView fileItemSticktop = ViewBindings.findChildViewById(rootView, id);
      if (fileItemSticktop == null) {
        break missingId;
      }

      id = R.id.filesize_text;
      TextView filesizeText = ViewBindings.findChildViewById(rootView, id);
      if (filesizeText == null) {
        break missingId;
      }

      id = R.id.item_checkbox_image;
      ImageView itemCheckboxImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckboxImage == null) {
        break missingId;
      }

      id = R.id.item_operate_image;
      ImageView itemOperateImage = ViewBindings.findChildViewById(rootView, id);
      if (itemOperateImage == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_file_item_image;
      ImageView ivFileItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFileItemImage == null) {
        break missingId;
      }

      id = R.id.lastmodify_user;
      TextView lastmodifyUser = ViewBindings.findChildViewById(rootView, id);
      if (lastmodifyUser == null) {
        break missingId;
      }

      id = R.id.more_operate;
      LinearLayout moreOperate = ViewBindings.findChildViewById(rootView, id);
      if (moreOperate == null) {
        break missingId;
      }

      id = R.id.revise_time_text;
      TextView reviseTimeText = ViewBindings.findChildViewById(rootView, id);
      if (reviseTimeText == null) {
        break missingId;
      }

      id = R.id.share_file_layout;
      LinearLayout shareFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareFileLayout == null) {
        break missingId;
      }

      id = R.id.slide;
      LinearLayout slide = ViewBindings.findChildViewById(rootView, id);
      if (slide == null) {
        break missingId;
      }

      id = R.id.swipemenulayout;
      SwipeMenuLayout swipemenulayout = ViewBindings.findChildViewById(rootView, id);
      if (swipemenulayout == null) {
        break missingId;
      }

      id = R.id.tv_file_detail;
      TextView tvFileDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDetail == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.unread_image;
      ImageView unreadImage = ViewBindings.findChildViewById(rootView, id);
      if (unreadImage == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. rootView is cast to LinearLayout, so
      // a tree with another root type fails here with ClassCastException.
      return new ItemCommonFileBinding((LinearLayout) rootView, approvalStatusImage, clLocalFile,
          deleteFileLayout, fileItemLayout, fileItemName, fileItemShareMark, fileItemSticktop,
          filesizeText, itemCheckboxImage, itemOperateImage, ivDetail, ivFile, ivFileItemImage,
          lastmodifyUser, moreOperate, reviseTimeText, shareFileLayout, slide, swipemenulayout,
          tvFileDetail, tvFileName, tvNum, unreadImage);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows which
    // view is absent instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers of bind and inflate get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
