/*
 * Wraps an inflated center_music_more_window layout, holding its RelativeLayout root and eleven
 * required child views in final fields. Both inflate overloads end in bind, which resolves every
 * child by id and either builds the binding or throws, naming the first id it could not find. The
 * fields keep pointing at the views found at bind time.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class CenterMusicMoreWindowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button centerMusicWindowClose;

  @NonNull
  public final TextView createFolder;

  @NonNull
  public final TextView createPptx;

  @NonNull
  public final TextView createWord;

  @NonNull
  public final TextView createXlsx;

  @NonNull
  public final LinearLayout dismiss;

  @NonNull
  public final LinearLayout firstCreate;

  @NonNull
  public final TextView moreWindowExternal;

  @NonNull
  public final LinearLayout secondCreate;

  @NonNull
  public final LinearLayout text;

  @NonNull
  public final TextView upload;

  public CenterMusicMoreWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button centerMusicWindowClose, @NonNull TextView createFolder,
      @NonNull TextView createPptx, @NonNull TextView createWord, @NonNull TextView createXlsx,
      @NonNull LinearLayout dismiss, @NonNull LinearLayout firstCreate,
      @NonNull TextView moreWindowExternal, @NonNull LinearLayout secondCreate,
      @NonNull LinearLayout text, @NonNull TextView upload) {
    this.rootView = rootView;
    this.centerMusicWindowClose = centerMusicWindowClose;
    this.createFolder = createFolder;
    this.createPptx = createPptx;
    this.createWord = createWord;
    this.createXlsx = createXlsx;
    this.dismiss = dismiss;
    this.firstCreate = firstCreate;
    this.moreWindowExternal = moreWindowExternal;
    this.secondCreate = secondCreate;
    this.text = text;
    this.upload = upload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterMusicMoreWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterMusicMoreWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching, so bind still receives the layout root. When attachToParent is true,
    // parent must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.center_music_more_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views under rootView in constructor-argument order. The first null
   * jumps past the return, so only the earliest missing id is reported even when several are
   * absent.
   */
  @NonNull
  public static CenterMusicMoreWindowBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view in "id".
    int id;
    missingId: {
      id = R.id.center_music_window_close;
      Button centerMusicWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (centerMusicWindowClose == null) {
        break missingId;
      }

      id = R.id.create_Folder;
      TextView createFolder = ViewBindings.findChildViewById(rootView, id);
      if (createFolder == null) {
        break missingId;
      }

      id = R.id.create_Pptx;
      TextView createPptx = ViewBindings.findChildViewById(rootView, id);
      if (createPptx == null) {
        break missingId;
      }

      id = R.id.create_word;
      TextView createWord = ViewBindings.findChildViewById(rootView, id);
      if (createWord == null) {
        break missingId;
      }

      id = R.id.create_Xlsx;
      TextView createXlsx = ViewBindings.findChildViewById(rootView, id);
      if (createXlsx == null) {
        break missingId;
      }

      id = R.id.dismiss;
      LinearLayout dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.first_create;
      LinearLayout firstCreate = ViewBindings.findChildViewById(rootView, id);
      if (firstCreate == null) {
        break missingId;
      }

      id = R.id.more_window_external;
      TextView moreWindowExternal = ViewBindings.findChildViewById(rootView, id);
      if (moreWindowExternal == null) {
        break missingId;
      }

      id = R.id.second_create;
      LinearLayout secondCreate = ViewBindings.findChildViewById(rootView, id);
      if (secondCreate == null) {
        break missingId;
      }

      id = R.id.text;
      LinearLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example when
      // bind is handed a child instead of the layout root.
      return new CenterMusicMoreWindowBinding((RelativeLayout) rootView, centerMusicWindowClose,
          createFolder, createPptx, createWord, createXlsx, dismiss, firstCreate,
          moreWindowExternal, secondCreate, text, upload);
    }
    // Turns the int id into its resource name, so a missing upload view gives a message ending in
    // id/upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
