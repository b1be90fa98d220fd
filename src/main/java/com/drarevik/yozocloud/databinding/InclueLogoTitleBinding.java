/*
 * Gives typed access to the image and two text views of the inclue_logo_title layout, whose root
 * is a LinearLayout. Either inflate overload creates the view tree and hands it to bind, which
 * looks up three required children in order. It returns a binding only when all three exist;
 * otherwise it throws NullPointerException naming the missing id.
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

public final class InclueLogoTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgEnterprise;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView tvName;

  public InclueLogoTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEnterprise,
      @NonNull TextView loginTitle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgEnterprise = imgEnterprise;
    this.loginTitle = loginTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclueLogoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclueLogoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added via
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.inclue_logo_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclueLogoTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.img_enterprise;
      ImageView imgEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (imgEnterprise == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the supplied view is not a LinearLayout, even
      // if all three children were found.
      return new InclueLogoTitleBinding((LinearLayout) rootView, imgEnterprise, loginTitle, tvName);
    }
    // Reached only through a break, when id is the id of the child that was just found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
