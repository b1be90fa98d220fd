/*
 * Plain data holder: the constructor sets all three public fields, the getters return them, and
 * only checked has a setter.
 */
package com.syrotro.pdf.model;

/**
 * 单选列表的一项：typeName 为取值（如 "PNG"、"0.5"），showName 为显示文字
 */
public class ImageTypeBean {
    public String typeName;
    public String showName;
    public boolean checked;

    public ImageTypeBean(String typeName, String showName, boolean checked) {
        this.typeName = typeName;
        this.showName = showName;
        this.checked = checked;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getShowName() {
        return showName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
