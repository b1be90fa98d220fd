/*
 * Validates user input against fixed patterns; every check returns false for null. All checks but
 * checkFileName require the whole string to match, and checkFileName reports the opposite sense,
 * true meaning the name is not allowed.
 */
package cn.beldelix;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */

public class MMRegexUtil {

    /**
     * Pattern.matches compiles the regex again on every call.
     */
    private static boolean matches(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean checkPhoneNumber(String phone) {
        // The second digit must be 3 to 9, so 12345678901 fails while 13000000000 passes.
        return matches("^1[3-9]\\d{9}$", phone);
    }

    public static boolean checkEmail(String email) {
        return matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    /**
     * @return true：文件名含有不允许的字符 \ / : * ? " < > |
     */
    public static boolean checkFileName(String name) {
        // Uses find, so a single forbidden character anywhere is enough to return true.
        return name != null && Pattern.compile("[\\\\/:*?\"<>|]").matcher(name).find();
    }

    /**
     * 密码为6-20位字母、数字和符号组成
     */
    public static boolean checkPassword(String password) {
        // Range 0x21 to 0x7e is printable ASCII without space, so letters, digits and symbols pass
        // but spaces and Chinese characters fail.
        return matches("^[\\x21-\\x7e]{6,20}$", password);
    }

    /**
     * 验证码：6 位数字
     */
    public static boolean checkVerifyCode(String code) {
        return matches("^\\d{6}$", code);
    }

    /**
     * 团队、群组名：汉字、字母、数字、下划线和短横线，1-50 位
     */
    public static boolean checkTeamName(String name) {
        return matches("^[\\u4e00-\\u9fa5A-Za-z0-9_-]{1,50}$", name);
    }

    /**
     * 昵称、姓名：汉字、字母、数字和下划线，1-20 位
     */
    public static boolean checkNickName(String name) {
        return matches("^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,20}$", name);
    }

    public static boolean checkNumberPattern(String str) {
        return matches("^\\d+$", str);
    }

    /**
     * 颜色值，如 #1E90FF 或 #FF1E90FF
     */
    public static boolean checkColorStr(String color) {
        // Exactly 6 or 8 hex digits after '#'; a 3-digit form such as #FFF fails.
        return matches("^#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})$", color);
    }
}
