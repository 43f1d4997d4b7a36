// Part of the OkGo 3.x stand-in (the library is not served): a reply the server answered with an
// error status (404 or 5xx), handed to onError.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super("network error! http response code is " + code + " " + message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
