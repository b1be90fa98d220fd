/*
 * Binds the clear-record dialog layout: inflate builds the view tree and bind finds each required
 * child by id, keeping them in final fields. Lookups run in a fixed order and stop at the first
 * miss, which is reported by resource name instead of yielding a partial binding.
 */
package cn.draberex.base_util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.draberex.base_util.R;

/**
 * Binding for dialog_clearrecord: a LinearLayout root with the checkbox row and the two buttons, all required.
 */
public final class DialogClearrecordBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind casts the given view to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ConstraintLayout clCheckbox;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final TextView trueBtn;

  public DialogClearrecordBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn, @NonNull ConstraintLayout clCheckbox, @NonNull ImageView ivCheckbox, @NonNull TextView trueBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.clCheckbox = clCheckbox;
    this.ivCheckbox = ivCheckbox;
    this.trueBtn = trueBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params written on the root in the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a non-null parent still supplies layout params, then added by hand
    // only when asked.
    View root = inflater.inflate(R.layout.dialog_clearrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearrecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      // ViewBindings.findChildViewById searches the children of rootView, not the root itself.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cl_checkbox;
      ConstraintLayout clCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (clCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.true_btn;
      TextView trueBtn = ViewBindings.findChildViewById(rootView, id);
      if (trueBtn == null) {
        break missingId;
      }

      // Reached only when all four were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogClearrecordBinding((LinearLayout) rootView, cancelBtn, clCheckbox, ivCheckbox, trueBtn);
    }
    // E.g. with cl_checkbox and true_btn both absent, only cl_checkbox is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
