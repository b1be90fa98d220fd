/*
 * Binds the views of the fragement_teamfile layout to typed public fields, so callers can reach
 * them without looking each one up. An instance comes either from inflate, which builds the layout
 * and passes its root to bind, or from calling bind on a view already inflated from that layout.
 * bind looks up eight child views by id in a fixed order. It stops at the first one it cannot find
 * and throws a NullPointerException that names that id. Every field is final and set once in the
 * constructor, so a binding keeps the views it was built with.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.ClearEditText;
import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragementTeamfileBinding implements ViewBinding {
  /**
   * Outermost view of the layout, which getRoot returns; bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseLayout;

  @NonNull
  public final TextView chooseValueText;

  @NonNull
  public final ImageView createFileImage;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView myfileListview;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final ClearEditText searchEdittext;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  public FragementTeamfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chooseLayout,
      @NonNull TextView chooseValueText, @NonNull ImageView createFileImage,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView myfileListview,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull ClearEditText searchEdittext,
      @NonNull SmartRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.chooseLayout = chooseLayout;
    this.chooseValueText = chooseValueText;
    this.createFileImage = createFileImage;
    this.emptyLayout = emptyLayout;
    this.myfileListview = myfileListview;
    this.rxTitleBar = rxTitleBar;
    this.searchEdittext = searchEdittext;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementTeamfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementTeamfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. With true, LayoutInflater returns the parent
    // instead of the layout's root, and bind would then search and cast the wrong view. Passing
    // the parent still lets it supply the root's layout params.
    View root = inflater.inflate(R.layout.fragement_teamfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementTeamfileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the return, and lands on the throw
    // below. At that point id still holds the id that was just tried, so the error names the first
    // missing view.
    missingId: {
      id = R.id.choose_layout;
      LinearLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      // Example: if choose_layout is found but choose_value_text is not, id is left at
      // R.id.choose_value_text. The exception then names that view, and none of the later lookups
      // run.
      id = R.id.choose_value_text;
      TextView chooseValueText = ViewBindings.findChildViewById(rootView, id);
      if (chooseValueText == null) {
        break missingId;
      }

      id = R.id.create_file_image;
      ImageView createFileImage = ViewBindings.findChildViewById(rootView, id);
      if (createFileImage == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.myfile_listview;
      RecyclerView myfileListview = ViewBindings.findChildViewById(rootView, id);
      if (myfileListview == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      ClearEditText searchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragementTeamfileBinding((LinearLayout) rootView, chooseLayout, chooseValueText,
          createFileImage, emptyLayout, myfileListview, rxTitleBar, searchEdittext, swipeLayout);
    }
    // getResourceName gives a name of the form package:id/entry, which is more readable in the
    // message than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
