/*
 * Binds the item_changecontact layout to five typed child views plus its LinearLayout root.
 * inflate builds the tree and hands it to bind. bind looks up add_layout, add_ren_text,
 * contact_image, contact_layout and contact_name in that order and constructs the binding only
 * when all are found; otherwise it throws, naming the first missing id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class ItemChangecontactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final TextView addRenText;

  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final TextView contactName;

  /**
   * Only bind calls this, after checking each of the five views for null.
   */
  private ItemChangecontactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addLayout, @NonNull TextView addRenText,
      @NonNull ImageView contactImage, @NonNull LinearLayout contactLayout,
      @NonNull TextView contactName) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.addRenText = addRenText;
    this.contactImage = contactImage;
    this.contactLayout = contactLayout;
    this.contactName = contactName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangecontactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent-derived layout params, for
    // callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangecontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately so
    // root stays the item's top view.
    View root = inflater.inflate(R.layout.item_changecontact, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangecontactBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view breaks out and is reported by name.
    int id;
    missingId: {
      id = R.id.add_layout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.add_ren_text;
      TextView addRenText = ViewBindings.findChildViewById(rootView, id);
      if (addRenText == null) {
        break missingId;
      }

      id = R.id.contact_image;
      ImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      return new ItemChangecontactBinding((LinearLayout) rootView, addLayout, addRenText,
          contactImage, contactLayout, contactName);
    }
    // Reached only through a break, with id holding the first view not found; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
