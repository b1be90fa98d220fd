/*
 * Gives typed access to the views of the template list layout: an empty-state layout, a refresh
 * container and the list inside it. Callers inflate the layout or pass an existing root to bind.
 * bind resolves each child by ID in a fixed order and either returns a complete holder or throws,
 * naming the first missing resource.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentTemplatelistBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts the passed root to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final RecyclerView templateRecyclerView;

  /**
   * Assigns the views as given; the non-null guarantee comes from bind's checks, not from this
   * constructor.
   */
  public FragmentTemplatelistBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull SmartRefreshLayout swipeLayout,
      @NonNull RecyclerView templateRecyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.swipeLayout = swipeLayout;
    this.templateRecyclerView = templateRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplatelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplatelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and parent only shapes the root's layout params; attaching
    // happens below only on request, so a null parent there fails in addView.
    View root = inflater.inflate(R.layout.fragment_templatelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplatelistBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor call and goes to the exception.
    missingId: {
      // Setting id before each lookup makes the error name the first missing view in this order,
      // e.g. empty_layout before swipeLayout when both are absent.
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.template_recyclerView;
      // The declared type must match the view's class; a mismatch raises ClassCastException at
      // this assignment instead of a break.
      RecyclerView templateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (templateRecyclerView == null) {
        break missingId;
      }

      return new FragmentTemplatelistBinding((ConstraintLayout) rootView, emptyLayout, swipeLayout,
          templateRecyclerView);
    }
    // Resolves the failing numeric ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
