/*
 * Converts JSON text or an OkHttp response body into objects with fastjson, returning null when
 * there is no input. The overloads differ in what they absorb: the first catches every exception,
 * the body readers catch only IOException, and the last catches none.
 */
package cn.beldelix;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class YZConvertUtil {

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        T t = null;
        try {
            // Null or empty text, as YZStringUtil.isEmpty judges it, and any parse error both give
            // null.
            if (!YZStringUtil.isEmpty(json)) {
                t = JSON.parseObject(json, classOfT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String msg = e.getMessage();
        }
        return t;
    }

    public static <T> T fromJson(Response json, Type cType) throws JsonSyntaxException, JsonIOException {
        T t = null;
        try {
            if (json.body() != null) {
                // Asking for byte[] returns the raw body unparsed; any other type is parsed from
                // the bytes, decoded with the platform default charset.
                if (byte[].class.equals(cType)) {
                    t = (T) json.body().bytes();
                } else {
                    t = JSON.parseObject(new String(json.body().bytes()), cType);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> T fromJson(ResponseBody json, Type cType) throws JsonSyntaxException, JsonIOException {
        T t = null;
        if (json != null) {
            try {
                if (byte[].class.equals(cType)) {
                    t = (T) json.bytes();
                } else {
                    // An OkHttp body can be read only once, so this call consumes it; a fastjson
                    // parse error is not caught and reaches the caller.
                    t = JSON.parseObject(new String(json.bytes()), cType);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    public static <T> T fromJson(Response json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        T t = null;
        try {
            if (json.body() != null) {
                if (byte[].class.equals(classOfT)) {
                    t = (T) json.body().bytes();
                } else {
                    t = JSON.parseObject(new String(json.body().bytes()), classOfT);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException, JsonIOException {
        // No empty check or catch here: whatever fastjson does with blank or malformed input
        // reaches the caller.
        return JSON.parseObject(json, typeOfT);
    }
}
