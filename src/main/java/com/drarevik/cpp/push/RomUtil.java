/*
 * Tells the phone's system family from Build.MANUFACTURER, with each check accepting several
 * manufacturer names.
 */
package com.drarevik.cpp.push;

import android.os.Build;

import java.util.Locale;

/**
 * 按厂商判断手机系统（推送通道按系统选择）
 */
public class RomUtil {

    private static boolean manufacturerIs(String... names) {
        // A null manufacturer matches nothing. Lower-casing with Locale.ROOT keeps the comparison
        // independent of the device language.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        for (String name : names) {
            // This is a substring match, so a value that merely contains a listed name also
            // counts.
            if (manufacturer.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMiui() {
        return manufacturerIs("xiaomi", "redmi");
    }

    public static boolean isEmui() {
        return manufacturerIs("huawei", "honor");
    }

    public static boolean isFlyme() {
        return manufacturerIs("meizu");
    }

    public static boolean isOppo() {
        return manufacturerIs("oppo", "realme", "oneplus");
    }

    public static boolean isVivo() {
        return manufacturerIs("vivo");
    }
}
