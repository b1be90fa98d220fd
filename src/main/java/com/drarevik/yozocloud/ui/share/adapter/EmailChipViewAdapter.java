/*
 * Supplies the look of each chip to the ChipView library: the layout depends only on the canDelete
 * flag, backgrounds are fixed light greys, and no background resource or per-chip view change is
 * applied.
 */
package com.drarevik.yozocloud.ui.share.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.drarevik.yozocloud.R;
import com.plumillonforge.android.chipview.ChipViewAdapter;

public class EmailChipViewAdapter extends ChipViewAdapter {

    private boolean canDelete;
    public EmailChipViewAdapter(Context context,boolean canDelete) {
        super(context);
        this.canDelete = canDelete;
    }

    @Override
    public int getLayoutRes(int position) {
        int layoutRes;
        // The layout is the same for every position; only the flag passed to the constructor picks
        // between the two layouts.
        if (canDelete){
            layoutRes = R.layout.chip_request_inviteshare;
        }else {
            layoutRes = R.layout.chip_request_answerinviteshare;
        }
        return layoutRes;
    }

    @Override
    public int getBackgroundColor(int position) {
        // Opaque grey at 250 per channel for unselected chips, against 230 for selected ones.
        return Color.argb(255, 250, 250, 250);
    }

    @Override
    public int getBackgroundColorSelected(int position) {
        return Color.argb(255, 230, 230, 230);
    }

    @Override
    public int getBackgroundRes(int position) {
        // Zero means no background drawable resource is supplied.
        return 0;
    }

    @Override
    public void onLayout(View view, int position) {

    }
}
