/*
 * Binds the activity_file_chooser layout, whose root LinearLayout holds an included title bar and
 * a content LinearLayout. The included title bar is bound by ChooseTitleBarBinding.bind, so this
 * holder exposes it as a nested binding object rather than a bare view. A holder is built by
 * inflate, then bind, then the constructor, and bind throws if either child ID is absent.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ActivityFileChooserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChooseTitleBarBinding chooseTitleBar;

  @NonNull
  public final LinearLayout content;

  public ActivityFileChooserBinding(@NonNull LinearLayout rootView,
      @NonNull ChooseTitleBarBinding chooseTitleBar, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.chooseTitleBar = chooseTitleBar;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choose_title_bar;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // resolved by the nested bind call below.
      View chooseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chooseTitleBar == null) {
        break missingId;
      }
      // Runs before content is looked up, so any exception thrown inside it leaves this method at
      // this line, and a missing content view would then go unreported.
      ChooseTitleBarBinding binding_chooseTitleBar = ChooseTitleBarBinding.bind(chooseTitleBar);

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ActivityFileChooserBinding((LinearLayout) rootView, binding_chooseTitleBar,
          content);
    }
    // For example, when the title bar is found but content is absent, id equals R.id.content and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
