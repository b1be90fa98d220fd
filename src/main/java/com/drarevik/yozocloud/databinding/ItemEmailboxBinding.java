/*
 * Holds direct references to the child views of an inflated item_emailbox layout, whose root must
 * be a LinearLayout, so callers read fields instead of searching the tree. Calls flow from inflate
 * to bind to the constructor. inflate builds the tree. bind looks up each of the nine required
 * children by ID. It then either hands all of them to the constructor or throws an exception
 * naming the first ID it could not find. Every field is final and set once, so a binding keeps
 * pointing at the tree it was built from.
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

public final class ItemEmailboxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView emailboxTypeImage;

  @NonNull
  public final LinearLayout fileItemLayout;

  @NonNull
  public final TextView fileItemName;

  @NonNull
  public final ImageView fileItemSticktop;

  @NonNull
  public final ImageView ivFileItemImage;

  @NonNull
  public final ImageView manuscriptTimeImage;

  @NonNull
  public final LinearLayout moreOperate;

  @NonNull
  public final TextView reviseTimeText;

  @NonNull
  public final ImageView unreadImage;

  public ItemEmailboxBinding(@NonNull LinearLayout rootView, @NonNull ImageView emailboxTypeImage,
      @NonNull LinearLayout fileItemLayout, @NonNull TextView fileItemName,
      @NonNull ImageView fileItemSticktop, @NonNull ImageView ivFileItemImage,
      @NonNull ImageView manuscriptTimeImage, @NonNull LinearLayout moreOperate,
      @NonNull TextView reviseTimeText, @NonNull ImageView unreadImage) {
    this.rootView = rootView;
    this.emailboxTypeImage = emailboxTypeImage;
    this.fileItemLayout = fileItemLayout;
    this.fileItemName = fileItemName;
    this.fileItemSticktop = fileItemSticktop;
    this.ivFileItemImage = ivFileItemImage;
    this.manuscriptTimeImage = manuscriptTimeImage;
    this.moreOperate = moreOperate;
    this.reviseTimeText = reviseTimeText;
    this.unreadImage = unreadImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout parameters, but attaching is
    // done separately so the returned root is the layout itself in both cases. If attachToParent
    // is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_emailbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailboxBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // The block ends either in the return or in a break. A break skips the return and reaches the
    // throw, with id still holding the ID whose lookup just returned null.
    missingId: {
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

      id = R.id.file_item_sticktop;
      ImageView fileItemSticktop = ViewBindings.findChildViewById(rootView, id);
      if (fileItemSticktop == null) {
        break missingId;
      }

      id = R.id.iv_file_item_image;
      ImageView ivFileItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFileItemImage == null) {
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

      id = R.id.unread_image;
      ImageView unreadImage = ViewBindings.findChildViewById(rootView, id);
      if (unreadImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, even after every
      // child was found.
      return new ItemEmailboxBinding((LinearLayout) rootView, emailboxTypeImage, fileItemLayout,
          fileItemName, fileItemSticktop, ivFileItemImage, manuscriptTimeImage, moreOperate,
          reviseTimeText, unreadImage);
    }
    // Example: if only file_item_name is absent, the first two lookups succeed, the third returns
    // null, and the message ends in a resource name of the form package:id/file_item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
