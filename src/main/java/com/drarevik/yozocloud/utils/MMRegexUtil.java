package com.drarevik.yozocloud.utils;

/**
 * 手机号、邮箱、验证码、密码、文件名等格式校验，同 cn.beldelix.MMRegexUtil
 */
public class MMRegexUtil extends cn.beldelix.MMRegexUtil {
}
