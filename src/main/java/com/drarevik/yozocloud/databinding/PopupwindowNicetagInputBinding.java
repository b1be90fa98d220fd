/*
 * Wraps an input popup whose root is a CardView holding an EditText and a Button, and exposes both
 * views. Inflation ends in bind, which finds the two views by id and constructs the binding only
 * if both exist, so neither field is null when reached through bind.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

/**
 * 留言
 */
public final class PopupwindowNicetagInputBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * Holds references only; reading the text and handling the button's clicks are left to whoever
     * holds the binding.
     */
    @NonNull
    public final EditText nicetagContent;

    @NonNull
    public final Button nicetagSend;

    public PopupwindowNicetagInputBinding(@NonNull CardView rootView,
            @NonNull EditText nicetagContent, @NonNull Button nicetagSend) {
        this.rootView = rootView;
        this.nicetagContent = nicetagContent;
        this.nicetagSend = nicetagSend;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowNicetagInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowNicetagInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent only to derive layout params, then attaches manually so that bind
        // receives the CardView root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.popupwindow_nicetag_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowNicetagInputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The text field is searched first, so if both views are missing, the message names
        // nicetag_content.
        missingId: {
            id = R.id.nicetag_content;
            EditText nicetagContent = ViewBindings.findChildViewById(rootView, id);
            if (nicetagContent == null) {
                break missingId;
            }

            id = R.id.nicetag_send;
            Button nicetagSend = ViewBindings.findChildViewById(rootView, id);
            if (nicetagSend == null) {
                break missingId;
            }

            // The root must be a CardView; any other top element makes this cast throw
            // ClassCastException.
            return new PopupwindowNicetagInputBinding((CardView) rootView, nicetagContent,
                    nicetagSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
