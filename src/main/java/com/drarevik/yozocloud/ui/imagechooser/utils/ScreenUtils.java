package com.drarevik.yozocloud.ui.imagechooser.utils;

import cn.beldelix.UIUtils;

/**
 * The image chooser's screen measures: the base library's UIUtils (dip2px and the rest).
 */
public class ScreenUtils extends UIUtils {
}
