/*
 * Binds the item_settingtag layout, a LinearLayout root holding a check image and a tag name
 * TextView. inflate creates the tree and passes it to bind. bind finds both children and keeps
 * them in a holder that cannot be changed, or throws a NullPointerException naming the first child
 * it cannot find.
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

public final class ItemSettingtagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageChecked;

  @NonNull
  public final TextView tagNameText;

  public ItemSettingtagBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageChecked,
      @NonNull TextView tagNameText) {
    this.rootView = rootView;
    this.imageChecked = imageChecked;
    this.tagNameText = tagNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingtagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step, so the returned root is the inflated LinearLayout. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_settingtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingtagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_checked;
      ImageView imageChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageChecked == null) {
        break missingId;
      }

      id = R.id.tag_name_text;
      TextView tagNameText = ViewBindings.findChildViewById(rootView, id);
      if (tagNameText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemSettingtagBinding((LinearLayout) rootView, imageChecked, tagNameText);
    }
    // id holds the lookup that failed. If image_checked is found but tag_name_text is not, the
    // message names tag_name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
