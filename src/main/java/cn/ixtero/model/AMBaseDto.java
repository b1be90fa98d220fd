/*
 * Model of a response envelope, with a getter and a setter for each field.
 */
package cn.ixtero.model;

/**
 * 接口返回的基类 {code, msg, message}，旧接口另有 success 与 errorcode。
 */
public class AMBaseDto {

    /**
     * Business code. responseCodeCallback treats any value other than 0 as an error that needs a
     * message.
     */
    private int code;
    private String msg;
    /**
     * When code is not 0 and this is empty, responseCodeCallback fills it from msg or from a
     * generic text.
     */
    private String message;
    /**
     * Fields not set default to false and 0.
     */
    private boolean success;
    private int errorcode;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }
}
