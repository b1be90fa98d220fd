/*
 * Holds direct references to the views of the activity_enterprisenotice layout, so callers read
 * them as fields instead of searching by id. Callers either inflate the layout through one of the
 * inflate overloads, which end in bind, or pass an existing view tree straight to bind. bind looks
 * up the nine required child views in a fixed order and stops at the first one that is absent.
 * Otherwise it builds the binding with the root cast to ConstraintLayout. All fields are final and
 * set once in the constructor, so a binding keeps pointing at the tree it was built from.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityEnterprisenoticeBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, kept under its ConstraintLayout type and returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final YZTitleNormalBar title;

  @NonNull
  public final TextView tvBiaoti;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFaburen;

  @NonNull
  public final TextView tvFabutime;

  @NonNull
  public final TextView valueContent;

  @NonNull
  public final TextView valueCreator;

  @NonNull
  public final TextView valuePublishTime;

  @NonNull
  public final TextView valueTitle;

  /**
   * Stores the references as given and checks none of them; only bind ensures that each one was
   * actually found.
   */
  public ActivityEnterprisenoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull YZTitleNormalBar title, @NonNull TextView tvBiaoti, @NonNull TextView tvContent,
      @NonNull TextView tvFaburen, @NonNull TextView tvFabutime, @NonNull TextView valueContent,
      @NonNull TextView valueCreator, @NonNull TextView valuePublishTime,
      @NonNull TextView valueTitle) {
    this.rootView = rootView;
    this.title = title;
    this.tvBiaoti = tvBiaoti;
    this.tvContent = tvContent;
    this.tvFaburen = tvFaburen;
    this.tvFabutime = tvFabutime;
    this.valueContent = valueContent;
    this.valueCreator = valueCreator;
    this.valuePublishTime = valuePublishTime;
    this.valueTitle = valueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params derived
   * from a parent and stays detached.
   */
  @NonNull
  public static ActivityEnterprisenoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterprisenoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. A non-null parent is passed only so the root gets layout
    // params that suit it, and attaching, if requested, is done by the addView below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_enterprisenotice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterprisenoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_biaoti;
      TextView tvBiaoti = ViewBindings.findChildViewById(rootView, id);
      if (tvBiaoti == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_faburen;
      TextView tvFaburen = ViewBindings.findChildViewById(rootView, id);
      if (tvFaburen == null) {
        break missingId;
      }

      id = R.id.tv_fabutime;
      TextView tvFabutime = ViewBindings.findChildViewById(rootView, id);
      if (tvFabutime == null) {
        break missingId;
      }

      id = R.id.value_content;
      TextView valueContent = ViewBindings.findChildViewById(rootView, id);
      if (valueContent == null) {
        break missingId;
      }

      id = R.id.value_creator;
      TextView valueCreator = ViewBindings.findChildViewById(rootView, id);
      if (valueCreator == null) {
        break missingId;
      }

      id = R.id.value_publish_time;
      TextView valuePublishTime = ViewBindings.findChildViewById(rootView, id);
      if (valuePublishTime == null) {
        break missingId;
      }

      id = R.id.value_title;
      TextView valueTitle = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityEnterprisenoticeBinding((ConstraintLayout) rootView, title, tvBiaoti,
          tvContent, tvFaburen, tvFabutime, valueContent, valueCreator, valuePublishTime,
          valueTitle);
    }
    // Turns the id of the first missing view into its full resource name for the message. For
    // example, if tv_content and value_title are both absent, tv_content is checked first, so the
    // message names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
