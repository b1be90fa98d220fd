/*
 * Holds typed references to the views of an item_filedailyrecord layout: the LinearLayout root,
 * one ImageView and two TextViews. inflate builds the layout and passes its root to bind. bind
 * looks up the three children by ID in a fixed order and returns a binding only when all are
 * found.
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

public final class ItemFiledailyrecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dailyrecordImage;

  @NonNull
  public final TextView fileDailyText;

  @NonNull
  public final TextView redordeNameText;

  public ItemFiledailyrecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dailyrecordImage, @NonNull TextView fileDailyText,
      @NonNull TextView redordeNameText) {
    this.rootView = rootView;
    this.dailyrecordImage = dailyrecordImage;
    this.fileDailyText = fileDailyText;
    this.redordeNameText = redordeNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiledailyrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiledailyrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filedailyrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiledailyrecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first missing view. For example, if dailyrecord_image and file_daily_text are
    // found but redorde_name_text is not, the exception names redorde_name_text.
    missingId: {
      id = R.id.dailyrecord_image;
      ImageView dailyrecordImage = ViewBindings.findChildViewById(rootView, id);
      if (dailyrecordImage == null) {
        break missingId;
      }

      id = R.id.file_daily_text;
      TextView fileDailyText = ViewBindings.findChildViewById(rootView, id);
      if (fileDailyText == null) {
        break missingId;
      }

      id = R.id.redorde_name_text;
      TextView redordeNameText = ViewBindings.findChildViewById(rootView, id);
      if (redordeNameText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemFiledailyrecordBinding((LinearLayout) rootView, dailyrecordImage,
          fileDailyText, redordeNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
