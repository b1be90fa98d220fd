/*
 * Gives typed access to the four views of the section_header_add_member layout under a
 * LinearLayout root. The inflate overloads build that layout and delegate to bind, which resolves
 * the views by id in field order. bind returns a binding whose fields are all non-null, or throws
 * a NullPointerException naming the first id it could not find. Instances are immutable once
 * built.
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

public final class SectionHeaderAddMemberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a plain View, so any widget type declared under this id satisfies the lookup.
   */
  @NonNull
  public final View arrowdown;

  @NonNull
  public final TextView sectionHeaderCategory;

  /**
   * A LinearLayout found below the root, distinct from rootView itself.
   */
  @NonNull
  public final LinearLayout sectionHeaderLayout;

  @NonNull
  public final TextView sectionHeaderTitle;

  public SectionHeaderAddMemberBinding(@NonNull LinearLayout rootView, @NonNull View arrowdown,
      @NonNull TextView sectionHeaderCategory, @NonNull LinearLayout sectionHeaderLayout,
      @NonNull TextView sectionHeaderTitle) {
    this.rootView = rootView;
    this.arrowdown = arrowdown;
    this.sectionHeaderCategory = sectionHeaderCategory;
    this.sectionHeaderLayout = sectionHeaderLayout;
    this.sectionHeaderTitle = sectionHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added to parent only when attachToParent is true, which
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.section_header_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderAddMemberBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Four lookups in a fixed order: the first null stops the rest and jumps to the exception
    // after this block.
    missingId: {
      id = R.id.arrowdown;
      View arrowdown = ViewBindings.findChildViewById(rootView, id);
      if (arrowdown == null) {
        break missingId;
      }

      id = R.id.section_header_category;
      TextView sectionHeaderCategory = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderCategory == null) {
        break missingId;
      }

      id = R.id.section_header_layout;
      LinearLayout sectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderLayout == null) {
        break missingId;
      }

      id = R.id.section_header_title;
      TextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitle == null) {
        break missingId;
      }

      // The cast assumes the XML root is a LinearLayout; a different root throws
      // ClassCastException after all four lookups have passed.
      return new SectionHeaderAddMemberBinding((LinearLayout) rootView, arrowdown,
          sectionHeaderCategory, sectionHeaderLayout, sectionHeaderTitle);
    }
    // For example, if arrowdown and section_header_category are found but section_header_layout is
    // not, id holds R.id.section_header_layout and the message names it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
