/*
 * Adds to the library converter one helper that reads a JSON stream with a new Gson into the given
 * Type, so generic types can be read.
 */
package com.drarevik.yozocloud.utils;

import cn.beldelix.YZConvertUtil;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * JSON 转换，同 cn.beldelix.YZConvertUtil，另可从 JsonReader 读取
 */
public class ConvertUtil extends YZConvertUtil {

    public static <T> T fromJson(JsonReader reader, Type type) {
        return new Gson().fromJson(reader, type);
    }
}
