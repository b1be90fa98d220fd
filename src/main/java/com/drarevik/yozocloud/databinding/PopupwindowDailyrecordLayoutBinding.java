/*
 * Wraps a popup layout whose RelativeLayout root holds four numbered entries. Each entry is a
 * LinearLayout, an ImageView and a TextView sharing a digit suffix. Inflation ends in bind, which
 * looks up all twelve views by id, grouped by kind rather than by entry, and builds the binding
 * only when every one is present. Fields are final and, when reached through bind, never null, so
 * callers can address any entry by its number without null checks.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarevik.yozocloud.R;

public final class PopupwindowDailyrecordLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The texts, images and layouts are separate numbered fields rather than arrays, so code that
     * treats the four entries as a set must list all four of each kind itself.
     */
    @NonNull
    public final TextView comparatorText1;

    @NonNull
    public final TextView comparatorText2;

    @NonNull
    public final TextView comparatorText3;

    @NonNull
    public final TextView comparatorText4;

    /**
     * imageCheckedN is linked to comparatorTextN and layoutCheckedN by the shared digit in the
     * names only. The binding does not record which view sits inside which.
     */
    @NonNull
    public final ImageView imageChecked1;

    @NonNull
    public final ImageView imageChecked2;

    @NonNull
    public final ImageView imageChecked3;

    @NonNull
    public final ImageView imageChecked4;

    @NonNull
    public final LinearLayout layoutChecked1;

    @NonNull
    public final LinearLayout layoutChecked2;

    @NonNull
    public final LinearLayout layoutChecked3;

    @NonNull
    public final LinearLayout layoutChecked4;

    /**
     * There are twelve parameters of three types, each type in a run of four. Swapping two of the
     * same kind still compiles, so a direct caller must keep the order: texts 1 to 4, images 1 to
     * 4, then layouts 1 to 4.
     */
    public PopupwindowDailyrecordLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView comparatorText1, @NonNull TextView comparatorText2,
            @NonNull TextView comparatorText3, @NonNull TextView comparatorText4,
            @NonNull ImageView imageChecked1, @NonNull ImageView imageChecked2,
            @NonNull ImageView imageChecked3, @NonNull ImageView imageChecked4,
            @NonNull LinearLayout layoutChecked1, @NonNull LinearLayout layoutChecked2,
            @NonNull LinearLayout layoutChecked3, @NonNull LinearLayout layoutChecked4) {
        this.rootView = rootView;
        this.comparatorText1 = comparatorText1;
        this.comparatorText2 = comparatorText2;
        this.comparatorText3 = comparatorText3;
        this.comparatorText4 = comparatorText4;
        this.imageChecked1 = imageChecked1;
        this.imageChecked2 = imageChecked2;
        this.imageChecked3 = imageChecked3;
        this.imageChecked4 = imageChecked4;
        this.layoutChecked1 = layoutChecked1;
        this.layoutChecked2 = layoutChecked2;
        this.layoutChecked3 = layoutChecked3;
        this.layoutChecked4 = layoutChecked4;
    }

    /**
     * Returns the root as a RelativeLayout, the type bind casts it to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowDailyrecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root element's layout attributes are dropped until the view
        // is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowDailyrecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done manually below so that bind
        // always gets the layout root; a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.popupwindow_dailyrecord_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowDailyrecordLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block is the shared exit for any failed lookup. Example: if all four texts
        // and image_checked1 are found but image_checked2 is missing, the block exits with id at
        // image_checked2, and no layout lookup runs.
        missingId: {
            id = R.id.comparator_text1;
            TextView comparatorText1 = ViewBindings.findChildViewById(rootView, id);
            if (comparatorText1 == null) {
                break missingId;
            }

            id = R.id.comparator_text2;
            TextView comparatorText2 = ViewBindings.findChildViewById(rootView, id);
            if (comparatorText2 == null) {
                break missingId;
            }

            id = R.id.comparator_text3;
            TextView comparatorText3 = ViewBindings.findChildViewById(rootView, id);
            if (comparatorText3 == null) {
                break missingId;
            }

            id = R.id.comparator_text4;
            TextView comparatorText4 = ViewBindings.findChildViewById(rootView, id);
            if (comparatorText4 == null) {
                break missingId;
            }

            id = R.id.image_checked1;
            ImageView imageChecked1 = ViewBindings.findChildViewById(rootView, id);
            if (imageChecked1 == null) {
                break missingId;
            }

            id = R.id.image_checked2;
            ImageView imageChecked2 = ViewBindings.findChildViewById(rootView, id);
            if (imageChecked2 == null) {
                break missingId;
            }

            id = R.id.image_checked3;
            ImageView imageChecked3 = ViewBindings.findChildViewById(rootView, id);
            if (imageChecked3 == null) {
                break missingId;
            }

            id = R.id.image_checked4;
            ImageView imageChecked4 = ViewBindings.findChildViewById(rootView, id);
            if (imageChecked4 == null) {
                break missingId;
            }

            id = R.id.layout_checked1;
            LinearLayout layoutChecked1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutChecked1 == null) {
                break missingId;
            }

            id = R.id.layout_checked2;
            LinearLayout layoutChecked2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutChecked2 == null) {
                break missingId;
            }

            id = R.id.layout_checked3;
            LinearLayout layoutChecked3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutChecked3 == null) {
                break missingId;
            }

            id = R.id.layout_checked4;
            LinearLayout layoutChecked4 = ViewBindings.findChildViewById(rootView, id);
            if (layoutChecked4 == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The cast requires a RelativeLayout
            // root and throws ClassCastException otherwise.
            return new PopupwindowDailyrecordLayoutBinding((RelativeLayout) rootView,
                    comparatorText1, comparatorText2, comparatorText3, comparatorText4,
                    imageChecked1, imageChecked2, imageChecked3, imageChecked4, layoutChecked1,
                    layoutChecked2, layoutChecked3, layoutChecked4);
        }
        // Builds the message from the full resource name of the first missing id, which makes a
        // layout lacking any entry view easy to trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
