/*
 * Plain mutable bean for a selectable entry: a drawable resource ID, a name and two integer type
 * codes, reachable directly or through getters and setters.
 */
package com.syrotro.pdf.model;

public class ApplianceSelectBean {
    public int drawableRsID;
    public String name;
    /**
     * Both type codes start at 0 until a setter or a direct field write changes them.
     */
    public int mConvertType = 0;
    public int mType = 0;

    public int getDrawableRsID() {
        return drawableRsID;
    }

    public void setDrawableRsID(int drawableRsID) {
        this.drawableRsID = drawableRsID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getmConvertType() {
        return mConvertType;
    }

    public void setmConvertType(int mConvertType) {
        this.mConvertType = mConvertType;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }
}
