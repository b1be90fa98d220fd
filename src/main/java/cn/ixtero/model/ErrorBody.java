/*
 * Model of a server error body. getErrorBody in cn.renladex.NetworkUtil copies msg or errorMessage
 * into message, so readers can use getMessage alone.
 */
package cn.ixtero.model;

/**
 * 服务器错误体 {code, msg | errorMessage | message}。
 */
public class ErrorBody {

    /**
     * networkCodeCallback reads 0 as "no code" and replaces it with the HTTP status.
     */
    private int code;
    private String msg;
    private String errorMessage;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
