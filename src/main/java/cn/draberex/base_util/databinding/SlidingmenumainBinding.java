/*
 * Binds the slidingmenumain layout, whose root is the whole binding: there are no child lookups,
 * so bind never reports a missing id. The root is cast to the SlidingMenu type and stored twice,
 * so rootView and slidingmenumain are the same object.
 */
package cn.draberex.base_util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.draberex.base_util.R;

public final class SlidingmenumainBinding implements ViewBinding {
  @NonNull
  public final cn.zalrefen.slidingmenu.SlidingMenu rootView;

  @NonNull
  public final cn.zalrefen.slidingmenu.SlidingMenu slidingmenumain;

  public SlidingmenumainBinding(@NonNull cn.zalrefen.slidingmenu.SlidingMenu rootView,
      @NonNull cn.zalrefen.slidingmenu.SlidingMenu slidingmenumain) {
    this.rootView = rootView;
    this.slidingmenumain = slidingmenumain;
  }

  @Override
  @NonNull
  public cn.zalrefen.slidingmenu.SlidingMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingmenumainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingmenumainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slidingmenumain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingmenumainBinding bind(@NonNull View rootView) {
    // bind checks for null itself, so a null root fails here with a NullPointerException whose
    // message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    cn.zalrefen.slidingmenu.SlidingMenu slidingmenumain = (cn.zalrefen.slidingmenu.SlidingMenu) rootView;

    return new SlidingmenumainBinding((cn.zalrefen.slidingmenu.SlidingMenu) rootView, slidingmenumain);
  }
}
