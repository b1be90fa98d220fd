/*
 * Binds the fragment_nav layout to typed fields for its four NavigationButton children, with the
 * root cast to LinearLayout. Both inflate overloads inflate the layout detached and then call
 * bind, which looks up each child by id in order and either builds the binding or throws, naming
 * the first missing id. The private constructor is reached only after all four lookups succeed, so
 * a binding never holds a null view.
 */
package cn.draberex.base_util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.draberex.base_util.R;
import cn.zalrefen.NavigationButton;

public final class FragmentNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationButton navItemAppliance;

  @NonNull
  public final NavigationButton navItemFile;

  @NonNull
  public final NavigationButton navItemHome;

  @NonNull
  public final NavigationButton navItemMine;

  private FragmentNavBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationButton navItemAppliance, @NonNull NavigationButton navItemFile,
      @NonNull NavigationButton navItemHome, @NonNull NavigationButton navItemMine) {
    this.rootView = rootView;
    this.navItemAppliance = navItemAppliance;
    this.navItemFile = navItemFile;
    this.navItemHome = navItemHome;
    this.navItemMine = navItemMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root rather than the parent;
    // attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failure path can report the missing view.
    int id;
    missingId: {
      id = R.id.nav_item_appliance;
      NavigationButton navItemAppliance = ViewBindings.findChildViewById(rootView, id);
      if (navItemAppliance == null) {
        break missingId;
      }

      id = R.id.nav_item_file;
      NavigationButton navItemFile = ViewBindings.findChildViewById(rootView, id);
      if (navItemFile == null) {
        break missingId;
      }

      id = R.id.nav_item_home;
      NavigationButton navItemHome = ViewBindings.findChildViewById(rootView, id);
      if (navItemHome == null) {
        break missingId;
      }

      id = R.id.nav_item_mine;
      NavigationButton navItemMine = ViewBindings.findChildViewById(rootView, id);
      if (navItemMine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentNavBinding((LinearLayout) rootView, navItemAppliance, navItemFile,
          navItemHome, navItemMine);
    }
    // This is reached only through a break, with id still holding the lookup that failed;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
