/*
 * Connects the fragment_watermarkfont layout to code: it inflates the layout or takes an already
 * inflated tree, looks up twenty-three child views by id and keeps each one in a final field next
 * to the root. Both inflate overloads end in bind. bind calls the constructor only after every
 * lookup has returned a view, so a binding obtained through bind or inflate has no null fields. A
 * missing id stops bind at once with an exception that names that id. The root must itself be a
 * ConstraintLayout, because bind casts it before construction.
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
 * Fields are final and set once, so a binding describes a single inflated tree; a newly inflated
 * layout needs a new binding from inflate or bind.
 */
public final class FragmentWatermarkfontBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed through getRoot; the other fields are all looked up beneath
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout colorLy;

  @NonNull
  public final ImageView fontColorIv;

  @NonNull
  public final RelativeLayout fontColorLy;

  @NonNull
  public final RelativeLayout fontSizeLy;

  @NonNull
  public final TextView fontSizeTv;

  @NonNull
  public final RelativeLayout fontStyleLy;

  @NonNull
  public final TextView fontStyleTv;

  @NonNull
  public final RelativeLayout locationLy;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final RelativeLayout markFontLy;

  @NonNull
  public final TextView markFontTv;

  @NonNull
  public final RelativeLayout pellucidityLy;

  @NonNull
  public final TextView pellucidityTv;

  @NonNull
  public final ImageView rightArrow1;

  @NonNull
  public final ImageView rightArrow10;

  @NonNull
  public final ImageView rightArrow2;

  @NonNull
  public final ImageView rightArrow3;

  @NonNull
  public final ImageView rightArrow4;

  @NonNull
  public final ImageView rightArrow5;

  @NonNull
  public final ImageView rightArrow6;

  @NonNull
  public final RelativeLayout rotationangleLy;

  @NonNull
  public final TextView rotationangleTv;

  @NonNull
  public final TextView tvFinish;

  /**
   * Arguments are positional and many share a type, so two swapped ImageView or TextView arguments
   * would still compile. Their order must match the call at the end of bind, which puts
   * rightArrow10 between rightArrow1 and rightArrow2 just as the fields do.
   */
  public FragmentWatermarkfontBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout colorLy, @NonNull ImageView fontColorIv,
      @NonNull RelativeLayout fontColorLy, @NonNull RelativeLayout fontSizeLy,
      @NonNull TextView fontSizeTv, @NonNull RelativeLayout fontStyleLy,
      @NonNull TextView fontStyleTv, @NonNull RelativeLayout locationLy,
      @NonNull TextView locationTv, @NonNull RelativeLayout markFontLy,
      @NonNull TextView markFontTv, @NonNull RelativeLayout pellucidityLy,
      @NonNull TextView pellucidityTv, @NonNull ImageView rightArrow1,
      @NonNull ImageView rightArrow10, @NonNull ImageView rightArrow2,
      @NonNull ImageView rightArrow3, @NonNull ImageView rightArrow4,
      @NonNull ImageView rightArrow5, @NonNull ImageView rightArrow6,
      @NonNull RelativeLayout rotationangleLy, @NonNull TextView rotationangleTv,
      @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.colorLy = colorLy;
    this.fontColorIv = fontColorIv;
    this.fontColorLy = fontColorLy;
    this.fontSizeLy = fontSizeLy;
    this.fontSizeTv = fontSizeTv;
    this.fontStyleLy = fontStyleLy;
    this.fontStyleTv = fontStyleTv;
    this.locationLy = locationLy;
    this.locationTv = locationTv;
    this.markFontLy = markFontLy;
    this.markFontTv = markFontTv;
    this.pellucidityLy = pellucidityLy;
    this.pellucidityTv = pellucidityTv;
    this.rightArrow1 = rightArrow1;
    this.rightArrow10 = rightArrow10;
    this.rightArrow2 = rightArrow2;
    this.rightArrow3 = rightArrow3;
    this.rightArrow4 = rightArrow4;
    this.rightArrow5 = rightArrow5;
    this.rightArrow6 = rightArrow6;
    this.rotationangleLy = rotationangleLy;
    this.rotationangleTv = rotationangleTv;
    this.tvFinish = tvFinish;
  }

  /**
   * Overrides the View-returning method of ViewBinding with the narrower ConstraintLayout type, so
   * callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatermarkfontBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to derive the root's layout parameters
    // from, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatermarkfontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but
    // attachToRoot stays false. With true, LayoutInflater returns the parent instead of the
    // inflated view, and bind would then search and cast the wrong root.
    View root = inflater.inflate(R.layout.fragment_watermarkfont, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatermarkfontBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked in field order. If color_ly is found but font_color_iv is not, the block is
    // left with id holding font_color_iv, and the exception names that view rather than any later
    // one.
    missingId: {
      id = R.id.color_ly;
      // findChildViewById is generic, so the assignment to RelativeLayout inserts a cast; a view
      // with this id but a different class fails here with ClassCastException instead of returning
      // null.
      RelativeLayout colorLy = ViewBindings.findChildViewById(rootView, id);
      if (colorLy == null) {
        break missingId;
      }

      id = R.id.font_color_iv;
      ImageView fontColorIv = ViewBindings.findChildViewById(rootView, id);
      if (fontColorIv == null) {
        break missingId;
      }

      id = R.id.font_color_ly;
      RelativeLayout fontColorLy = ViewBindings.findChildViewById(rootView, id);
      if (fontColorLy == null) {
        break missingId;
      }

      id = R.id.font_size_ly;
      RelativeLayout fontSizeLy = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeLy == null) {
        break missingId;
      }

      id = R.id.font_size_tv;
      TextView fontSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeTv == null) {
        break missingId;
      }

      id = R.id.font_style_ly;
      RelativeLayout fontStyleLy = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleLy == null) {
        break missingId;
      }

      id = R.id.font_style_tv;
      TextView fontStyleTv = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleTv == null) {
        break missingId;
      }

      id = R.id.location_ly;
      RelativeLayout locationLy = ViewBindings.findChildViewById(rootView, id);
      if (locationLy == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.mark_font_ly;
      RelativeLayout markFontLy = ViewBindings.findChildViewById(rootView, id);
      if (markFontLy == null) {
        break missingId;
      }

      id = R.id.mark_font_tv;
      TextView markFontTv = ViewBindings.findChildViewById(rootView, id);
      if (markFontTv == null) {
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

      id = R.id.right_arrow1;
      ImageView rightArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow1 == null) {
        break missingId;
      }

      id = R.id.right_arrow10;
      ImageView rightArrow10 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow10 == null) {
        break missingId;
      }

      id = R.id.right_arrow2;
      ImageView rightArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow2 == null) {
        break missingId;
      }

      id = R.id.right_arrow3;
      ImageView rightArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow3 == null) {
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

      // Reached only after all twenty-three lookups succeeded; the cast of rootView throws
      // ClassCastException if the bound tree's root is not a ConstraintLayout.
      return new FragmentWatermarkfontBinding((ConstraintLayout) rootView, colorLy, fontColorIv,
          fontColorLy, fontSizeLy, fontSizeTv, fontStyleLy, fontStyleTv, locationLy, locationTv,
          markFontLy, markFontTv, pellucidityLy, pellucidityTv, rightArrow1, rightArrow10,
          rightArrow2, rightArrow3, rightArrow4, rightArrow5, rightArrow6, rotationangleLy,
          rotationangleTv, tvFinish);
    }
    // Runs only when the block was left through a break, and turns the numeric id that failed into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without one of the required views is reported at bind time, with
    // its name, instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
