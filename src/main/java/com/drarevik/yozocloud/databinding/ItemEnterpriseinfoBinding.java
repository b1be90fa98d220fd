/*
 * Binds the six required children of an inflated item_enterpriseinfo layout, which has a
 * LinearLayout root, to final fields. One of them is a RelativeLayout, so the binding can reach
 * inside that container. inflate creates the tree and hands it to bind. bind resolves each child
 * in a fixed order and builds the binding only when all six exist. Otherwise it throws a
 * NullPointerException naming the first missing ID, and no binding is returned.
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

public final class ItemEnterpriseinfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView changeEnterpriseTv;

  @NonNull
  public final ImageView currentEnterprise;

  @NonNull
  public final TextView enterpriseNameText;

  @NonNull
  public final ImageView enterpriseinfoLogo;

  @NonNull
  public final RelativeLayout ercodeLayout;

  @NonNull
  public final TextView identification;

  public ItemEnterpriseinfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeEnterpriseTv, @NonNull ImageView currentEnterprise,
      @NonNull TextView enterpriseNameText, @NonNull ImageView enterpriseinfoLogo,
      @NonNull RelativeLayout ercodeLayout, @NonNull TextView identification) {
    this.rootView = rootView;
    this.changeEnterpriseTv = changeEnterpriseTv;
    this.currentEnterprise = currentEnterprise;
    this.enterpriseNameText = enterpriseNameText;
    this.enterpriseinfoLogo = enterpriseinfoLogo;
    this.ercodeLayout = ercodeLayout;
    this.identification = identification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnterpriseinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterpriseinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters. The
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_enterpriseinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterpriseinfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups run in declaration order, and each writes id before searching. A break therefore
    // always leaves the failing ID in id for the message below.
    missingId: {
      id = R.id.change_enterprise_tv;
      TextView changeEnterpriseTv = ViewBindings.findChildViewById(rootView, id);
      if (changeEnterpriseTv == null) {
        break missingId;
      }

      id = R.id.current_enterprise;
      ImageView currentEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (currentEnterprise == null) {
        break missingId;
      }

      id = R.id.enterprise_name_text;
      TextView enterpriseNameText = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseNameText == null) {
        break missingId;
      }

      // Children after a missing one are never searched, so only the first gap is reported per
      // call.
      id = R.id.enterpriseinfo_logo;
      ImageView enterpriseinfoLogo = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseinfoLogo == null) {
        break missingId;
      }

      id = R.id.ercode_layout;
      RelativeLayout ercodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ercodeLayout == null) {
        break missingId;
      }

      id = R.id.identification;
      TextView identification = ViewBindings.findChildViewById(rootView, id);
      if (identification == null) {
        break missingId;
      }

      // The root itself is cast, so this is also where a root of the wrong type is rejected.
      return new ItemEnterpriseinfoBinding((LinearLayout) rootView, changeEnterpriseTv,
          currentEnterprise, enterpriseNameText, enterpriseinfoLogo, ercodeLayout, identification);
    }
    // getResourceName turns the numeric ID into its readable package:id/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
