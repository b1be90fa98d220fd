/*
 * Binds the dialog_settingtag layout, a LinearLayout root holding two TextViews, an EditText and a
 * RecyclerView, to typed fields. Callers either inflate the layout here or pass an existing root
 * to bind. bind resolves every child by id before it constructs anything, so a finished binding
 * never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class DialogSettingtagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView createNewTag;

  @NonNull
  public final EditText createTagEdittext;

  @NonNull
  public final RecyclerView tagRecyclerview;

  public DialogSettingtagBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView createNewTag, @NonNull EditText createTagEdittext,
      @NonNull RecyclerView tagRecyclerview) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.createNewTag = createNewTag;
    this.createTagEdittext = createTagEdittext;
    this.tagRecyclerview = tagRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingtagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left unattached, so
    // the caller must add getRoot() to a view or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView call so that
    // it happens exactly once.
    View root = inflater.inflate(R.layout.dialog_settingtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingtagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The label gives every failed lookup one shared exit, and id always holds the view that was
    // being sought when the break happened.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.create_new_tag;
      TextView createNewTag = ViewBindings.findChildViewById(rootView, id);
      if (createNewTag == null) {
        break missingId;
      }

      id = R.id.create_tag_edittext;
      // The lookup is generic, so the result is typed by the variable it is assigned to; a view of
      // another class under this id fails at runtime.
      EditText createTagEdittext = ViewBindings.findChildViewById(rootView, id);
      if (createTagEdittext == null) {
        break missingId;
      }

      id = R.id.tag_recyclerview;
      RecyclerView tagRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws, even when every child was found.
      return new DialogSettingtagBinding((LinearLayout) rootView, cancelText, createNewTag,
          createTagEdittext, tagRecyclerview);
    }
    // Reached only through a break, so id is always a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
