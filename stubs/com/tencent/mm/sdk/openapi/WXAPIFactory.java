// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent:mmsdk), which no registry serves. The
// API it makes finds whether WeChat is installed, but never passes a request on: no payment can
// be made here, so sendReq answers false (the pay fails).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(Object request) {
                return false;
            }
        };
    }
}
