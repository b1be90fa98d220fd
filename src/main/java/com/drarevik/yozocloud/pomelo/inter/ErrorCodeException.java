/*
 * A Pomelo-side subclass that passes its error code straight to the oldnetwork exception.
 */
package com.drarevik.yozocloud.pomelo.inter;

/**
 * 带错误码的异常，同 oldnetwork 的 ErrorCodeException
 */
public class ErrorCodeException extends com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException {
    public ErrorCodeException(int errorCode) {
        super(errorCode);
    }
}
