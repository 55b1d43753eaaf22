// Stand-in for the WeChat SDK's IWXAPI (com.tencent:mmsdk), which no registry serves.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    /** Whether the WeChat app is on the device. */
    boolean isWXAppInstalled();

    /** Hands a request to WeChat; false when WeChat did not take it. */
    boolean sendReq(Object request);
}
