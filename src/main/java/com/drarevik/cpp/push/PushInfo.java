/*
 * Holds one push registration (intent URL, push type, token, user id) built through the Lombok
 * all-args constructor. Two static helpers stand apart from those fields. getPushIntent picks
 * launch targets for the current device ROM and returns them as JSON. getIntentData reads the
 * "extra" string from a received push Intent.
 */
package com.drarevik.cpp.push;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 推送信息
 *
 */
@Data
@AllArgsConstructor
public class PushInfo {
    public String intentUrl;
    public String mobilePushType;
    public String token;
    public String userId;

    public boolean canEqual(Object o) {
        return o instanceof PushInfo;
    }

    public static String getPushIntent() {
        // Every branch fills both "main" and "preview", so the JSON always carries exactly those
        // two keys.
        Map<String, String> map = new HashMap<>();
        // The ROM checks run in this order and the first that passes wins, so a device matching
        // two checks gets the earlier branch's format.
        if (RomUtil.isMiui()) {
            // Each value is an intent URI whose component is split across two literals. The joined
            // string names the activity package plus its class path.
            map.put("main", "intent:#Intent;launchFlags=0x4000000;component=com.drarevik.yozocloud/" +
                    ".ui.main.activity.MolaSplashActivity;");
            map.put("preview", "intent:#Intent;launchFlags=0x4000000;component=com.drarevik.yozocloud/" +
                    ".ui.file.activity.PreviewActivity;");

        } else if (RomUtil.isFlyme()) {
            // This branch gives bare fully qualified activity class names rather than URIs.
            map.put("main", "com.drarevik.yozocloud.ui.main.activity.MolaSplashActivity");
            map.put("preview", "com.drarevik.yozocloud.ui.file.activity.PreviewActivity");
        } else if (RomUtil.isOppo()) {
            map.put("main", "com.drarevik.yozocloud.splash");
            map.put("preview", "com.drarevik.yozocloud.preview");
        } else if (RomUtil.isVivo()) {
            // This branch uses custom-scheme URIs, with "splash" and "preview" as the path.
            map.put("main", "push://com.drarevik.yozocloud/splash");
            map.put("preview", "push://com.drarevik.yozocloud/preview");
        } else if (RomUtil.isEmui()) {
            // The last three branches give the same pair of strings.
            map.put("main", "com.drarevik.yozocloud.splash");
            map.put("preview", "com.drarevik.yozocloud.preview");
        } else {
            map.put("main", "com.drarevik.yozocloud.splash");
            map.put("preview", "com.drarevik.yozocloud.preview");
        }
        // fastjson writes the map as a flat JSON object such as {"main":"…","preview":"…"}.
        // HashMap does not fix the key order.
        return JSON.toJSONString(map);
    }

    /**
     * 从推送Intent中取出extra数据
     * @param intent intent
     * @return data
     */
    public static String getIntentData(Intent intent) {
        // Stays "" when the intent is null, has no extras, or has no "extra" key.
        String extra = "";

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    if (key.equals("extra")) {
                        // Bundle.getString returns null when the value under "extra" is not a
                        // String, so the result can be null as well as "".
                        extra = bundle.getString(key);
                        new StringBuilder().append("extra:").append(extra);
                    }
                    new StringBuilder().append("receive data from push, key = ").append(key).append(", content = ")
                            .append(extra);
                }
            }
        }

        return extra;
    }

}
