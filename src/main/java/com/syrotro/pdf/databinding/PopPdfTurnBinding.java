/*
 * Binds the pop_pdf_turn layout, whose ConstraintLayout root holds two plain Views, a
 * LinearLayout, two RecyclerViews, a NestedScrollView and two TextViews, each kept in a final
 * field. inflate builds the tree from the layout resource and hands its root to bind. bind
 * resolves all eight children by ID in a fixed order and constructs the binding only when every
 * one is found; otherwise it throws an exception naming the first absent ID. getRoot returns the
 * same root object that bind received.
 */
package com.syrotro.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrotro.pdf.R;

public final class PopPdfTurnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The type is plain View, so a view of any class with this ID satisfies bind.
   */
  @NonNull
  public final View dismissLayout;

  @NonNull
  public final View matherDiver;

  @NonNull
  public final LinearLayout popupDownLayout;

  @NonNull
  public final RecyclerView recyclerPdfHandler;

  @NonNull
  public final RecyclerView recyclerPdfTurn;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvPdfHandler;

  @NonNull
  public final TextView tvPdfTurn;

  public PopPdfTurnBinding(@NonNull ConstraintLayout rootView, @NonNull View dismissLayout,
      @NonNull View matherDiver, @NonNull LinearLayout popupDownLayout,
      @NonNull RecyclerView recyclerPdfHandler, @NonNull RecyclerView recyclerPdfTurn,
      @NonNull NestedScrollView scrollview, @NonNull TextView tvPdfHandler,
      @NonNull TextView tvPdfTurn) {
    this.rootView = rootView;
    this.dismissLayout = dismissLayout;
    this.matherDiver = matherDiver;
    this.popupDownLayout = popupDownLayout;
    this.recyclerPdfHandler = recyclerPdfHandler;
    this.recyclerPdfTurn = recyclerPdfTurn;
    this.scrollview = scrollview;
    this.tvPdfHandler = tvPdfHandler;
    this.tvPdfTurn = tvPdfTurn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPdfTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPdfTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, because attaching is done by the addView call
    // below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_pdf_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPdfTurnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block always ends in a return, so control reaches the code after it only through a break
    // from a failed lookup.
    missingId: {
      id = R.id.dismiss_layout;
      View dismissLayout = ViewBindings.findChildViewById(rootView, id);
      if (dismissLayout == null) {
        break missingId;
      }

      id = R.id.mather_diver;
      View matherDiver = ViewBindings.findChildViewById(rootView, id);
      if (matherDiver == null) {
        break missingId;
      }

      id = R.id.popup_down_layout;
      LinearLayout popupDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupDownLayout == null) {
        break missingId;
      }

      id = R.id.recycler_pdf_handler;
      RecyclerView recyclerPdfHandler = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPdfHandler == null) {
        break missingId;
      }

      id = R.id.recycler_pdf_turn;
      RecyclerView recyclerPdfTurn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPdfTurn == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_pdf_handler;
      TextView tvPdfHandler = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfHandler == null) {
        break missingId;
      }

      id = R.id.tv_pdf_turn;
      TextView tvPdfTurn = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfTurn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children have been found. A root
      // of another type therefore shows up as ClassCastException rather than as the missing-ID
      // message.
      return new PopPdfTurnBinding((ConstraintLayout) rootView, dismissLayout, matherDiver,
          popupDownLayout, recyclerPdfHandler, recyclerPdfTurn, scrollview, tvPdfHandler,
          tvPdfTurn);
    }
    // id still holds the value set just before the failed lookup. For example, if tv_pdf_handler
    // is missing, tv_pdf_turn is never searched and the message names tv_pdf_handler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
