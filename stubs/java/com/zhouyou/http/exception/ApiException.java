// Stand-in for RxEasyHttp's ApiException (com.zhouyou.http, not served): an error with its code.
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
