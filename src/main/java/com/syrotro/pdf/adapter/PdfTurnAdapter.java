/*
 * Shows each PdfPopData as a name beside a logo. getLoge is a drawable resource id, resolved
 * through ContextCompat against the adapter's context.
 */
package com.syrotro.pdf.adapter;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrotro.pdf.R;
import com.syrotro.pdf.model.PdfPopData;

public class PdfTurnAdapter extends BaseQuickAdapter<PdfPopData, BaseViewHolder> {

    public PdfTurnAdapter() {
        super(R.layout.item_pdf_turn_file);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, PdfPopData item) {
        helper.setText(R.id.tv_name,item.getName());
        // ContextCompat.getDrawable throws Resources.NotFoundException if the id names no
        // drawable.
        helper.setImageDrawable(R.id.iv_logo,ContextCompat.getDrawable(getContext(),item.getLoge()));
    }
}
