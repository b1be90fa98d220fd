/*
 * Reports the screen's width and height in pixels as one Point, taken from YZScreenTool.
 */
package com.drarevik.yozocloud.utils;

import android.content.Context;
import android.graphics.Point;

import cn.beldelix.YZScreenTool;

/**
 * 屏幕尺寸与单位换算，同 cn.beldelix.YZScreenTool
 */
public class RxScreenTool extends YZScreenTool {

    /**
     * 屏幕宽高（像素）
     */
    public static Point getDisplayScreenSize(Context context) {
        return new Point(getScreenWidth(context), getScreenHeight(context));
    }
}
