/*
 * Draws one swatch per FontColorBean. The inner content_layout is painted with the bean's color
 * resource, and the outer background_layout acts as a selection ring. A checked item gets a new
 * GradientDrawable outlined in its stroke color; an unchecked one falls back to plain white. The
 * caller toggles selection by flipping isChecked and refreshing the row.
 */
package com.syrotro.pdf.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrotro.pdf.R;
import com.syrotro.pdf.model.FontColorBean;

import java.util.List;

public class FontColorAdapter extends BaseQuickAdapter<FontColorBean, BaseViewHolder> {

    public FontColorAdapter(int layoutResId, @Nullable List<FontColorBean> data) {
        super(layoutResId, data);
    }

    @Override
    @SuppressLint("ResourceType")
    public void convert(BaseViewHolder helper, FontColorBean item) {


        RelativeLayout background_layout = helper.getView(R.id.background_layout);
        RelativeLayout color_layout = helper.getView(R.id.content_layout);
        color_layout.setBackgroundResource(item.getColorRes());
        if (item.isChecked()) {
            GradientDrawable backgroundDrawable = new GradientDrawable();
            // getColorStroke must return a string that Color.parseColor accepts, such as
            // "#FF0000", or an IllegalArgumentException is thrown. The stroke width of 5 is in
            // pixels.
            backgroundDrawable.setStroke(5, Color.parseColor(item.getColorStroke()));
            background_layout.setBackground(backgroundDrawable);
        } else {
            background_layout.setBackgroundResource(R.color.color_white);
        }

    }
}
