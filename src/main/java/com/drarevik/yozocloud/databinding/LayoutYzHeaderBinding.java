/*
 * Binds the layout_yz_header views without owning a root of its own. inflate adds the layout's
 * views straight into the caller's parent, and bind then searches that parent, so rootView is the
 * parent itself rather than a view from the layout. All six children are required: a LinearLayout,
 * two ImageViews and three TextViews. bind throws on the first one it cannot find, and only the
 * two-argument inflate exists because a parent is mandatory.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class LayoutYzHeaderBinding implements ViewBinding {
  /**
   * This field is typed as plain View and never cast, because it holds whatever container the
   * layout was inflated into.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ImageView srlClassicsArrow;

  @NonNull
  public final ImageView srlClassicsProgress;

  @NonNull
  public final TextView srlClassicsTitle;

  @NonNull
  public final TextView srlClassicsUpdate;

  @NonNull
  public final TextView tvToast;

  public LayoutYzHeaderBinding(@NonNull View rootView, @NonNull LinearLayout llStatus,
      @NonNull ImageView srlClassicsArrow, @NonNull ImageView srlClassicsProgress,
      @NonNull TextView srlClassicsTitle, @NonNull TextView srlClassicsUpdate,
      @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.llStatus = llStatus;
    this.srlClassicsArrow = srlClassicsArrow;
    this.srlClassicsProgress = srlClassicsProgress;
    this.srlClassicsTitle = srlClassicsTitle;
    this.srlClassicsUpdate = srlClassicsUpdate;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYzHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time. This check fails early with the name parent
    // instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent before
    // returning. The returned view is ignored because the lookups below start from parent.
    inflater.inflate(R.layout.layout_yz_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutYzHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in field order and set id first, so a break leaves id at the first missing view
    // and the message below names exactly that view.
    missingId: {
      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.srl_classics_arrow;
      ImageView srlClassicsArrow = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsArrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      ImageView srlClassicsProgress = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsProgress == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      TextView srlClassicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      id = R.id.srl_classics_update;
      TextView srlClassicsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsUpdate == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded. rootView is stored without a
      // cast, so any container type is accepted.
      return new LayoutYzHeaderBinding(rootView, llStatus, srlClassicsArrow, srlClassicsProgress,
          srlClassicsTitle, srlClassicsUpdate, tvToast);
    }
    // getResourceName yields the package:type/entry form, e.g. a name ending in id/tv_toast when
    // only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
