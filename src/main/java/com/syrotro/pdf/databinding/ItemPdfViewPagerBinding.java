/*
 * Binds the item_pdf_view_pager layout, whose ConstraintLayout root holds a single YZPdfPagerView
 * child. inflate creates the layout and passes the root to bind. bind has one lookup, so it either
 * returns a binding holding the pager or throws a NullPointerException naming yz_pdf_pager.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrotro.pdf.R;
import com.syrotro.pdf.widget.YZPdfPagerView;

public final class ItemPdfViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final YZPdfPagerView yzPdfPager;

  public ItemPdfViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull YZPdfPagerView yzPdfPager) {
    this.rootView = rootView;
    this.yzPdfPager = yzPdfPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView below throws, so attaching needs a
    // real container.
    View root = inflater.inflate(R.layout.item_pdf_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.yz_pdf_pager;
      YZPdfPagerView yzPdfPager = ViewBindings.findChildViewById(rootView, id);
      if (yzPdfPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemPdfViewPagerBinding((ConstraintLayout) rootView, yzPdfPager);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
