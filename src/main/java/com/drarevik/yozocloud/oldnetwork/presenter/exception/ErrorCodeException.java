/*
 * Checked exception carrying an integer error code, which getMessage renders as the text "Error
 * code is " followed by that code.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.exception;

public class ErrorCodeException extends Exception {

    private int errorCode;

    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return "Error code is " + errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
