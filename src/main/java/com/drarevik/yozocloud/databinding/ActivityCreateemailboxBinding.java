/*
 * Binds the activity_createemailbox layout to sixteen typed fields, so calling code reaches each
 * view directly instead of searching the tree. Callers either use an inflate overload, which
 * creates the root and passes it to bind, or call bind on a root they already have. bind resolves
 * each id in a fixed order and throws a NullPointerException naming the first one it cannot find,
 * so an instance exists only when every view is present. The root is kept privately and exposed
 * through getRoot.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

/**
 * Each public field points at one view inside the inflated tree, and none is ever null because the
 * only way to an instance passes the null checks in bind.
 */
public final class ActivityCreateemailboxBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, so a layout whose root is another
   * type fails with ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final RelativeLayout ebMemberLayout;

  @NonNull
  public final TextView ebMemberTv;

  @NonNull
  public final RelativeLayout ebNameLayout;

  @NonNull
  public final TextView ebNameTv;

  @NonNull
  public final RelativeLayout ebOthermemberLayout;

  @NonNull
  public final TextView ebOthermemberTv;

  @NonNull
  public final RelativeLayout endTimeLayout;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final EditText etFuyan;

  @NonNull
  public final ImageView rightArrow1;

  @NonNull
  public final ImageView rightArrow2;

  @NonNull
  public final ImageView rightArrow3;

  @NonNull
  public final ImageView rightArrow4;

  @NonNull
  public final LinearLayout rightFinishLayout;

  @NonNull
  public final TextView titletext;

  /**
   * Private, so instances come only from bind; the arguments are stored without further checks.
   */
  private ActivityCreateemailboxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull RelativeLayout ebMemberLayout,
      @NonNull TextView ebMemberTv, @NonNull RelativeLayout ebNameLayout,
      @NonNull TextView ebNameTv, @NonNull RelativeLayout ebOthermemberLayout,
      @NonNull TextView ebOthermemberTv, @NonNull RelativeLayout endTimeLayout,
      @NonNull TextView endTimeTv, @NonNull EditText etFuyan, @NonNull ImageView rightArrow1,
      @NonNull ImageView rightArrow2, @NonNull ImageView rightArrow3, @NonNull ImageView rightArrow4,
      @NonNull LinearLayout rightFinishLayout, @NonNull TextView titletext) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.ebMemberLayout = ebMemberLayout;
    this.ebMemberTv = ebMemberTv;
    this.ebNameLayout = ebNameLayout;
    this.ebNameTv = ebNameTv;
    this.ebOthermemberLayout = ebOthermemberLayout;
    this.ebOthermemberTv = ebOthermemberTv;
    this.endTimeLayout = endTimeLayout;
    this.endTimeTv = endTimeTv;
    this.etFuyan = etFuyan;
    this.rightArrow1 = rightArrow1;
    this.rightArrow2 = rightArrow2;
    this.rightArrow3 = rightArrow3;
    this.rightArrow4 = rightArrow4;
    this.rightFinishLayout = rightFinishLayout;
    this.titletext = titletext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and stays detached until the caller places it.
   */
  @NonNull
  public static ActivityCreateemailboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityCreateemailboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here, even when requested; the parent is still passed so the
    // inflater can build the root's layout params from it, and attaching happens on the next lines
    // instead.
    View root = inflater.inflate(R.layout.activity_createemailbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs in both cases, so a root missing a view still throws, after it has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateemailboxBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried;
    // the return at its end is reached only when all sixteen views were found, so the code after
    // the block runs only on failure.
    missingId: {
      id = R.id.back_layout;
      // Lookups run in field order, which decides the report when several views are absent: with
      // both back_layout and titletext missing, back_layout is the one named.
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.eb_member_layout;
      RelativeLayout ebMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (ebMemberLayout == null) {
        break missingId;
      }

      id = R.id.eb_member_tv;
      TextView ebMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (ebMemberTv == null) {
        break missingId;
      }

      id = R.id.eb_name_layout;
      RelativeLayout ebNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ebNameLayout == null) {
        break missingId;
      }

      id = R.id.eb_name_tv;
      TextView ebNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ebNameTv == null) {
        break missingId;
      }

      id = R.id.eb_othermember_layout;
      RelativeLayout ebOthermemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (ebOthermemberLayout == null) {
        break missingId;
      }

      id = R.id.eb_othermember_tv;
      TextView ebOthermemberTv = ViewBindings.findChildViewById(rootView, id);
      if (ebOthermemberTv == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      RelativeLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.et_fuyan;
      EditText etFuyan = ViewBindings.findChildViewById(rootView, id);
      if (etFuyan == null) {
        break missingId;
      }

      id = R.id.right_arrow1;
      ImageView rightArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow1 == null) {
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

      id = R.id.right_finish_layout;
      LinearLayout rightFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightFinishLayout == null) {
        break missingId;
      }

      id = R.id.titletext;
      TextView titletext = ViewBindings.findChildViewById(rootView, id);
      if (titletext == null) {
        break missingId;
      }

      // The cast assumes the root itself is a LinearLayout; the lookups above only searched its
      // descendants.
      return new ActivityCreateemailboxBinding((LinearLayout) rootView, backLayout, ebMemberLayout,
          ebMemberTv, ebNameLayout, ebNameTv, ebOthermemberLayout, ebOthermemberTv, endTimeLayout,
          endTimeTv, etFuyan, rightArrow1, rightArrow2, rightArrow3, rightArrow4, rightFinishLayout,
          titletext);
    }
    // Converts the numeric id back to its resource name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
