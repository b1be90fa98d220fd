/*
 * Binds a dialog layout with three TextViews, agreeText, firsttrmsContent and unagreeText, under a
 * LinearLayout root. inflate creates the tree, optionally adds it to a parent, and passes the root
 * to bind. bind looks up the three children in order and builds the binding only if all of them
 * are present; otherwise it throws, naming the first absent id.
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

import com.drarevik.yozocloud.R;

/**
 * @Title dialog_firsttrms.xml的ViewBinding文件
 */
public final class DialogFirsttrmsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView firsttrmsContent;

  @NonNull
  public final TextView unagreeText;

  public DialogFirsttrmsBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeText,
      @NonNull TextView firsttrmsContent, @NonNull TextView unagreeText) {
    this.rootView = rootView;
    this.agreeText = agreeText;
    this.firsttrmsContent = firsttrmsContent;
    this.unagreeText = unagreeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirsttrmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirsttrmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout's own root, which
    // bind then expects to be a LinearLayout.
    View root = inflater.inflate(R.layout.dialog_firsttrms, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirsttrmsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Checks run agree_text, then firsttrms_content, then unagree_text. For example, if only
    // firsttrms_content is absent, the message names it and unagree_text is never looked up.
    missingId: {
      id = R.id.agree_text;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.firsttrms_content;
      TextView firsttrmsContent = ViewBindings.findChildViewById(rootView, id);
      if (firsttrmsContent == null) {
        break missingId;
      }

      id = R.id.unagree_text;
      TextView unagreeText = ViewBindings.findChildViewById(rootView, id);
      if (unagreeText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new DialogFirsttrmsBinding((LinearLayout) rootView, agreeText, firsttrmsContent,
          unagreeText);
    }
    // Reached only after a failed lookup. The missing id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
