/*
 * Binds the item_recommend_model layout. inflate creates the tree, and bind collects a CardView,
 * two ImageViews and a TextView under the root. clRecommendModel is not looked up: it is the root
 * itself, so it and rootView refer to the same object. The first missing child stops binding with
 * a NullPointerException that names it. A root that is not a ConstraintLayout stops it with a
 * ClassCastException.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemRecommendModelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardModelTag;

  /**
   * Always the same object as rootView, because bind fills it from the root instead of from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout clRecommendModel;

  @NonNull
  public final ImageView ivModelTag;

  @NonNull
  public final ImageView recommendTag;

  @NonNull
  public final TextView tvModelTag;

  public ItemRecommendModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardModelTag, @NonNull ConstraintLayout clRecommendModel,
      @NonNull ImageView ivModelTag, @NonNull ImageView recommendTag,
      @NonNull TextView tvModelTag) {
    this.rootView = rootView;
    this.cardModelTag = cardModelTag;
    this.clRecommendModel = clRecommendModel;
    this.ivModelTag = ivModelTag;
    this.recommendTag = recommendTag;
    this.tvModelTag = tvModelTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendModelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the item view itself. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_recommend_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_model_tag;
      CardView cardModelTag = ViewBindings.findChildViewById(rootView, id);
      if (cardModelTag == null) {
        break missingId;
      }

      // This cast runs after card_model_tag is found but before the other lookups, so a root that
      // is not a ConstraintLayout fails here with ClassCastException rather than through the
      // missing-view path. id is not reassigned for it.
      ConstraintLayout clRecommendModel = (ConstraintLayout) rootView;

      id = R.id.iv_model_tag;
      ImageView ivModelTag = ViewBindings.findChildViewById(rootView, id);
      if (ivModelTag == null) {
        break missingId;
      }

      id = R.id.recommend_tag;
      ImageView recommendTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendTag == null) {
        break missingId;
      }

      id = R.id.tv_model_tag;
      TextView tvModelTag = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTag == null) {
        break missingId;
      }

      return new ItemRecommendModelBinding((ConstraintLayout) rootView, cardModelTag,
          clRecommendModel, ivModelTag, recommendTag, tvModelTag);
    }
    // id names the first failed lookup. For example, if recommend_tag is absent, the message names
    // recommend_tag and tv_model_tag is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
