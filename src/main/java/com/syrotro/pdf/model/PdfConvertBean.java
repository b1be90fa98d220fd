/*
 * One entry in a sectioned list, either a header or an item, carrying a name, a drawable URL, a
 * URL and an AppliactionJsonBean.
 */
package com.syrotro.pdf.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import lombok.Data;

@Data
public class PdfConvertBean implements SectionEntity {
    public String name;
    public String drawableUrl;
    public String url;
    public boolean header;
    public int SectionType;
    public AppliactionJsonBean appliactionJsonBean;

    public void setAppliactionJsonBean(AppliactionJsonBean appliactionJsonBean) {
        this.appliactionJsonBean = appliactionJsonBean;
    }

    /**
     * The header field decides whether a section adapter treats this entry as a header row.
     */
    @Override
    public boolean isHeader() {
        return header;
    }

    /**
     * Returns SectionType as the item type; it stays 0 unless set.
     */
    @Override
    public int getItemType() {
        return SectionType;
    }
}
