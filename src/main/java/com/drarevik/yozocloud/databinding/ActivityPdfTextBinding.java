/*
 * Gives typed access to three buttons and a nested RelativeLayout inside the activity_pdf_text
 * layout. The inflate methods inflate the layout and pass its root to bind. bind looks up
 * btn_assets, btn_back, btn_file and rl_top in that order and throws on the first one that is
 * absent. The root itself must be a RelativeLayout.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ActivityPdfTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnAssets;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnFile;

  /**
   * A nested RelativeLayout found by id, separate from rootView even though both have the same
   * type.
   */
  @NonNull
  public final RelativeLayout rlTop;

  public ActivityPdfTextBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAssets,
      @NonNull Button btnBack, @NonNull Button btnFile, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.btnAssets = btnAssets;
    this.btnBack = btnBack;
    this.btnFile = btnFile;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is added only afterwards, bind always receives the layout root; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfTextBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_assets;
      Button btnAssets = ViewBindings.findChildViewById(rootView, id);
      if (btnAssets == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_file;
      Button btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      // Last lookup. The order decides which id is reported when several are absent: if both
      // btn_back and rl_top are missing, only btn_back is named.
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      return new ActivityPdfTextBinding((RelativeLayout) rootView, btnAssets, btnBack, btnFile,
          rlTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
