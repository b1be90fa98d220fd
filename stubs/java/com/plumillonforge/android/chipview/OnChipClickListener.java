// Stand-in for ChipView (com.plumillonforge.android:ChipView, not served here): a tap on a chip.
package com.plumillonforge.android.chipview;

public interface OnChipClickListener {
    void onChipClick(Chip chip);
}
