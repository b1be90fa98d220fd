/*
 * Wraps the views of the item_single_file layout so callers reach each child through a typed field
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind searches that tree for seventeen required child ids in a fixed order. It either
 * returns a fully filled binding or throws, naming the first absent id. Every field is final and
 * set once in the constructor, so the binding keeps pointing at the views it was bound to and is
 * not refreshed if the tree later changes.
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
import com.drarevik.yozocloud.widget.SwipeMenuLayout;

public final class ItemSingleFileBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout and stores it here, so this is the same object
   * that was passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView approvalStatusImage;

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
   * This field uses the app's own SwipeMenuLayout type. The generic result of findChildViewById is
   * cast on assignment, so if the view under this id is another class, bind fails with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final SwipeMenuLayout swipemenulayout;

  @NonNull
  public final ImageView unreadImage;

  public ItemSingleFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView approvalStatusImage, @NonNull LinearLayout deleteFileLayout,
      @NonNull LinearLayout fileItemLayout, @NonNull TextView fileItemName,
      @NonNull ImageView fileItemShareMark, @NonNull ImageView fileItemSticktop,
      @NonNull TextView filesizeText, @NonNull ImageView itemCheckboxImage,
      @NonNull ImageView itemOperateImage, @NonNull ImageView ivFileItemImage,
      @NonNull TextView lastmodifyUser, @NonNull LinearLayout moreOperate,
      @NonNull TextView reviseTimeText, @NonNull LinearLayout shareFileLayout,
      @NonNull LinearLayout slide, @NonNull SwipeMenuLayout swipemenulayout,
      @NonNull ImageView unreadImage) {
    this.rootView = rootView;
    this.approvalStatusImage = approvalStatusImage;
    this.deleteFileLayout = deleteFileLayout;
    this.fileItemLayout = fileItemLayout;
    this.fileItemName = fileItemName;
    this.fileItemShareMark = fileItemShareMark;
    this.fileItemSticktop = fileItemSticktop;
    this.filesizeText = filesizeText;
    this.itemCheckboxImage = itemCheckboxImage;
    this.itemOperateImage = itemOperateImage;
    this.ivFileItemImage = ivFileItemImage;
    this.lastmodifyUser = lastmodifyUser;
    this.moreOperate = moreOperate;
    this.reviseTimeText = reviseTimeText;
    this.shareFileLayout = shareFileLayout;
    this.slide = slide;
    this.swipemenulayout = swipemenulayout;
    this.unreadImage = unreadImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the view a caller adds to a list row or container; the other fields are all
    // descendants of it.
    return rootView;
  }

  @NonNull
  public static ItemSingleFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not resolved against any
    // container, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still using false lets the inflater build layout params suited to
    // parent without adding the view; adding happens next only when asked. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_single_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. If both file_item_name and unread_image are absent, id still
      // holds file_item_name's value when the block exits, so only that one is reported.
      id = R.id.approval_status_image;
      ImageView approvalStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatusImage == null) {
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

      id = R.id.unread_image;
      ImageView unreadImage = ViewBindings.findChildViewById(rootView, id);
      if (unreadImage == null) {
        break missingId;
      }

      // The cast needs the layout's top-level element to be a LinearLayout. Any other type throws
      // a ClassCastException here, even after every lookup has succeeded.
      return new ItemSingleFileBinding((LinearLayout) rootView, approvalStatusImage,
          deleteFileLayout, fileItemLayout, fileItemName, fileItemShareMark, fileItemSticktop,
          filesizeText, itemCheckboxImage, itemOperateImage, ivFileItemImage, lastmodifyUser,
          moreOperate, reviseTimeText, shareFileLayout, slide, swipemenulayout, unreadImage);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full "package:type/entry" name, so the message names the view instead of printing an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
