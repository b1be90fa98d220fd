/*
 * Binds the fragment_watermarkpage layout. Either inflate overload produces the root view and
 * passes it to bind, which looks up thirteen child views by id and stores them with the root in
 * final fields. bind checks each id in turn and throws on the first one it cannot find, so the
 * constructor is reached only with every view present. The root of the tree must be a
 * ConstraintLayout, since bind casts it before building the binding.
 */
package cn.draberex.base_util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.draberex.base_util.R;

/**
 * Several id names, such as location_ly, pellucidity_tv and tv_finish, also appear in
 * FragmentWatermarkfontBinding. Each lookup searches only below the rootView it is given, so each
 * binding finds the views of the tree it was handed.
 */
public final class FragmentWatermarkpageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout locationLy;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final RelativeLayout pellucidityLy;

  @NonNull
  public final TextView pellucidityTv;

  @NonNull
  public final ImageView rightArrow4;

  @NonNull
  public final ImageView rightArrow5;

  @NonNull
  public final ImageView rightArrow6;

  @NonNull
  public final ImageView rightImage1;

  @NonNull
  public final RelativeLayout rotationangleLy;

  @NonNull
  public final TextView rotationangleTv;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final ImageView watermarkImage;

  @NonNull
  public final RelativeLayout watermarkLy;

  /**
   * Arguments are positional, and four ImageView arguments sit side by side from rightArrow4 to
   * rightImage1, so a swap would compile unnoticed; keep the order matching the call at the end of
   * bind.
   */
  public FragmentWatermarkpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout locationLy, @NonNull TextView locationTv,
      @NonNull RelativeLayout pellucidityLy, @NonNull TextView pellucidityTv,
      @NonNull ImageView rightArrow4, @NonNull ImageView rightArrow5,
      @NonNull ImageView rightArrow6, @NonNull ImageView rightImage1,
      @NonNull RelativeLayout rotationangleLy, @NonNull TextView rotationangleTv,
      @NonNull TextView tvFinish, @NonNull ImageView watermarkImage,
      @NonNull RelativeLayout watermarkLy) {
    this.rootView = rootView;
    this.locationLy = locationLy;
    this.locationTv = locationTv;
    this.pellucidityLy = pellucidityLy;
    this.pellucidityTv = pellucidityTv;
    this.rightArrow4 = rightArrow4;
    this.rightArrow5 = rightArrow5;
    this.rightArrow6 = rightArrow6;
    this.rightImage1 = rightImage1;
    this.rotationangleLy = rotationangleLy;
    this.rotationangleTv = rotationangleTv;
    this.tvFinish = tvFinish;
    this.watermarkImage = watermarkImage;
    this.watermarkLy = watermarkLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatermarkpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatermarkpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. attachToRoot is false so the inflater returns the
    // inflated root, which bind needs, and attachment happens separately below.
    View root = inflater.inflate(R.layout.fragment_watermarkpage, parent, false);
    // With attachToParent true a null parent fails at addView, so callers that pass null must also
    // pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatermarkpageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, when location_ly and location_tv are found but pellucidity_ly is not, id still
    // holds pellucidity_ly as the block is left, and that name goes into the message.
    missingId: {
      id = R.id.location_ly;
      // The generic lookup is cast to the declared field type at assignment, so a view with the
      // right id but the wrong class fails with ClassCastException rather than breaking out.
      RelativeLayout locationLy = ViewBindings.findChildViewById(rootView, id);
      if (locationLy == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.pellucidity_ly;
      RelativeLayout pellucidityLy = ViewBindings.findChildViewById(rootView, id);
      if (pellucidityLy == null) {
        break missingId;
      }

      id = R.id.pellucidity_tv;
      TextView pellucidityTv = ViewBindings.findChildViewById(rootView, id);
      if (pellucidityTv == null) {
        break missingId;
      }

      id = R.id.right_arrow4;
      ImageView rightArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow4 == null) {
        break missingId;
      }

      id = R.id.right_arrow5;
      ImageView rightArrow5 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow5 == null) {
        break missingId;
      }

      id = R.id.right_arrow6;
      ImageView rightArrow6 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow6 == null) {
        break missingId;
      }

      id = R.id.right_image1;
      ImageView rightImage1 = ViewBindings.findChildViewById(rootView, id);
      if (rightImage1 == null) {
        break missingId;
      }

      id = R.id.rotationangle_ly;
      RelativeLayout rotationangleLy = ViewBindings.findChildViewById(rootView, id);
      if (rotationangleLy == null) {
        break missingId;
      }

      id = R.id.rotationangle_tv;
      TextView rotationangleTv = ViewBindings.findChildViewById(rootView, id);
      if (rotationangleTv == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.watermark_image;
      ImageView watermarkImage = ViewBindings.findChildViewById(rootView, id);
      if (watermarkImage == null) {
        break missingId;
      }

      id = R.id.watermark_ly;
      RelativeLayout watermarkLy = ViewBindings.findChildViewById(rootView, id);
      if (watermarkLy == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; casting rootView requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentWatermarkpageBinding((ConstraintLayout) rootView, locationLy, locationTv,
          pellucidityLy, pellucidityTv, rightArrow4, rightArrow5, rightArrow6, rightImage1,
          rotationangleLy, rotationangleTv, tvFinish, watermarkImage, watermarkLy);
    }
    // Reached only through a break, so id is the first missing view; getResourceName gives its
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
