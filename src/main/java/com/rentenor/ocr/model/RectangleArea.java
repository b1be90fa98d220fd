package com.rentenor.ocr.model;

import lombok.Data;

/**
 * One control point of the crop outline (MyCutView), in view pixels.
 */
@Data
public class RectangleArea {
    public float pointX;
    public float pointY;

    public RectangleArea(float pointX, float pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }
}
