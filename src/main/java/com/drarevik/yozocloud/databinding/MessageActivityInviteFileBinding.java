/*
 * Gives typed access to the message_activity_invite_file layout: a ConstraintLayout root with a
 * RecyclerView, eight TextViews, a plain View and a YZTitleNormalBar. inflate builds the tree
 * without attaching it, adds it to the parent only on request, and passes it to bind. bind finds
 * all eleven children by id and creates a binding only when every one exists; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class MessageActivityInviteFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsDetail;

  /**
   * This field is declared as plain View, so callers get no subtype methods, and bind accepts a
   * view of any class for this id.
   */
  @NonNull
  public final View view;

  /**
   * This view is looked up through the same generic findChildViewById as the others. A view with
   * this id but of another class fails with ClassCastException at the assignment rather than
   * producing null.
   */
  @NonNull
  public final YZTitleNormalBar yzTitleView;

  public MessageActivityInviteFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TextView tvFileName, @NonNull TextView tvLeft,
      @NonNull TextView tvName, @NonNull TextView tvPerson, @NonNull TextView tvRight,
      @NonNull TextView tvSetting, @NonNull TextView tvTips, @NonNull TextView tvTipsDetail,
      @NonNull View view, @NonNull YZTitleNormalBar yzTitleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvFileName = tvFileName;
    this.tvLeft = tvLeft;
    this.tvName = tvName;
    this.tvPerson = tvPerson;
    this.tvRight = tvRight;
    this.tvSetting = tvSetting;
    this.tvTips = tvTips;
    this.tvTipsDetail = tvTipsDetail;
    this.view = view;
    this.yzTitleView = yzTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityInviteFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller adds the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityInviteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated root is returned. addView below does the
    // attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.message_activity_invite_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityInviteFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. The
    // lookups go from recycle_view to yz_title_view in field order.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_detail;
      TextView tvTipsDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDetail == null) {
        break missingId;
      }

      // The child with id R.id.view is required like the rest, even though it is held only as
      // View.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.yz_title_view;
      YZTitleNormalBar yzTitleView = ViewBindings.findChildViewById(rootView, id);
      if (yzTitleView == null) {
        break missingId;
      }

      // This line is reached only when all eleven children were found. The cast requires the root
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new MessageActivityInviteFileBinding((ConstraintLayout) rootView, recycleView,
          tvFileName, tvLeft, tvName, tvPerson, tvRight, tvSetting, tvTips, tvTipsDetail, view,
          yzTitleView);
    }
    // Example: if tv_tips is missing, the seven lookups before it succeed and id stays
    // R.id.tv_tips. The message then ends with the name in package:id/tv_tips form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
