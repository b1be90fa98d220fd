/*
 * Wraps the enterprisepopwindow layout: a LinearLayout root holding a RecyclerView with the id
 * enterpriselist. inflate creates the tree and passes it to bind, which finds the list and builds
 * the holder, or throws naming enterpriselist if it is absent. Adapters and other list setup are
 * left to the caller through the exposed field.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class EnterprisepopwindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView enterpriselist;

  public EnterprisepopwindowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView enterpriselist) {
    this.rootView = rootView;
    this.enterpriselist = enterpriselist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterprisepopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterprisepopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when supplied, shapes layout params only; the explicit addView under the flag does
    // any attaching.
    View root = inflater.inflate(R.layout.enterprisepopwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterprisepopwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enterpriselist;
      // The result is typed as RecyclerView, so a view with this id but of another class fails
      // with ClassCastException rather than null.
      RecyclerView enterpriselist = ViewBindings.findChildViewById(rootView, id);
      if (enterpriselist == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root; any other root type throws before the binding is
      // built.
      return new EnterprisepopwindowBinding((LinearLayout) rootView, enterpriselist);
    }
    // Reached only when the list is missing; the message then carries enterpriselist's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
