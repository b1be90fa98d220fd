// Stand-in for ChipView (com.plumillonforge.android:ChipView, not served here): says how each chip looks.
// ChipView inflates getLayoutRes(position), writes the chip's text into the layout's first TextView,
// sets the background (getBackgroundRes when not 0, else the two colours for normal and pressed) and
// then calls onLayout.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.view.View;

public abstract class ChipViewAdapter {
    public ChipViewAdapter(Context context) {
    }

    public abstract int getLayoutRes(int position);

    public abstract int getBackgroundColor(int position);

    public abstract int getBackgroundColorSelected(int position);

    public abstract int getBackgroundRes(int position);

    public abstract void onLayout(View view, int position);
}
