/*
 * Binds the activity_tagsearchresult layout to typed fields. inflate builds the view tree from
 * that layout resource and hands its root to bind. bind looks up each required child by id and
 * either returns a binding holding all of them or throws, naming the first id it did not find.
 * Callers take getRoot() as the content view and reach the empty layout, count text, list, refresh
 * container and title through public final fields, which the constructor sets once.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTagsearchresultBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, and getRoot returns it, so the layout's top element must
   * be a LinearLayout for the cast in bind to succeed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final TextView reslutCountText;

  @NonNull
  public final RecyclerView resultListview;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final YZTitleNormalBar title;

  public ActivityTagsearchresultBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull TextView reslutCountText,
      @NonNull RecyclerView resultListview, @NonNull SmartRefreshLayout swipeLayout,
      @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.reslutCountText = reslutCountText;
    this.resultListview = resultListview;
    this.swipeLayout = swipeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagsearchresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagsearchresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. Adding happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_tagsearchresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagsearchresultBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this labeled block to the throw below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.reslut_count_text;
      TextView reslutCountText = ViewBindings.findChildViewById(rootView, id);
      if (reslutCountText == null) {
        break missingId;
      }

      id = R.id.result_listview;
      RecyclerView resultListview = ViewBindings.findChildViewById(rootView, id);
      if (resultListview == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityTagsearchresultBinding((LinearLayout) rootView, emptyLayout,
          reslutCountText, resultListview, swipeLayout, title);
    }
    // Example: if result_listview is absent, the two earlier lookups succeed, id is left as
    // R.id.result_listview, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
