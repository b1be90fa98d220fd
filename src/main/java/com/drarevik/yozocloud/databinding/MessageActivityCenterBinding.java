/*
 * Gives typed access to the message_activity_center layout. The LinearLayout root holds three
 * ConstraintLayout sections named application, file and invite, each with detail, message, num and
 * time TextViews, plus six ImageViews named image through image5. A caller gets a binding from
 * inflate, which builds the tree unattached and optionally adds it to a parent, or from bind on a
 * tree that is already inflated. bind resolves all 21 children by id and constructs the object
 * only when every one is present, so an instance never holds a missing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class MessageActivityCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the section container for application messages. The TextViews with the Application
   * prefix are found by id anywhere under the root, not by searching inside this container.
   */
  @NonNull
  public final ConstraintLayout clApplicationMessage;

  @NonNull
  public final ConstraintLayout clFileMessage;

  @NonNull
  public final ConstraintLayout clInviteMessage;

  /**
   * The six ImageViews carry no section prefix. Which section each sits in is decided by the
   * layout, not by this class.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  /**
   * Each section has four TextViews following the pattern Detail, Message, Num, Time. The same
   * pattern repeats below for File and Invite.
   */
  @NonNull
  public final TextView tvApplicationDetail;

  @NonNull
  public final TextView tvApplicationMessage;

  @NonNull
  public final TextView tvApplicationNum;

  @NonNull
  public final TextView tvApplicationTime;

  @NonNull
  public final TextView tvFileDetail;

  @NonNull
  public final TextView tvFileMessage;

  @NonNull
  public final TextView tvFileNum;

  @NonNull
  public final TextView tvFileTime;

  @NonNull
  public final TextView tvInviteDetail;

  @NonNull
  public final TextView tvInviteMessage;

  @NonNull
  public final TextView tvInviteNum;

  @NonNull
  public final TextView tvInviteTime;

  /**
   * The constructor only stores references and checks nothing. Code that calls it directly instead
   * of going through bind must pass non-null views itself.
   */
  public MessageActivityCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clApplicationMessage, @NonNull ConstraintLayout clFileMessage,
      @NonNull ConstraintLayout clInviteMessage, @NonNull ImageView image,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull TextView tvApplicationDetail,
      @NonNull TextView tvApplicationMessage, @NonNull TextView tvApplicationNum,
      @NonNull TextView tvApplicationTime, @NonNull TextView tvFileDetail,
      @NonNull TextView tvFileMessage, @NonNull TextView tvFileNum, @NonNull TextView tvFileTime,
      @NonNull TextView tvInviteDetail, @NonNull TextView tvInviteMessage,
      @NonNull TextView tvInviteNum, @NonNull TextView tvInviteTime) {
    this.rootView = rootView;
    this.clApplicationMessage = clApplicationMessage;
    this.clFileMessage = clFileMessage;
    this.clInviteMessage = clInviteMessage;
    this.image = image;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.tvApplicationDetail = tvApplicationDetail;
    this.tvApplicationMessage = tvApplicationMessage;
    this.tvApplicationNum = tvApplicationNum;
    this.tvApplicationTime = tvApplicationTime;
    this.tvFileDetail = tvFileDetail;
    this.tvFileMessage = tvFileMessage;
    this.tvFileNum = tvFileNum;
    this.tvFileTime = tvFileTime;
    this.tvInviteDetail = tvInviteDetail;
    this.tvInviteMessage = tvInviteMessage;
    this.tvInviteNum = tvInviteNum;
    this.tvInviteTime = tvInviteTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams.
    // The caller has to supply params when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the new root, not the parent, comes back from inflate.
    // Attaching is done below, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.message_activity_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null the break leaves id
    // naming that view. Lookups run from cl_application_message to tv_invite_time and stop at the
    // first miss.
    missingId: {
      id = R.id.cl_application_message;
      ConstraintLayout clApplicationMessage = ViewBindings.findChildViewById(rootView, id);
      if (clApplicationMessage == null) {
        break missingId;
      }

      id = R.id.cl_file_message;
      ConstraintLayout clFileMessage = ViewBindings.findChildViewById(rootView, id);
      if (clFileMessage == null) {
        break missingId;
      }

      id = R.id.cl_invite_message;
      ConstraintLayout clInviteMessage = ViewBindings.findChildViewById(rootView, id);
      if (clInviteMessage == null) {
        break missingId;
      }

      // The six ImageViews are required just like the section containers and TextViews, so a
      // missing icon also makes bind throw.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.tv_application_detail;
      TextView tvApplicationDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationDetail == null) {
        break missingId;
      }

      id = R.id.tv_application_message;
      TextView tvApplicationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationMessage == null) {
        break missingId;
      }

      id = R.id.tv_application_num;
      TextView tvApplicationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationNum == null) {
        break missingId;
      }

      id = R.id.tv_application_time;
      TextView tvApplicationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationTime == null) {
        break missingId;
      }

      id = R.id.tv_file_detail;
      TextView tvFileDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDetail == null) {
        break missingId;
      }

      id = R.id.tv_file_message;
      TextView tvFileMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFileMessage == null) {
        break missingId;
      }

      id = R.id.tv_file_num;
      TextView tvFileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNum == null) {
        break missingId;
      }

      id = R.id.tv_file_time;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      id = R.id.tv_invite_detail;
      TextView tvInviteDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDetail == null) {
        break missingId;
      }

      id = R.id.tv_invite_message;
      TextView tvInviteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMessage == null) {
        break missingId;
      }

      id = R.id.tv_invite_num;
      TextView tvInviteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNum == null) {
        break missingId;
      }

      id = R.id.tv_invite_time;
      TextView tvInviteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTime == null) {
        break missingId;
      }

      // This line is reached only when all 21 lookups succeeded. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new MessageActivityCenterBinding((LinearLayout) rootView, clApplicationMessage,
          clFileMessage, clInviteMessage, image, image1, image2, image3, image4, image5,
          tvApplicationDetail, tvApplicationMessage, tvApplicationNum, tvApplicationTime,
          tvFileDetail, tvFileMessage, tvFileNum, tvFileTime, tvInviteDetail, tvInviteMessage,
          tvInviteNum, tvInviteTime);
    }
    // Example: if only tv_file_num is absent, the first 15 lookups pass and id stays
    // R.id.tv_file_num. The exception text then ends with that resource's package:id/tv_file_num
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
