package com.drarevik.yozocloud.utils;

/**
 * 文件类型图标、扩展名、MIME 类型、下载目录，同 cn.beldelix.MolaFileUtils
 */
public class MolaFileUtils extends cn.beldelix.MolaFileUtils {
}
