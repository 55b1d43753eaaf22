package com.velviria.base.http.error;

/**
 * Why a request failed: the HTTP status (or -1 when no answer came), a message and the cause
 * (null when the failure carries no detail).
 */
public class HttpError {
    public final int code;
    public final String msg;
    public final Throwable cause;

    public HttpError() {
        this(-1, null, null);
    }

    public HttpError(int code, String msg, Throwable cause) {
        this.code = code;
        this.msg = msg;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "HttpError{code=" + code + ", msg=" + msg + (cause != null ? ", cause=" + cause : "") + "}";
    }
}
