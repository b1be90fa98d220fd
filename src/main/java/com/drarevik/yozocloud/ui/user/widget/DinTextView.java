/*
 * A text view that always renders in the font from fonts/din2.otf: any typeface passed to
 * setTypeface is discarded and the asset font is loaded in its place.
 */
package com.drarevik.yozocloud.ui.user.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DinTextView extends AppCompatTextView {
    public DinTextView(Context context) {
        super(context);
    }

    public DinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // A new Typeface is created from the asset on every call.
        tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/din2.otf");
        super.setTypeface(tf);
    }
}
