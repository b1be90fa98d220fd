/*
 * Gives typed access to the views of the activity_changphone layout. Both inflate overloads end in
 * bind, which finds five required views by id under the root and passes them, with the
 * LinearLayout root, to the constructor. The first id not found makes bind throw instead of
 * building an instance, so no field is ever null.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.user.widget.DinTextView;

public final class ActivityChangphoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final TextView btVerify;

  @NonNull
  public final DinTextView contentText;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final YZTitleNormalBar title;

  public ActivityChangphoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btConfirm,
      @NonNull TextView btVerify, @NonNull DinTextView contentText,
      @NonNull EditText etVerifyCode, @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btVerify = btVerify;
    this.contentText = contentText;
    this.etVerifyCode = etVerifyCode;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no layout params until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching happens below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_changphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangphoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.bt_verify;
      TextView btVerify = ViewBindings.findChildViewById(rootView, id);
      if (btVerify == null) {
        break missingId;
      }

      id = R.id.content_text;
      DinTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.et_verifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityChangphoneBinding((LinearLayout) rootView, btConfirm, btVerify,
          contentText, etVerifyCode, title);
    }
    // Example: if bt_confirm and bt_verify are found but content_text is not, id is
    // R.id.content_text, et_verifyCode and title are never searched, and the message names
    // content_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
