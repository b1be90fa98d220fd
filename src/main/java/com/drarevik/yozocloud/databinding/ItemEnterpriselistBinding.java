/*
 * Binds an inflated item_enterpriselist layout: a LinearLayout root with a single required
 * TextView child. inflate creates the tree and passes it to bind. bind returns a binding only when
 * that child is found, and otherwise throws with the child's resource name.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemEnterpriselistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView enterpriseName;

  public ItemEnterpriselistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enterpriseName) {
    this.rootView = rootView;
    this.enterpriseName = enterpriseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnterpriselistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterpriselistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_enterpriselist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterpriselistBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing ID is reported.
    int id;
    // With one lookup, a break can only mean enterpriseName is absent, so the exception always
    // names that ID.
    missingId: {
      id = R.id.enterpriseName;
      TextView enterpriseName = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemEnterpriselistBinding((LinearLayout) rootView, enterpriseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
