/*
 * Binds a sectioned list of PdfConvertBean entries. Header rows show only the bean's name. Item
 * rows load the bean's drawableUrl into an icon through YZGlideUtil and show its name beside it.
 * Taps on cl_item_appliance are registered as child clicks, so the hosting screen handles them
 * through the adapter's child-click listener rather than the whole-row listener.
 */
package com.syrotro.pdf.adapter;

import android.widget.ImageView;

import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrotro.pdf.R;
import com.syrotro.pdf.model.PdfConvertBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ApplianceAdapter extends BaseSectionQuickAdapter<PdfConvertBean, BaseViewHolder> {

    public ApplianceAdapter(int sectionHeadResId, int layoutResId, @Nullable List<PdfConvertBean> data) {
        super(sectionHeadResId, layoutResId, data);
        addChildClickViewIds(R.id.cl_item_appliance);
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder baseViewHolder, @NotNull PdfConvertBean pdfConvertBean) {
        // Header beans use only their name; their drawableUrl is never read here.
        baseViewHolder.setText(R.id.appliance_head_tv,pdfConvertBean.name);

    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, PdfConvertBean checkSpaceData) {
        //设置文件类型图标
        ImageView ivFileIcon = (ImageView) baseViewHolder.getView(R.id.iv_pdf_convert);
        YZGlideUtil.loadAnyImage(getContext(), checkSpaceData.drawableUrl, ivFileIcon);

        // 设置文件名
        baseViewHolder.setText(R.id.tv_pdf_convert, checkSpaceData.name);

    }

}
