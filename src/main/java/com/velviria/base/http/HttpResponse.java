package com.velviria.base.http;

/**
 * The body of a successful answer, as received.
 */
public class HttpResponse {
    public final byte[] data;

    public HttpResponse(byte[] data) {
        this.data = data;
    }
}
