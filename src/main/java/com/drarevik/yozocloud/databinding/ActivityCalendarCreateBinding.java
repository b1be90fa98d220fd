/*
 * Connects the activity_calendar_create layout to nine typed fields: a RelativeLayout root, a
 * LinearLayout, an EditText, a RecyclerView, a YZTitleNormalBar, two TextViews and two plain
 * Views. The inflate overloads create the tree and pass it to bind. bind resolves the eight child
 * ids in declaration order and either constructs the binding or throws, naming the first id it
 * could not find. Instances only hold these references.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityCalendarCreateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RecyclerView rvRecycle;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvText;

  /**
   * view1 and view2 are typed as plain View, so no type-specific methods are reachable through
   * them without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Assigns every reference unchanged; the non-null guarantee comes from the checks in bind, not
   * from this constructor.
   */
  public ActivityCalendarCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout editLayout, @NonNull EditText etName, @NonNull RecyclerView rvRecycle,
      @NonNull YZTitleNormalBar rxTitleBar, @NonNull TextView tvCreate, @NonNull TextView tvText,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.etName = etName;
    this.rvRecycle = rvRecycle;
    this.rxTitleBar = rxTitleBar;
    this.tvCreate = tvCreate;
    this.tvText = tvText;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to resolve layout parameters; attachment happens below through
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_calendar_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarCreateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each stores its id first, so with both tv_text and view2
    // absent the error names tv_text, the earlier one.
    missingId: {
      id = R.id.edit_layout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rv_recycle;
      RecyclerView rvRecycle = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycle == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // A plain View lookup accepts any view type under the view1 id, whereas in the typed lookups
      // above a view of another type throws ClassCastException at the assignment instead of being
      // reported as missing.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityCalendarCreateBinding((RelativeLayout) rootView, editLayout, etName,
          rvRecycle, rxTitleBar, tvCreate, tvText, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
