/*
 * A RectF paired with one character, with the character given together with the four edges in the
 * constructor.
 */
package com.drarevik.yozocloud.model;

import android.graphics.RectF;

public class TextChar extends RectF {
    public char c;
    public TextChar(float left, float top, float right, float bottom, char c ) {
        super(left, top, right, bottom);
        this.c = c;
    }
}
