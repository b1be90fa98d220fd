/*
 * Describes one selectable font colour: a type code, a resource id, a colour value string and a
 * checked flag, each readable directly or through plain accessors.
 */
package com.syrotro.pdf.model;

/**
 * 字体颜色
 */
public class FontColorBean {
    //颜色
    public int colortype;
    //颜色资源id
    public int colorRes;
    //颜色值
    public String colorStroke;

    /**
     * Starts unselected. The no-argument constructor keeps this default and leaves both ints at 0
     * and colorStroke null.
     */
    public boolean checked = false;

    public FontColorBean() {
    }

    /**
     * Sets all four fields at once, so a colour can be built already checked.
     */
    public FontColorBean(int colortype, int colorRes, String colorStroke, boolean checked) {
        this.colortype = colortype;
        this.colorRes = colorRes;
        this.colorStroke = colorStroke;
        this.checked = checked;
    }

    public int getColortype() {
        return colortype;
    }

    public void setColortype(int colortype) {
        this.colortype = colortype;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public String getColorStroke() {
        return colorStroke;
    }

    public void setColorStroke(String colorStroke) {
        this.colorStroke = colorStroke;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
