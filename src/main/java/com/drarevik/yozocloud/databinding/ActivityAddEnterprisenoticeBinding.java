/*
 * Wraps the add-enterprise-notice layout as final typed fields. Its ConstraintLayout root contains
 * a title bar, seven text views, a plain EditText and a ClearEditText. Callers get an instance
 * from either inflate overload or from bind on an existing tree, and both inflate paths finish in
 * bind. bind looks the ten children up by id in declaration order and throws on the first one
 * absent, so every instance it returns holds all ten views.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.ClearEditText;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityAddEnterprisenoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.title, distinct from tvTitle, which comes from R.id.tv_title.
   */
  @NonNull
  public final YZTitleNormalBar title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvFabu;

  @NonNull
  public final TextView tvJieshu;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The two editable fields differ in type: valueContent is a plain EditText while valueTitle is a
   * ClearEditText from the cn.zalrefen package.
   */
  @NonNull
  public final EditText valueContent;

  @NonNull
  public final ClearEditText valueTitle;

  /**
   * Stores references without null checks; bind is what guarantees each one was actually found.
   */
  public ActivityAddEnterprisenoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull YZTitleNormalBar title, @NonNull TextView tvContent, @NonNull TextView tvEndtime,
      @NonNull TextView tvFabu, @NonNull TextView tvJieshu, @NonNull TextView tvPublish,
      @NonNull TextView tvStarttime, @NonNull TextView tvTitle, @NonNull EditText valueContent,
      @NonNull ClearEditText valueTitle) {
    this.rootView = rootView;
    this.title = title;
    this.tvContent = tvContent;
    this.tvEndtime = tvEndtime;
    this.tvFabu = tvFabu;
    this.tvJieshu = tvJieshu;
    this.tvPublish = tvPublish;
    this.tvStarttime = tvStarttime;
    this.tvTitle = tvTitle;
    this.valueContent = valueContent;
    this.valueTitle = valueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEnterprisenoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned on its own, with no parent LayoutParams
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEnterprisenoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root, not parent. Attaching happens
    // next by hand and dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_enterprisenotice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEnterprisenoticeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the first missing
    // view.
    int id;
    missingId: {
      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_fabu;
      TextView tvFabu = ViewBindings.findChildViewById(rootView, id);
      if (tvFabu == null) {
        break missingId;
      }

      id = R.id.tv_jieshu;
      TextView tvJieshu = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshu == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_starttime;
      TextView tvStarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvStarttime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.value_content;
      EditText valueContent = ViewBindings.findChildViewById(rootView, id);
      if (valueContent == null) {
        break missingId;
      }

      id = R.id.value_title;
      ClearEditText valueTitle = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the bound tree's root is
      // another type.
      return new ActivityAddEnterprisenoticeBinding((ConstraintLayout) rootView, title, tvContent,
          tvEndtime, tvFabu, tvJieshu, tvPublish, tvStarttime, tvTitle, valueContent, valueTitle);
    }
    // For a tree lacking value_content, the error message names value_content, and value_title is
    // never searched because it comes later in the order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
