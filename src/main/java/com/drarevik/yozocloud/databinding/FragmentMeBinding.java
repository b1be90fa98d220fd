/*
 * Binds the views of the fragment_me layout to typed fields so callers can reach them without
 * their own lookups. Either inflate overload builds the layout and hands the root to bind, which
 * looks up each required child by ID and passes them all to the constructor. bind can also be
 * called directly on a root inflated elsewhere. The fields are final and set once, so a binding
 * always refers to the one view tree it was built from. A missing child makes bind throw instead
 * of returning a partly filled binding.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.user.widget.MyScrollView;

/**
 * Each public field is a direct reference into the bound tree, so changing a view through it
 * changes the layout on screen, and holding the binding keeps the whole tree reachable.
 */
public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final ImageView blurImage;

  @NonNull
  public final ConstraintLayout clMyInfo;

  @NonNull
  public final ImageView corpTagImage;

  @NonNull
  public final LinearLayout idea;

  @NonNull
  public final ImageView ivIntoPerson;

  @NonNull
  public final MyScrollView meScrollview;

  @NonNull
  public final ImageView memberRightImage;

  @NonNull
  public final LinearLayout moreEnterpriseinfoLayout;

  @NonNull
  public final LinearLayout myDownloadLayout;

  @NonNull
  public final LinearLayout myOrder;

  @NonNull
  public final LinearLayout myTagLayout;

  @NonNull
  public final LinearLayout recycleBin;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final ImageView userHeadImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ProgressBar userspaceProgress;

  @NonNull
  public final TextView userspaceText;

  /**
   * Stores the given references as they are, with no lookup or check of its own; the NonNull
   * annotations are not enforced here, so callers other than bind must supply every view
   * themselves.
   */
  public FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout about,
      @NonNull ImageView blurImage, @NonNull ConstraintLayout clMyInfo,
      @NonNull ImageView corpTagImage, @NonNull LinearLayout idea, @NonNull ImageView ivIntoPerson,
      @NonNull MyScrollView meScrollview, @NonNull ImageView memberRightImage,
      @NonNull LinearLayout moreEnterpriseinfoLayout, @NonNull LinearLayout myDownloadLayout,
      @NonNull LinearLayout myOrder, @NonNull LinearLayout myTagLayout,
      @NonNull LinearLayout recycleBin, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull LinearLayout scrollLayout, @NonNull ImageView userHeadImage,
      @NonNull TextView userName, @NonNull ProgressBar userspaceProgress,
      @NonNull TextView userspaceText) {
    this.rootView = rootView;
    this.about = about;
    this.blurImage = blurImage;
    this.clMyInfo = clMyInfo;
    this.corpTagImage = corpTagImage;
    this.idea = idea;
    this.ivIntoPerson = ivIntoPerson;
    this.meScrollview = meScrollview;
    this.memberRightImage = memberRightImage;
    this.moreEnterpriseinfoLayout = moreEnterpriseinfoLayout;
    this.myDownloadLayout = myDownloadLayout;
    this.myOrder = myOrder;
    this.myTagLayout = myTagLayout;
    this.recycleBin = recycleBin;
    this.rxTitleBar = rxTitleBar;
    this.scrollLayout = scrollLayout;
    this.userHeadImage = userHeadImage;
    this.userName = userName;
    this.userspaceProgress = userspaceProgress;
    this.userspaceText = userspaceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is built without a parent's layout parameters and is left
    // unattached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters matching the parent's
    // type, while false keeps the inflater from attaching the view; attaching is done below so it
    // happens only when asked.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding after any attach means the returned object refers to the same root that now sits in
    // the parent.
    return bind(root);
  }

  /**
   * Fails on the first absent view rather than collecting all of them, so only one ID is reported
   * per call even if several are missing.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that could not be found.
    int id;
    // Control leaves this block early only through break and otherwise returns from inside it, so
    // the code after the block runs only on a failed lookup.
    missingId: {
      // The id variable is set before every lookup so that, at a break, it still holds the ID of
      // the view that was just not found; reordering the lookups changes which missing ID gets
      // reported first.
      id = R.id.about;
      // ViewBindings.findChildViewById searches the children beneath rootView, so the root's own
      // ID is never matched here.
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.blur_image;
      ImageView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      id = R.id.cl_my_info;
      ConstraintLayout clMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMyInfo == null) {
        break missingId;
      }

      id = R.id.corp_tag_image;
      ImageView corpTagImage = ViewBindings.findChildViewById(rootView, id);
      if (corpTagImage == null) {
        break missingId;
      }

      id = R.id.idea;
      LinearLayout idea = ViewBindings.findChildViewById(rootView, id);
      if (idea == null) {
        break missingId;
      }

      id = R.id.iv_into_person;
      ImageView ivIntoPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivIntoPerson == null) {
        break missingId;
      }

      id = R.id.me_scrollview;
      MyScrollView meScrollview = ViewBindings.findChildViewById(rootView, id);
      if (meScrollview == null) {
        break missingId;
      }

      id = R.id.member_right_image;
      ImageView memberRightImage = ViewBindings.findChildViewById(rootView, id);
      if (memberRightImage == null) {
        break missingId;
      }

      id = R.id.more_enterpriseinfo_layout;
      LinearLayout moreEnterpriseinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreEnterpriseinfoLayout == null) {
        break missingId;
      }

      id = R.id.my_download_layout;
      LinearLayout myDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (myDownloadLayout == null) {
        break missingId;
      }

      id = R.id.my_order;
      LinearLayout myOrder = ViewBindings.findChildViewById(rootView, id);
      if (myOrder == null) {
        break missingId;
      }

      id = R.id.my_tag_layout;
      LinearLayout myTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTagLayout == null) {
        break missingId;
      }

      id = R.id.recycle_bin;
      LinearLayout recycleBin = ViewBindings.findChildViewById(rootView, id);
      if (recycleBin == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.user_head_image;
      ImageView userHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userspace_progress;
      ProgressBar userspaceProgress = ViewBindings.findChildViewById(rootView, id);
      if (userspaceProgress == null) {
        break missingId;
      }

      id = R.id.userspace_text;
      TextView userspaceText = ViewBindings.findChildViewById(rootView, id);
      if (userspaceText == null) {
        break missingId;
      }

      // Reached only after all 19 lookups returned a view; the cast requires the inflated root to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentMeBinding((ConstraintLayout) rootView, about, blurImage, clMyInfo,
          corpTagImage, idea, ivIntoPerson, meScrollview, memberRightImage, moreEnterpriseinfoLayout,
          myDownloadLayout, myOrder, myTagLayout, recycleBin, rxTitleBar, scrollLayout, userHeadImage,
          userName, userspaceProgress, userspaceText);
    }
    // For example, if the first four lookups succeed and idea is absent, id still equals R.id.idea
    // and the message ends with that resource name in package:id/idea form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
