/*
 * Wraps the activity_taskdetail layout so its views can be used through typed fields instead of
 * repeated id lookups. inflate loads the layout and defers to bind. bind fetches nine children by
 * id in order and either constructs the binding or throws a NullPointerException naming the first
 * id it could not find. The views include a RecyclerView, two ShadowViewCard views, two
 * ImageViews, two TextViews, a title bar and a plain View.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.ShadowViewCard;

public final class ActivityTaskdetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView detailRecycler;

  @NonNull
  public final ShadowViewCard finishTask;

  @NonNull
  public final ImageView imgFinishTask;

  @NonNull
  public final ImageView imgTagTask;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final ShadowViewCard tagTask;

  @NonNull
  public final TextView tvFinishTask;

  @NonNull
  public final TextView tvTagTask;

  @NonNull
  public final View view;

  /**
   * Callers other than bind must supply views from the same inflated tree, since nothing here
   * checks that.
   */
  public ActivityTaskdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView detailRecycler, @NonNull ShadowViewCard finishTask,
      @NonNull ImageView imgFinishTask, @NonNull ImageView imgTagTask,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull ShadowViewCard tagTask,
      @NonNull TextView tvFinishTask, @NonNull TextView tvTagTask, @NonNull View view) {
    this.rootView = rootView;
    this.detailRecycler = detailRecycler;
    this.finishTask = finishTask;
    this.imgFinishTask = imgFinishTask;
    this.imgTagTask = imgTagTask;
    this.rxTitleBar = rxTitleBar;
    this.tagTask = tagTask;
    this.tvFinishTask = tvFinishTask;
    this.tvTagTask = tvTagTask;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: there is no parent and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes layout parameters. Attachment, if
    // requested, happens once through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_taskdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskdetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block. id then identifies that lookup, since
    // it is reassigned just before each one.
    missingId: {
      id = R.id.detail_recycler;
      RecyclerView detailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailRecycler == null) {
        break missingId;
      }

      id = R.id.finish_task;
      // The lookup is generic, so its result takes the type of the variable it is assigned to. A
      // view with this id but of another class would fail with ClassCastException.
      ShadowViewCard finishTask = ViewBindings.findChildViewById(rootView, id);
      if (finishTask == null) {
        break missingId;
      }

      id = R.id.img_finish_task;
      ImageView imgFinishTask = ViewBindings.findChildViewById(rootView, id);
      if (imgFinishTask == null) {
        break missingId;
      }

      id = R.id.img_tag_task;
      ImageView imgTagTask = ViewBindings.findChildViewById(rootView, id);
      if (imgTagTask == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tag_task;
      ShadowViewCard tagTask = ViewBindings.findChildViewById(rootView, id);
      if (tagTask == null) {
        break missingId;
      }

      id = R.id.tv_finish_task;
      TextView tvFinishTask = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTask == null) {
        break missingId;
      }

      id = R.id.tv_tag_task;
      TextView tvTagTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTask == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Built only after all nine views were found, in the order the constructor's parameters
      // expect.
      return new ActivityTaskdetailBinding((ConstraintLayout) rootView, detailRecycler, finishTask,
          imgFinishTask, imgTagTask, rxTitleBar, tagTask, tvFinishTask, tvTagTask, view);
    }
    // Example: with detail_recycler present but finish_task absent, id equals R.id.finish_task and
    // the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
