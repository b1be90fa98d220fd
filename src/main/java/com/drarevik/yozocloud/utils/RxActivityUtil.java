package com.drarevik.yozocloud.utils;

import cn.beldelix.YZActivityUtil;

/**
 * 页面跳转与关闭，同 cn.beldelix.YZActivityUtil
 */
public class RxActivityUtil extends YZActivityUtil {
}
