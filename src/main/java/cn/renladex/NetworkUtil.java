/*
 * Turns failed HTTP responses and business codes into an ErrorBody or AMBaseDto that carries a
 * message to show. networkCodeCallback parses the error body, and getErrorBody folds msg and
 * errorMessage into message. getHttpCodeMessage supplies fallback text by HTTP status, and
 * getIsNormalErrorBody shows that text as a toast when nothing else explains the error.
 */
package cn.renladex;

import android.content.Context;

import cn.beldelix.YZStringUtil;
import cn.beldelix.YZToastUtil;
import cn.ixtero.model.AMBaseDto;
import cn.ixtero.model.ErrorBody;

import com.google.gson.Gson;

import okhttp3.Response;

/**
 * 网络错误码的统一处理。
 */
public class NetworkUtil {

    /**
     * 服务器层面的 HTTP 错误码对应的提示；其它码返回空串。
     */
    public static String getHttpCodeMessage(int code) {
        // For example, 500 gives an empty string, which the methods below treat as having no
        // fallback text.
        switch (code) {
            case 400:
                return "服务器异常";
            case 403:
                return "权限错误";
            case 415:
                return "服务器无法处理请求附带的媒体格式";
            case 502:
                return "服务未就绪，请稍后再试";
            default:
                return "";
        }
    }

    /**
     * 把 msg / errorMessage 归到 message，让调用方只读 getMessage。
     */
    public static ErrorBody getErrorBody(ErrorBody errorBody) {
        // A null input gives a new ErrorBody with code 0 and no message.
        if (errorBody == null) {
            errorBody = new ErrorBody();
        }
        // An existing message wins. Otherwise msg is tried before errorMessage, so a body with
        // both sets message from msg.
        if (YZStringUtil.isEmpty(errorBody.getMessage())) {
            if (!YZStringUtil.isEmpty(errorBody.getMsg())) {
                errorBody.setMessage(errorBody.getMsg());
            } else if (!YZStringUtil.isEmpty(errorBody.getErrorMessage())) {
                errorBody.setMessage(errorBody.getErrorMessage());
            }
        }
        return errorBody;
    }

    /**
     * 错误码是服务器层面的（403、415、502，或没有说明的 400）时提示并补上 message；业务错误码原样返回，
     * 由调用方处理。errorBody 为空时按 code 新建。
     */
    public static ErrorBody getIsNormalErrorBody(Context context, int code, ErrorBody errorBody) {
        if (errorBody == null) {
            errorBody = new ErrorBody();
            errorBody.setCode(code);
        }
        // Any message the server sent is folded in first, so the toast below only appears when the
        // server gave none.
        errorBody = getErrorBody(errorBody);
        String httpMessage = getHttpCodeMessage(code);
        // For example, a 403 whose body carries its own message shows no toast and keeps the
        // server text. A 403 with an empty body shows the 403 text and stores it.
        if (!YZStringUtil.isEmpty(httpMessage) && YZStringUtil.isEmpty(errorBody.getMessage())) {
            errorBody.setMessage(httpMessage);
            YZToastUtil.showMessage(context, httpMessage);
        }
        return errorBody;
    }

    /**
     * HTTP 成功时返回 code 为 0 的 ErrorBody；失败时读出服务器的错误体（没有时用 HTTP 码）。
     * 成功时不读响应体，留给后面的解析。
     */
    public static ErrorBody networkCodeCallback(Response response) {
        ErrorBody errorBody = null;
        if (!response.isSuccessful()) {
            try {
                // peekBody copies the body without consuming it, so the response can still be read
                // afterwards. Long.MAX_VALUE peeks the whole body.
                errorBody = new Gson().fromJson(response.peekBody(Long.MAX_VALUE).string(), ErrorBody.class);
            } catch (Exception e) {
                errorBody = null;
            }
            // An empty body makes Gson return null, and unparseable text throws. Either way, a new
            // ErrorBody is used.
            if (errorBody == null) {
                errorBody = new ErrorBody();
            }
            // A body without its own code takes the HTTP status. For example, a 502 with body {}
            // becomes code 502 with the 502 text.
            if (errorBody.getCode() == 0) {
                errorBody.setCode(response.code());
            }
            errorBody = getErrorBody(errorBody);
            if (YZStringUtil.isEmpty(errorBody.getMessage())) {
                errorBody.setMessage(getHttpCodeMessage(response.code()));
            }
        }
        // The null check only matters on the success path. On the failure path errorBody is always
        // set by this point.
        return errorBody == null ? new ErrorBody() : errorBody;
    }

    /**
     * 业务码不为 0 时补上提示：message 优先，其次 msg，都没有时用通用提示。
     */
    public static AMBaseDto responseCodeCallback(AMBaseDto baseDto) {
        // A code of 0, or a message already present, leaves the DTO untouched. Otherwise the same
        // object is changed in place and returned.
        if (baseDto.getCode() != 0 && YZStringUtil.isEmpty(baseDto.getMessage())) {
            baseDto.setMessage(YZStringUtil.isEmpty(baseDto.getMsg()) ? "服务器开小差了~" : baseDto.getMsg());
        }
        return baseDto;
    }
}
