/*
 * Gives typed access to five LinearLayout children of the spiner_localfile_layout layout under a
 * RelativeLayout root. The inflate overloads build that layout and pass its root to bind. bind
 * looks up locafile_spinner and the four select_* views in that order, and throws a
 * NullPointerException naming the first id it cannot find. A successful bind stores all five views
 * together with the root in final fields.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class SpinerLocalfileLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout locafileSpinner;

  @NonNull
  public final LinearLayout selectPdf;

  @NonNull
  public final LinearLayout selectPpt;

  @NonNull
  public final LinearLayout selectWord;

  /**
   * The name matches the select_xxsl id exactly, and bind relies on that id to find this view.
   */
  @NonNull
  public final LinearLayout selectXxsl;

  public SpinerLocalfileLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout locafileSpinner, @NonNull LinearLayout selectPdf,
      @NonNull LinearLayout selectPpt, @NonNull LinearLayout selectWord,
      @NonNull LinearLayout selectXxsl) {
    this.rootView = rootView;
    this.locafileSpinner = locafileSpinner;
    this.selectPdf = selectPdf;
    this.selectPpt = selectPpt;
    this.selectWord = selectWord;
    this.selectXxsl = selectXxsl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinerLocalfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot apply the XML root's layout attributes, so the root
    // has no layout parameters from the file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinerLocalfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout parameters, and attaching
    // happens only on request, so passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.spiner_localfile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinerLocalfileLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each of the five lookups breaks out on null. The return is reached only when every id
    // resolves, so the constructor never receives a missing view.
    missingId: {
      id = R.id.locafile_spinner;
      LinearLayout locafileSpinner = ViewBindings.findChildViewById(rootView, id);
      if (locafileSpinner == null) {
        break missingId;
      }

      id = R.id.select_pdf;
      LinearLayout selectPdf = ViewBindings.findChildViewById(rootView, id);
      if (selectPdf == null) {
        break missingId;
      }

      id = R.id.select_ppt;
      LinearLayout selectPpt = ViewBindings.findChildViewById(rootView, id);
      if (selectPpt == null) {
        break missingId;
      }

      id = R.id.select_word;
      LinearLayout selectWord = ViewBindings.findChildViewById(rootView, id);
      if (selectWord == null) {
        break missingId;
      }

      id = R.id.select_xxsl;
      LinearLayout selectXxsl = ViewBindings.findChildViewById(rootView, id);
      if (selectXxsl == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view error.
      return new SpinerLocalfileLayoutBinding((RelativeLayout) rootView, locafileSpinner, selectPdf,
          selectPpt, selectWord, selectXxsl);
    }
    // For example, if locafile_spinner, select_pdf and select_ppt resolve but select_word does
    // not, id holds R.id.select_word, select_xxsl is never searched, and the message names
    // select_word.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
