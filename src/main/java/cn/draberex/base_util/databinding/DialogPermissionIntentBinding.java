/*
 * Holds typed references to the views of the dialog_permission_intent layout. inflate creates the
 * layout without attaching it, adds it to the parent on request, then calls bind. bind finds every
 * required child by id. It either builds the binding from all four children or throws with the
 * resource name of the first one missing. The root view must be a LinearLayout, because bind casts
 * it.
 */
package cn.draberex.base_util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.draberex.base_util.R;

/**
 * Binding for dialog_permission_intent: a LinearLayout root with title, tips and two buttons, all required.
 */
public final class DialogPermissionIntentBinding implements ViewBinding {
  /**
   * Same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSet;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  public DialogPermissionIntentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnSet, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSet = btnSet;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionIntentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root in the XML are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionIntentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, not the parent. Passing
    // the parent still lets the root's layout params come from it.
    View root = inflater.inflate(R.layout.dialog_permission_intent, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionIntentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. For example, if btn_set and tv_title
      // are both absent, the message names btn_set.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_set;
      TextView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException if the view passed to bind is not a LinearLayout.
      return new DialogPermissionIntentBinding((LinearLayout) rootView, btnCancel, btnSet, tvTips, tvTitle);
    }
    // Only a break reaches here, and id is then the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
