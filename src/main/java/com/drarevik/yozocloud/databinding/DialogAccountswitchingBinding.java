/*
 * Binds a dialog layout holding cancelText, errorText, a ClearEditText password field and
 * quedingText under a LinearLayout root. inflate creates the view tree, optionally adds it to a
 * parent, and hands it to bind. bind resolves the four children in a fixed order and returns the
 * binding. If any child is absent, it throws with the resource name of the first absent one, so a
 * layout missing a view fails at bind time rather than on first use.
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
 * @Title 切换账号的ViewBinding文件
 */
public final class DialogAccountswitchingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView errorText;

  /**
   * Typed as ClearEditText. The generic lookup result is cast to this type on assignment in bind,
   * so a view with this id but another class fails there.
   */
  @NonNull
  public final ClearEditText passwordEdit;

  @NonNull
  public final TextView quedingText;

  public DialogAccountswitchingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView errorText,
      @NonNull ClearEditText passwordEdit, @NonNull TextView quedingText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.errorText = errorText;
    this.passwordEdit = passwordEdit;
    this.quedingText = quedingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountswitchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller is responsible for placing
    // the returned root, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountswitchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the new root, not the parent, is returned and bound;
    // attachment happens in the next step.
    View root = inflater.inflate(R.layout.dialog_accountswitching, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountswitchingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Order of checks: cancel_text, error_text, password_edit, queding_text. Only the first
    // missing id is reported, and later ids are not looked up.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.password_edit;
      ClearEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.queding_text;
      TextView quedingText = ViewBindings.findChildViewById(rootView, id);
      if (quedingText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogAccountswitchingBinding((LinearLayout) rootView, cancelText, errorText,
          passwordEdit, quedingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
