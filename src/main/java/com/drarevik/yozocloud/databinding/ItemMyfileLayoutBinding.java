/*
 * Holds references to the views of item_myfile_layout, a LinearLayout root with eighteen required
 * descendants: images, text fields, nested LinearLayouts and a SwipeMenuLayout. The inflate
 * overloads inflate the layout and pass the root to bind. bind searches for each descendant by id
 * in a fixed order and builds the holder only when every one is found. A single missing id stops
 * the whole bind with an exception that names it, so no binding is ever built with a view missing.
 * All fields are final and set once in the constructor.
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

public final class ItemMyfileLayoutBinding implements ViewBinding {
  /**
   * The inflated root, returned unchanged by getRoot; every other field is a view found inside it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView approvalStatusImage;

  @NonNull
  public final LinearLayout deleteFileLayout;

  @NonNull
  public final ImageView emailboxTypeImage;

  @NonNull
  public final LinearLayout fileItemLayout;

  @NonNull
  public final TextView fileItemName;

  @NonNull
  public final ImageView fileItemShareMark;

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
  public final ImageView manuscriptTimeImage;

  @NonNull
  public final LinearLayout moreOperate;

  @NonNull
  public final TextView reviseTimeText;

  @NonNull
  public final LinearLayout shareFileLayout;

  @NonNull
  public final LinearLayout slide;

  /**
   * Typed as the app's SwipeMenuLayout; if the view under this id is of another class, its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeMenuLayout swipemenulayout;

  @NonNull
  public final ImageView unreadImage;

  /**
   * Stores the root and eighteen views as given, in field order, with no lookup or null check of
   * its own; bind is the path that checks each view exists.
   */
  public ItemMyfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView approvalStatusImage, @NonNull LinearLayout deleteFileLayout,
      @NonNull ImageView emailboxTypeImage, @NonNull LinearLayout fileItemLayout,
      @NonNull TextView fileItemName, @NonNull ImageView fileItemShareMark,
      @NonNull TextView filesizeText, @NonNull ImageView itemCheckboxImage,
      @NonNull ImageView itemOperateImage, @NonNull ImageView ivFileItemImage,
      @NonNull TextView lastmodifyUser, @NonNull ImageView manuscriptTimeImage,
      @NonNull LinearLayout moreOperate, @NonNull TextView reviseTimeText,
      @NonNull LinearLayout shareFileLayout, @NonNull LinearLayout slide,
      @NonNull SwipeMenuLayout swipemenulayout, @NonNull ImageView unreadImage) {
    this.rootView = rootView;
    this.approvalStatusImage = approvalStatusImage;
    this.deleteFileLayout = deleteFileLayout;
    this.emailboxTypeImage = emailboxTypeImage;
    this.fileItemLayout = fileItemLayout;
    this.fileItemName = fileItemName;
    this.fileItemShareMark = fileItemShareMark;
    this.filesizeText = filesizeText;
    this.itemCheckboxImage = itemCheckboxImage;
    this.itemOperateImage = itemOperateImage;
    this.ivFileItemImage = ivFileItemImage;
    this.lastmodifyUser = lastmodifyUser;
    this.manuscriptTimeImage = manuscriptTimeImage;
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
    return rootView;
  }

  @NonNull
  public static ItemMyfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach here; parent only supplies layout params. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_myfile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyfileLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the order below, and only the first missing one is reported. Example: if
      // both more_operate and unread_image are absent, the twelve lookups before more_operate
      // succeed, its null triggers the break, and unread_image is never searched.
      id = R.id.approval_status_image;
      ImageView approvalStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatusImage == null) {
        break missingId;
      }

      // deleteFileLayout, fileItemLayout, moreOperate, shareFileLayout and slide are typed
      // LinearLayout; a view of another class under any of these ids throws ClassCastException at
      // its assignment instead of breaking out.
      id = R.id.delete_file_layout;
      LinearLayout deleteFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteFileLayout == null) {
        break missingId;
      }

      id = R.id.emailbox_type_image;
      ImageView emailboxTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (emailboxTypeImage == null) {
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

      id = R.id.manuscriptTime_image;
      ImageView manuscriptTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (manuscriptTimeImage == null) {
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

      // Reached only when all eighteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout, the type getRoot returns.
      return new ItemMyfileLayoutBinding((LinearLayout) rootView, approvalStatusImage,
          deleteFileLayout, emailboxTypeImage, fileItemLayout, fileItemName, fileItemShareMark,
          filesizeText, itemCheckboxImage, itemOperateImage, ivFileItemImage, lastmodifyUser,
          manuscriptTimeImage, moreOperate, reviseTimeText, shareFileLayout, slide,
          swipemenulayout, unreadImage);
    }
    // Only a break gets here; id still holds the failed lookup's id, and getResourceName turns it
    // into the package:id/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
