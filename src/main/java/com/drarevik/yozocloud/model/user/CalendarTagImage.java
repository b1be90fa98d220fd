/*
 * Holds an int image value and a clicked flag, both set through the constructor or the setters.
 */
package com.drarevik.yozocloud.model.user;

public class CalendarTagImage {

    public boolean isClicked;
    public int image;

    /**
     * Leaves isClicked false and image 0 until they are set.
     */
    public CalendarTagImage() {
    }

    public CalendarTagImage(int image, boolean isClicked) {
        this.isClicked = isClicked;
        this.image = image;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    /**
     * Returns the same field as isClicked(); both accessors read one value.
     */
    public boolean getClicked(){
        return isClicked;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
