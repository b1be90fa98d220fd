/*
 * Wraps the item_applyinfo layout, a LinearLayout holding five TextViews and two ImageViews, so
 * callers reach each view through a field. Both inflate overloads create the view tree and pass
 * its root to bind. bind looks up every required child by id and builds a binding only when all of
 * them are found. Otherwise it throws a NullPointerException naming the first missing id. The
 * fields are final and set once in the constructor, so a binding always points at the same views.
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

public final class ItemApplyinfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView applyStatesStr;

  @NonNull
  public final ImageView applyinfoFlag;

  @NonNull
  public final TextView enterpriseNameText;

  @NonNull
  public final ImageView enterpriseinfoLogo;

  @NonNull
  public final TextView textApplyStates;

  @NonNull
  public final TextView textCreateTime;

  @NonNull
  public final TextView textLastExecuteTime;

  /**
   * Stores the given views as they are, with no lookup or check of its own; bind is what
   * guarantees that each of them exists.
   */
  public ItemApplyinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView applyStatesStr,
      @NonNull ImageView applyinfoFlag, @NonNull TextView enterpriseNameText,
      @NonNull ImageView enterpriseinfoLogo, @NonNull TextView textApplyStates,
      @NonNull TextView textCreateTime, @NonNull TextView textLastExecuteTime) {
    this.rootView = rootView;
    this.applyStatesStr = applyStatesStr;
    this.applyinfoFlag = applyinfoFlag;
    this.enterpriseNameText = enterpriseNameText;
    this.enterpriseinfoLogo = enterpriseinfoLogo;
    this.textApplyStates = textApplyStates;
    this.textCreateTime = textCreateTime;
    this.textLastExecuteTime = textLastExecuteTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container, which suits
    // a view the caller attaches somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated LinearLayout itself; with true,
    // LayoutInflater returns parent instead, and bind would search the wrong view. The parent is
    // still passed so it can supply layout params.
    View root = inflater.inflate(R.layout.item_applyinfo, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true, because it is used
      // here directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyinfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup and leaves the labeled block on the first
    // null. Lookups run in field order, so the first absent view is the one reported. For example,
    // if apply_states_str is found but applyinfo_flag is not, id still holds R.id.applyinfo_flag
    // at the break, and the later ids are never searched.
    missingId: {
      id = R.id.apply_states_str;
      TextView applyStatesStr = ViewBindings.findChildViewById(rootView, id);
      if (applyStatesStr == null) {
        break missingId;
      }

      id = R.id.applyinfo_flag;
      ImageView applyinfoFlag = ViewBindings.findChildViewById(rootView, id);
      if (applyinfoFlag == null) {
        break missingId;
      }

      id = R.id.enterprise_name_text;
      TextView enterpriseNameText = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseNameText == null) {
        break missingId;
      }

      id = R.id.enterpriseinfo_logo;
      ImageView enterpriseinfoLogo = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseinfoLogo == null) {
        break missingId;
      }

      id = R.id.text_apply_states;
      TextView textApplyStates = ViewBindings.findChildViewById(rootView, id);
      if (textApplyStates == null) {
        break missingId;
      }

      id = R.id.text_createTime;
      TextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreateTime == null) {
        break missingId;
      }

      id = R.id.text_lastExecuteTime;
      TextView textLastExecuteTime = ViewBindings.findChildViewById(rootView, id);
      if (textLastExecuteTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemApplyinfoBinding((LinearLayout) rootView, applyStatesStr, applyinfoFlag,
          enterpriseNameText, enterpriseinfoLogo, textApplyStates, textCreateTime,
          textLastExecuteTime);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so the message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
