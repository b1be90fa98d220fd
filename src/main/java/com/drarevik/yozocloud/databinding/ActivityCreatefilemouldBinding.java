/*
 * Wraps the activity_createfilemould layout: inflate builds the view tree and passes its top view
 * to bind, which finds seven required children by ID and keeps them, with the root, in final
 * fields. bind throws a NullPointerException naming the first absent ID, so a binding returned by
 * bind has every field set.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityCreatefilemouldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView createFileCardView;

  @NonNull
  public final ImageView imgCreateFile;

  @NonNull
  public final RecyclerView rvMoudle;

  @NonNull
  public final YZTitleNormalBar title;

  @NonNull
  public final TextView tvKongbai;

  @NonNull
  public final TextView tvTuijian;

  @NonNull
  public final View view1;

  /**
   * Stores the references without checks; bind is the path that proves each one is present.
   * Arguments match by position, so swapping tvKongbai and tvTuijian, both TextViews, would still
   * compile.
   */
  public ActivityCreatefilemouldBinding(@NonNull LinearLayout rootView,
      @NonNull CardView createFileCardView, @NonNull ImageView imgCreateFile,
      @NonNull RecyclerView rvMoudle, @NonNull YZTitleNormalBar title, @NonNull TextView tvKongbai,
      @NonNull TextView tvTuijian, @NonNull View view1) {
    this.rootView = rootView;
    this.createFileCardView = createFileCardView;
    this.imgCreateFile = imgCreateFile;
    this.rvMoudle = rvMoudle;
    this.title = title;
    this.tvKongbai = tvKongbai;
    this.tvTuijian = tvTuijian;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatefilemouldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatefilemouldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own top view rather than parent,
    // which bind needs. parent still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_createfilemould, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatefilemouldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // After a failed lookup, break leaves id holding the ID just tried, which the code after the
    // block turns into the message. Lookups follow alphabetical ID order, so if img_create_file
    // and title are both absent, img_create_file is reported.
    missingId: {
      id = R.id.create_file_cardView;
      CardView createFileCardView = ViewBindings.findChildViewById(rootView, id);
      if (createFileCardView == null) {
        break missingId;
      }

      id = R.id.img_create_file;
      ImageView imgCreateFile = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateFile == null) {
        break missingId;
      }

      id = R.id.rv_moudle;
      RecyclerView rvMoudle = ViewBindings.findChildViewById(rootView, id);
      if (rvMoudle == null) {
        break missingId;
      }

      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_kongbai;
      TextView tvKongbai = ViewBindings.findChildViewById(rootView, id);
      if (tvKongbai == null) {
        break missingId;
      }

      id = R.id.tv_tuijian;
      TextView tvTuijian = ViewBindings.findChildViewById(rootView, id);
      if (tvTuijian == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. If the top view is not a LinearLayout, this
      // cast throws a ClassCastException.
      return new ActivityCreatefilemouldBinding((LinearLayout) rootView, createFileCardView,
          imgCreateFile, rvMoudle, title, tvKongbai, tvTuijian, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // ":id/rv_moudle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
