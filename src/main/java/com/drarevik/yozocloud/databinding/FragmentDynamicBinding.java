/*
 * Binds the views of the fragment_dynamic layout: three row containers, one separator-like view
 * kept as a plain View, and three unread-count TextViews. inflate builds the layout, optionally
 * adds it to a parent, and passes the root to bind. bind looks up the seven ids in a fixed order;
 * the first one not found ends the search with a NullPointerException that names it. Every field
 * is final and set once in the constructor.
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

public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentDynamicRow1;

  /**
   * Typed as plain View, so any view class under fragment_dynamic_row1_1 is accepted without a
   * cast.
   */
  @NonNull
  public final View fragmentDynamicRow11;

  @NonNull
  public final LinearLayout fragmentDynamicRow2;

  @NonNull
  public final LinearLayout fragmentDynamicRow3;

  /**
   * The three unread TextViews are separate fields; bind requires each of them, so a layout
   * lacking any one fails at bind time rather than when the text is later set.
   */
  @NonNull
  public final TextView unreadAtmeCount;

  @NonNull
  public final TextView unreadCommentCount;

  @NonNull
  public final TextView unreadFileLogCount;

  /**
   * Takes the seven child views in the order bind finds them and stores them unchanged, without
   * null checks.
   */
  public FragmentDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentDynamicRow1, @NonNull View fragmentDynamicRow11,
      @NonNull LinearLayout fragmentDynamicRow2, @NonNull LinearLayout fragmentDynamicRow3,
      @NonNull TextView unreadAtmeCount, @NonNull TextView unreadCommentCount,
      @NonNull TextView unreadFileLogCount) {
    this.rootView = rootView;
    this.fragmentDynamicRow1 = fragmentDynamicRow1;
    this.fragmentDynamicRow11 = fragmentDynamicRow11;
    this.fragmentDynamicRow2 = fragmentDynamicRow2;
    this.fragmentDynamicRow3 = fragmentDynamicRow3;
    this.unreadAtmeCount = unreadAtmeCount;
    this.unreadCommentCount = unreadCommentCount;
    this.unreadFileLogCount = unreadFileLogCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout root. If true were
    // passed, the parent would be returned instead, and bind would look in the wrong place.
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below with id still set to that lookup's id. The lookups
    // that follow it are never run.
    missingId: {
      id = R.id.fragment_dynamic_row1;
      LinearLayout fragmentDynamicRow1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDynamicRow1 == null) {
        break missingId;
      }

      // This id is fragment_dynamic_row1_1, while its field is named fragmentDynamicRow11.
      id = R.id.fragment_dynamic_row1_1;
      View fragmentDynamicRow11 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDynamicRow11 == null) {
        break missingId;
      }

      id = R.id.fragment_dynamic_row2;
      LinearLayout fragmentDynamicRow2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDynamicRow2 == null) {
        break missingId;
      }

      id = R.id.fragment_dynamic_row3;
      LinearLayout fragmentDynamicRow3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDynamicRow3 == null) {
        break missingId;
      }

      // Example: if all four rows are found but unread_AtmeCount is missing, id stays at
      // R.id.unread_AtmeCount, and the two comment and file-log lookups are skipped.
      id = R.id.unread_AtmeCount;
      TextView unreadAtmeCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadAtmeCount == null) {
        break missingId;
      }

      id = R.id.unread_commentCount;
      TextView unreadCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCommentCount == null) {
        break missingId;
      }

      id = R.id.unread_fileLogCount;
      TextView unreadFileLogCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadFileLogCount == null) {
        break missingId;
      }

      // All seven views are present here. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentDynamicBinding((LinearLayout) rootView, fragmentDynamicRow1,
          fragmentDynamicRow11, fragmentDynamicRow2, fragmentDynamicRow3, unreadAtmeCount,
          unreadCommentCount, unreadFileLogCount);
    }
    // The resource name, in the form package:id/entry, makes the exception name the layout id that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
