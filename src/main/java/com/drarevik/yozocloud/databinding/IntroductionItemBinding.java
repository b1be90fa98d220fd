/*
 * Wraps the introduction_item layout, a RelativeLayout root with a single required text view.
 * inflate builds the view tree and passes it to bind, which looks up that one child and either
 * returns the binding or throws naming the absent id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class IntroductionItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView introductionDespTV;

  public IntroductionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView introductionDespTV) {
    this.rootView = rootView;
    this.introductionDespTV = introductionDespTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroductionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroductionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done after inflation and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.introduction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroductionItemBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.introduction_desp_TV;
      TextView introductionDespTV = ViewBindings.findChildViewById(rootView, id);
      if (introductionDespTV == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new IntroductionItemBinding((RelativeLayout) rootView, introductionDespTV);
    }
    // id is introduction_desp_TV here, since that is the only lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
