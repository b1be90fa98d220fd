/*
 * Turns failures into user-facing Chinese text: one method maps a few HTTP status codes, the other
 * reads the business code fields of a parsed AMBaseDto. Both return an empty string to mean no
 * error, which callers test with StringUtil.isNotEmpty.
 */
package com.drarevik.yozocloud.network;

import com.drarevik.yozocloud.network.model.AMBaseDto;
import com.drarevik.yozocloud.utils.StringUtil;

import okhttp3.Response;

public class NetworkCodeUtil {

    public static String networkCodeCallback(Response response) {
        //返回常见的错误
        String errorMsg = "";
        // Any other status, such as 404 or 500, leaves the empty string, so it is treated as no
        // error here.
        if (response.code() == 400) {
            errorMsg = "服务器异常";
        }
        if (response.code() == 403) {
            errorMsg = "权限错误";
        }
        if (response.code() == 502) {
            errorMsg = "服务未就绪，请稍后再试";
        }
        if (response.code() == 415) {
            errorMsg = "服务器无法处理请求附带的媒体格式";
        }
        return errorMsg;
    }


    public static String responseCodeCallback(AMBaseDto baseDto) {

        // Success needs both fields at 0; code 0 with errorcode 7 still falls through to message,
        // then msg, then the fixed fallback text.
        if (baseDto.getCode() == 0 && baseDto.getErrorcode() == 0) {
            return "";
        } else {
            if (StringUtil.isNotEmpty(baseDto.getMessage(), true)) {
                return baseDto.getMessage();
            }

            if (StringUtil.isNotEmpty(baseDto.getMsg(), true)) {
                return baseDto.getMsg();
            }
            return "服务器开小差了~";
        }
    }
}
