/*
 * Holds typed references to the LinearLayout root of a message row layout and nine views inside
 * it. The inflate overloads inflate that layout and delegate to bind, which finds each child by ID
 * in a fixed order and fails on the first one absent. The resulting fields are final and fixed for
 * the life of the binding, so a caller reusing a row updates their contents rather than replacing
 * them.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout messageContentRL;

  @NonNull
  public final TextView messageContentTV;

  @NonNull
  public final ImageView messageFileTypeIV;

  @NonNull
  public final TextView messageFilenameTV;

  @NonNull
  public final TextView messageTimeTV;

  @NonNull
  public final RelativeLayout messageUnreadMarkRL;

  @NonNull
  public final TextView messageUnreadMarkTV;

  /**
   * Assigns each argument to its field in order; bind supplies only views it has confirmed are
   * present.
   */
  public MessageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView img, @NonNull RelativeLayout messageContentRL,
      @NonNull TextView messageContentTV, @NonNull ImageView messageFileTypeIV,
      @NonNull TextView messageFilenameTV, @NonNull TextView messageTimeTV,
      @NonNull RelativeLayout messageUnreadMarkRL, @NonNull TextView messageUnreadMarkTV) {
    this.rootView = rootView;
    this.image = image;
    this.img = img;
    this.messageContentRL = messageContentRL;
    this.messageContentTV = messageContentTV;
    this.messageFileTypeIV = messageFileTypeIV;
    this.messageFilenameTV = messageFilenameTV;
    this.messageTimeTV = messageTimeTV;
    this.messageUnreadMarkRL = messageUnreadMarkRL;
    this.messageUnreadMarkTV = messageUnreadMarkTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so its LayoutParams type applies to the root, but attachment is
    // done separately so the binding always wraps the inflated root. A null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared exit for every missing view; id remembers which lookup
    // failed.
    missingId: {
      // image and img are distinct IDs, and both must exist for binding to succeed.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        // For example, if image and img are both found but message_content_RL is absent, control
        // jumps straight to the exception naming message_content_RL.
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.message_content_RL;
      RelativeLayout messageContentRL = ViewBindings.findChildViewById(rootView, id);
      if (messageContentRL == null) {
        break missingId;
      }

      id = R.id.message_content_TV;
      TextView messageContentTV = ViewBindings.findChildViewById(rootView, id);
      if (messageContentTV == null) {
        break missingId;
      }

      id = R.id.message_fileType_IV;
      ImageView messageFileTypeIV = ViewBindings.findChildViewById(rootView, id);
      if (messageFileTypeIV == null) {
        break missingId;
      }

      id = R.id.message_filename_TV;
      TextView messageFilenameTV = ViewBindings.findChildViewById(rootView, id);
      if (messageFilenameTV == null) {
        break missingId;
      }

      id = R.id.message_time_TV;
      TextView messageTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (messageTimeTV == null) {
        break missingId;
      }

      id = R.id.message_unread_mark_RL;
      RelativeLayout messageUnreadMarkRL = ViewBindings.findChildViewById(rootView, id);
      if (messageUnreadMarkRL == null) {
        break missingId;
      }

      id = R.id.message_unread_mark_TV;
      TextView messageUnreadMarkTV = ViewBindings.findChildViewById(rootView, id);
      if (messageUnreadMarkTV == null) {
        break missingId;
      }

      // All nine children were found; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new MessageItemBinding((LinearLayout) rootView, image, img, messageContentRL,
          messageContentTV, messageFileTypeIV, messageFilenameTV, messageTimeTV,
          messageUnreadMarkRL, messageUnreadMarkTV);
    }
    // Converts the last attempted ID into its resource name so the NullPointerException says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
