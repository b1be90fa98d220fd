/*
 * Binds the create-file popup layout, exposing its RelativeLayout root, one ImageView and six
 * TextViews as final fields. Callers reach bind directly or through the inflate overloads. bind
 * resolves all seven children and only then constructs the object. A missing child stops binding
 * with a NullPointerException that carries the child's resource name, so a half-filled binding is
 * never returned. The fields point at the views inside the inflated tree itself, so setting text
 * or listeners on them acts on that tree.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class PopCreateFileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * centerMusicWindowClose is the only ImageView here; the other six children are TextViews found
   * under more_window_* IDs.
   */
  @NonNull
  public final ImageView centerMusicWindowClose;

  @NonNull
  public final TextView moreWindowAuto;

  @NonNull
  public final TextView moreWindowCollect;

  @NonNull
  public final TextView moreWindowDelete;

  @NonNull
  public final TextView moreWindowExternal;

  @NonNull
  public final TextView moreWindowLocal;

  @NonNull
  public final TextView moreWindowOnline;

  public PopCreateFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerMusicWindowClose, @NonNull TextView moreWindowAuto,
      @NonNull TextView moreWindowCollect, @NonNull TextView moreWindowDelete,
      @NonNull TextView moreWindowExternal, @NonNull TextView moreWindowLocal,
      @NonNull TextView moreWindowOnline) {
    this.rootView = rootView;
    this.centerMusicWindowClose = centerMusicWindowClose;
    this.moreWindowAuto = moreWindowAuto;
    this.moreWindowCollect = moreWindowCollect;
    this.moreWindowDelete = moreWindowDelete;
    this.moreWindowExternal = moreWindowExternal;
    this.moreWindowLocal = moreWindowLocal;
    this.moreWindowOnline = moreWindowOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCreateFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCreateFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; when attachToParent is true the root is added below,
    // and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.pop_create_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCreateFileBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The seven lookups run in the order written; id is updated before each one, so the break
    // leaves it at the failing lookup, for example more_window_local if the first five succeed and
    // that one returns null.
    missingId: {
      id = R.id.center_music_window_close;
      ImageView centerMusicWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (centerMusicWindowClose == null) {
        break missingId;
      }

      id = R.id.more_window_auto;
      TextView moreWindowAuto = ViewBindings.findChildViewById(rootView, id);
      if (moreWindowAuto == null) {
        break missingId;
      }

      id = R.id.more_window_collect;
      TextView moreWindowCollect = ViewBindings.findChildViewById(rootView, id);
      if (moreWindowCollect == null) {
        break missingId;
      }

      id = R.id.more_window_delete;
      TextView moreWindowDelete = ViewBindings.findChildViewById(rootView, id);
      if (moreWindowDelete == null) {
        break missingId;
      }

      id = R.id.more_window_external;
      TextView moreWindowExternal = ViewBindings.findChildViewById(rootView, id);
      if (moreWindowExternal == null) {
        break missingId;
      }

      id = R.id.more_window_local;
      TextView moreWindowLocal = ViewBindings.findChildViewById(rootView, id);
      if (moreWindowLocal == null) {
        break missingId;
      }

      id = R.id.more_window_online;
      TextView moreWindowOnline = ViewBindings.findChildViewById(rootView, id);
      if (moreWindowOnline == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the TextViews here
      // would still compile but would bind the wrong views, since all six share a type. A root
      // that is not a RelativeLayout fails the cast with a ClassCastException.
      return new PopCreateFileBinding((RelativeLayout) rootView, centerMusicWindowClose,
          moreWindowAuto, moreWindowCollect, moreWindowDelete, moreWindowExternal, moreWindowLocal,
          moreWindowOnline);
    }
    // getResourceName turns the ID into its full package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
