/*
 * Binds the item_pdfconvertselectfile layout, exposing its LinearLayout root and seven child
 * views: two LinearLayouts, four TextViews and an ImageView. inflate creates the layout and
 * delegates to bind. bind finds each child by ID in the order declared and builds the binding only
 * if all are present, reporting the first absent ID in a NullPointerException.
 */
package com.syrotro.pdf.databinding;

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

import com.syrotro.pdf.R;

public final class ItemPdfconvertselectfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fileItemLayout;

  @NonNull
  public final TextView fileItemName;

  @NonNull
  public final TextView filesizeText;

  @NonNull
  public final ImageView ivFileItemImage;

  @NonNull
  public final TextView lastmodifyUser;

  @NonNull
  public final LinearLayout moreOperate;

  @NonNull
  public final TextView reviseTimeText;

  /**
   * Every argument is stored as is in a final field, so callers that build a binding through this
   * constructor instead of bind must supply non-null views themselves.
   */
  public ItemPdfconvertselectfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fileItemLayout, @NonNull TextView fileItemName,
      @NonNull TextView filesizeText, @NonNull ImageView ivFileItemImage,
      @NonNull TextView lastmodifyUser, @NonNull LinearLayout moreOperate,
      @NonNull TextView reviseTimeText) {
    this.rootView = rootView;
    this.fileItemLayout = fileItemLayout;
    this.fileItemName = fileItemName;
    this.filesizeText = filesizeText;
    this.ivFileItemImage = ivFileItemImage;
    this.lastmodifyUser = lastmodifyUser;
    this.moreOperate = moreOperate;
    this.reviseTimeText = reviseTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfconvertselectfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfconvertselectfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters. When attachToParent is true, the view is
    // added with addView, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_pdfconvertselectfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfconvertselectfileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the break leaves it naming the failed view. With
    // seven checks, a layout missing lastmodify_user reports lastmodify_user even if more_operate
    // and revise_time_text are also absent.
    missingId: {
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

      id = R.id.filesize_text;
      TextView filesizeText = ViewBindings.findChildViewById(rootView, id);
      if (filesizeText == null) {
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

      // more_operate is assigned to a LinearLayout variable, so a view with that ID of another
      // type throws ClassCastException at this assignment.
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

      // The root cast expects a LinearLayout; a different root type throws ClassCastException, and
      // only after all seven children have been found.
      return new ItemPdfconvertselectfileBinding((LinearLayout) rootView, fileItemLayout,
          fileItemName, filesizeText, ivFileItemImage, lastmodifyUser, moreOperate, reviseTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
