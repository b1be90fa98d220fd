/*
 * Binds a dialog layout with three ClearEditText inputs (identification number, phone number, real
 * name) and two TextViews, cancelText and quedingText, under a LinearLayout root. inflate builds
 * the tree from the layout, optionally attaches it, and passes the root to bind. bind resolves all
 * five children in a fixed order and throws on the first one missing, so every field of a returned
 * binding refers to a view found under the root.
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

import cn.zalrefen.ClearEditText;

import com.drarevik.yozocloud.R;

/**
 * @Title 加入企业对话框的ViewBinding文件
 */
public final class DialogJoinenterpriseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * This field and the two after it are ClearEditText. bind casts the lookup results to that type
   * on assignment, so a view with a matching id but a different class fails there with
   * ClassCastException.
   */
  @NonNull
  public final ClearEditText etIdentificationNumber;

  @NonNull
  public final ClearEditText etPhoneNumber;

  @NonNull
  public final ClearEditText etRealname;

  @NonNull
  public final TextView quedingText;

  public DialogJoinenterpriseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull ClearEditText etIdentificationNumber,
      @NonNull ClearEditText etPhoneNumber, @NonNull ClearEditText etRealname,
      @NonNull TextView quedingText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.etIdentificationNumber = etIdentificationNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.etRealname = etRealname;
    this.quedingText = quedingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinenterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinenterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes use parent's params
    // while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.dialog_joinenterprise, parent, false);
    // attachToParent true requires parent to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinenterpriseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups run cancel_text, et_identification_number, et_phone_number, et_realname,
    // queding_text. The first null result breaks out with id still set to that view, and no later
    // lookups run.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.et_identification_number;
      ClearEditText etIdentificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdentificationNumber == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      ClearEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_realname;
      ClearEditText etRealname = ViewBindings.findChildViewById(rootView, id);
      if (etRealname == null) {
        break missingId;
      }

      id = R.id.queding_text;
      TextView quedingText = ViewBindings.findChildViewById(rootView, id);
      if (quedingText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must also be a LinearLayout for the
      // cast to succeed.
      return new DialogJoinenterpriseBinding((LinearLayout) rootView, cancelText,
          etIdentificationNumber, etPhoneNumber, etRealname, quedingText);
    }
    // getResourceName converts the failing id to its package:type/entry name; the resulting
    // exception is a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
