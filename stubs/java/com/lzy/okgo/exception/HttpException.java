// Stand-in for OkGo 3 (com.lzy.net:okgo, not served here): the server answered 404 or 5xx.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }
}
