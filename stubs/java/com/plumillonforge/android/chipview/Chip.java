// Stand-in for ChipView (com.plumillonforge.android:ChipView, jcenter only, not served here): an item
// shown as a chip.
package com.plumillonforge.android.chipview;

public interface Chip {
    String getText();
}
