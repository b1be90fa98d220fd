/*
 * Gives typed access to the views of the activity_feedback layout. inflate creates the layout with
 * attachToRoot false, optionally adds it to the parent, and passes the root to bind. bind looks up
 * nine child views by id in field order and returns a binding holding all of them. If any id is
 * absent, it throws naming the first absent one. getRoot returns the LinearLayout that bind was
 * given.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bugIdea;

  @NonNull
  public final TextView commitIdea;

  @NonNull
  public final EditText contactWay;

  @NonNull
  public final TextView gongnengIdea;

  @NonNull
  public final EditText ideaContent;

  @NonNull
  public final TextView neirongIdea;

  @NonNull
  public final TextView other;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final YZTitleNormalBar title;

  /**
   * Keeps the given views without null checks; bind is what ensures each was found.
   */
  public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView bugIdea,
      @NonNull TextView commitIdea, @NonNull EditText contactWay, @NonNull TextView gongnengIdea,
      @NonNull EditText ideaContent, @NonNull TextView neirongIdea, @NonNull TextView other,
      @NonNull RecyclerView recyclerView, @NonNull YZTitleNormalBar title) {
    this.rootView = rootView;
    this.bugIdea = bugIdea;
    this.commitIdea = commitIdea;
    this.contactWay = contactWay;
    this.gongnengIdea = gongnengIdea;
    this.ideaContent = ideaContent;
    this.neirongIdea = neirongIdea;
    this.other = other;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout_* attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because a true value would make inflate return the parent rather than
    // this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Only the first absent id in this order is reported; with bug_idea and title both missing,
      // the message names bug_idea.
      id = R.id.bug_idea;
      TextView bugIdea = ViewBindings.findChildViewById(rootView, id);
      if (bugIdea == null) {
        break missingId;
      }

      id = R.id.commit_idea;
      TextView commitIdea = ViewBindings.findChildViewById(rootView, id);
      if (commitIdea == null) {
        break missingId;
      }

      id = R.id.contact_way;
      // The generic lookup is cast on assignment, so a view under contact_way that is not an
      // EditText throws ClassCastException rather than the missing-view error.
      EditText contactWay = ViewBindings.findChildViewById(rootView, id);
      if (contactWay == null) {
        break missingId;
      }

      id = R.id.gongneng_idea;
      TextView gongnengIdea = ViewBindings.findChildViewById(rootView, id);
      if (gongnengIdea == null) {
        break missingId;
      }

      id = R.id.idea_content;
      EditText ideaContent = ViewBindings.findChildViewById(rootView, id);
      if (ideaContent == null) {
        break missingId;
      }

      id = R.id.neirong_idea;
      TextView neirongIdea = ViewBindings.findChildViewById(rootView, id);
      if (neirongIdea == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      YZTitleNormalBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; a root other than a LinearLayout fails this
      // cast.
      return new ActivityFeedbackBinding((LinearLayout) rootView, bugIdea, commitIdea, contactWay,
          gongnengIdea, ideaContent, neirongIdea, other, recyclerView, title);
    }
    // Produces a name like "com.drarevik.yozocloud:id/title" from the id of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every returned binding fully populated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
