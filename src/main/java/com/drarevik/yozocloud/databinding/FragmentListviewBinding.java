/*
 * Binds the fragment_listview layout, a LinearLayout holding a ListView and an EmptyLayout, to
 * typed fields. inflate feeds the inflated tree to bind, which finds both children and builds the
 * instance, and getRoot returns the LinearLayout.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;

public final class FragmentListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final EmptyLayout memberlistEmptylayout;

  private FragmentListviewBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull EmptyLayout memberlistEmptylayout) {
    this.rootView = rootView;
    this.list = list;
    this.memberlistEmptylayout = memberlistEmptylayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so root stays the layout's top view; a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view breaks out and is reported by name.
    int id;
    missingId: {
      // This id is the platform's android.R.id.list rather than one from the app's R, so a missing
      // list is reported under the android package name.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.memberlist_emptylayout;
      EmptyLayout memberlistEmptylayout = ViewBindings.findChildViewById(rootView, id);
      if (memberlistEmptylayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentListviewBinding((LinearLayout) rootView, list, memberlistEmptylayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
